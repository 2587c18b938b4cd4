/*
 * Wraps a list of short manga infos in one object so the whole list can be passed and stored as a
 * single value.
 */
package com.norlavik.manhgasviewer.rx.selfapi.cache.holders;

import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import java.util.List;

public class MangasShortInfosHolder {
    private List<MangaShortInfo> mangas;

    public MangasShortInfosHolder(List<MangaShortInfo> mangas) {
        this.mangas = mangas;
    }

    public List<MangaShortInfo> getMangas() {
        return mangas;
    }

    public void setMangas(List<MangaShortInfo> mangas) {
        this.mangas = mangas;
    }
}
