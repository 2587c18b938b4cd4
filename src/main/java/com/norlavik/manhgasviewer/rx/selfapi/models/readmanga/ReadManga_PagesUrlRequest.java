/*
 * A ReadManga request naming the chapter whose pages URL is wanted. The public field is mirrored
 * by a getter and setter.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.readmanga;

public class ReadManga_PagesUrlRequest {
    public String chapterUrl;

    public ReadManga_PagesUrlRequest(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }
}
