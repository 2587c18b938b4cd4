/*
 * A ReadManga search body that sends HTML to parse together with the kind of search and the search
 * URL object that goes with it.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.readmanga;

import com.norlavik.manhgasviewer.rx.selfapi.models.common.SearchType;

public class ReadManga_SearchRequestBody {
    public String html;
    public SearchType searchType;
    public ReadManga_SearchUrlToParseResponse searchUrl;

    public ReadManga_SearchRequestBody(String html, SearchType searchType, ReadManga_SearchUrlToParseResponse searchUrl) {
        this.html = html;
        this.searchType = searchType;
        this.searchUrl = searchUrl;
    }
}
