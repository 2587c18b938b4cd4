/*
 * Wraps one parsed full description as the ReadManga description response. The setter swaps the
 * wrapped object in place, so anyone holding this response sees the new value.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.readmanga;

import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;

public class ReadManga_DescriptionResponse {
    private MangaFullDescription mangaFullDescription;

    public ReadManga_DescriptionResponse(MangaFullDescription mangaFullDescription) {
        this.mangaFullDescription = mangaFullDescription;
    }

    public MangaFullDescription getMangaFullDescription() {
        return mangaFullDescription;
    }

    public void setMangaFullDescription(MangaFullDescription mangaFullDescription) {
        this.mangaFullDescription = mangaFullDescription;
    }
}
