/*
 * Reads bookmarks from the rows of the first table body in the page's left content, one short info
 * per row. Each row's second cell supplies a link, its own text as the title, and a preview URL.
 */
package com.norlavik.manhgasviewer.parse;

import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParseRemoteBmarks extends ParseBase {

    public ParseRemoteBmarks(Document document) {
        super(document);
    }

    public ArrayList<MangaShortInfo> getRemoteBookmarks() {
        ArrayList<MangaShortInfo> mangaShortInfos = new ArrayList<>();
        Element tableBody = document.selectFirst("#mangaBox > div.leftContent > div > table > tbody");
        if(tableBody != null) {
            Elements rowTrasts = tableBody.children();
            for(Element rowTrash : rowTrasts) {
                Elements rowChilds = rowTrash.children();

                //[1 - link elements]
                if(rowChilds.size() > 1) {
                    // Rows with fewer than two cells, or whose second cell has fewer than two
                    // children, are skipped.
                    Elements linkElementList = rowChilds.get(1).children();

                    //[0 - link element], [1 - image preview element]
                    if(linkElementList.size() > 1) {
                        Element linkElement = linkElementList.get(0);
                        // The href is taken as written, not made absolute, and the image URL comes
                        // from the second child's rel attribute.
                        String linkToManga = linkElement.attr("href");
                        String titleText = linkElement.ownText();
                        String imgUrl = linkElementList.get(1).attr("rel");
                        mangaShortInfos.add(new MangaShortInfo(titleText, imgUrl, linkToManga));
                    }
                }
            }
        }
        return mangaShortInfos;
    }
}
