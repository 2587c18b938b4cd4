/*
 * Groups a built MangaFullDescription with two follow-up targets: a Remanga_ChaptersUrlsResponse
 * for the chapters and a Remanga_GetSearchUrResponse for similar titles. The constructor stores
 * all three by reference, each can be replaced on its own through its setter, and none is checked
 * for null, so a consumer must handle any of them being absent.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.remanga;

import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;

public class Remanga_GetFullDescriptionResponse {
    private MangaFullDescription manga;
    private Remanga_ChaptersUrlsResponse chaptersUrl;
    private Remanga_GetSearchUrResponse similarUrl;

    public Remanga_GetFullDescriptionResponse(MangaFullDescription manga, Remanga_ChaptersUrlsResponse chaptersUrl, Remanga_GetSearchUrResponse similarUrl) {
        this.manga = manga;
        this.chaptersUrl = chaptersUrl;
        this.similarUrl = similarUrl;
    }

    public MangaFullDescription getManga() {
        return manga;
    }

    public void setManga(MangaFullDescription manga) {
        this.manga = manga;
    }

    public Remanga_ChaptersUrlsResponse getChaptersUrl() {
        return chaptersUrl;
    }

    public void setChaptersUrl(Remanga_ChaptersUrlsResponse chaptersUrl) {
        this.chaptersUrl = chaptersUrl;
    }

    public Remanga_GetSearchUrResponse getSimilarUrl() {
        return similarUrl;
    }

    public void setSimilarUrl(Remanga_GetSearchUrResponse similarUrl) {
        this.similarUrl = similarUrl;
    }
}
