/*
 * Runs a Remanga search by query and posts the result to searchedMangasMutable as an
 * ExtendedSearchResult. On a successful response, the body is converted to MangaShortInfo items,
 * which are then filtered with RemangaApiSource's forbidden-genre check before being posted as
 * Success. An unsuccessful response posts a generic Error.
 */
package com.norlavik.manhgasviewer.ui.extsearch

import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo
import com.norlavik.manhgasviewer.remangamodels.RemangaApiService
import com.norlavik.manhgasviewer.remangamodels.RemangaApiSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Any exception is printed and posted as an Error.
 */
internal suspend fun ExtendedSearchViewModel.fetchRemangaResults(query: String){
    try {
        val responseApi = RemangaApiService.getInstance().searchByQuery(query)

        val mangas: MutableList<MangaShortInfo> = mutableListOf()
        val finalListMangas: MutableList<MangaShortInfo> = mutableListOf()

//        Считаем, что все результаты относятся к Remanga

        if (responseApi.isSuccessful){
            // A successful response with a null body makes this throw, and the catch below posts
            // that exception as an Error.
            val body = responseApi.body()!!
            mangas.addAll(convertRemangaToList(body))
            val srcRemanga = RemangaApiSource()
            // Items whose mangaUrl fails the genre check are dropped, so Success may carry an
            // empty list.
            finalListMangas.addAll(mangas.filter { !srcRemanga.isContainsForbiddenGenres(it.mangaUrl) })
        }

        withContext(Dispatchers.Main) {
            if (!responseApi.isSuccessful) searchedMangasMutable.postValue(ExtendedSearchResult.Error(Throwable("Can't fetch search!")))
            else searchedMangasMutable.postValue(
                ExtendedSearchResult.Success(
                    finalListMangas
                )
            )
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        searchedMangasMutable.postValue(ExtendedSearchResult.Error(ex))
    }
}
