/*
 * Search filter body mapped through Gson, grouping genre, tag, type, translation status, release
 * year, original status and adult criteria with a list of hidden projects.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Under Gson's default settings null fields are skipped, so requireChapters is left out until set,
 * while each nested group starts as an empty instance and is written even when unset.
 */
data class Filter (
        @SerializedName("hidden_projects")
        var hiddenProjects: ArrayList<String> = arrayListOf(),
        @SerializedName("genres")
        var genres: Genres? = Genres(),
        @SerializedName("tags")
        var tags: Tags? = Tags(),
        @SerializedName("type")
        var type: Type? = Type(),
        @SerializedName("translation_status")
        var translationStatus: TranslationStatus? = TranslationStatus(),
        @SerializedName("released_year")
        var releasedYear: ReleasedYear? = ReleasedYear(),
        @SerializedName("require_chapters")
        var requireChapters: Boolean? = null,
        @SerializedName("original_status")
        var originalStatus: OriginalStatus? = OriginalStatus(),
        @SerializedName("adult")
        var adult: Adult? = Adult()
)
