/*
 * Reads the details of one title from a parsed page into a MangaFullDescription. Each field comes
 * from a CSS class or selector, and a placeholder is used when the page lacks it. getDescription
 * gathers the text fields itself, then calls getSameTitles, getComicType and getTitleGenres to
 * fill the rest of the builder. getSameTitles passes each tile to getMangaInfo, which drops tiles
 * whose link ParseUtils.urlIsBlocked rejects. getImagesMangaHeader stands apart and collects cover
 * image paths.
 */
package com.norlavik.manhgasviewer.parse;

import android.util.Log;

import com.norlavik.manhgasviewer.common.Constants;
import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParseDescriptions extends ParseBase {
    public ParseDescriptions(Document document) {
        super(document);
    }

    public MangaFullDescription getDescription() {
        Log.d("[ParseDescriptions]", "Parse description at URL: " + document.baseUri());
        Elements elements_name = document.getElementsByClass("name");
        // The name is the first child carrying class "name" inside the first "names" block; the
        // break ignores later matches, and the placeholder stays when there is none.
        String fullName = "[ПУСТО]";
        Elements elements_names = document.getElementsByClass("names");
        if(elements_names != null && elements_names.size() > 0) {
            Element alternative = elements_names.first();
            if(alternative != null) {
                for(Element el: alternative.children()) {
                    if(el.hasClass("name")) {
                        fullName = el.text();
                        break;
                    }
                }
            }
        }

        String eng_name = "";
        Elements elements_eng_name = document.getElementsByClass("eng-name");

        // A missing English name gives an empty string rather than a placeholder.
        if(elements_eng_name != null && elements_eng_name.size() > 0)
            eng_name = elements_eng_name.get(0).text();

        Elements elements_holder = document.getElementsByClass("subject-meta");

        String tomes = null;
        if(!elements_holder.isEmpty()) {
            Element holder = elements_holder.get(0);
            // The volume text is the second child of the first "subject-meta" block, so a block
            // with one child leaves tomes null.
            if(holder.children().size() > 1) {
                tomes = holder.child(1).text();
            }
        }
        // Only the text after the first colon is kept, e.g. "Volumes: 12" gives "12"; with no
        // colon indexOf is -1, so the whole text is kept, trimmed.
        if(tomes != null)
            tomes = "" + tomes.substring(tomes.indexOf(":") + 1).trim();
        else
            tomes = "[пусто]";

        Elements elements_rating = document.getElementsByClass("rating-block");
        String rating = "[пусто]";
        // jsoup returns an empty string when data-score is absent, and that replaces the
        // placeholder.
        if(!elements_rating.isEmpty())
            rating = elements_rating.get(0).attr("data-score");

        String favcount = "[пусто]";
        // Any failure, such as no "elem_year" element or one without children, is swallowed and
        // leaves the placeholder; the builder receives this value as the year.
        try {
            favcount = document.getElementsByClass("elem_year").get(0).child(0).text();
        } catch (Exception e) {

        }

        String desc = "[пусто]";
        try {
            desc = document.getElementsByClass("manga-description").get(0).text();
        } catch (Exception e) {

        }

        // Genres may be null here, when none are found or one is blacklisted.
        return new MangaFullDescription.Builder()
                .withName(fullName)
                .withEngName(eng_name)
                .withTomes(tomes)
                .withRating(rating)
                .withYear(favcount)
                .withFavCount("3000")
                .withDescription(desc)
                .withSameTitles(getSameTitles())
                .withComicType(getComicType())
                .withGenres(getTitleGenres())
                .build();
    }

    /**
     * Matches the lowercased own text of the heading, which jsoup's ownText takes without child
     * elements, against fixed type words in the order below, so the first hit wins. A missing
     * heading, empty text or no hit all give COMICS.
     */
    public MangaFullDescription.ComicType getComicType() {
        Element titleElement = document.selectFirst("#mangaBox > div.leftContent > h1");
        if(titleElement != null) {
            Log.d("COMIC TYPE", "Names element not null");
            String ownText = titleElement.ownText();
            if(ownText != null && ownText.length() > 0) {
                ownText = ownText.trim().toLowerCase();
                Log.d("COMIC TYPE", ownText);
                if(ownText.contains("манга"))
                    return MangaFullDescription.ComicType.MANGA;
                else if(ownText.contains("манхва"))
                    return MangaFullDescription.ComicType.MANHVA;
                else if(ownText.contains("маньхуа"))
                    return MangaFullDescription.ComicType.MANHUA;
                else if(ownText.contains("комикс"))
                    return MangaFullDescription.ComicType.COMICS;
                else if(ownText.contains("ёнкома") ||
                        ownText.contains("енкма") ||
                        ownText.contains("енкома") ||
                        ownText.contains("ёнкма"))
                    return MangaFullDescription.ComicType.ENKMA;
            }
        }
        return MangaFullDescription.ComicType.COMICS;

    }

    /**
     * Takes the first "elementList" whose text holds the genre label in plural or singular form.
     * It returns null when there is none, or when the lowercased text contains any
     * Constants.blackListGenres entry; entries are compared unchanged, so only lowercase ones can
     * match.
     */
    public String getTitleGenres() {
        Element genresElement = null;
        for(Element target : document.getElementsByClass("elementList")) {
            if(target.text().contains("Жанры:") || target.text().contains("Жанр:")) {
                genresElement = target;
                break;
            }
        }

        if(genresElement != null) {
            Log.d("GENRES FOUND", genresElement.text());
            for(String blackGenreText : Constants.blackListGenres) {
                if(genresElement.text().toLowerCase().contains(blackGenreText))
                    return null;
            }
                // removeStart strips the label only when the text begins with it, e.g. "<label>
                // drama, comedy" gives "drama, comedy".
                return genresElement.text().toLowerCase().contains("жанры:") ? StringUtils.removeStart(genresElement.text().toLowerCase().trim(), "жанры:").trim() : StringUtils.removeStart(genresElement.text().toLowerCase().trim(), "жанр:").trim();
        }

        Log.d("GENRE NOT FOUND", "GENRE NOT FOUND");
        return null;
    }

    /**
     * Gives at most five similar titles from the first div under the same-titles tab, or an empty
     * list when that div is missing.
     */
    public ArrayList<MangaShortInfo> getSameTitles() {
        ArrayList<MangaShortInfo> sameTitles = new ArrayList<>();
        Element el = document.selectFirst("#tab-same-combined > div");

        if(el == null) return sameTitles;

        int maxWidthToLoad = 5;
        int widthloaded = 0;

        for(Element mangaTile : el.getElementsByClass("tile")) {
            if(mangaTile.hasClass("tile")) {

                // Rejected tiles also count, so two blocked links among the first five tiles leave
                // three titles.
                if(widthloaded >= maxWidthToLoad)
                    return sameTitles;

                MangaShortInfo mangaInfo = getMangaInfo(mangaTile);
                if(mangaInfo != null)
                    sameTitles.add(mangaInfo);
                widthloaded++;
            }
        }
        return sameTitles;
    }

    /**
     * Returns null only when an anchor exists and its absolute URL is blocked. A missing anchor
     * keeps "NOT FOUND" as the link, and a missing image keeps "NOT FOUND" as the title with a
     * null image.
     */
    private MangaShortInfo getMangaInfo(Element mangaTileEl) {
        Element element = mangaTileEl.selectFirst("a");
        String href = "NOT FOUND";
        if(element != null) {
            href = element.absUrl("href");
            if(ParseUtils.urlIsBlocked(href))
                return null;
        }

        Element elementA = mangaTileEl.selectFirst("a > img");
        String title = "NOT FOUND";
        String img = null;
        if(elementA != null) {
            img = elementA.attr("data-original");
            title = elementA.attr("title");
        }
        return new MangaShortInfo(title, img, href);
    }

    /**
     * @return
     * Paths to the header images of manga
     */
    public ArrayList<String> getImagesMangaHeader() {
        // Children of the first "picture-fotorama" block in the first "flex-row" cover column give
        // paths: an img gives its src, an anchor its href, and other tags are skipped, in page
        // order.
        ArrayList<String> imagePaths = new ArrayList<>();

        Element elementMangaBox = document.selectFirst("#mangaBox > div.leftContent");
        Elements elements = elementMangaBox.getElementsByClass("flex-row");
        Log.d("DESCRIPTION", "FLEX ROW SIZE = " + elements.size());

        if(elements.size() > 0) {
            Element subjectCoverFlexRow = elements.get(0).selectFirst("div.subject-cover.col-sm-5");
            final Elements elements1 = subjectCoverFlexRow.getElementsByClass("picture-fotorama");
            Element fotoramaElements = elements1.size() > 0 ? elements1.first() : null;

            if(fotoramaElements != null) {
                Log.d("DESCRIPTION", "FOTORAMA != NULL");
                for(Element imgHolder : fotoramaElements.children()) {
                    String imgPath = null;
                    if(imgHolder.tagName().equals("img"))
                        imgPath = imgHolder.attr("src");
                    else if(imgHolder.tagName().equals("a"))
                        imgPath = imgHolder.attr("href");

                    if(imgPath != null)
                        imagePaths.add(imgPath);
                }
            } else {
                Log.d("DESCRIPTION", "FOTORAMA == NULL");
            }
        }
        return imagePaths;
    }
}
