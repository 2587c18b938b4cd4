/*
 * Collects up to five manga from the third tile row of the main page held in document, using
 * ParseUtils to find the rows and build each entry.
 */
package com.norlavik.manhgasviewer.parse;

import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParseWeekManga extends ParseBase {

    public ParseWeekManga(Document mainPage) {
        super(mainPage);
    }

    public List<MangaShortInfo> getMangas(boolean truncateUrl)
    {
        List<MangaShortInfo> mangas = new ArrayList<>();
        Elements info = ParseUtils.getPopularFromMainPage(document);

        // Fewer than three tile rows gives an empty list.
        if(info != null && info.size() > 2) {
            Elements tableLayout = info.get(2).getElementsByClass("simple-tile");

            // Caps the scan at the first five tiles; blocked entries come back null and are
            // skipped, so the list can hold fewer than five.
            int count = Math.min(tableLayout.size(), 5);

            for (int i = 0; i < count; i++)
            {
                Element mangaElement = tableLayout.get(i);

                final MangaShortInfo m = ParseUtils.getPopularMangaInfo(mangaElement, truncateUrl);

                if(m!= null){
                    mangas.add(m);
                }
            }

        }

        return mangas;
    }
}
