package com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo

import com.google.gson.annotations.SerializedName

/**
 * A translation branch; its id addresses the branch's chapter list.
 */
data class Branches(
    @SerializedName("id") var id: Long? = null
)
