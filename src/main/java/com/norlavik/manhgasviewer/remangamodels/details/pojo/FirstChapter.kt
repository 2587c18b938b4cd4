/*
 * Gson model of id, tome and chapter, with chapter held as a String, not an Int.
 */
package com.norlavik.manhgasviewer.remangamodels.details.pojo

import com.google.gson.annotations.SerializedName

data class FirstChapter (
  @SerializedName("id")
  var id: Int? = null,
  @SerializedName("tome")
  var tome: Int? = null,
  @SerializedName("chapter")
  var chapter: String? = null,
)
