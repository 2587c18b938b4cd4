/*
 * A genre read by Gson from the JSON keys "id" and "name"; each stays null when its key is absent.
 */
package com.norlavik.manhgasviewer.remangamodels

import com.google.gson.annotations.SerializedName

data class Genres(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null
)
