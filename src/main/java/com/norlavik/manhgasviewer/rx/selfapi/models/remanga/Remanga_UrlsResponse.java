package com.norlavik.manhgasviewer.rx.selfapi.models.remanga;

import java.util.List;

/**
 * The requests that fetch a title's description.
 */
public class Remanga_UrlsResponse {
    private List<Remanga_GetSearchUrResponse> urls;

    public Remanga_UrlsResponse(List<Remanga_GetSearchUrResponse> urls) {
        this.urls = urls;
    }
}
