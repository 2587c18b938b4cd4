/*
 * One recommended title as Gson reads it: identifiers, display text, numeric adult and abuse
 * values and a nested poster.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo.similar

import com.google.gson.annotations.SerializedName

/**
 * poster starts as an empty Poster, so an absent key leaves it non-null.
 */
data class Recommendations(
        @SerializedName("id") var id: Int? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("slug") var slug: String? = null,
        @SerializedName("link") var link: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("new") var new: String? = null,
        @SerializedName("adult") var adult: Int? = null,
        @SerializedName("abuse") var abuse: Int? = null,
        @SerializedName("poster") var poster: Poster? = Poster()
)
