/*
 * A Newmanga full-description response that bundles the parsed description with the follow-up
 * requests for chapters and similar titles. It passes all three to the Remanga parent unchanged.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.response;

import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_ChaptersUrlsResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetFullDescriptionResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetSearchUrResponse;

public class Newmanga_GetFullDescriptionResponse extends Remanga_GetFullDescriptionResponse {
    /**
     * The similar-titles request reuses the search URL response type, so it carries a base URL,
     * headers, post data and an HTTP method, like a search.
     */
    public Newmanga_GetFullDescriptionResponse(MangaFullDescription manga, Remanga_ChaptersUrlsResponse chaptersUrl, Remanga_GetSearchUrResponse similarUrl) {
        super(manga, chaptersUrl, similarUrl);
    }
}
