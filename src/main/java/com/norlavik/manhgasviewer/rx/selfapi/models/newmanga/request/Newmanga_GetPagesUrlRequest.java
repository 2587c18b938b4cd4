/*
 * A Newmanga request for a chapter's pages URL. The chapter URL goes straight to the Remanga
 * parent, with no added state.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.request;

import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetPagesUrlRequest;

public class Newmanga_GetPagesUrlRequest extends Remanga_GetPagesUrlRequest {
    public Newmanga_GetPagesUrlRequest(String chapterUrl) {
        super(chapterUrl);
    }
}
