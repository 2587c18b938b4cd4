/*
 * Bundles a list of raw chapter JSON strings, one JSON string for similar titles and an already
 * built MangaFullDescription into one mutable object, so they move together as a single value.
 * Each field is set by the constructor and replaced through plain setters. The similar-titles
 * string is read and written through getSimilar and setSimilar.
 */
package com.norlavik.manhgasviewer.rx.selfapi.models.remanga;

import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;

import java.util.List;

public class ChaptersExtendedJsonHolder {
    private List<String> chaptersJson;
    private String similarJson;
    private MangaFullDescription manga;

    public ChaptersExtendedJsonHolder(List<String> chaptersJson, String similarJson, MangaFullDescription manga) {
        this.chaptersJson = chaptersJson;
        this.similarJson = similarJson;
        this.manga = manga;
    }

    public List<String> getChaptersJson() {
        return chaptersJson;
    }

    public void setChaptersJson(List<String> chaptersJson) {
        this.chaptersJson = chaptersJson;
    }

    public String getSimilar() {
        return similarJson;
    }

    public void setSimilar(String similar) {
        this.similarJson = similar;
    }

    public MangaFullDescription getManga() {
        return manga;
    }

    public void setManga(MangaFullDescription manga) {
        this.manga = manga;
    }
}
