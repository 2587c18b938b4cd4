/*
 * Posts a Mangapoisk search result: a generic Error when the Retrofit call failed, otherwise
 * Success with the list the caller passes in. The body is never read here, so the caller must fill
 * the list first.
 */
package com.norlavik.manhgasviewer.ui.extsearch

import com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.query.MangapoiskQuerySearchResponse
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo

import retrofit2.Response

internal fun ExtendedSearchViewModel.postMangapoiskResults(
    responseApi: Response<MangapoiskQuerySearchResponse>,
    finalListMangas: MutableList<MangaShortInfo>
) {
    if (!responseApi.isSuccessful) searchedMangasMutable.postValue(
        ExtendedSearchResult.Error(
            Throwable("Can't fetch search!")
        )
    )
    else searchedMangasMutable.postValue(ExtendedSearchResult.Success(finalListMangas))
}
