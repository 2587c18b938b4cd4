/*
 * Holds the high, mid and low variants of a JSON img object as strings.
 */
package com.norlavik.manhgasviewer.remangamodels.details.pojo.similar

import com.google.gson.annotations.SerializedName

/**
 * Each field stays null when its key is absent.
 */
data class Img(
    @SerializedName("high")
    var high: String? = null,
    @SerializedName("mid")
    var mid: String? = null,
    @SerializedName("low")
    var low: String? = null
)
