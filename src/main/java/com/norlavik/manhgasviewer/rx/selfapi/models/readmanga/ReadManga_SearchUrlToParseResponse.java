package com.norlavik.manhgasviewer.rx.selfapi.models.readmanga;

import java.util.Map;

/**
 * A readmanga page to fetch: its URL and the headers to send.
 */
public class ReadManga_SearchUrlToParseResponse {
    private String url;
    private Map<String, String> headers;

    public ReadManga_SearchUrlToParseResponse(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }
}
