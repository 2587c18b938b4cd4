/*
 * Declares the storage calls for downloaded mangas and chapters. Writes take an entity or a string
 * key. Reads return a Flowable, which can emit many times, or a Maybe, which emits at most once.
 * The no-argument update methods and the from/to update methods follow the same naming and
 * signature pattern as the history rewrites in HistoryDao.
 */
package com.norlavik.manhgasviewer.database.dao;

import com.norlavik.manhgasviewer.database.entities.DownloadChapterEntity;
import com.norlavik.manhgasviewer.database.entities.DownloadMangaEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface DownloadDao {

    void insertDownloadManga(DownloadMangaEntity manga);

    void insertDownloadChapter(DownloadChapterEntity chapter);

    void removeDownloadedManga(String link);

    void removeUselessPath(String path);

    Flowable<List<DownloadMangaEntity>> getDownloadedMangas();

    Maybe<List<DownloadMangaEntity>> getDownloadedMangasSingle();

    Maybe<List<DownloadMangaEntity>> getMangaInfoFromDb(String link);

    Maybe<List<DownloadChapterEntity>> getDownloadedChapters(String link);

    Flowable<List<DownloadChapterEntity>> getDownloadedChaptersFlowable(String link);

    Maybe<List<DownloadChapterEntity>> getDownloadedChaptersAll();

    void updateDownMangas();

    void updateDownMangasReadV2();

    void updateDownMangasReadV3();

    void updateDownMangasReadV4();

    /**
     * Takes a pair of strings with the same shape as updateHistoryRead_Remote, which
     * HistoryDao_Impl binds twice into SQL replace() calls.
     */
    void updateDownMangasRead_Remote(String from, String to);

    void updateDownChapters();

    void updateDownChaptersReadV2();

    void updateDownChaptersReadV3();

    void updateDownChaptersReadV4();

    void updateDownChaptersRead_Remote(String from, String to);
}
