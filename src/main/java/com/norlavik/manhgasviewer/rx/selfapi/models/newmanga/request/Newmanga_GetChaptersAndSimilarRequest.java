/*
 * Gives the Newmanga source its own request type for chapters and similar titles. It adds no
 * fields and passes every argument to the Remanga parent.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.request;

import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetChaptersAndSimilarRequest;

import java.util.List;

public class Newmanga_GetChaptersAndSimilarRequest extends Remanga_GetChaptersAndSimilarRequest {
    public Newmanga_GetChaptersAndSimilarRequest(String mangaUrl, List<String> jsonsChapters, String jsonSimilar) {
        super(mangaUrl, jsonsChapters, jsonSimilar);
    }
}
