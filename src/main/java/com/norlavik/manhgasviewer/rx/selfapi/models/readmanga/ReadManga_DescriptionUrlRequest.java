/*
 * A ReadManga request for a manga's description URL. The field is public and also has a getter and
 * setter, so both paths change the same value.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.readmanga;

public class ReadManga_DescriptionUrlRequest {
    public String mangaUrl;

    public ReadManga_DescriptionUrlRequest(String mangaUrl) {
        this.mangaUrl = mangaUrl;
    }

    public String getMangaUrl() {
        return mangaUrl;
    }

    public void setMangaUrl(String mangaUrl) {
        this.mangaUrl = mangaUrl;
    }
}
