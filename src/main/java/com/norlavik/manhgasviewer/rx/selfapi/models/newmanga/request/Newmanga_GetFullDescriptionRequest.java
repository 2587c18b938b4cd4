/*
 * A Newmanga request for the full description, built from a list of JSON-and-URL holders. The list
 * goes unchanged to the Remanga parent constructor, which keeps all state.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.request;

import com.norlavik.manhgasviewer.rx.selfapi.models.common.JsonUrlHolder;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetFullDescriptionRequest;

import java.util.List;

public class Newmanga_GetFullDescriptionRequest extends Remanga_GetFullDescriptionRequest {
    public Newmanga_GetFullDescriptionRequest(List<JsonUrlHolder> jsonsWithUrls) {
        super(jsonsWithUrls);
    }
}
