/*
 * Holds a publisher's name and dir, read by Gson; either stays null when its key is absent.
 */
package com.norlavik.manhgasviewer.remangamodels.chapters.pojo

import com.google.gson.annotations.SerializedName

data class Publishers(
        @SerializedName("name")
        var name: String? = null,

        @SerializedName("dir")
        var dir: String? = null
)
