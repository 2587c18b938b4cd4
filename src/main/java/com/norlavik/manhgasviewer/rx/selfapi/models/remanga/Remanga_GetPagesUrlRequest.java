package com.norlavik.manhgasviewer.rx.selfapi.models.remanga;

/**
 * Wraps a single chapter URL as a mutable request object; the value is stored as given, with no
 * null or format check.
 */
public class Remanga_GetPagesUrlRequest {
    private String chapterUrl;

    public Remanga_GetPagesUrlRequest(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }
}
