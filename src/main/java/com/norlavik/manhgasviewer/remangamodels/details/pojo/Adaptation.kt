/*
 * Gson model mapping the rus_name, en_name, dir and img JSON keys onto nullable strings, each null
 * when missing.
 */
package com.norlavik.manhgasviewer.remangamodels.details.pojo

import com.google.gson.annotations.SerializedName

data class Adaptation(

    @SerializedName("rus_name") var rusName: String? = null,
    @SerializedName("en_name") var enName: String? = null,
    @SerializedName("dir") var dir: String? = null,
    @SerializedName("img") var img: String? = null

)
