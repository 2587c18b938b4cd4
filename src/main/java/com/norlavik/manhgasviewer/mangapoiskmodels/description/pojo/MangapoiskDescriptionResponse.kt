package com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo

import com.google.gson.annotations.SerializedName

/**
 * A newmanga project (title) as the API gives it.
 */
data class MangapoiskDescriptionResponse(
    @SerializedName("description") var description: String? = null,
    @SerializedName("title") var title: Title? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("genres") var genres: List<Genres> = arrayListOf(),
    @SerializedName("status") var status: String? = null,
    @SerializedName("release_date") var releaseDate: String? = null,
    @SerializedName("rating") var rating: Double? = null,
    @SerializedName("branches") var branches: ArrayList<Branches> = arrayListOf(),
    @SerializedName("image") var image: Image? = null
)
