/*
 * Maps a JSON properties object through Gson, carrying display settings, a CSRF token, a flash
 * object and a manga list.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.params

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; flash and mangaList
 * then start as empty objects when their keys are absent, though an explicit JSON null still
 * replaces them.
 */
data class Props (
    @SerializedName("isYaoiHidden")
    var isYaoiHidden: Int? = null,

    @SerializedName("theme")
    var theme: String? = null,

    @SerializedName("defaultTheme")
    var defaultTheme: String? = null,

    @SerializedName("pushSubscriptionsExist")
    var pushSubscriptionsExist: Boolean? = null,

    @SerializedName("flash")
    var flash: Flash? = Flash(),

    @SerializedName("csrf_token")
    var csrfToken: String? = null,

    @SerializedName("multi_tenant_active")
    var multiTenantActive: Boolean? = null,

    @SerializedName("mangaList")
    var mangaList: MangaList? = MangaList()
)
