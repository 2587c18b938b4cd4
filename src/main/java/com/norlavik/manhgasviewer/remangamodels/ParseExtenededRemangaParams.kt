/*
 * Turns a JSON options response into an ExtendedSearch of labelled option groups. Gson parses the
 * stored string into RemangaOptionsResponse. Each of the genres, types and categories lists is
 * then copied into SearchOption name/id pairs and added as one group, in this order: genres,
 * types, two empty groups, categories.
 */
package com.norlavik.manhgasviewer.remangamodels

import com.norlavik.manhgasviewer.mvp.models.extsearch.ExtendedSearch
import com.norlavik.manhgasviewer.mvp.models.extsearch.SearchOption
import com.norlavik.manhgasviewer.mvp.models.extsearch.SearchOptionsGroup
import com.google.gson.Gson

class ParseExtenededRemangaParams(private val jsonString: String) {

    fun getExtSearchResult(): ExtendedSearch {

        val gson = Gson()
        val remangaOptions = gson.fromJson(jsonString, RemangaOptionsResponse::class.java)

        // parsing
        val searchResult = ExtendedSearch("https://api.remanga.org/api/")

        val genres = arrayListOf<SearchOption>()
        // The id becomes its string form, so id 12 gives "12" and a null id gives "null". A null
        // content or list leaves the group empty, but the group is still added.
        remangaOptions.content?.genres?.map { genres.add(SearchOption(it.name, it.id.toString())) }
        searchResult.addSearchGroup(SearchOptionsGroup("Жанры", genres), SearchOption.SearchOptionType.GENRE)

        val types = arrayListOf<SearchOption>()
        remangaOptions.content?.types?.map { types.add(SearchOption(it.name, it.id.toString())) }
        searchResult.addSearchGroup(SearchOptionsGroup("Типы", types), SearchOption.SearchOptionType.CATEGORY)
        searchResult.addSearchGroup(SearchOptionsGroup("ff", arrayListOf()), SearchOption.SearchOptionType.NONE)
        searchResult.addSearchGroup(SearchOptionsGroup("dd", arrayListOf()), SearchOption.SearchOptionType.NONE)


        val filter = arrayListOf<SearchOption>()
        remangaOptions.content?.categories?.map { filter.add(SearchOption(it.name, it.id.toString())) }
        searchResult.addSearchGroup(SearchOptionsGroup("Категории", filter), SearchOption.SearchOptionType.FILTER)

        return searchResult

    }

}
