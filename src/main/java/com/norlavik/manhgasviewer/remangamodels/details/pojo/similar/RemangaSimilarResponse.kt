/*
 * Top-level Gson model for the similar-titles reply, pairing a msg string with the parsed Content
 * list.
 */
package com.norlavik.manhgasviewer.remangamodels.details.pojo.similar

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * content starts as an empty list, so a reply without that key still gives an iterable list.
 */
data class RemangaSimilarResponse(
    @SerializedName("msg")
    var msg: String? = null,
    @SerializedName("content")
    var content: ArrayList<Content> = arrayListOf()
)
