package com.norlavik.manhgasviewer.rx.selfapi.models.readmanga;

import java.util.List;

/**
 * The URLs of readmanga's collection pages to fetch.
 */
public class ReadManga_GetCollectionsResponse {
    private List<ReadManga_SearchUrlToParseResponse> urls;

    public ReadManga_GetCollectionsResponse(List<ReadManga_SearchUrlToParseResponse> urls) {
        this.urls = urls;
    }
}
