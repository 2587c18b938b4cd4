/*
 * Gson fills this object from one search page's JSON: the titles listed on that page and the
 * page's props.
 */
package com.norlavik.manhgasviewer.remangamodels.search.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A page of remanga catalogue or query search results.
 */
public class RemangaQuerySearchResponse {
    @SerializedName("content")
    private ArrayList<Content> content = new ArrayList<>();

    @SerializedName("props")
    private Props props;

    public ArrayList<Content> getContent() {
        return content;
    }

    public Props getProps() {
        return props;
    }
}
