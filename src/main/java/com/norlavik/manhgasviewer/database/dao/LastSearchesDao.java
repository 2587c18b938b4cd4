/*
 * Declares how to store a search query and how to observe the most recent queries, up to a limit,
 * as a Flowable.
 */
package com.norlavik.manhgasviewer.database.dao;

import com.norlavik.manhgasviewer.database.entities.LastSearchQueryEntity;

import io.reactivex.Flowable;

import java.util.List;

public interface LastSearchesDao {

    void insert(LastSearchQueryEntity query);

    Flowable<List<LastSearchQueryEntity>> getLastSearches(int limit);
}
