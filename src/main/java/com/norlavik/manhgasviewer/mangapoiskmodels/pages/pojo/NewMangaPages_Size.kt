/*
 * Width and height of a slice; each stays null when the JSON leaves it out.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.pages.pojo

import com.google.gson.annotations.SerializedName

data class NewMangaPages_Size (
    @SerializedName("width")
    var width: Int? = null,
    @SerializedName("height")
    var height: Int? = null
)
