/*
 * Describes one chapter entry as Gson reads it from JSON. Every field is nullable and defaults to
 * null, so a key the response omits stays null. Volume, number and last_page_number arrive as
 * strings rather than numbers, so callers must parse them before comparing or doing arithmetic.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.chapters.pojo

import com.google.gson.annotations.SerializedName

data class Data(

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("link")
    var link: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("volume")
    var volume: String? = null,

    @SerializedName("number")
    var number: String? = null,

    @SerializedName("extra")
    var extra: Boolean? = null,

    @SerializedName("ago")
    var ago: String? = null,

    @SerializedName("formattedDate")
    var formattedDate: String? = null,

    @SerializedName("recent")
    var recent: Boolean? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("read")
    var read: Boolean? = null,

    @SerializedName("finished")
    var finished: String? = null,

    @SerializedName("last_page_number")
    var lastPageNumber: String? = null

)
