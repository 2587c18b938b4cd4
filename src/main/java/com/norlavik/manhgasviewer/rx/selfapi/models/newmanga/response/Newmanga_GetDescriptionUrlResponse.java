/*
 * A Newmanga response for the description URL. It wraps a Remanga URLs response, so both sources
 * share one URL model.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.response;

import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetDescriptionUrlResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_UrlsResponse;

public class Newmanga_GetDescriptionUrlResponse extends Remanga_GetDescriptionUrlResponse {
    public Newmanga_GetDescriptionUrlResponse(Remanga_UrlsResponse description) {
        super(description);
    }
}
