package com.norlavik.manhgasviewer.rx.selfapi.models.remanga;

import java.util.List;

/**
 * The requests that fetch a title's chapter list, page by page.
 */
public class Remanga_ChaptersUrlsResponse {
    private List<Remanga_GetSearchUrResponse> urls;

    public Remanga_ChaptersUrlsResponse(List<Remanga_GetSearchUrResponse> urls) {
        this.urls = urls;
    }
}
