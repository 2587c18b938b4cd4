/*
 * Holds one similar-title entry that Gson reads, with each field bound to the JSON key in its
 * @SerializedName. Because every parameter has a default, absent keys keep those defaults: fresh
 * empty Title and Image objects, and null for the rest.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo.similar

import com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo.Image
import com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo.Title
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality and hashing compare all nine fields, and the response list's contains
 * and indexOf rely on that equality.
 */
data class MangapoiskSimilarItem(

    @field:SerializedName("id")
    var id: Int? = null,
    @field:SerializedName("title")
    var title: Title? = Title(),
    @field:SerializedName("image")
    var image: Image? = Image(),
    @field:SerializedName("type")
    var type: String? = null,
    @field:SerializedName("rating")
    var rating: Double? = null,
    @field:SerializedName("hearts")
    var hearts: Int? = null,
    @field:SerializedName("description")
    var description: String? = null,
    @field:SerializedName("slug")
    var slug: String? = null,
    @field:SerializedName("last_chapter_date")
    var lastChapterDate: String? = null,

)
