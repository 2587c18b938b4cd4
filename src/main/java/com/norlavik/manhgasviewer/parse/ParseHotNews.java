/*
 * Reads up to five titles from the second popular block that ParseUtils.getPopularFromMainPage
 * finds, passing truncateUrl on to ParseUtils.getPopularMangaInfo. Tiles it returns null for are
 * dropped, so fewer than five may come back, and fewer than two blocks give an empty list.
 */
package com.norlavik.manhgasviewer.parse;

import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParseHotNews extends ParseBase{

    public ParseHotNews(Document document) {
        super(document);
    }

    public List<MangaShortInfo> getMangas(boolean truncateUrl) {
        ArrayList<MangaShortInfo> mangaShortInfos = new ArrayList<>();
        Elements mangaBox =  ParseUtils.getPopularFromMainPage(document);

        if(mangaBox != null && mangaBox.size() > 1) {
            Elements mangas = mangaBox.get(1).getElementsByClass("simple-tile");
            int num = Math.min(mangas.size(), 5);

            for(int i = 0; i < num; i++) {
                Element mangaTile = mangas.get(i);
                MangaShortInfo mangaShortInfo = ParseUtils.getPopularMangaInfo(mangaTile, truncateUrl);

                if(mangaShortInfo != null)
                    mangaShortInfos.add(mangaShortInfo);
            }
        }
        return mangaShortInfos;
    }
}
