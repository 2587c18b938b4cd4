/*
 * Pairs a tab string with chapters, which defaults to an empty Chapters rather than null.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.chapters.pojo

import com.google.gson.annotations.SerializedName

data class Props(
    @SerializedName("tab")
    var tab: String? = null,
    @SerializedName("chapters")
    var chapters: Chapters? = Chapters()

)
