/*
 * One page of the response: its optional index and the image slices that make it up.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.pages.pojo

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class NewMangaPages_Pages (
    @SerializedName("index")
    var index: Int? = null,
    @SerializedName("slices")
    var slices: ArrayList<NewMangaPages_Slices> = arrayListOf()
)
