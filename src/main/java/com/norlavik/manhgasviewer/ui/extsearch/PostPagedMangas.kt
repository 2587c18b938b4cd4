/*
 * Turns the hits of every fetched params-search page into MangaShortInfo items and appends them to
 * the view model's finalListMangas. It then posts the whole list as Success and clears
 * prevPageIsOnLoading.
 */
package com.norlavik.manhgasviewer.ui.extsearch

import com.norlavik.manhgasviewer.Utils
import com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.params.MangapoiskParamsSearchResponse
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo

internal fun ExtendedSearchViewModel.postPagedMangas(pagesReponses: List<MangapoiskParamsSearchResponse>) {
    val mangas = mutableListOf<MangaShortInfo>()

//                Переносим все с страниц в один список
    pagesReponses.map { page ->
        page.result?.hits?.map { page ->
            val name = page.document?.titleRu
            val imageSrc = "https://img.newmanga.org/ProjectCard/webp/" + page.document?.imageSmall
            val mangaUrl = "https://api.newmanga.org/v2/projects/" + page.document?.slug
            // A hit is skipped when its built URL matches a Mangapoisk forbidden path.
            if (!Utils.isMangaLinkContainsForbiddenNames(mangaUrl, Utils.forbiddenUrlsPaths_Mangapoisk()))
                mangas.add(MangaShortInfo(name, imageSrc, mangaUrl))
        }
    }

    // Appending instead of replacing keeps the earlier pages, so the posted list grows with each
    // page.
    finalListMangas.addAll(mangas)

    searchedMangasMutable.postValue(ExtendedSearchResult.Success(finalListMangas))
    prevPageIsOnLoading = false
}
