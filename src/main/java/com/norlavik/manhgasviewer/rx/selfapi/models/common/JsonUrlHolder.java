package com.norlavik.manhgasviewer.rx.selfapi.models.common;

/**
 * Binds a JSON string to the URL it was fetched from; fields are public and may be null.
 */
public class JsonUrlHolder {
    public String json;
    public String url;

    public JsonUrlHolder(String json, String url) {
        this.json = json;
        this.url = url;
    }
}
