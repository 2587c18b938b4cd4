/*
 * Carries a page number and a list of SearchOption filters for a search-URL request; both are
 * mutable and stored as given.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.remanga;

import com.norlavik.manhgasviewer.mvp.models.extsearch.SearchOption;

import java.util.List;

public class Remanga_GetSearchUrlByParamsRequest {
    /**
     * A plain int with no range check, so zero or negative values are kept exactly as passed.
     */
    private int page;
    private List<SearchOption> searchOptions;

    public Remanga_GetSearchUrlByParamsRequest(int page, List<SearchOption> searchOptions) {
        this.page = page;
        this.searchOptions = searchOptions;
    }

    public List<SearchOption> getSearchOptions() {
        return searchOptions;
    }

    public void setSearchOptions(List<SearchOption> searchOptions) {
        this.searchOptions = searchOptions;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
