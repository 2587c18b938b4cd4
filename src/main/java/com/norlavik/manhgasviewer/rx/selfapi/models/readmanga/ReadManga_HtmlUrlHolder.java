/*
 * Pairs an HTML document with the manga URL it belongs to, for use in the description request
 * list.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.readmanga;

public class ReadManga_HtmlUrlHolder {
    public String html;
    public String mangaUrl;

    public ReadManga_HtmlUrlHolder(String html, String mangaUrl) {
        this.html = html;
        this.mangaUrl = mangaUrl;
    }
}
