/*
 * Holds one chapter entry from a chapters response, mapped by Gson from JSON keys such as
 * upload_date onto Kotlin properties.
 */
package com.norlavik.manhgasviewer.remangamodels.chapters.pojo

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so absent keys stay null; chapter and both dates are kept as raw
 * strings.
 */
data class Content(
        @SerializedName("id")
        var id: Int? = null,

        @SerializedName("index")
        var index: Int? = null,

        @SerializedName("tome")
        var tome: Int? = null,

        @SerializedName("chapter")
        var chapter: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("upload_date")
        var uploadDate: String? = null,

        @SerializedName("pub_date")
        var pubDate: String? = null,

        @SerializedName("is_paid")
        var isPaid: Boolean? = null
)
