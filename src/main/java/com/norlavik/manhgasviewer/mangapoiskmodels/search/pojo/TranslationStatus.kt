/*
 * Carries one list of allowed strings, written by Gson as "allowed" and empty by default.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo

import com.google.gson.annotations.SerializedName

data class TranslationStatus(
    @SerializedName("allowed")
    var allowed: ArrayList<String> = arrayListOf()
)
