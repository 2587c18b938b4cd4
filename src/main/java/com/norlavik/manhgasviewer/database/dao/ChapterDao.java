package com.norlavik.manhgasviewer.database.dao;

import com.norlavik.manhgasviewer.database.entities.ChapterEntity;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

/**
 * Chapters the user opened, with the page reached, keyed by chapter link.
 */
public interface ChapterDao {

    /** Replaces the row of the same link. */
    void insertChapter(ChapterEntity chapter);

    Maybe<List<ChapterEntity>> getReadedChapters();

    Flowable<List<ChapterEntity>> getReadedChaptersFlowable();

    List<ChapterEntity> getReadedChaptersSync();

    Maybe<List<ChapterEntity>> isChaptersRead(String link);

    void deleteFromTable(String[] links);

    /** Moves stored links from the old readmanga domain to the new one. */
    void updateChaptersRead();
}
