/*
 * Posts the current finalListMangas again as Success and clears prevPageIsOnLoading, without
 * fetching anything.
 */
package com.norlavik.manhgasviewer.ui.extsearch

internal fun ExtendedSearchViewModel.postSearchedMangaOnlyFilters() {
    searchedMangasMutable.postValue(ExtendedSearchResult.Success(finalListMangas))
    prevPageIsOnLoading = false
}
