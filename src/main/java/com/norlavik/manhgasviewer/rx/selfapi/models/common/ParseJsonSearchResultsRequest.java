/*
 * Pairs a raw JSON search body with the Remanga search-URL response it belongs to, so both reach
 * the parser together.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.common;

import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetSearchUrResponse;

public class ParseJsonSearchResultsRequest {
    public String jsonBody;
    public Remanga_GetSearchUrResponse urlResp;

    public ParseJsonSearchResultsRequest(String bodyInJson, Remanga_GetSearchUrResponse urlResp) {
        this.jsonBody = bodyInJson;
        this.urlResp = urlResp;
    }
}
