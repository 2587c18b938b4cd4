/*
 * Holds two separate string lists, excluded and included, each starting empty and serialized by
 * Gson under the matching key.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo

import com.google.gson.annotations.SerializedName

data class Tags(
    @SerializedName("excluded")
    var excluded: ArrayList<String> = arrayListOf(),
    @SerializedName("included")
    var included: ArrayList<String> = arrayListOf()
)
