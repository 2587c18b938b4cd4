/*
 * A Newmanga response carrying parsed chapters and similar titles. Both lists go to the Remanga
 * parent, so this subclass only gives the type a Newmanga name.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.response;

import com.norlavik.manhgasviewer.mvp.models.ChapterItem;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetChaptersAndSimilarResponse;

import java.util.List;

public class Newmanga_GetChaptersAndSimilarResponse extends Remanga_GetChaptersAndSimilarResponse {
    public Newmanga_GetChaptersAndSimilarResponse(List<ChapterItem> chapters, List<MangaShortInfo> similar) {
        super(chapters, similar);
    }
}
