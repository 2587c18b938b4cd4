/*
 * Builds the list of manga results from a search results page held in document. getSearchedMangas
 * walks the tiles of the first "tiles" container and asks checkMangaIsRealyManga to classify each
 * one. For plain manga tiles, isGenresAllowed checks the info text against the genre blacklist,
 * and ParseUtils.getMangaShorInfo turns accepted tiles into MangaShortInfo objects. Tiles whose
 * strong label marks another kind of result are dropped. Tiles with an unrecognised label are kept
 * only after their own page is fetched and found to list genres. Results keep the page's tile
 * order.
 */
package com.norlavik.manhgasviewer.parse;

import android.util.Log;

import com.norlavik.manhgasviewer.common.Constants;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParseSearch extends ParseBase {

    /**
     * Lower-case labels compared with a tile's strong label and info text; correctStrongText uses
     * all five, while isGenresAllowed uses only the author and translator ones.
     */
    private static final String AUTHOR_SEARCH_RESULT = "автор";
    private static final String TRANSLATOR_SEARCH_RESULT = "переводчик";
    private static final String BOOK_SEARCH_RESULT = "книга";
    private static final String ANIME_SEARCH_RESULT = "аниме";
    private static final String DORAMA_SEARCH_RESULT = "дорама";

    /**
     * Kind of search tile, decided from its strong label: no label means MANGA_WITH_GENRES, one of
     * the five labels means NOT_MANGA, and any other label means MANGA_ANOTHER_HOST.
     */
    private enum TileType
    {
        MANGA_WITH_GENRES,
        MANGA_ANOTHER_HOST,
        NOT_MANGA
    }

    /**
     * Result of checking a tile's info text; only GENRE_ALLOWED lets the tile into the results.
     */
    private enum GenreStatus
    {
        GENRE_ALLOWED,
        GENRE_DENIED,
        GENRES_NOT_FOUND
    }

    private ParseDescriptions parseDescriptions = new ParseDescriptions(null);

    public ParseSearch(Document document) {
        super(document);
    }

    public ArrayList<MangaShortInfo> getSearchedMangas()
    {
        ArrayList<MangaShortInfo> mangaShortInfos = new ArrayList<>();

        // Only the first element with class "tiles" is read; any further containers on the page
        // are ignored.
        Elements tilesLayout = document.getElementsByClass("tiles");
        Element tilesContainer = null;

        if(tilesLayout != null && tilesLayout.size() > 0)
        {
            tilesContainer = tilesLayout.get(0);
        }

        if(tilesContainer != null)
        {
            // Only direct children are scanned, and children without class "tile" are skipped.
            Elements tileChailds = tilesContainer.children();

            for (int i = 0; i < tileChailds.size(); i++)
            {
                Element tileContainer = tileChailds.get(i);

                if(tileContainer.hasClass("tile"))
                {
                    switch(checkMangaIsRealyManga(tileContainer))
                    {
                        case MANGA_WITH_GENRES:
                            {
                                switch(isGenresAllowed(tileContainer))
                                {
                                    case GENRE_ALLOWED:
                                                       {
                                                           // Genres were already checked in the tile text, so
                                                           // no page fetch is requested; a null result means
                                                           // the link is on the blocked list.
                                                           final MangaShortInfo m = ParseUtils.getMangaShorInfo(tileContainer,
                                                                   "div.desc > h3 > a",
                                                                   "div.img > a > img",
                                                                   "div.img > a",
                                                                   false);

                                                           if(m != null) {
                                                               mangaShortInfos.add(m);
                                                               Log.d("GENRES", "Genre ALLOW at manga name " + m.getTitleName());
                                                           }
                                                           break;
                                                       }
                                    case GENRE_DENIED:
                                                       {
                                                           Log.d("GENRE DENIED", "Genre denied at short");
                                                           break;
                                                       }
                                    // Reached when the tile has no tile-info block or its text
                                    // names an author or translator; such tiles are left out.
                                    case GENRES_NOT_FOUND:
                                                       {
                                                           Log.d("GENRE NOT FOUND", "Genre note found");
                                                           break;
                                                       }
                                }
                                break;
                            }
                        // Passing true makes getMangaShorInfo download the manga page on the
                        // calling thread, once per such tile, so this method blocks on the
                        // network.
                        case MANGA_ANOTHER_HOST:
                            {
                                // Genres are not shown in the tile, so the manga page itself is checked
                                final MangaShortInfo m = ParseUtils.getMangaShorInfo(tileContainer,
                                        "div.desc > h3 > a",
                                        "div.img > a > img",
                                        "div.img > a", true);

                                if(m != null) {
                                    mangaShortInfos.add(m);
                                    Log.d("GENRES", "Genre NOT FOUND at manga name " + m.getTitleName());
                                }
                                break;
                            }
                        case NOT_MANGA:
                            {
                                break;
                            }
                    }
                }
            }
        }
        else
        {
            Log.d("Tile container", "Tiles container is NULL");
        }

        return mangaShortInfos;
    }

    /**
     * Returns MANGA_WITH_GENRES when the tile has no strong element in its tile-info block;
     * otherwise correctStrongText classifies the label.
     */
    private TileType checkMangaIsRealyManga(Element tileContainer)
    {
        Element strongTextElement = tileContainer.selectFirst("div.desc > div.tile-info > strong");
        TileType type = TileType.MANGA_WITH_GENRES;

        if(strongTextElement != null)
        {
            String strongText = strongTextElement.text();

            type = correctStrongText(strongText);
        }

        return type;
    }

    /**
     * Lower-cases the label and matches it exactly, not as a substring, against the five
     * constants; any other label, including an empty one, yields MANGA_ANOTHER_HOST.
     */
    private TileType correctStrongText(String strongText)
    {
        TileType type = TileType.MANGA_ANOTHER_HOST;

        strongText = strongText.toLowerCase();

        if(strongText.equals(ANIME_SEARCH_RESULT) ||
                strongText.equals(DORAMA_SEARCH_RESULT) ||
                strongText.equals(BOOK_SEARCH_RESULT) ||
                strongText.equals(TRANSLATOR_SEARCH_RESULT) ||
                strongText.equals(AUTHOR_SEARCH_RESULT))
        {
            type = TileType.NOT_MANGA;
        }

        return type;
    }

    /**
     * Returns GENRE_DENIED as soon as the raw info text contains any blacklisted genre; that match
     * is case-sensitive, unlike the lower-cased label check after it.
     */
    private GenreStatus isGenresAllowed(Element tileContainer)
    {
        Element tileInfoElement = tileContainer.selectFirst("div.desc > div.tile-info");
        GenreStatus genreStatus = GenreStatus.GENRES_NOT_FOUND;

        if(tileInfoElement != null )
        {
            final String tileInfoText = tileInfoElement.text();

            for(String blackGenre: Constants.blackListGenres)
            {
                if(tileInfoText.contains(blackGenre)) {
                    return GenreStatus.GENRE_DENIED;
                }
            }

            Log.d("ALL TEXT ALLOW", tileInfoElement.text());

            String fixedInfoText = tileInfoElement.text().toLowerCase();

            // Text that contains the author or translator label stays GENRES_NOT_FOUND; for
            // example, info text with no blacklisted genre and neither label becomes
            // GENRE_ALLOWED.
            if(!(fixedInfoText.contains(AUTHOR_SEARCH_RESULT) || fixedInfoText.contains(TRANSLATOR_SEARCH_RESULT)))
            {
                genreStatus = GenreStatus.GENRE_ALLOWED;
            }
        }

        return genreStatus;
    }

}
