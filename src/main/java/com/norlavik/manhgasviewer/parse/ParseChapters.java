/*
 * Collects chapter entries from a document. It first looks for the element with id chapters-list
 * and falls back to the first element with class chapters-link. Each item-row with a chapter-link
 * becomes a ChapterItem holding the link text, the absolute link plus "?mtr=1", and any data-date
 * found. If neither container is present, the result is an empty list.
 */
package com.norlavik.manhgasviewer.parse;

import com.norlavik.manhgasviewer.mvp.models.ChapterItem;

import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParseChapters extends ParseBase {
    public static String NO_CHAPTERS = "no_chapters";

    public ParseChapters(Document doc) {
        super(doc);
    }

    public ArrayList<ChapterItem> getChapters(){
        ArrayList<ChapterItem> result = new ArrayList<>();

        Element chaptersDiv = document.getElementById("chapters-list");

        // try to get from chapters list info page
        if (chaptersDiv == null){
            Elements chaptersDivs = document.getElementsByClass("chapters-link");
            if(!chaptersDivs.isEmpty()) chaptersDiv = chaptersDivs.first();
        }

        if(chaptersDiv != null){
            Elements chapters = chaptersDiv.getElementsByClass("item-row");
            for (Element chapter: chapters) {
                // Title + Link ref
                Element chapter_link = null;
                Elements link = chapter.getElementsByClass("chapter-link");
                if(!link.isEmpty()) chapter_link = link.first();
                // Rows without a chapter-link element are skipped and add nothing.
                if(chapter_link == null) continue;

                // For example, href "/x/vol1/1" on a page based at a site root gives that absolute
                // URL followed by "?mtr=1".
                String ref = chapter_link.absUrl("href") + "?mtr=1";
                String title = chapter_link.text();

                ChapterItem chapterModel = new ChapterItem(title, ref, -1);

                // chapter release date
                for (Element chapter_elem: chapter.children()) {
                    // If several direct children carry data-date, each one overwrites the last, so
                    // the final one wins.
                    if (chapter_elem.hasAttr("data-date")){
                        String value = chapter_elem.attr("data-date");
                        chapterModel.setReleaseDate(value);
                    }
                }

                result.add(chapterModel);
            }
        }

        return result;
    }
}
