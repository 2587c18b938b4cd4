/*
 * Cuts the JSON object that the page html assigns to window.__DATA__, maps it with Gson and turns
 * each entry of its chapter list into a ChapterItem with a reader url on mangalib.me, a display
 * name and a release date. getChapters does this in one pass over the list. For each chapter it
 * asks isMangalibChapterIsNew whether the date lies within seven days of now, before or after, and
 * if so appends " новое" to the name. Nothing is cached, so each call re-reads the whole html.
 */
package com.norlavik.manhgasviewer.parse.mangalib;

import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.mvp.models.ChapterItem;
import com.norlavik.manhgasviewer.parse.mangalib.json.List;
import com.norlavik.manhgasviewer.parse.mangalib.json.MangalibJsonChaptersResponse;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.jsoup.nodes.Document;

public class MangaLibParseChapters {
    /**
     * Only its serialized html text is used, never its element tree.
     */
    private Document document;

    public MangaLibParseChapters(Document htmlDoc) {
        this.document = htmlDoc;
    }

    public ArrayList<ChapterItem> getChapters() {

        // Cut the JSON object assigned to window.__DATA__, keeping its opening and closing braces
        String jsonTag = "window.__DATA__ = {";
        String start = document.html();
        int startBraces = start.indexOf(jsonTag);
        int endBrases = start.indexOf("};", startBraces);
        // Keeps the span from the "{" that ends jsonTag through the "}" of the first "};" after
        // the tag. Example: tag at 100, length 19, so the start is 118. Any "};" earlier in the
        // html is skipped.
        start = start.substring(startBraces + jsonTag.length() - 1, endBrases + 1);


        ArrayList<ChapterItem> chaptersList = new ArrayList<>();

        MangalibJsonChaptersResponse root = new Gson().fromJson(start, MangalibJsonChaptersResponse.class);

        // A page without chapter data yields an empty list instead of an error.
        if (root.chapters == null || root.chapters.list == null) return chaptersList;

        String mangaSlugUrl = root.manga.slug;

        for (int i = 0; i < root.chapters.list.size(); i++) {
            List chapt = root.chapters.list.get(i);
            String urlChapter = new StringBuilder().append("https://mangalib.me/")
                    .append(mangaSlugUrl)
                    .append("/v")
                    .append(chapt.chapter_volume)
                    .append("/c")
                    .append(chapt.chapter_number)
                    .toString();
            // A null chapter name still leaves the trailing space, as in "Том 2 Глава 10 ".
            String chapterNaming = new StringBuilder().append("Том ")
                    .append(chapt.chapter_volume)
                    .append(" Глава ")
                    .append(chapt.chapter_number)
                    .append(" ")
                    .append(chapt.chapter_name == null ? "" : chapt.chapter_name).toString();
            // A missing creation date throws NullPointerException here, which ends the whole call,
            // not just this chapter.
            String datePub = Utils.TimeUtils.removeTimeFromDate(Objects.requireNonNull(chapt.chapter_created_at), " ");
            String formattedDate = datePub;
            if (isMangalibChapterIsNew(datePub, 7)) {
                chapterNaming += " новое";
            }
            ChapterItem item = new ChapterItem(chapterNaming, urlChapter, -1);
            item.setReleaseDate(formattedDate);
            chaptersList.add(item);
        }
        return chaptersList;
    }

    /**
     * Parses datePub with the pattern yyyy-MM-dd as midnight in the default time zone and measures
     * its distance from the current time.
     */
    private boolean isMangalibChapterIsNew(String datePub, int days) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            Date sentDate = df.parse(datePub);
            // Math.abs makes dates in the future count as near too.
            long diffInMs = Math.abs(Calendar.getInstance().getTime().getTime() - sentDate.getTime());
            // The conversion truncates: 7 days 23 hours becomes 7, which still passes days <= 7
            // when days is 7, while 8 days fails.
            long diffInDays = TimeUnit.DAYS.convert(diffInMs, TimeUnit.MILLISECONDS);
            return diffInDays <= days;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
