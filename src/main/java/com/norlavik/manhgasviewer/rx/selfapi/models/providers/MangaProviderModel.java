package com.norlavik.manhgasviewer.rx.selfapi.models.providers;

/**
 * A manga provider the backend offers, by its shown name.
 */
public class MangaProviderModel {
    private String name;

    public MangaProviderModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
