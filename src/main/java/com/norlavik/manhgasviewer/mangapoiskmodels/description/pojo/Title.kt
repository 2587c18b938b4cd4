/*
 * Gson model of a name in Russian and English; either may be null.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo

import com.google.gson.annotations.SerializedName

data class Title(
    @SerializedName("ru") var ru: String? = null,
    @SerializedName("en") var en: String? = null
)
