/*
 * Holds the "hits" array, which starts as an empty list rather than null.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.params

import com.google.gson.annotations.SerializedName

data class NewMangaSearch_Result(
    @SerializedName("hits")
    var hits: ArrayList<NewMangaSearch_Hits> = ArrayList()
)
