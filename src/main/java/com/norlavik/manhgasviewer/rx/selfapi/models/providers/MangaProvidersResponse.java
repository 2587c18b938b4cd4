/*
 * A response holding the list of manga providers. The constructor and setter store the given list
 * reference without copying, so later changes to that list show here.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.providers;

import java.util.List;

public class MangaProvidersResponse {
    private List<MangaProviderModel> providers;

    public MangaProvidersResponse(List<MangaProviderModel> providers) {
        this.providers = providers;
    }

    public List<MangaProviderModel> getProviders() {
        return providers;
    }

    public void setProviders(List<MangaProviderModel> providers) {
        this.providers = providers;
    }
}
