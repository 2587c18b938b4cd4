/*
 * Holds one title's details as parsed from JSON, each property bound to its key by
 * @SerializedName, with image, status, type, genres, categories and branches built from their own
 * classes.
 */
package com.norlavik.manhgasviewer.remangamodels.details.pojo

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so keys absent from the JSON keep null, an empty list or a blank
 * nested object.
 */
data class Content(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("img") var img: Img? = Img(),
    @SerializedName("en_name") var enName: String? = null,
    @SerializedName("rus_name") var rusName: String? = null,
    @SerializedName("another_name") var anotherName: String? = null,
    @SerializedName("dir") var dir: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("issue_year") var issueYear: Int? = null,
    @SerializedName("age_limit") var ageLimit: Int? = null,
    @SerializedName("avg_rating") var avgRating: String? = null,
    @SerializedName("status") var status: Status? = Status(),
    @SerializedName("type") var type: Type? = Type(),
    @SerializedName("genres") var genres: ArrayList<Genres> = arrayListOf(),
    @SerializedName("categories") var categories: ArrayList<Categories> = arrayListOf(),
    @SerializedName("branches") var branches : ArrayList<Branches> = arrayListOf()
)
