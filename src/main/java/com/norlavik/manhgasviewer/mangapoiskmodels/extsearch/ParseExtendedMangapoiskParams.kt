/*
 * Turns a JSON document of genre and tag names into an ExtendedSearch. Gson reads the text into
 * ParseExtenededMangapoiskRespons, and each name becomes a SearchOption whose id is the decimal
 * string of the name's hashCode. Five groups are then registered on the search in a fixed
 * sequence, three of them with no options.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels.extsearch

import com.norlavik.manhgasviewer.mvp.models.extsearch.ExtendedSearch
import com.norlavik.manhgasviewer.mvp.models.extsearch.SearchOption
import com.norlavik.manhgasviewer.mvp.models.extsearch.SearchOptionsGroup
import com.google.gson.Gson

class ParseExtendedMangapoiskParams(private val jsonString: String) {
    fun getExtSearchResult(): ExtendedSearch {
        val respons = Gson().fromJson(jsonString, ParseExtenededMangapoiskRespons::class.java)
        val search = ExtendedSearch("https://api.newmanga.org/v2/projects/")

        val groupList = mutableListOf<SearchOption>()
        // A missing key keeps the empty-list default, and a JSON null leaves null, which ?. skips,
        // so either gives an empty group. For example, "ab" has hashCode 97*31+98, so its option
        // id is "3105".
        respons.genres?.forEach { string ->
            groupList.add(SearchOption(string, string.hashCode().toString()))
        }

        val tagsGroupList = mutableListOf<SearchOption>()
        respons.tags?.forEach { string ->
            tagsGroupList.add(SearchOption(string, string.hashCode().toString()))
        }

        search.addSearchGroup(
            SearchOptionsGroup("Жанры", groupList),
            SearchOption.SearchOptionType.GENRE
        )
        search.addSearchGroup(
            SearchOptionsGroup("Типы", mutableListOf()),
            SearchOption.SearchOptionType.CATEGORY
        )


        search.addSearchGroup(
            SearchOptionsGroup("ff", mutableListOf()),
            SearchOption.SearchOptionType.NONE
        )

        search.addSearchGroup(
            SearchOptionsGroup("dd", mutableListOf()),
            SearchOption.SearchOptionType.NONE
        )

        search.addSearchGroup(
            SearchOptionsGroup("Категории", tagsGroupList),
            SearchOption.SearchOptionType.FILTER
        )
        return search
    }

}
