/*
 * Wraps one search hit and exposes its matched document under the JSON key "document".
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.params

import com.google.gson.annotations.SerializedName

data class NewMangaSearch_Hits(
    @SerializedName("document")
    var document: NewMangaSearch_Document? = NewMangaSearch_Document()
)
