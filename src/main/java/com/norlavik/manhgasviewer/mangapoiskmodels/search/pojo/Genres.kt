/*
 * Genre criteria for the search filter: genre strings to exclude and to include, both empty lists
 * by default.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Genres (
        @SerializedName("excluded")
        var excluded: ArrayList<String> = arrayListOf(),
        @SerializedName("included")
        var included: ArrayList<String> = arrayListOf()
)
