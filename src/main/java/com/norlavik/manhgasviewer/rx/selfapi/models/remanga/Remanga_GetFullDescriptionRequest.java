/*
 * Carries a list of JsonUrlHolder entries as the input of a full-description request. The list is
 * kept by reference, so later edits by the caller show through the getter.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.remanga;

import com.norlavik.manhgasviewer.rx.selfapi.models.common.JsonUrlHolder;

import java.util.List;

public class Remanga_GetFullDescriptionRequest {
    private List<JsonUrlHolder> jsonsWithUrls;

    public Remanga_GetFullDescriptionRequest(List<JsonUrlHolder> jsonsWithUrls) {
        this.jsonsWithUrls = jsonsWithUrls;
    }

    public List<JsonUrlHolder> getJsonsWithUrls() {
        return jsonsWithUrls;
    }

    public void setJsonsWithUrls(List<JsonUrlHolder> jsonsWithUrls) {
        this.jsonsWithUrls = jsonsWithUrls;
    }
}
