/*
 * Declares the backend's Retrofit endpoints: provider listing and URL lookup, then search,
 * description, similar-and-chapters and page endpoints grouped by provider path. Each method
 * returns either a Call, which sends nothing until executed or enqueued, or an RxJava 2 Single of
 * the whole Retrofit Response, which emits for any HTTP status and fails only on transport or
 * conversion errors. Paths start with a slash, so they resolve from the host root of the base URL,
 * and the Gson converter set in the client writes bodies as JSON.
 */
package com.norlavik.manhgasviewer.rx.selfapi;

import com.norlavik.manhgasviewer.Utils;
import com.norlavik.manhgasviewer.rx.selfapi.models.common.BaseUrlResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.common.CheckProviderByUrlRequest;
import com.norlavik.manhgasviewer.rx.selfapi.models.common.CheckProviderByUrlResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.common.ParseJsonSearchResultsRequest;
import com.norlavik.manhgasviewer.rx.selfapi.models.common.SearchResultResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.request.Newmanga_GetChaptersAndSimilarRequest;
import com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.request.Newmanga_GetDescriptionUrlRequest;
import com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.request.Newmanga_GetFullDescriptionRequest;
import com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.request.Newmanga_GetPagesRequest;
import com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.request.Newmanga_GetPagesUrlRequest;
import com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.response.Newmanga_GetChaptersAndSimilarResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.response.Newmanga_GetDescriptionUrlResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.response.Newmanga_GetFullDescriptionResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.response.Newmanga_GetPagesResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.newmanga.response.Newmanga_GetSearchUrlResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.providers.MangaProvidersResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.readmanga.ReadManga_DescriptionRequest;
import com.norlavik.manhgasviewer.rx.selfapi.models.readmanga.ReadManga_DescriptionResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.readmanga.ReadManga_DescriptionURLSResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.readmanga.ReadManga_DescriptionUrlRequest;
import com.norlavik.manhgasviewer.rx.selfapi.models.readmanga.ReadManga_GetCollectionsResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.readmanga.ReadManga_GetPagesRequest;
import com.norlavik.manhgasviewer.rx.selfapi.models.readmanga.ReadManga_GetPagesResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.readmanga.ReadManga_GetSearchUrlByQueryRequest;
import com.norlavik.manhgasviewer.rx.selfapi.models.readmanga.ReadManga_PagesUrlRequest;
import com.norlavik.manhgasviewer.rx.selfapi.models.readmanga.ReadManga_SearchRequestBody;
import com.norlavik.manhgasviewer.rx.selfapi.models.readmanga.ReadManga_SearchUrlToParseResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetChaptersAndSimilarRequest;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetChaptersAndSimilarResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetDescriptionUrlRequest;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetDescriptionUrlResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetFullDescriptionRequest;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetFullDescriptionResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetPagesRequest;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetPagesResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetPagesUrlRequest;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetSearchUrResponse;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetSearchUrlByParamsRequest;
import com.norlavik.manhgasviewer.rx.selfapi.models.remanga.Remanga_GetSearchUrlByQueryRequest;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SelfApiService {
    /**
     * Returns the shared SearchResultResponse type, the same one that the params search and the
     * other providers' searches return.
     */
    @POST("/api/providers/remanga/searchByQuery")
    Call<SearchResultResponse> getReMangaSearchResultByQuery(@Body ParseJsonSearchResultsRequest parseJsonSearchResultsRequest);

    /**
     * GET with no body; like every Call here, nothing is sent until the caller executes or
     * enqueues it.
     */
    @GET("/api/providers")
    Call<MangaProvidersResponse> getMangaProviders();

    /**
     * Call form of the description_url endpoint that the next method also targets; both post the
     * same request model.
     */
    @POST("/api/providers/remanga/description_url")
    Call<Remanga_GetDescriptionUrlResponse> getRemangaDescriptionUrl(@Body Remanga_GetDescriptionUrlRequest remanga_getDescriptionUrlRequest);

    /**
     * In this Single form an HTTP error arrives as an emitted Response with isSuccessful false,
     * not through onError.
     */
    @POST("/api/providers/remanga/description_url")
    Single<retrofit2.Response<Remanga_GetDescriptionUrlResponse>> getRemangaDescriptionUrl_Single(@Body Remanga_GetDescriptionUrlRequest remanga_getDescriptionUrlRequest);

    /**
     * Posted to the provider-level path rather than under a provider segment.
     */
    @POST("/api/providers/checkByUrl")
    Call<CheckProviderByUrlResponse> getProviderByMangaUrl(@Body CheckProviderByUrlRequest request);

    /**
     * Call form of the remanga description endpoint; its Single twin is declared further down with
     * the same path and types.
     */
    @POST("/api/providers/remanga/description")
    Call<Remanga_GetFullDescriptionResponse> getRemangaDescriptionWithSimilarAndChaptersUrls(@Body Remanga_GetFullDescriptionRequest descriptionRequest);

    /**
     * Answers with the remanga search-URL model, which the newmanga pages_url endpoint also
     * returns.
     */
    @POST("/api/providers/remanga/pages_url")
    Single<retrofit2.Response<Remanga_GetSearchUrResponse>> getRemangaPagesUrl(@Body Remanga_GetPagesUrlRequest request);

    /**
     * While the breaker is open this emits a synthetic 503 Response with a plain-text error body
     * instead of failing.
     */
    @POST("/api/providers/remanga/pages")
    Single<retrofit2.Response<Remanga_GetPagesResponse>> getRemangaPages(@Body Remanga_GetPagesRequest request);

    /**
     * Same body type as the query search; only the path differs.
     */
    @POST("/api/providers/remanga/searchByParams")
    Call<SearchResultResponse> getReMangaSearchResultByParams(@Body ParseJsonSearchResultsRequest parseJsonSearchResultsRequest);

    /**
     * Single twin of the Call-based description method above.
     */
    @POST("/api/providers/remanga/description")
    Single<retrofit2.Response<Remanga_GetFullDescriptionResponse>> getRemangaDescriptionWithSimilarAndChaptersUrls_Single(@Body Remanga_GetFullDescriptionRequest request);

    /**
     * Deserialises into a nested type of Utils rather than a selfapi model.
     */
    @GET("/api/providers/pathParts")
    Call<Utils.JsonProviders> getProvidersPathParts();

    /**
     * Shares its response type with the query-based search URL endpoint below; only the request
     * model and path differ.
     */
    @POST("/api/providers/remanga/search_url_by_params")
    Call<Remanga_GetSearchUrResponse> getReMangaSearchUrlByParams(@Body Remanga_GetSearchUrlByParamsRequest request);

    @POST("/api/providers/remanga/search_url_by_query")
    Call<Remanga_GetSearchUrResponse> getReMangaSearchUrlByQuery(@Body Remanga_GetSearchUrlByQueryRequest request);

    /**
     * Single of the full Response, so the caller checks the status before reading the body.
     */
    @POST("/api/providers/remanga/similarAndChapters")
    Single<retrofit2.Response<Remanga_GetChaptersAndSimilarResponse>> getRemangaSimilarAndChapters_Single(@Body Remanga_GetChaptersAndSimilarRequest remanga_getChaptersAndSimilarRequest);

    //Newmanga API


    @POST("/api/providers/newmanga/search")
    Call<SearchResultResponse> getNewmangaSearch(@Body ParseJsonSearchResultsRequest parseJsonSearchResultsRequest);

    /**
     * Posts the ReadManga query request model to a newmanga path, so that model's fields shape the
     * JSON sent here.
     */
    @POST("/api/providers/newmanga/search_url")
    Call<Newmanga_GetSearchUrlResponse> getNewmangaSearchUrl(@Body ReadManga_GetSearchUrlByQueryRequest request);

    /**
     * First of the newmanga Single endpoints; each one emits the Response even for non-2xx
     * statuses.
     */
    @POST("/api/providers/newmanga/description_url")
    Single<retrofit2.Response<Newmanga_GetDescriptionUrlResponse>> getNewmangaDescriptionUrl(@Body Newmanga_GetDescriptionUrlRequest request);

    /**
     * Same call style as the remanga similarAndChapters endpoint, with newmanga request and
     * response models.
     */
    @POST("/api/providers/newmanga/similarAndChapters")
    Single<retrofit2.Response<Newmanga_GetChaptersAndSimilarResponse>> getNewmangaSimilarAndChapters(@Body Newmanga_GetChaptersAndSimilarRequest remanga_getChaptersAndSimilarRequest);

    @POST("/api/providers/newmanga/description")
    Single<retrofit2.Response<Newmanga_GetFullDescriptionResponse>> getNewmangaFullDescription(@Body Newmanga_GetFullDescriptionRequest request);

    /**
     * Returns the remanga search-URL model, matching the remanga pages_url endpoint.
     */
    @POST("/api/providers/newmanga/pages_url")
    Single<retrofit2.Response<Remanga_GetSearchUrResponse>> getNewmangaPagesUrl(@Body Newmanga_GetPagesUrlRequest request);

    /**
     * The pages response model here is specific to newmanga, unlike the pages_url result.
     */
    @POST("/api/providers/newmanga/pages")
    Single<retrofit2.Response<Newmanga_GetPagesResponse>> getNewmangaPages(@Body Newmanga_GetPagesRequest request);

    //ReadManga

    @GET("/api/providers/readmanga/collections")
    Call<ReadManga_GetCollectionsResponse> getReadMangaCollections();

    /**
     * The ReadManga search posts its own request body but shares SearchResultResponse with the
     * other searches.
     */
    @POST("/api/providers/readmanga/searchByQuery")
    Call<SearchResultResponse> getReadMangaSearchResult(@Body ReadManga_SearchRequestBody searchRequest);

    /**
     * GET with no body; the answer is wrapped in the common BaseUrlResponse model.
     */
    @GET("/api/providers/readmanga/base_url")
    Call<BaseUrlResponse> getReadMangaBaseUrl();

    /**
     * Call form of search_url_query; the Single form further down hits the same path with the same
     * body.
     */
    @POST("/api/providers/readmanga/search_url_query")
    Call<ReadManga_SearchUrlToParseResponse> getReadMangaSearchUrl(@Body ReadManga_GetSearchUrlByQueryRequest request);

    /**
     * Returns the same ReadManga_SearchUrlToParseResponse model as the search URL endpoints.
     */
    @POST("/api/providers/readmanga/pages_url")
    Single<retrofit2.Response<ReadManga_SearchUrlToParseResponse>> getReadMangaPagesUrl(@Body ReadManga_PagesUrlRequest request);

    @POST("/api/providers/readmanga/pages")
    Single<retrofit2.Response<ReadManga_GetPagesResponse>> getReadMangaPages(@Body ReadManga_GetPagesRequest request);

    /**
     * Single twin of the Call-based search_url_query method.
     */
    @POST("/api/providers/readmanga/search_url_query")
    Single<retrofit2.Response<ReadManga_SearchUrlToParseResponse>> getReadMangaSearchUrl_Single(@Body ReadManga_GetSearchUrlByQueryRequest request);

    @POST("/api/providers/readmanga/description_url")
    Single<retrofit2.Response<ReadManga_DescriptionURLSResponse>> getReadMangaDescriptionUrl(@Body ReadManga_DescriptionUrlRequest request);

    @POST("/api/providers/readmanga/description")
    Single<retrofit2.Response<ReadManga_DescriptionResponse>> getReadMangaDescription(@Body ReadManga_DescriptionRequest request);
}
