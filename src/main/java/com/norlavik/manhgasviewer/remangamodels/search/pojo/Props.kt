/*
 * Holds paging data that Gson reads from JSON: total items, total pages and the current page, each
 * null when absent.
 */
package com.norlavik.manhgasviewer.remangamodels.search.pojo

import com.google.gson.annotations.SerializedName

data class Props (
    @SerializedName("total_items") var totalItems : Int? = null,
    @SerializedName("total_pages") var totalPages : Int? = null,
    @SerializedName("page") var page : Int? = null

)
