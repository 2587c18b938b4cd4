/*
 * Carries a manga URL, a list of chapter JSON strings and one JSON string for similar titles as
 * one mutable request object. The constructor stores all three references as given, and each
 * getter returns the reference it was set with.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.remanga;

import java.util.List;

public class Remanga_GetChaptersAndSimilarRequest {
    private String mangaUrl;
    /**
     * Kept by reference, so a caller that edits the list after building the request also changes
     * what the request holds; null is not rejected.
     */
    private List<String> jsonsChapters;
    private String jsonSimilar;

    public Remanga_GetChaptersAndSimilarRequest(String mangaUrl, List<String> jsonsChapters, String jsonSimilar) {
        this.mangaUrl = mangaUrl;
        this.jsonsChapters = jsonsChapters;
        this.jsonSimilar = jsonSimilar;
    }

    public List<String> getJsonsChapters() {
        return jsonsChapters;
    }

    public void setJsonsChapters(List<String> jsonsChapters) {
        this.jsonsChapters = jsonsChapters;
    }

    public String getJsonSimilar() {
        return jsonSimilar;
    }

    public void setJsonSimilar(String jsonSimilar) {
        this.jsonSimilar = jsonSimilar;
    }

    public String getMangaUrl() {
        return mangaUrl;
    }

    public void setMangaUrl(String mangaUrl) {
        this.mangaUrl = mangaUrl;
    }
}
