/*
 * Gson maps the JSON key last_page here; if absent, lastPage stays null.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.chapters.pojo

import com.google.gson.annotations.SerializedName

data class MetaPages (

  @SerializedName("last_page" ) var lastPage : Int? = null

)
