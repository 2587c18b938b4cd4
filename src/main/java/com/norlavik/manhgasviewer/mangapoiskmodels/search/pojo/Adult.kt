/*
 * Adult part of the search filter: a list of allowed strings, empty by default.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Adult (
    @SerializedName("allowed")
    var allowed: ArrayList<String> = arrayListOf()
)
