/*
 * Declares storage calls for mangas, last-read mangas and favourites. Results come in three forms:
 * a Flowable, which can emit many times; a Maybe, which emits at most once; or a plain List
 * returned directly on the calling thread. The no-argument and from/to update methods follow the
 * same naming and signature pattern as HistoryDao's link rewrites.
 */
package com.norlavik.manhgasviewer.database.dao;

import com.norlavik.manhgasviewer.database.entities.LastReadMangaEntity;
import com.norlavik.manhgasviewer.database.entities.MangaEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface MangaDao {

    void insert(MangaEntity manga);

    /**
     * An overload of insert that takes a whole list instead of a single entity.
     */
    void insert(List<MangaEntity> mangas);

    void updateIsNotifyFavourite(String mangaLink, int isNotify);

    void updateFavTypeOfFavourite(int favType, String mangaLink);

    void deleteByLink(String mangaLink);

    void insertLastManga(LastReadMangaEntity manga);

    Maybe<List<LastReadMangaEntity>> getLastReadManga();

    Flowable<List<LastReadMangaEntity>> getLastReadMangaFlowable();

    /**
     * Returns a List directly rather than an Rx type, so the caller's thread waits for the result.
     */
    List<LastReadMangaEntity> getLastReadMangaSync();

    void updateLastMangas();

    void updateLastMangasReadV2();

    void updateLastMangasReadV3();

    void updateLastMangasReadV4();

    void updateLastMangasRead_Remote(String from, String to);

    /*----Favourites----*/
    Maybe<List<MangaEntity>> getFavouriteByLink(String link);

    Flowable<List<MangaEntity>> getFavouriteByMangaLink(String link);

    Flowable<List<MangaEntity>> getAllFavourites();

    /**
     * An overload that narrows the favourites to the given favType.
     */
    Flowable<List<MangaEntity>> getAllFavourites(int favType);

    Maybe<List<MangaEntity>> getAllFavouritesCheck();

    Maybe<List<MangaEntity>> getAllFavouritesCheck(int favType);

    /**
     * The blocking counterpart of getAllFavouritesCheck; it returns the List directly to the
     * caller.
     */
    List<MangaEntity> getAllFavouritesCheckSync();

    /**
     * Emits an Integer, not rows, and as a Flowable it can emit more than once.
     */
    Flowable<Integer> getCountFavouritesOfType(int favType);

    void updateFavourites();

    void updateFavouritesReadV2();

    void updateFavouritesReadV3();

    void updateFavouritesReadV4();

    void updateFavouritesRead_Remote(String from, String to);
}
