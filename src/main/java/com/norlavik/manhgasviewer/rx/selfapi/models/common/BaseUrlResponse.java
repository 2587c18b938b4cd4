package com.norlavik.manhgasviewer.rx.selfapi.models.common;

/**
 * The backend's answer with readmanga's current base URL.
 */
public class BaseUrlResponse {
    private String baseUrl;

    public BaseUrlResponse(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
