/*
 * Keeps one list of allowed strings, serialized as the "allowed" key; it starts empty.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo

import com.google.gson.annotations.SerializedName

data class Type(
    @SerializedName("allowed")
    var allowed: ArrayList<String> = arrayListOf()
)
