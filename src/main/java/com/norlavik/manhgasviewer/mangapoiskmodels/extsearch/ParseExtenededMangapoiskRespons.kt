/*
 * Holds the genre and tag name arrays that Gson reads, each defaulting to an empty list when its
 * key is absent.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.extsearch

import com.google.gson.annotations.SerializedName

data class ParseExtenededMangapoiskRespons(
    @field:SerializedName("genres")
    var genres: ArrayList<String>? = arrayListOf(),

    @field:SerializedName("tags")
    var tags: ArrayList<String>? = arrayListOf(),
)
