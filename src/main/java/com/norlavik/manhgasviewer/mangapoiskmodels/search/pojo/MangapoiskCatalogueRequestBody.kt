/*
 * Models the catalogue search request that Gson maps to JSON keys; query starts null, while sort,
 * filter and pagination each start as a new default object.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo

import com.google.gson.annotations.SerializedName

data class MangapoiskCatalogueRequestBody(
    @SerializedName("query")
    var query: String? = null,
    @SerializedName("sort")
    var sort: Sort? = Sort(),
    @SerializedName("filter")
    var filter: Filter? = Filter(),
    @SerializedName("pagination")
    var pagination: Pagination? = Pagination()
)
