/*
 * Turns the search-parameter JSON into an ExtendedSearch. Gson fills JsonMangaLibSearchParams,
 * then each list is mapped to SearchOption values and added as a titled group with its option
 * type. Groups are added in a fixed sequence: genres, types, two empty groups, then tags.
 */
package com.norlavik.manhgasviewer.parse.mangalib.json.search

import com.norlavik.manhgasviewer.mvp.models.extsearch.ExtendedSearch
import com.norlavik.manhgasviewer.mvp.models.extsearch.SearchOption
import com.norlavik.manhgasviewer.mvp.models.extsearch.SearchOptionsGroup
import com.google.gson.Gson

class ParseExtenededMangalibParams(private val jsonString: String) {
    fun getExtSearchResult(): ExtendedSearch {
        val searchParams = Gson().fromJson(jsonString, JsonMangaLibSearchParams::class.java)
        val extendedSearch = ExtendedSearch("https://api.remanga.org/api/")

        // Each option's value is the id as text, so id 12 gives "12", and a null id becomes the
        // string "null" through Kotlin's nullable toString.
        val genres = searchParams.genres.map { SearchOption(it.name, it.id.toString()) }
        extendedSearch.addSearchGroup(SearchOptionsGroup("Жанры", ArrayList(genres)), SearchOption.SearchOptionType.GENRE)

        val tags = searchParams.types.map { SearchOption(it.name, it.id.toString()) }
        extendedSearch.addSearchGroup(SearchOptionsGroup("Типы", ArrayList(tags)), SearchOption.SearchOptionType.CATEGORY)

        extendedSearch.addSearchGroup(SearchOptionsGroup("ff", ArrayList()), SearchOption.SearchOptionType.NONE)

        extendedSearch.addSearchGroup(SearchOptionsGroup("dd", ArrayList()), SearchOption.SearchOptionType.NONE)

        val categories = searchParams.tags.map { SearchOption(it.name, it.id.toString()) }
        extendedSearch.addSearchGroup(SearchOptionsGroup("Категории", ArrayList(categories)), SearchOption.SearchOptionType.FILTER)

        return extendedSearch
    }
}
