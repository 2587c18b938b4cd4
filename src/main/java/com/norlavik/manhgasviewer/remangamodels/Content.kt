/*
 * Gson model grouping the genre, category and type lists of the options response; each list starts
 * empty before parsing.
 */
package com.norlavik.manhgasviewer.remangamodels

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Content(
    @SerializedName("genres")
    var genres: ArrayList<Genres> = arrayListOf(),
    @SerializedName("categories")
    var categories: ArrayList<Categories> = arrayListOf(),
    @SerializedName("types")
    var types: ArrayList<Types> = arrayListOf()
)
