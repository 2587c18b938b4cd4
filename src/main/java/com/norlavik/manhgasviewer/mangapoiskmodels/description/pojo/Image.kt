package com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo

import com.google.gson.annotations.SerializedName

/**
 * The image's file name on the image host.
 */
data class Image(
    @SerializedName("name") var name: String? = null
)
