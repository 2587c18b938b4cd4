/*
 * Declares the view calls for a list screen: adding a whole batch of MangaShortInfo or a single
 * item, on top of the loading and message calls it inherits. Both overloads are marked so that a
 * queued add replaces the previous one.
 */
package com.norlavik.manhgasviewer.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.util.ArrayList;

public interface FullListView extends BaseLceView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void addToList(ArrayList<MangaShortInfo> mangaShortInfoList);
    @StateStrategyType(AddToEndSingleStrategy.class)
    void addToList(MangaShortInfo mangaShortInfoSingle);
}
