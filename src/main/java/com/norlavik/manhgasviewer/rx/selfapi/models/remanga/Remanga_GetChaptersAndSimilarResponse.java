/*
 * Pairs a list of chapter items with a list of short entries for similar titles as the result of
 * one request. Both lists are stored by reference and can be replaced through the setters.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.remanga;

import com.norlavik.manhgasviewer.mvp.models.ChapterItem;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.util.List;

public class Remanga_GetChaptersAndSimilarResponse {
    /**
     * Either list may be null, because the constructor assigns it without any check.
     */
    private List<ChapterItem> chapters;
    private List<MangaShortInfo> similar;

    public Remanga_GetChaptersAndSimilarResponse(List<ChapterItem> chapters, List<MangaShortInfo> similar) {
        this.chapters = chapters;
        this.similar = similar;
    }

    public List<ChapterItem> getChapters() {
        return chapters;
    }

    public void setChapters(List<ChapterItem> chapters) {
        this.chapters = chapters;
    }

    public List<MangaShortInfo> getSimilar() {
        return similar;
    }

    public void setSimilar(List<MangaShortInfo> similar) {
        this.similar = similar;
    }
}
