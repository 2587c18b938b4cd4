/*
 * Gson model of a page number and branch id, each null when absent.
 */
package com.norlavik.manhgasviewer.remangamodels.chapters.pojo

import com.google.gson.annotations.SerializedName

data class Props (
    @SerializedName("page") var page   : Int? = null,
    @SerializedName("branch_id") var branchId : Int? = null
)
