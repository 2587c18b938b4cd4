/*
 * Holds everything needed for one chapter download: the manga and chapter names, the chapter link,
 * the manga's short and full descriptions, the chapter item with its position, and the
 * ChaptersAdapter listener to report to. It is a plain mutable holder with a completion flag and
 * no logic of its own. Every field can be replaced through its setter.
 */
package com.norlavik.manhgasviewer.services;

import com.norlavik.manhgasviewer.adapters.ChaptersAdapter;
import com.norlavik.manhgasviewer.mvp.models.ChapterItem;
import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

public class DownloadChapterTask {
    /**
     * Starts false and changes only through setCompleted; nothing in this class sets it when work
     * finishes.
     */
    private boolean isCompleted = false;

    private String mangaTitleName, chapterName;
    /**
     * Listener supplied by the caller for this chapter's download events; the holder only keeps
     * the reference.
     */
    private ChaptersAdapter.OnDownloadChapterListener downloadChapterListener;
    private String chapterLink;
    private MangaShortInfo mangaShortInfo;
    private MangaFullDescription mangaFullDescription;
    private ChapterItem chapterItem;
    /**
     * Kept as given, with no range check, so a stale value stays until setPosition replaces it.
     */
    private int position;

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    /**
     * Stores each argument by reference, without copying or null checks, so a null passed here is
     * returned as is by the matching getter.
     */
    public DownloadChapterTask(String mangaTitleName, String chapterName, ChaptersAdapter.OnDownloadChapterListener downloadChapterListener, String chapterLink, MangaShortInfo mangaShortInfo, MangaFullDescription mangaFullDescription, ChapterItem chapterItem, int position) {
        this.mangaTitleName = mangaTitleName;
        this.chapterName = chapterName;
        this.downloadChapterListener = downloadChapterListener;
        this.chapterLink = chapterLink;
        this.mangaShortInfo = mangaShortInfo;
        this.mangaFullDescription = mangaFullDescription;
        this.chapterItem = chapterItem;
        this.position = position;
    }

    public String getMangaTitleName() {
        return mangaTitleName;
    }

    public void setMangaTitleName(String mangaTitleName) {
        this.mangaTitleName = mangaTitleName;
    }

    public ChaptersAdapter.OnDownloadChapterListener getDownloadChapterListener() {
        return downloadChapterListener;
    }

    public void setDownloadChapterListener(ChaptersAdapter.OnDownloadChapterListener downloadChapterListener) {
        this.downloadChapterListener = downloadChapterListener;
    }

    public String getChapterLink() {
        return chapterLink;
    }

    public void setChapterLink(String chapterLink) {
        this.chapterLink = chapterLink;
    }

    public MangaShortInfo getMangaShortInfo() {
        return mangaShortInfo;
    }

    public void setMangaShortInfo(MangaShortInfo mangaShortInfo) {
        this.mangaShortInfo = mangaShortInfo;
    }

    public MangaFullDescription getMangaFullDescription() {
        return mangaFullDescription;
    }

    public void setMangaFullDescription(MangaFullDescription mangaFullDescription) {
        this.mangaFullDescription = mangaFullDescription;
    }

    public ChapterItem getChapterItem() {
        return chapterItem;
    }

    public void setChapterItem(ChapterItem chapterItem) {
        this.chapterItem = chapterItem;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
