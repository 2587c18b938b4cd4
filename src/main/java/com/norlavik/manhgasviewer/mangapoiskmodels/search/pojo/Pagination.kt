/*
 * Holds the page and size values for the request; both are nullable and stay null until assigned.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("page")
    var page: Int? = null,
    @SerializedName("size")
    var size: Int? = null
)
