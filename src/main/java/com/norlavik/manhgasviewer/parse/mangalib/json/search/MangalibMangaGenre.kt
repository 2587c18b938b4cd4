/*
 * Gson model of one genre entry; every field is nullable and stays null when missing, and only id
 * and name are used to build search options.
 */
package com.norlavik.manhgasviewer.parse.mangalib.json.search

import com.google.gson.annotations.SerializedName

data class MangalibMangaGenre(
        @SerializedName("id")
        var id: Int? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("slug")
        var slug: String? = null,

        @SerializedName("dsc")
        var dsc: String? = null,

        @SerializedName("created_at")
        var createdAt: String? = null,

        @SerializedName("updated_at")
        var updatedAt: String? = null
)
