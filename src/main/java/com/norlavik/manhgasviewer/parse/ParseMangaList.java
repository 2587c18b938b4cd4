/*
 * Turns the tile grid of a catalogue page into short infos, storing the grid and its children in
 * fields and counting in loadedTimesYet each call that finds the grid.
 */
package com.norlavik.manhgasviewer.parse;

import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParseMangaList extends ParseBase {

    Elements mangaElements;
    Element containerElement;

    public boolean pageIsLoaded = false;
    public int loadedTimesYet = 0;

    String containerSelector;

    public ParseMangaList(Document document) {
        super(document);
    }

    public ArrayList<MangaShortInfo> getMangaList() {

        ArrayList<MangaShortInfo> shortCards = new ArrayList<>();
        containerSelector = "#mangaBox > div.leftContent > div.tiles.row";
        containerElement = document.selectFirst(containerSelector);
        // A page without the grid returns an empty list and is not counted.
        if(containerElement == null)
            return new ArrayList<>();

        mangaElements = containerElement.children();

        for(int i = 0; i < mangaElements.size(); i++) {
            // The first tile ParseUtils.getMangaShorInfo cannot read stops the loop, so any later
            // tiles are skipped even if readable.
            MangaShortInfo mangaShortInfo = ParseUtils.getMangaShorInfo(mangaElements.get(i), "div.desc > h3 > a","div.img > a > img", "div.desc > h3 > a");
            if(mangaShortInfo == null)
                break;
            shortCards.add(mangaShortInfo);
        }
        loadedTimesYet++;
        return shortCards;
    }
}
