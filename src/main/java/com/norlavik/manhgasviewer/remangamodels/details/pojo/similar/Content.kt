/*
 * Gson maps each element of the response's content array onto Content, whose title defaults to an
 * empty Title instead of null.
 */
package com.norlavik.manhgasviewer.remangamodels.details.pojo.similar

import com.google.gson.annotations.SerializedName

/**
 * The JVM gets a no-argument constructor here because every parameter has a default, so keys
 * missing from the JSON keep these values.
 */
data class Content(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("score")
    var score: Int? = null,
    @SerializedName("title")
    var title: Title? = Title()
)
