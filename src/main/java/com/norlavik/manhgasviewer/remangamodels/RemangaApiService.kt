/*
 * Declares the Retrofit endpoints for the catalog API, plus a shared client that is built on first
 * use. getInstance builds the Retrofit instance once, with the companion Gson and an RxJava call
 * adapter, and caches it in retrofitService so later calls reuse it. Relative paths resolve
 * against the base URL, while the @Url methods take a URL on each call. Methods returning Call
 * must still be executed or enqueued by the caller; the suspend search methods return a Response
 * directly.
 */
package com.norlavik.manhgasviewer.remangamodels

import com.norlavik.manhgasviewer.remangamodels.chapters.pojo.RemangaChaptersResponse
import com.norlavik.manhgasviewer.remangamodels.details.pojo.RemangaDetailsResponse
import com.norlavik.manhgasviewer.remangamodels.details.pojo.similar.RemangaSimilarResponse
import com.norlavik.manhgasviewer.remangamodels.pages.pojo.DataStateSerializer
import com.norlavik.manhgasviewer.remangamodels.pages.pojo.RemangaPagesResponse
import com.norlavik.manhgasviewer.remangamodels.search.pojo.RemangaQuerySearchResponse
import com.google.gson.GsonBuilder

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface RemangaApiService {

    companion object {
        var retrofitService:
                RemangaApiService? = null
        /**
         * Registers DataStateSerializer for the pages Content class, not this package's Content,
         * so page responses parsed through this client go through that serializer.
         */
        var gson = GsonBuilder()
            .registerTypeAdapter(
                com.norlavik.manhgasviewer.remangamodels.pages.pojo.Content::class.java,
                DataStateSerializer()
            )
            .create()

        fun getInstance() : RemangaApiService {

            retrofitService?.let { return it }

            val retrofit = Retrofit.Builder()
                .baseUrl("https://api.remanga.org/api/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            retrofitService = retrofit.create(RemangaApiService::class.java)

            return retrofitService!!
        }
    }

    /**
     * ordering and count are fixed in the path; branch_id and page are appended as extra query
     * parameters.
     */
    @GET("titles/chapters/?ordering=-index&count=50000")
    fun getChapters(@Query("branch_id") branchId: String, @Query("page") page: String): Call<RemangaChaptersResponse>

    /**
     * Each List parameter adds one query pair per element, so genres ["2", "5"] gives
     * genres=2&genres=5, and an empty list adds nothing.
     */
    @GET("search/catalog/?age_limit=0")
    fun searchByParams_TopRating(
        @Query("page") page: String,
        @Query("categories") categories: List<String>,
        @Query("genres") genres: List<String>,
        @Query("types") types: List<String>,
        @Query("exclude_categories") excludeCategories: List<String>,
        @Query("exclude_genres") excludeGenres: List<String>,
        @Query("exclude_types") excludeTypes: List<String>,
        @Query("ordering") ordering: String,
        @Query("count") count: Int,
    ): Call<RemangaQuerySearchResponse>

    /**
     * Unlike the method above, count, ordering and two age_limit values are fixed in the path
     * rather than passed in.
     */
    @GET("search/catalog/?count=100&ordering=-rating&age_limit=0&age_limit=1")
    suspend fun searchByParams(
        @Query("page") page: String,
        @Query("categories") categories: List<String>,
        @Query("genres") genres: List<String>,
        @Query("types") types: List<String>,
        @Query("exclude_categories") excludeCategories: List<String>,
        @Query("exclude_genres") excludeGenres: List<String>,
        @Query("exclude_types") excludeTypes: List<String>,
    ): Response<RemangaQuerySearchResponse>

    @GET("search/?count=5")
    suspend fun searchByQuery(@Query("query") queryStr: String): Response<RemangaQuerySearchResponse>

    /**
     * The request goes to the given url, which is resolved against the base URL when it is
     * relative.
     */
    @Headers("Content-Type: application/json")
    @GET
    fun getPages(@Url url: String): Call<RemangaPagesResponse>

    @GET
    fun getFullDescription(@Url url: String): Call<RemangaDetailsResponse>

    @GET
    fun getSameTitles(@Url url: String): Call<RemangaSimilarResponse>
}
