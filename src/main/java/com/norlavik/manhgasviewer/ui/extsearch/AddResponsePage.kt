/*
 * Adds a page's body to the list only when the Retrofit call succeeded and returned a body; any
 * other page is dropped without notice.
 */
package com.norlavik.manhgasviewer.ui.extsearch

import com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.params.MangapoiskParamsSearchResponse

import retrofit2.Response

internal fun addResponsePage(
    responsePage: Response<MangapoiskParamsSearchResponse>,
    pagesReponses: MutableList<MangapoiskParamsSearchResponse>,
) {
    if (responsePage.isSuccessful && responsePage.body() != null) pagesReponses.add(
        responsePage.body()!!
    )
}
