/*
 * Describes one page by its id, link, height and width, each null when the JSON omits it.
 */
package com.norlavik.manhgasviewer.remangamodels.pages.pojo

import com.google.gson.annotations.SerializedName

data class Pages(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("height")
    var height: Int? = null,
    @SerializedName("width")
    var width: Int? = null,
)
