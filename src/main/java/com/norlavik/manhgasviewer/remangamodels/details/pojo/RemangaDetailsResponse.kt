/*
 * Wraps a details reply: a msg string plus the Content record, blank by default.
 */
package com.norlavik.manhgasviewer.remangamodels.details.pojo

import com.google.gson.annotations.SerializedName

data class RemangaDetailsResponse(
    @SerializedName("msg") var msg: String? = null,
    @SerializedName("content") var content: Content? = Content()
)
