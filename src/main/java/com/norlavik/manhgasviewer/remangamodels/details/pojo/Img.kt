/*
 * Holds the high, mid and low image strings that Content carries under img.
 */
package com.norlavik.manhgasviewer.remangamodels.details.pojo

import com.google.gson.annotations.SerializedName

data class Img(
    @SerializedName("high") var high: String? = null,
    @SerializedName("mid") var mid: String? = null,
    @SerializedName("low") var low: String? = null
)
