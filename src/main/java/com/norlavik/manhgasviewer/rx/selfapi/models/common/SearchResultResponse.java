/*
 * Holds the list of short manga infos produced by a search, set in the constructor and replaceable
 * through its setter.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.common;

import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.util.List;

public class SearchResultResponse {
    private List<MangaShortInfo> mangas;

    public SearchResultResponse(List<MangaShortInfo> mangas) {
        this.mangas = mangas;
    }

    public List<MangaShortInfo> getMangas() {
        return mangas;
    }

    public void setMangas(List<MangaShortInfo> mangas) {
        this.mangas = mangas;
    }
}
