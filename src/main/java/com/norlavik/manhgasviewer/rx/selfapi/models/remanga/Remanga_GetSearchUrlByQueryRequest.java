/*
 * Carries one page of a query search to the backend, with both fields set only by the constructor.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.remanga;

/**
 * Page number plus a search query.
 */
public class Remanga_GetSearchUrlByQueryRequest {
    private int page;
    private String query;

    public Remanga_GetSearchUrlByQueryRequest(int page, String query) {
        this.page = page;
        this.query = query;
    }
}
