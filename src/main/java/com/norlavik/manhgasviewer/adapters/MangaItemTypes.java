/*
 * Lists three manga row kinds. CollectionsListAdapter passes COLLECTION_MANGA to MangaListAdapter.
 */
package com.norlavik.manhgasviewer.adapters;

public enum  MangaItemTypes {
    GRID_MANGA,
    COLLECTION_MANGA,
    HISTORY_MANGA
}
