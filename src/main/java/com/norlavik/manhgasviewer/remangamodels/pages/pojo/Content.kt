/*
 * Holds a content id and its pages, either grouped as nested lists or as one flat list.
 */
package com.norlavik.manhgasviewer.remangamodels.pages.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * isPagesAsArray tells which of the two page lists applies.
 */
data class Content(
    @SerializedName("id")
    var id: Int? = null,

    @Expose(deserialize = false)
    var pagesAsArrayItems: ArrayList<ArrayList<Pages>>? = null,
    @Expose(deserialize = false)
    var pagesAsPagesItems: ArrayList<Pages>? = null,

    @Expose(deserialize = false)
    var isPagesAsArray: Boolean = true
)
