/*
 * Top of the Gson pages model: pages, each holding slices, plus an optional origin string.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.pages.pojo

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class MangapoiskPagesResponse (
    @SerializedName("pages")
        var pages: ArrayList<NewMangaPages_Pages> = arrayListOf(),
    @SerializedName("origin")
        var origin: String? = null
)
