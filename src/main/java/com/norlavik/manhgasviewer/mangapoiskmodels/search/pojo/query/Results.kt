/*
 * Holds one search-query result decoded by Gson, mapping each JSON key named in @SerializedName
 * onto a mutable nullable property.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.query

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves its field null. The year
 * and updated values stay unparsed strings.
 */
data class Results (

    @SerializedName("link") var link : String?          = null,
    @SerializedName("is_external_link") var isExternalLink : Boolean?     = null,
    @SerializedName("label") var label    : String?          = null,
    @SerializedName("value") var value    : String?          = null,
    @SerializedName("year") var year     : String?          = null,
    @SerializedName("updated") var updated  : String?          = null,
    @SerializedName("image")                          var image        : String?          = null

)
