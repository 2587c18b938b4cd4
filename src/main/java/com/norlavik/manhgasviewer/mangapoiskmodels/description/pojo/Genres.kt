/*
 * Gson model of a genre, holding only its title in Russian and English.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo

import com.google.gson.annotations.SerializedName

data class Genres(
    @SerializedName("title") var title: Title? = null
)
