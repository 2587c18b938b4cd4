/*
 * Holds one chapter entry that Gson fills from JSON through the SerializedName keys, mirroring
 * FirstChapter field for field. Each property is nullable and defaults to null, so missing keys
 * leave gaps instead of failing the parse.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo

import com.google.gson.annotations.SerializedName

/**
 * Volume and number are kept as strings exactly as the JSON gives them, so numeric comparison
 * needs parsing first.
 */
data class LastChapter (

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
