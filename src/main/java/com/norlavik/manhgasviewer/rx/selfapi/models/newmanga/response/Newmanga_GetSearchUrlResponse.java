/*
 * Describes how to call a Newmanga search endpoint: base URL, headers, post data as a JSON string,
 * and an HTTP method. All four are passed to the Remanga parent.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.response;

import com.norlavik.manhgasviewer.rx.selfapi.models.PostDataAsJsonString;
import com.norlavik.manhgasviewer.rx.selfapi.models.common.CustomHttpMethod;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetSearchUrResponse;

import java.util.Map;

public class Newmanga_GetSearchUrlResponse extends Remanga_GetSearchUrResponse {
    public Newmanga_GetSearchUrlResponse(String baseUrl, Map<String, String> headers, PostDataAsJsonString postData, CustomHttpMethod httpMethod) {
        super(baseUrl, headers, postData, httpMethod);
    }
}
