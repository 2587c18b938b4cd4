/*
 * Parses raw html text with jsoup and returns one MangaShortInfo per result card inside the
 * element with id manga-list, holding the card title text, the data-src poster and the href link.
 * A card is dropped when Utils.isMangaLinkContainsForbiddenNames returns true for its link against
 * Utils.forbiddenUrlsPaths_Mangalib().
 */
package com.norlavik.manhgasviewer.parse.mangalib;

import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MangalibParseSearch {
    private Document document;

    public MangalibParseSearch(String htmlDoc) {
        document = Jsoup.parse(htmlDoc);
    }

    public ArrayList<MangaShortInfo> searchMangas() {

        ArrayList<MangaShortInfo> mangaList = new ArrayList<>();
        // getElementById returns null when the id is absent, so such a page throws
        // NullPointerException on the next line.
        Element parentLayout = document.getElementById("manga-list");
        Elements mangaListCards = parentLayout.getElementsByClass("media-card-wrap");

        for (Element cardItem : mangaListCards) {

            // Cards lacking a media-card or its media-card__title are skipped; only the first of
            // each is used.
            Elements titleElems = cardItem.getElementsByClass("media-card");
            if (titleElems == null || titleElems.isEmpty()) continue;
            Element titleElement = titleElems.first();
            if (titleElement == null) continue;
            Elements itemCard = titleElement.getElementsByClass("media-card__title");
            if (itemCard == null || itemCard.isEmpty()) continue;
            Element mangaItem = itemCard.first();
            if (mangaItem == null) continue;
            // jsoup's attr returns an empty string for a missing attribute, so poster and link are
            // never null.
            String posterList = titleElement.attr("data-src");
            String linkList = titleElement.attr("href");
            MangaShortInfo bmmInfo = new MangaShortInfo(mangaItem.text(), posterList, linkList);
            if (Utils.isMangaLinkContainsForbiddenNames(linkList, Utils.forbiddenUrlsPaths_Mangalib())) continue;
            mangaList.add(bmmInfo);

        }

        return mangaList;
    }
}
