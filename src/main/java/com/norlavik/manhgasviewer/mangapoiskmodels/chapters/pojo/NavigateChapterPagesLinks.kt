/*
 * Gson fills four nullable link strings from the JSON keys first, last, prev and next; any key the
 * response omits stays null.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.chapters.pojo

import com.google.gson.annotations.SerializedName

data class NavigateChapterPagesLinks(

    @SerializedName("first")
    var firstLink: String? = null,

    @SerializedName("last")
    var lastLink: String? = null,

    @SerializedName("prev")
    var prevLink: String? = null,

    @SerializedName("next")
    var nextLink: String? = null

)
