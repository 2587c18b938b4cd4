/*
 * Top-level chapters response: a msg string plus the Content entries Gson fills.
 */
package com.norlavik.manhgasviewer.remangamodels.chapters.pojo

import com.google.gson.annotations.SerializedName

/**
 * If the content key is missing, content stays an empty list rather than null.
 */
data class RemangaChaptersResponse(
        @SerializedName("msg")
        var msg: String? = null,

        @SerializedName("content")
        var content: ArrayList<Content> = arrayListOf()
)
