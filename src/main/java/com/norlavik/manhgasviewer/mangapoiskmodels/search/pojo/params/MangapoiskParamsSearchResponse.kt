/*
 * Gson model for the top-level params search response, wrapping a result that holds the hits.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.params

import com.google.gson.annotations.SerializedName

data class MangapoiskParamsSearchResponse(
    @SerializedName("result")
    var result: NewMangaSearch_Result? = NewMangaSearch_Result()
)
