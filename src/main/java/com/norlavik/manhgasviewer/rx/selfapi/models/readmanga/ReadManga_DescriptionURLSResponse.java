/*
 * A ReadManga response listing the URLs needed for a description. Each URL is given as a
 * search-URL-to-parse object rather than a plain string.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.readmanga;

import java.util.List;

public class ReadManga_DescriptionURLSResponse {
    private List<ReadManga_SearchUrlToParseResponse> urls;

    public ReadManga_DescriptionURLSResponse(List<ReadManga_SearchUrlToParseResponse> urls) {
        this.urls = urls;
    }

    public List<ReadManga_SearchUrlToParseResponse> getUrls() {
        return urls;
    }

    public void setUrls(List<ReadManga_SearchUrlToParseResponse> urls) {
        this.urls = urls;
    }
}
