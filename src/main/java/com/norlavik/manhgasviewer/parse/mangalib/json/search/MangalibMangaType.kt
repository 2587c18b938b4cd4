/*
 * Gson model of one type entry, whose name and id become a search option.
 */
package com.norlavik.manhgasviewer.parse.mangalib.json.search

import com.google.gson.annotations.SerializedName

data class MangalibMangaType(
        @SerializedName("name")
        var name: String? = null,

        @SerializedName("id")
        var id: Int? = null
)
