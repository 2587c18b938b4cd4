/*
 * Holds a chapter's pages as ReadPageModel objects and converts them to and from ReadPageInfo. One
 * constructor takes the models directly. The other maps each ReadPageInfo to a model, and
 * getPageInfos maps back through ReadPageModel.toPageInfo.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.remanga;

import com.norlavik.manhgasviewer.parse.ReadPageInfo;
import com.norlavik.manhgasviewer.rx.selfapi.models.common.ReadPageModel;

import java.util.List;
import java.util.stream.Collectors;

public class Remanga_GetPagesResponse {

    private List<ReadPageModel> pages;

    public Remanga_GetPagesResponse(List<ReadPageModel> pages) {
        this.pages = pages;
    }

    /**
     * The int argument is never read. It only gives this constructor a signature distinct from the
     * List<ReadPageModel> one, since both lists erase to the same type. A null uri or altUri
     * becomes an empty string, so an info with no uri maps to "".
     */
    public Remanga_GetPagesResponse(List<ReadPageInfo> listPages, int trashVarForLookOtherConstructor) {
        this.pages = listPages
                .stream()
                .map(info -> new ReadPageModel(
                                info.uri == null ? "" : info.uri.toString(),
                                info.height,
                                info.width,
                                info.headers,
                                info.altUri == null ? "" : info.altUri.toString())
                )
                .collect(Collectors.toList());
    }

    public List<ReadPageInfo> getPageInfos()
    {
        // Builds a new list on every call rather than caching, so edits to the returned list do
        // not reach pages.
        return pages.stream().map(ReadPageModel::toPageInfo).collect(Collectors.toList());
    }

    public List<ReadPageModel> getPages() {
        return pages;
    }

    public void setPages(List<ReadPageModel> pages) {
        this.pages = pages;
    }
}
