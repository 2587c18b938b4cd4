/*
 * Holds one chapter entry as Gson fills it from JSON, each property bound to the key named in its
 * SerializedName annotation. Every field is nullable with a null default, so a key absent from the
 * input leaves that property null.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo

import com.google.gson.annotations.SerializedName

/**
 * Same ten keys and types as LastChapter, yet a separate type, so one cannot be passed where the
 * other is expected.
 */
data class FirstChapter (

    @SerializedName("id") var id: Int? = null,
    @SerializedName("link") var link: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("volume") var volume: String? = null,
    @SerializedName("number") var number: String? = null,
    @SerializedName("extra") var extra: Boolean? = null,
    @SerializedName("ago") var ago: String? = null,
    @SerializedName("formattedDate") var formattedDate: String? = null,
    @SerializedName("recent") var recent: Boolean? = null,
    @SerializedName("title") var title: String? = null

)
