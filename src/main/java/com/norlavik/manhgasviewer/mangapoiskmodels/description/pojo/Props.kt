/*
 * Maps a JSON properties object onto Kotlin fields through Gson, using each SerializedName key;
 * keys missing from the input keep the constructor defaults.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo

import com.google.gson.annotations.SerializedName

/**
 * flash and manga default to empty objects, not null; isYaoiHidden is numeric.
 */
data class Props(
        @SerializedName("isYaoiHidden") var isYaoiHidden: Int? = null,
        @SerializedName("theme") var theme: String? = null,
        @SerializedName("defaultTheme") var defaultTheme: String? = null,
        @SerializedName("pushSubscriptionsExist") var pushSubscriptionsExist: Boolean? = null,
        @SerializedName("flash") var flash: Flash? = Flash(),
        @SerializedName("csrf_token") var csrfToken: String? = null,
        @SerializedName("multi_tenant_active") var multiTenantActive: Boolean? = null,
        @SerializedName("tab") var tab: String? = null,
        @SerializedName("manga") var manga: Manga? = Manga()
)
