package com.norlavik.manhgasviewer.rx.selfapi.models.remanga;

/**
 * Wraps a single manga URL in a mutable request object; the constructor and setter store it
 * unchecked, so null passes through.
 */
public class Remanga_GetDescriptionUrlRequest {
    private String mangaUrl;

    public Remanga_GetDescriptionUrlRequest(String mangaUrl) {
        this.mangaUrl = mangaUrl;
    }

    public String getMangaUrl() {
        return mangaUrl;
    }

    public void setMangaUrl(String mangaUrl) {
        this.mangaUrl = mangaUrl;
    }
}
