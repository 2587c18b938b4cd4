/*
 * Gson target for the search-parameter JSON; each list defaults to empty, so a missing key gives
 * an empty list.
 */
package com.norlavik.manhgasviewer.parse.mangalib.json.search

import com.google.gson.annotations.SerializedName

data class JsonMangaLibSearchParams(
        @SerializedName("types")
        var types: ArrayList<MangalibMangaType> = ArrayList(),

        @SerializedName("genres")
        var genres: ArrayList<MangalibMangaGenre> = ArrayList(),

        @SerializedName("tags")
        var tags: ArrayList<MangaLibMangaTag> = ArrayList()
)
