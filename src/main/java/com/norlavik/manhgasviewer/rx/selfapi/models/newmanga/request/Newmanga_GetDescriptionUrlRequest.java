/*
 * A Newmanga request for a manga's description URL. It adds nothing and hands the manga URL to the
 * Remanga parent.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.request;

import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetDescriptionUrlRequest;

public class Newmanga_GetDescriptionUrlRequest extends Remanga_GetDescriptionUrlRequest {
    public Newmanga_GetDescriptionUrlRequest(String mangaUrl) {
        super(mangaUrl);
    }
}
