/*
 * Holds the status string Gson reads from the JSON key status.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo

import com.google.gson.annotations.SerializedName

data class Flash (

    @SerializedName("status") var status: String? = null

)
