/*
 * Carries a chapter URL together with page data held in a string field named gzipJsonPages, both
 * stored by reference without checks.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.remanga;

public class Remanga_GetPagesRequest {
    /**
     * Kept as a plain String; this class does no compression, decoding or validation of it.
     */
    private String gzipJsonPages;
    private String chapterUrl;

    public Remanga_GetPagesRequest(String gzipJsonPages, String chapterUrl) {
        this.gzipJsonPages = gzipJsonPages;
        this.chapterUrl = chapterUrl;
    }

    public String getGzipJsonPages() {
        return gzipJsonPages;
    }

    public void setGzipJsonPages(String gzipJsonPages) {
        this.gzipJsonPages = gzipJsonPages;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }
}
