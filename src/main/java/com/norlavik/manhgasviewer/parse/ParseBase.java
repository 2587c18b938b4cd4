package com.norlavik.manhgasviewer.parse;

import org.jsoup.nodes.Document;

import java.util.HashMap;
import java.util.Map;

/**
 * The base of the Jsoup parsers: the page they read, replaced for each new request.
 */
public class ParseBase {

    protected Document document;

    public ParseBase(Document document) {
        this.document = document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    /** Request headers for a page of the given host, as a browser on that site sends them. */
    public static Map<String, String> createMap(String host) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.100 Safari/537.36");
        headers.put("Referer", "https://" + host + "/");
        headers.put("Accept-Language", "ru-RU,ru;q=0.9");
        return headers;
    }
}
