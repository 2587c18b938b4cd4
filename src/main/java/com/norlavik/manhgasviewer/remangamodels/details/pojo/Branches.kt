/*
 * Wraps a single branch id read by Gson; it is null when absent.
 */
package com.norlavik.manhgasviewer.remangamodels.details.pojo

import com.google.gson.annotations.SerializedName

data class Branches(
        @SerializedName("id")
        var id: Int? = null
)
