/*
 * Holds an image's high, mid and low strings, each null when the JSON omits it.
 */
package com.norlavik.manhgasviewer.remangamodels.pages.pojo

import com.google.gson.annotations.SerializedName

data class Img(
    @SerializedName("high")
    var high: String? = null,
    @SerializedName("mid")
    var mid: String? = null,
    @SerializedName("low")
    var low: String? = null,
)
