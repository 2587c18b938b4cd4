/*
 * Reads the jsoup element tree of a title page and collects its fields into a MangaFullDescription
 * through its Builder, while getImagesManga separately returns the cover image url. Most text
 * fields take the text of the first element with a given class and fall back to "[NONE]" when no
 * such element exists. Labelled fields such as year, type and the value stored as tomes are found
 * by scanning every media-info-list__title element for a lowercase word, then taking the first
 * media-info-list__value under that label's parent. getDescription calls the private helpers one
 * after another; they share only the document and can run in any order.
 */
package com.norlavik.manhgasviewer.parse.mangalib;

import android.util.Log;

import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MangaLibParseDescription {
    private Document document;

    public MangaLibParseDescription(Document htmlDoc) {
        document = htmlDoc;
    }

    public MangaFullDescription getDescription() {
        String mangaNama = "[NONE]";
        Elements listElems = document.getElementsByClass("media-name__main");
        if (listElems != null && !listElems.isEmpty()) {
            Element titleElement = listElems.first();
            if (titleElement != null) {
                mangaNama = titleElement.text();
            }
        }
        String mangaTitleEng = "[NONE]";
        listElems = document.getElementsByClass("media-name__alt");
        if (listElems != null && !listElems.isEmpty()) {
            Element titleElement = listElems.first();
            if (titleElement != null) {
                mangaTitleEng = titleElement.text();
            }
        }
        String mangaTomes;
        // Despite the variable name, this reads the row whose label contains "статус"; labels are
        // lowercased before the test.
        listElems = document.getElementsByClass("media-info-list__title");
        mangaTomes = "[NONE]";
        // Example: labels "Тип", "Год релиза" and "Статус": the third matches and the first value
        // in its row is kept. With no match the result stays "[NONE]".
        for (Element titleItem : listElems) {
            if (titleItem.text().toLowerCase().contains("статус")) {
                Element tamesParent = titleItem.parent();
                if (tamesParent != null) {
                    Elements tomesList = tamesParent.getElementsByClass("media-info-list__value");
                    if (tomesList != null && !tomesList.isEmpty()) {
                        Element tomeItem = tomesList.first();
                        if (tomeItem != null) {
                            mangaTomes = tomeItem.text();
                        }
                    }
                }
                // The loop stops at the first matching label even when its row had no value, so
                // later rows with the same word are never tried.
                break;
            }
        }
        String mangaRating = "[NONE]";
        listElems = document.getElementsByClass("media-rating__value");
        if (listElems != null && !listElems.isEmpty()) {
            Element ratingElement = listElems.first();
            if (ratingElement != null) {
                mangaRating = ratingElement.text();
            }
        }
        String mangaYear = setupYear();
        String descriptionInfo = setupDescription();
        // Not read from the page: the favourite count is always "[NONE]".
        String favCount = "[NONE]";
        ArrayList<MangaShortInfo> sameTitlesList = getSameTitles();
        MangaFullDescription.ComicType comicType = getComicType();
        ArrayList<String> mangaGenres = getTitleGenres();
        return new MangaFullDescription.Builder()
                .withName(mangaNama)
                .withEngName(mangaTitleEng)
                .withTomes(mangaTomes)
                .withRating(mangaRating)
                .withYear(mangaYear)
                .withFavCount(favCount)
                .withDescription(descriptionInfo)
                .withSameTitles(sameTitlesList)
                .withComicType(comicType)
                .withGenres(mangaGenres)
                .build();
    }

    private String setupDescription() {
        String descriptionInfo;
        Elements listElems = document.getElementsByClass("media-description__text");
        descriptionInfo = "[NONE]";
        if (listElems != null && !listElems.isEmpty()) {
            Element descriptionElement = listElems.first();
            if (descriptionElement != null) {
                descriptionInfo = descriptionElement.text();
            }
        }
        return descriptionInfo;
    }

    /**
     * Takes the first label containing "год", so any label with that word wins if it comes first
     * in the document.
     */
    private String setupYear() {
        String mangaYear;
        Elements listElems = document.getElementsByClass("media-info-list__title");
        mangaYear = "[NONE]";
        for (Element titleItem : listElems) {
            if (titleItem.text().toLowerCase().contains("год")) {
                Element tamesParent = titleItem.parent();
                if (tamesParent != null) {
                    Elements tomesList = tamesParent.getElementsByClass("media-info-list__value");
                    if (tomesList != null && !tomesList.isEmpty()) {
                        Element tomeItem = tomesList.first();
                        if (tomeItem != null) {
                            mangaYear = tomeItem.text();
                        }
                    }
                }
                break;
            }
        }
        return mangaYear;
    }

    private MangaFullDescription.ComicType getComicType() {
        MangaFullDescription.ComicType comicType = MangaFullDescription.ComicType.NONE;
        String comicTypeString;
        Elements listElems = document.getElementsByClass("media-info-list__title");
        // An empty value text skips the classification below, and the default "[NONE]" matches
        // none of the words, so both cases leave ComicType.NONE.
        comicTypeString = "[NONE]";
        for (Element titleItem : listElems) {
            if (titleItem.text().toLowerCase().contains("тип")) {
                Element comicTypeParent = titleItem.parent();
                if (comicTypeParent != null) {
                    Elements comicTypesList = comicTypeParent.getElementsByClass("media-info-list__value");
                    if (comicTypesList != null && !comicTypesList.isEmpty()) {
                        Element comicTypeItem = comicTypesList.first();
                        if (comicTypeItem != null) {
                            comicTypeString = comicTypeItem.text();
                        }
                    }
                }
                break;
            }
        }

        if (comicTypeString.length() > 0) {
            comicTypeString = comicTypeString.trim().toLowerCase();
            Log.d("COMIC TYPE", comicTypeString);
            // The tests run in this order and the first substring hit decides; "манхва" does not
            // contain "манга", so the first test does not swallow it.
            if (comicTypeString.contains("манга")) {
                comicType = MangaFullDescription.ComicType.MANGA;
            } else if (comicTypeString.contains("манхва")) {
                comicType = MangaFullDescription.ComicType.MANHVA;
            } else if (comicTypeString.contains("маньхуа")) {
                comicType = MangaFullDescription.ComicType.MANHUA;
            } else if (comicTypeString.contains("комикс")) {
                comicType = MangaFullDescription.ComicType.COMICS;
            } else if (comicTypeString.contains("ёнкома") || comicTypeString.contains("енкма") || comicTypeString.contains("енкома") || comicTypeString.contains("ёнкма")) {
                comicType = MangaFullDescription.ComicType.ENKMA;
            }
        }
        return comicType;
    }

    /**
     * Builds one entry per media-slider__item inside the first element whose data-slider is
     * "similar". Items lacking a manga-list-item that holds a manga-list-item__cover are skipped.
     * Title and link are the raw title and href attributes.
     */
    private ArrayList<MangaShortInfo> getSameTitles() {
        ArrayList<MangaShortInfo> sameTitlesList = new ArrayList<>();
        Elements listElems = document.getElementsByAttributeValue("data-slider", "similar");
        if (listElems != null && !listElems.isEmpty()) {
            Element sameMangaTop = listElems.first();
            if (sameMangaTop != null) {
                for (Element sameMangaItem : sameMangaTop.getElementsByClass("media-slider__item")) {
                    Elements sameMangaDataElem = sameMangaItem.getElementsByClass("manga-list-item");
                    if (sameMangaDataElem != null && !sameMangaDataElem.isEmpty()) {
                        Element dataElement = sameMangaDataElem.first();
                        if (dataElement != null) {
                            Elements sameMangaImage = dataElement.getElementsByClass("manga-list-item__cover");
                            if (sameMangaImage != null && !sameMangaImage.isEmpty()) {
                                Element sameMangaImageElement = sameMangaImage.first();
                                if (sameMangaImageElement != null) {
                                    String sameMangaUrl = dataElement.attr("href");
                                    String sameMangaTitle = dataElement.attr("title");
                                    String sameMangaImageUrl = getImageUrl(sameMangaImageElement);
                                    sameTitlesList.add(new MangaShortInfo(sameMangaTitle, sameMangaImageUrl, sameMangaUrl));
                                }
                            }
                        }
                    }
                }
            }
        }
        return sameTitlesList;
    }

    /**
     * Returns the text between the first "url(" and the last ")" of the style attribute, so
     * "background-image: url(a.jpg)" gives "a.jpg", and any quotes inside the parentheses are
     * kept. If either marker is missing, the indices stop bracketing a span and substring can
     * throw, which aborts getDescription.
     */
    private String getImageUrl(Element imageCoverElem) {
        String posterData = imageCoverElem.attr("style");
        int startUrl = posterData.indexOf("url(") + 4;
        int endUrl = posterData.lastIndexOf(")");
        posterData = posterData.substring(startUrl, endUrl);
        return posterData;
    }

    /**
     * Every media-tag-item that has text, in document order; duplicates are kept.
     */
    private ArrayList<String> getTitleGenres() {
        ArrayList<String> genresList = new ArrayList<>();
        for (Element genreElement : document.getElementsByClass("media-tag-item")) {
            if (genreElement.hasText()) {
                genresList.add(genreElement.text());
            }
        }
        return genresList;
    }

    /**
     * Holds at most one url: the raw src of the first direct child of the first
     * media-sidebar__cover whose tag name contains "img". The list is empty when there is no such
     * element.
     */
    public ArrayList<String> getImagesManga() {
        ArrayList<String> images = new ArrayList<>();
        Elements listElems = document.getElementsByClass("media-sidebar__cover");
        if (listElems != null && !listElems.isEmpty()) {
            Element parent = listElems.first();
            if (parent != null) {
                for (Element childItem : parent.children()) {
                    if (childItem.tagName().contains("img")) {
                        images.add(childItem.attr("src"));
                        break;
                    }
                }
            }
        }
        return images;
    }
}
