/*
 * Pairs a sort kind with a direction; both are free-form strings that start as null.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo

import com.google.gson.annotations.SerializedName

data class Sort(
    @SerializedName("kind")
    var kind: String? = null,
    @SerializedName("dir")
    var dir: String? = null
)
