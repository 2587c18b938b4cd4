package com.norlavik.manhgasviewer.rx.selfapi.models.remanga;

/**
 * Wraps one Remanga_UrlsResponse as the description result; it is stored by reference, can be
 * replaced through the setter, and null is not rejected.
 */
public class Remanga_GetDescriptionUrlResponse {
    private Remanga_UrlsResponse description;

    public Remanga_GetDescriptionUrlResponse(Remanga_UrlsResponse description) {
        this.description = description;
    }

    public Remanga_UrlsResponse getDescription() {
        return description;
    }

    public void setDescription(Remanga_UrlsResponse description) {
        this.description = description;
    }
}
