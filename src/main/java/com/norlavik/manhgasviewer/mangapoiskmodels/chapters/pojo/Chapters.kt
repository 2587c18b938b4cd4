/*
 * Gson maps a JSON object onto Chapters: its data key holds the chapter entries, links holds
 * navigation URLs and meta holds paging info.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.chapters.pojo

import com.google.gson.annotations.SerializedName

data class Chapters (
    @SerializedName("data")
    var data: ArrayList<Data> = arrayListOf(),
    @SerializedName("links")
    var navigateChapterPagesLinks: NavigateChapterPagesLinks? = null,
    @SerializedName("meta")
    var meta: MetaPages? = null
)
