/*
 * Bounds a range with min and max, kept as strings rather than numbers and null until set.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo

import com.google.gson.annotations.SerializedName

data class ReleasedYear(
    @SerializedName("min")
    var min: String? = null,
    @SerializedName("max")
    var max: String? = null
)
