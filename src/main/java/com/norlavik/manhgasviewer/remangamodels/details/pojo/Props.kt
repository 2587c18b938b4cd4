/*
 * Gson model of per-title settings: two lists of id and name pairs, nullable permission booleans
 * and nullable promo and link strings.
 */
package com.norlavik.manhgasviewer.remangamodels.details.pojo

import com.google.gson.annotations.SerializedName

data class Props (

    @SerializedName("bookmark_types") var bookmarkTypes : ArrayList<BookmarkTypes> = arrayListOf(),
    @SerializedName("age_limit") var ageLimit : ArrayList<AgeLimit> = arrayListOf(),
    @SerializedName("can_upload_chapters") var canUploadChapters : Boolean? = null,
    @SerializedName("can_update") var canUpdate : Boolean? = null,
    @SerializedName("can_pin_comment") var canPinComment : Boolean? = null,
    @SerializedName("promo_offer") var promoOffer : String? = null,
    @SerializedName("admin_link") var adminLink : String? = null,
    @SerializedName("panel_link") var panelLink : String? = null

)
