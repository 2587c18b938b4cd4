/*
 * Four constants naming kinds of search option group, one of them None.
 */
package com.norlavik.manhgasviewer.mvp.models.extsearch;

public enum SearchOptionGroupType {
    None, Genres, Types, Filters
}
