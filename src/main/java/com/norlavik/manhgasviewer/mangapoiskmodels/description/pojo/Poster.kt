/*
 * Carries one image at three sizes, full, mini and micro, each as a link with its width and
 * height. Gson maps the snake_case JSON keys onto the camelCase properties.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a size missing from the JSON leaves its link and dimensions
 * null.
 */
data class Poster (

    @SerializedName("link") var link: String? = null,
    @SerializedName("width") var width: Int? = null,
    @SerializedName("height") var height: Int? = null,
    @SerializedName("link_mini") var linkMini: String? = null,
    @SerializedName("width_mini") var widthMini: Int? = null,
    @SerializedName("height_mini") var heightMini: Int? = null,
    @SerializedName("link_micro") var linkMicro: String? = null,
    @SerializedName("width_micro") var widthMicro: Int? = null,
    @SerializedName("height_micro") var heightMicro: Int? = null

)
