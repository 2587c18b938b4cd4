/*
 * Gson model for one category entry, with nullable id and name.
 */
package com.norlavik.manhgasviewer.remangamodels

import com.google.gson.annotations.SerializedName

data class Categories(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null
)
