/*
 * Gson model of one tag entry; every field is nullable and stays null when its key is absent.
 */
package com.norlavik.manhgasviewer.parse.mangalib.json.search

import com.google.gson.annotations.SerializedName

data class MangaLibMangaTag(
        @SerializedName("id")
        var id: Int? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("site_id")
        var siteId: Int? = null
)
