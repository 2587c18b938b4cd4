/*
 * Holds the four parts of one HTTP request the backend hands back. Every field is set once by the
 * constructor, and no getters are declared in this class.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.remanga;

import com.norlavik.manhgasviewer.rx.selfapi.models.PostDataAsJsonString;
import com.norlavik.manhgasviewer.rx.selfapi.models.common.CustomHttpMethod;

import java.util.Map;

/**
 * Describes a request to make: base URL, headers, JSON body and HTTP method.
 */
public class Remanga_GetSearchUrResponse {
    private String baseUrl;
    private Map<String, String> headers;
    private PostDataAsJsonString postData;
    private CustomHttpMethod httpMethod;

    /**
     * Stores each argument as given, with no copies and no null checks, so the caller's headers
     * map stays shared with this object.
     */
    public Remanga_GetSearchUrResponse(String baseUrl, Map<String, String> headers, PostDataAsJsonString postData, CustomHttpMethod httpMethod) {
        this.baseUrl = baseUrl;
        this.headers = headers;
        this.postData = postData;
        this.httpMethod = httpMethod;
    }
}
