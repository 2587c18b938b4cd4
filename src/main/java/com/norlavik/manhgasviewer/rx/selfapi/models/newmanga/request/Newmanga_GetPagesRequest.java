/*
 * A Newmanga pages request that forwards the gzip JSON of the pages and then the chapter URL to
 * the Remanga parent.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.request;

import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetPagesRequest;

public class Newmanga_GetPagesRequest extends Remanga_GetPagesRequest {
    public Newmanga_GetPagesRequest(String gzipJsonPages, String chapterUrl) {
        super(gzipJsonPages, chapterUrl);
    }
}
