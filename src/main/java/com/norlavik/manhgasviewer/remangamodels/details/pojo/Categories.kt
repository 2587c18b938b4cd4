/*
 * Holds a category id and name mapped from JSON by Gson; both default to null.
 */
package com.norlavik.manhgasviewer.remangamodels.details.pojo

import com.google.gson.annotations.SerializedName

data class Categories(
        @SerializedName("id")
        var id: Int? = null,

        @SerializedName("name")
        var name: String? = null
)
