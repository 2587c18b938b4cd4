/*
 * Maps the query-search response and reuses the params package's result type, so both searches
 * parse the same hits and document structure.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.query

import com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.params.NewMangaSearch_Result
import com.google.gson.annotations.SerializedName

data class MangapoiskQuerySearchResponse(
    @SerializedName("result")
    var result: NewMangaSearch_Result? = NewMangaSearch_Result()
)
