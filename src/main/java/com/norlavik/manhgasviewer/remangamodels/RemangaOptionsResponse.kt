/*
 * Gson root model for the options JSON, wrapping its content object.
 */
package com.norlavik.manhgasviewer.remangamodels

import com.google.gson.annotations.SerializedName

data class RemangaOptionsResponse(
    @SerializedName("content")
    var content: Content? = Content()
)
