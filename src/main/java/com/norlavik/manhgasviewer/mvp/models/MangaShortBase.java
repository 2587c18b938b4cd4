package com.norlavik.manhgasviewer.mvp.models;

/**
 * Minimal read-only view of a title: its name, image URL and link.
 */
public interface MangaShortBase {
    String getTitleManga();
    String getImageManga();
    String getLinkManga();
}
