/*
 * A ReadManga pages request pairing a chapter URL with that chapter's HTML. Both fields are public
 * with matching accessors, and the constructor takes the URL first, then the HTML.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.readmanga;

public class ReadManga_GetPagesRequest {
    public String chapterUrl;
    public String html;

    public ReadManga_GetPagesRequest(String chapterUrl, String html) {
        this.chapterUrl = chapterUrl;
        this.html = html;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
