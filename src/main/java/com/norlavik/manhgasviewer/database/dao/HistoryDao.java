/*
 * Declares access to the history table: inserting, deleting one row or every row, rewriting stored
 * link text, and reading rows. Reads come back as a Flowable that keeps emitting or as a one-shot
 * Maybe. HistoryDao_Impl backs each declaration with its own SQL.
 */
package com.norlavik.manhgasviewer.database.dao;

import com.norlavik.manhgasviewer.database.entities.HistoryEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface HistoryDao {

    void insertManga(HistoryEntity manga);

    void removeAllHistory();

    void removeMangaFromHistory(String link);

    Flowable<List<HistoryEntity>> getHistory();

    Maybe<List<HistoryEntity>> getLastChapter(String mangaLink);

    void updateHistory();

    void updateHistoryReadV2();

    void updateHistoryReadV3();

    void updateHistoryReadV4();

    void updateHistoryRead_Remote(String from, String to);

    Flowable<List<HistoryWithChaptersEntity>> getHistoryWithChapterNames(String qMangaName);

    /**
     * Holds one row of the history and remember_chapter join; each field name matches a column
     * alias in that query, and chapterName is null when no remember_chapter row shares the link.
     */
    class HistoryWithChaptersEntity {
        public String mangaLink;
        public String mangaName;
        public String imageUrl;
        public String lastChapter;
        public String chapterName;
    }
}
