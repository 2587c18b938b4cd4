/*
 * A ReadManga description request carrying a list of HTML documents, each paired with its manga
 * URL.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.readmanga;

import java.util.List;

public class ReadManga_DescriptionRequest {
    public List<ReadManga_HtmlUrlHolder> htmlUrls;

    public ReadManga_DescriptionRequest(List<ReadManga_HtmlUrlHolder> htmlUrls) {
        this.htmlUrls = htmlUrls;
    }
}
