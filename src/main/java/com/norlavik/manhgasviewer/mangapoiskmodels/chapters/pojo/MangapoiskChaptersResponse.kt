/*
 * Wraps a chapter list response: the chapter entries plus their count.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.chapters.pojo

import com.google.gson.annotations.SerializedName

data class MangapoiskChaptersResponse (
  @SerializedName("items" ) var items : ArrayList<Items> = arrayListOf(),
  @SerializedName("count" ) var count : Int?             = null
)
