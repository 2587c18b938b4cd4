/*
 * Holds the Gson-mapped fields of one search match: large and small image strings, a slug, and
 * English and Russian titles. Every field is nullable and defaults to null.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.params

import com.google.gson.annotations.SerializedName

data class NewMangaSearch_Document(
    @SerializedName("image_large")
    var imageLarge: String? = null,
    @SerializedName("image_small")
    var imageSmall: String? = null,
    @SerializedName("slug")
    var slug: String? = null,
    @SerializedName("title_en")
    var titleEn: String? = null,
    @SerializedName("title_ru")
    var titleRu: String? = null
)
