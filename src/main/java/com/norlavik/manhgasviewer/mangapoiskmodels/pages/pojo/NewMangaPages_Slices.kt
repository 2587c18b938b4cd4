/*
 * A page slice: format and path strings, and a size that starts as an empty NewMangaPages_Size,
 * not null.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.pages.pojo

import com.google.gson.annotations.SerializedName

data class NewMangaPages_Slices (
    @SerializedName("format")
    var format: String? = null,
    @SerializedName("path")
    var path: String? = null,
    @SerializedName("size")
    var size: NewMangaPages_Size? = NewMangaPages_Size(),
)
