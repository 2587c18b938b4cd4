package com.norlavik.manhgasviewer.rx.selfapi.models.readmanga;

/**
 * A search query for which the backend gives the URL to fetch.
 */
public class ReadManga_GetSearchUrlByQueryRequest {
    private String query;

    public ReadManga_GetSearchUrlByQueryRequest(String query) {
        this.query = query;
    }
}
