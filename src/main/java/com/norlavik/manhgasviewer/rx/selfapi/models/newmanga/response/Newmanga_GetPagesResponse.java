/*
 * A Newmanga pages response with two ways to build it, and both delegate to the Remanga parent.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.response;

import com.norlavik.manhgasviewer.parse.ReadPageInfo;
import com.norlavik.manhgasviewer.rx.selfapi.models.common.ReadPageModel;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetPagesResponse;

import java.util.List;

public class Newmanga_GetPagesResponse extends Remanga_GetPagesResponse {
    public Newmanga_GetPagesResponse(List<ReadPageModel> pages) {
        super(pages);
    }

    /**
     * Builds from raw page info plus a page count instead of finished page models. What the parent
     * does with the count is decided there.
     */
    public Newmanga_GetPagesResponse(List<ReadPageInfo> pagesInfos, int pageCount) {
        super(pagesInfos, pageCount);
    }
}
