/*
 * Wraps a non-null Throwable in ExtendedSearchResult.Error; a null argument throws.
 */
package com.norlavik.manhgasviewer.ui.extsearch

object FetchLastSearchesErrorHandler : Function1<Throwable?, Unit> {
    override fun invoke(err: Throwable?) {
        ExtendedSearchResult.Error(err!!)
    }
}
