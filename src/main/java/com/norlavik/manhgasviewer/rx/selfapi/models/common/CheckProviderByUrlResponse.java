/*
 * Carries the manga provider that the lookup matched to a given link, as a single mutable field
 * set in the constructor and readable or replaceable later.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.common;

import com.norlavik.manhgasviewer.parse.ParseExtendedSearch;

/**
 * Тип провайдера, соответствующий переданной ссылке
 */
public class CheckProviderByUrlResponse {
    private ParseExtendedSearch.MangaProvider provider;

    public CheckProviderByUrlResponse(ParseExtendedSearch.MangaProvider provider) {
        this.provider = provider;
    }

    public ParseExtendedSearch.MangaProvider getProvider() {
        return provider;
    }

    public void setProvider(ParseExtendedSearch.MangaProvider provider) {
        this.provider = provider;
    }
}
