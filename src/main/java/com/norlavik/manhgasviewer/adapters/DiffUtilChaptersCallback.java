package com.norlavik.manhgasviewer.adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.norlavik.manhgasviewer.mvp.models.ChapterItem;

import java.util.List;

/**
 * Tells DiffUtil how two chapter lists line up: the same chapter has the same link, and it is
 * redrawn when its read page, selection or download state changed. A row that holds the very
 * same object in both lists may have been changed in place, so it is always redrawn.
 */
public class DiffUtilChaptersCallback extends DiffUtil.Callback {

    private final List<ChapterItem> oldChapters;
    private final List<ChapterItem> newChapters;

    public DiffUtilChaptersCallback(List<ChapterItem> oldChapters, List<ChapterItem> newChapters) {
        this.oldChapters = oldChapters;
        this.newChapters = newChapters;
    }

    @Override
    public int getOldListSize() {
        return oldChapters.size();
    }

    @Override
    public int getNewListSize() {
        return newChapters.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldChapters.get(oldItemPosition).getChapterLink().equals(newChapters.get(newItemPosition).getChapterLink());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ChapterItem oldChapter = oldChapters.get(oldItemPosition);
        ChapterItem newChapter = newChapters.get(newItemPosition);
        return oldChapter != newChapter
                && oldChapter.getLastReadedPage() == newChapter.getLastReadedPage()
                && oldChapter.isSelected() == newChapter.isSelected()
                && oldChapter.isCheckboxEnabled() == newChapter.isCheckboxEnabled()
                && oldChapter.isDownloadFinish() == newChapter.isDownloadFinish();
    }
}
