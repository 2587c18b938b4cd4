package com.norlavik.manhgasviewer.remangamodels.details.pojo

import com.google.gson.annotations.SerializedName

/**
 * Type() is used as the default in Content, with both fields null.
 */
data class Type(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("name") var name: String? = null,
)
