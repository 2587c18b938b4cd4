/*
 * Extends the list-screen view with calls to set genres and to react when search is expanded or
 * collapsed, each passing the current MangaShortInfo list. Only the collapse call carries a
 * strategy annotation.
 */
package com.norlavik.manhgasviewer.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.norlavik.manhgasviewer.mvp.models.Genre;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.util.ArrayList;

public interface FullView extends FullListView {

    /**
     * With no annotation on these two, the shown state class queues them with AddToEndStrategy, so
     * every call is kept.
     */
    void setGenresList(ArrayList<Genre> genresList);
    void onSearchExpanded(ArrayList<MangaShortInfo> list);
    @StateStrategyType(AddToEndSingleStrategy.class)
    void onSearchCollapsed(ArrayList<MangaShortInfo> list);
}
