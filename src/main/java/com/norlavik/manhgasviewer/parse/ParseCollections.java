/*
 * Reads collection blocks from a collections page a few at a time. currentCollectionIndex persists
 * on the instance, so each getCollections call resumes at the block after the last one returned. A
 * block's selector is nth-child(index + 3) under the left content. Its title and url come from the
 * h2 link, its rate from a data-score attribute, and its preview from the first tiles-row.
 * getContainer throws CollectionOutOfRangeException when that block does not exist, and
 * getCollections turns this into an early stop or a throw depending on whether anything was read.
 */
package com.norlavik.manhgasviewer.parse;

import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.common.CollectionOutOfRangeException;
import com.norlavik.manhgasviewer.mvp.models.CollectionModel;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParseCollections extends ParseBase {
    /**
     * Starts at 1, so the first block read is nth-child(4). It advances only after a collection is
     * added.
     */
    public int                currentCollectionIndex  = 1;
    public int                loadedTimesYet          = 0;


    public ParseCollections(Document doc) {
        super(doc);
    }


    /**
     * Returns up to countToLoad collections and stops early at a block missing its title, rate or
     * url. When the next block does not exist, it returns the collections already read in this
     * call, or throws CollectionOutOfRangeException if none were read.
     */
    public ArrayList<CollectionModel> getCollections(int countToLoad) throws CollectionOutOfRangeException {
        ArrayList<CollectionModel> res = new ArrayList<>();

        // Example: index 1 with countToLoad 2 reads nth-child(4) and nth-child(5), then leaves the
        // index at 3. A countToLoad of 0 or less returns an empty list without throwing.
        for(int i=1; i<=countToLoad; i++) {
            // collection blocks start at the fourth child of the left content
            String selectorCollectionDiv = String.format("#mangaBox > div.leftContent > div:nth-child(%s)",
                    String.valueOf(currentCollectionIndex + 3));

            CollectionModel collectionModel;
            try {
                collectionModel = getCollection(selectorCollectionDiv);
            } catch (CollectionOutOfRangeException ex) {
                // The exception reaches the caller only when the very first block of this call is
                // missing.
                if (res.isEmpty()) throw ex;
                break;
            }
            // The index is not advanced here, so a later call starts again at this same block.
            if (collectionModel == null) break;
            res.add(collectionModel);

            currentCollectionIndex ++;
        }

        return res;
    }

    private CollectionModel getCollection(String selectorCollectionDiv) throws CollectionOutOfRangeException {
        // Each helper looks up the container again. A missing block therefore throws from this
        // first call, before the others run.
        String title        = getCollectionTitle(selectorCollectionDiv);
        String rate         = getCollectionRate(selectorCollectionDiv);
        String url          = getCollectionUrl(selectorCollectionDiv);
        ArrayList<MangaShortInfo> mangasInCollectionPreview
                            = getMangasInCollectionPreview(selectorCollectionDiv);

        CollectionModel collectionModel = new CollectionModel(title, mangasInCollectionPreview, url, rate);

        // The preview list may be empty; only a null title, rate or url rejects the block.
        if(title == null || rate == null || url == null) return null;
        return collectionModel;
    }

    private Element getContainer(String selectorCollectionDiv) throws CollectionOutOfRangeException {
        Element container = document.selectFirst(selectorCollectionDiv);

        if(container == null) throw new CollectionOutOfRangeException("Больше нет коллекций!");
        return container;
    }

    // Collection url
    private String getCollectionUrl(String selectorCollectionDiv) throws CollectionOutOfRangeException {
        Element link = getContainer(selectorCollectionDiv)
                .selectFirst("div:nth-child(1) > div.col-md-7 > h2 > a");
        // The same h2 link supplies the title, so a block missing it has a null title and a null
        // url.
        return link == null ? null : link.absUrl("href");
    }

    // Collection rate
    private String getCollectionRate(String selectorCollectionDiv) throws CollectionOutOfRangeException {
        // The rate is the data-score of the fifth child of the col-md-5 block's first child. A
        // missing child gives null.
        Element rateBlock = getContainer(selectorCollectionDiv)
                .selectFirst("div:nth-child(1) > div.col-md-5");
        // Guards the child(0).child(4) walk below so a short block gives null instead of throwing.
        if (rateBlock == null || rateBlock.children().isEmpty()
                || rateBlock.child(0).children().size() < 5) return null;
        return rateBlock
                .child(0)
                .child(4)
                .attr("data-score");
    }

    // Collection title
    private String getCollectionTitle(String selectorCollectionDiv) throws CollectionOutOfRangeException {
        Element link = getContainer(selectorCollectionDiv)
                .selectFirst("div:nth-child(1) > div.col-md-7 > h2 > a");
        return link == null ? null : link.text();
    }

    // Preview mangas of a collection
    private ArrayList<MangaShortInfo> getMangasInCollectionPreview(String selectorCollectionDiv) throws CollectionOutOfRangeException {
        Element container = getContainer(selectorCollectionDiv);
        ArrayList<MangaShortInfo> result = new ArrayList<>();

        Element contentContainer = null;
        Elements rowaData = container.getElementsByClass("tiles-row");
        // Only the first tiles-row is used; further rows in the block are ignored.
        if(rowaData!=null && rowaData.size()>0) contentContainer = rowaData.first();

        if (contentContainer != null) {
            Elements mangas = contentContainer.getElementsByClass("simple-tile");

            for (Element containerManga : mangas) {
                MangaShortInfo manga = getMangaInfo(containerManga);
                // Tiles that getMangaInfo rejects or fails to parse are silently left out.
                if (manga != null) result.add(manga);
            }
        }

        return result;
    }

    //
    // Manga short info parse
    //
    private MangaShortInfo getMangaInfo(Element containerManga){
        // Any exception, such as a tile with no a or a > img element causing a null dereference,
        // makes this tile return null.
        try {
            // name
            String name = "";
            // When no element has class title, the name stays an empty string rather than null.
            Elements titleElements = containerManga.getElementsByClass("title");
            if(!titleElements.isEmpty()){
                Element titleElement = titleElements.first();
                if(titleElement != null) {
                    name = titleElement.attr("title");
                }
            }
            // url manga
            String url_manga  =  containerManga.selectFirst("a").absUrl("href");
            // image url
            String url_image  =  containerManga.selectFirst("a > img").attr("data-original");

            MangaShortInfo manga = new MangaShortInfo(name, url_image, url_manga);
            // A tile whose link Utils.isMangaLinkContainsForbiddenNames flags against
            // Utils.forbiddenUrlsPaths_Readmanga() is dropped.
            if(Utils.isMangaLinkContainsForbiddenNames(url_manga, Utils.forbiddenUrlsPaths_Readmanga())) {
                return null;
            }
            return manga;
        }
        catch (Exception ex){
            return null;
        }
    }

}
