/*
 * Adds new-chapter check calls to the list calls inherited through FullListView. newChapterFound
 * clears the queued state, and unannotated calls are appended in FavouritesView$$State.
 */
package com.norlavik.manhgasviewer.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.util.List;

public interface FavouritesView extends FullListView {
    /**
     * Clears every queued command before this one is kept, so a new view starts from this call.
     */
    @StateStrategyType(SingleStateStrategy.class)
    void newChapterFound(MangaShortInfo manga, List<MangaShortInfo> mangas, int from, int to);

    /**
     * Not kept in the queue, so the queued commands stay as they are.
     */
    @StateStrategyType(SkipStrategy.class)
    void noNewChapterFound(MangaShortInfo manga);

    void checkNewChapterStart();

    void checkNewChapterEnd();
}
