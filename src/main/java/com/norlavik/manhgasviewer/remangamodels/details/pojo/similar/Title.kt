/*
 * Gson reads one similar title into Title: its names in several languages, the dir key, issue
 * year, rating, cover variants, type and two boolean content flags. Every field is nullable, so
 * absent keys leave nulls.
 */
package com.norlavik.manhgasviewer.remangamodels.details.pojo.similar

import com.google.gson.annotations.SerializedName

/**
 * Cover strings arrive twice, as flat cover_high, cover_mid and cover_low fields and inside the
 * nested img object, which defaults to an empty Img. avg_rating is kept as a String rather than a
 * number.
 */
data class Title(

    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("main_name")
    var mainName: String? = null,
    @SerializedName("secondary_name")
    var secondaryName: String? = null,
    @SerializedName("dir")
    var dir: String? = null,
    @SerializedName("issue_year")
    var issueYear: Int? = null,
    @SerializedName("avg_rating")
    var avgRating: String? = null,
    @SerializedName("cover_high")
    var coverHigh: String? = null,
    @SerializedName("cover_mid")
    var coverMid: String? = null,
    @SerializedName("cover_low")
    var coverLow: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("is_yaoi")
    var isYaoi: Boolean? = null,
    @SerializedName("is_erotic")
    var isErotic: Boolean? = null,
    @SerializedName("img")
    var img: Img? = Img(),
    @SerializedName("rus_name")
    var rusName: String? = null,
    @SerializedName("en_name")
    var enName: String? = null
)
