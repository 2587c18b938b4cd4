/*
 * Wraps one list of allowed strings, sent by Gson under the key "allowed" and empty by default.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo

import com.google.gson.annotations.SerializedName

data class OriginalStatus(
    @SerializedName("allowed")
    var allowed: ArrayList<String> = arrayListOf()
)
