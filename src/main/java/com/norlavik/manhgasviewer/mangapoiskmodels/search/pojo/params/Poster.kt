/*
 * Describes a poster image as Gson reads it from JSON, with a link, width and height for each of
 * three sizes: full, mini and micro.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.params

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any key missing from the JSON stays null and callers must check
 * each value.
 */
data class Poster (
    @SerializedName("link")
    var link: String? = null,

    @SerializedName("width")
    var width: Int? = null,

    @SerializedName("height")
    var height: Int? = null,

    @SerializedName("link_mini")
    var linkMini: String? = null,

    @SerializedName("width_mini")
    var widthMini: Int? = null,

    @SerializedName("height_mini")
    var heightMini: Int? = null,

    @SerializedName("link_micro")
    var linkMicro: String? = null,

    @SerializedName("width_micro")
    var widthMicro: Int? = null,

    @SerializedName("height_micro")
    var heightMicro: Int? = null
)
