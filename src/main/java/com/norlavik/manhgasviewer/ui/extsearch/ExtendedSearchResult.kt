package com.norlavik.manhgasviewer.ui.extsearch

/**
 * State of an extended-search request as the screen observes it.
 */
sealed class ExtendedSearchResult<out T> {
    data class Success<out T>(val data: T) : ExtendedSearchResult<T>()
    data class Error(val exception: Throwable) : ExtendedSearchResult<Nothing>()
    data class Loading(val message: String) : ExtendedSearchResult<Nothing>()
}
