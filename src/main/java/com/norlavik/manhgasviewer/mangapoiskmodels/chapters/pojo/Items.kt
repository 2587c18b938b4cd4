/*
 * Holds one chapter entry parsed by Gson; every field is nullable and stays null when its key is
 * absent, and tom and number are Double, so fractional values such as 10.5 fit.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.chapters.pojo

import com.google.gson.annotations.SerializedName

data class Items (

  @SerializedName("id"         ) var id         : Int?     = null,
  @SerializedName("tom"        ) var tom        : Double?  = null,
  @SerializedName("name"       ) var name       : String?  = null,
  @SerializedName("number"     ) var number     : Double?  = null,
  @SerializedName("is_available") var isAvailable: Boolean? = null,
  @SerializedName("created_at" ) var createdAt  : String?  = null

)
