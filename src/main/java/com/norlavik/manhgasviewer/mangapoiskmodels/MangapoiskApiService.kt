/*
 * Declares Retrofit endpoints for the catalogue search and for chapter, similar-title, page and
 * description data, and builds one shared client for them. Both catalogue searches post the same
 * body type to the same path and differ only in headers and the response type Gson parses. The
 * search calls are suspend functions that return the raw Response, so HTTP error codes arrive as a
 * value rather than an exception, while the other calls return a Call the caller must execute or
 * enqueue.
 */
package com.norlavik.manhgasviewer.mangapoiskmodels

import com.norlavik.manhgasviewer.mangapoiskmodels.chapters.pojo.MangapoiskChaptersResponse
import com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo.MangapoiskDescriptionResponse
import com.norlavik.manhgasviewer.mangapoiskmodels.description.pojo.similar.MangapoiskSimilarResponse
import com.norlavik.manhgasviewer.mangapoiskmodels.pages.pojo.MangapoiskPagesResponse
import com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.MangapoiskCatalogueRequestBody
import com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.params.MangapoiskParamsSearchResponse
import com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.query.MangapoiskQuerySearchResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface MangapoiskApiService {
    /**
     * Sent with X-Inertia instead of an Accept JSON header; the reply is parsed as the
     * params-search response.
     */
    @Headers("Content-Type: application/json", "X-Inertia: true")
    @POST("catalogue")
    suspend fun searchByParams(
        @Body body: MangapoiskCatalogueRequestBody
    ): Response<MangapoiskParamsSearchResponse>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("catalogue")
    suspend fun searchByQuery(
        @Body body: MangapoiskCatalogueRequestBody
    ): Response<MangapoiskQuerySearchResponse>

    companion object {
        var retrofitService: MangapoiskApiService? = null
        var gson: Gson = GsonBuilder().create()

        // Builds the client on the first call and returns that same instance afterwards, with the
        // shared gson converting JSON bodies.
        fun getInstance(): MangapoiskApiService {
            if (retrofitService == null) {
                val retrofit = Retrofit.Builder()
                    .baseUrl("https://neo.newmanga.org/")
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                retrofitService = retrofit.create(MangapoiskApiService::class.java)
            }
            return retrofitService!!
        }
    }

    /**
     * The url may be absolute or relative; Retrofit resolves a relative one against the base url.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getChapters(
        @Url url: String
    ): Call<MangapoiskChaptersResponse>


    @Headers("Content-Type: application/json")
    @GET
    fun getSimilar(
        @Url url: String
    ): Call<MangapoiskSimilarResponse>

    @Headers("Content-Type: application/json")
    @GET
    fun getPages(
        @Url url: String
    ): Call<MangapoiskPagesResponse>

    @Headers("Content-Type: application/json")
    @GET
    fun getFullDescription(
        @Url url: String
    ): Call<MangapoiskDescriptionResponse>
}
