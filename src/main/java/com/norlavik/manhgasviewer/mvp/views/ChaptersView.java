/*
 * Declares the chapter-screen calls that ChaptersView$$State records and replays. Unannotated
 * methods are queued there with AddToEndStrategy, while startReadActivity, like showMessage, runs
 * once.
 */
package com.norlavik.manhgasviewer.mvp.views;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;
import com.norlavik.manhgasviewer.mvp.models.ChapterItem;

import java.util.ArrayList;
import java.util.List;

public interface ChaptersView extends BaseLceView {
    void addChapters(ArrayList<ChapterItem> chapterItems);

    void updateChapters(ArrayList<ChapterItem> chapterItems);

    void updateChapter(int position, String action);

    void showLastChapter(String lastChapterLink, String chapterName);

    /**
     * Without this annotation the call would be kept and replayed, starting reading again on every
     * newly attached view.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void startReadActivity(ChapterItem chapterItem, int pos);

    void onPagesLoaded(List<String> listImages, ChapterItem chapterItem);

    void onNoChapters(String message);

    void onDeselectChapters();
}
