/*
 * Wraps the response message with its Content.
 */
package com.norlavik.manhgasviewer.remangamodels.pages.pojo

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class RemangaPagesResponse(
    @SerializedName("msg")
    var msg: String? = null,
    @SerializedName("content")
    var content: Content? = Content(),
)

/**
 * The anonymous TypeToken subclass keeps T's full generic type, so ArrayList<Pages> elements
 * become Pages.
 */
inline fun <reified T> Gson.fromJson(json: JsonElement): T = fromJson(json, object: TypeToken<T>() {}.type)
