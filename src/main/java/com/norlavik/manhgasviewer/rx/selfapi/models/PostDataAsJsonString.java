package com.norlavik.manhgasviewer.rx.selfapi.models;

/**
 * Post data as JSON string
 */
public class PostDataAsJsonString {
    /**
     * Starts as an empty string, so it is non-null unless set to null.
     */
    public String jsonStringData = "";

    public PostDataAsJsonString() {
    }
}
