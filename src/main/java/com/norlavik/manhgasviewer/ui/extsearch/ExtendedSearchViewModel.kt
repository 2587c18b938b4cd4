/*
 * Drives an extended manga search screen: it holds the chosen provider, the user's selected
 * genres, categories and filters, paging counters, and exposes parameters, results and recent
 * queries as LiveData. fetchParams picks the provider and loads its option groups,
 * saveSearchOptions stores the user's selections, and the fetch methods then branch per provider.
 * REMANGA and MANGAPOISK call their APIs inside IO coroutines. MANGALIB only posts a catalogue
 * URL, and the page's HTML comes back later through invokeOnHtmlReady. READ and MINT go through
 * ParseService Rx streams. Filter results build up page by page in finalListMangas, with
 * prevPageIsOnLoading blocking overlapping page loads.
 */
package com.norlavik.manhgasviewer.ui.extsearch

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.norlavik.manhgasviewer.Utils
import com.norlavik.manhgasviewer.base.MangaReaderApp
import com.norlavik.manhgasviewer.database.AppDatabase
import com.norlavik.manhgasviewer.database.entities.LastSearchQueryEntity
import com.norlavik.manhgasviewer.mangapoiskmodels.MangaPoiskApiSource
import com.norlavik.manhgasviewer.mangapoiskmodels.MangapoiskApiService
import com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.Adult
import com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.Filter
import com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.Genres
import com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.MangapoiskCatalogueRequestBody
import com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.OriginalStatus
import com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.Pagination
import com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.ReleasedYear
import com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.Sort
import com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.Tags
import com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.TranslationStatus
import com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.Type
import com.norlavik.manhgasviewer.mangapoiskmodels.search.pojo.query.MangapoiskQuerySearchResponse
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo
import com.norlavik.manhgasviewer.mvp.models.extsearch.ExtendedSearch
import com.norlavik.manhgasviewer.mvp.models.extsearch.SearchOption
import com.norlavik.manhgasviewer.mvp.models.extsearch.SearchOption.SearchOptionType
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch.MangaProvider
import com.norlavik.manhgasviewer.parse.mangalib.MangaLibParseService
import com.norlavik.manhgasviewer.remangamodels.RemangaApiService
import com.norlavik.manhgasviewer.remangamodels.RemangaApiSource
import com.norlavik.manhgasviewer.remangamodels.search.pojo.RemangaQuerySearchResponse
import com.norlavik.manhgasviewer.rx.ParseService

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.net.URLEncoder

class ExtendedSearchViewModel : ViewModel() {
    /**
     * Taken from the application singleton when the ViewModel is built; used only for the
     * recent-query table.
     */
    private var appDatabase: AppDatabase = MangaReaderApp.instance.database
    /**
     * Holds the option groups of the current provider; joinSearchOptions reads groups 2 and 3 from
     * it with !!, so it must be set before a READ or MINT filter search.
     */
    private val searchParamsMutable = MutableLiveData<ExtendedSearch>()
    val liveDataSearchParams: LiveData<ExtendedSearch>
        get() = searchParamsMutable

    /**
     * These lists are replaced as a whole by saveSearchOptions and are read at search time,
     * including from IO coroutines.
     */
    var savedGenres: MutableList<SearchOption> = mutableListOf()
    var savedCategories: MutableList<SearchOption> = mutableListOf()
    var savedFilters: MutableList<SearchOption> = mutableListOf()
    /**
     * Stays REMANGA until fetchParams runs; clearData switches it to READ.
     */
    var savedMangaProvider: MangaProvider = MangaProvider.REMANGA
    private var parseService: ParseService = ParseService()
    private var remangaApiSource: RemangaApiSource = RemangaApiSource()

    /**
     * Each call stores a fresh copy made by toMutableList, so later changes to the caller's list
     * do not alter the saved selection. Any option type not matched below falls back to the
     * categories slot.
     */
    fun saveSearchOptions(options: List<SearchOption>, optionsType: SearchOptionType) {
        when (optionsType) {
            SearchOptionType.GENRE -> {
                savedGenres = options.toMutableList()
            }
            SearchOptionType.CATEGORY -> {
                savedCategories = options.toMutableList()
            }
            SearchOptionType.FILTER -> {
                savedFilters = options.toMutableList()
            }
            else -> {
                savedCategories = options.toMutableList()
            }
        }
    }

    private val genresMutable = MutableLiveData<List<SearchOption>>()
    private val categoriesMutable = MutableLiveData<List<SearchOption>>()
    private val filtersMutable = MutableLiveData<List<SearchOption>>()

    val liveDataGenres: LiveData<List<SearchOption>>
        get() = genresMutable
    val liveDataCategories: LiveData<List<SearchOption>>
        get() = categoriesMutable
    val liveDataFilters: LiveData<List<SearchOption>>
        get() = filtersMutable

    /**
     * Only pushes the options to the UI LiveData and leaves the saved lists untouched; setting
     * value means this must run on the main thread. Unmatched types go to categories, as in
     * saveSearchOptions.
     */
    fun restoreSearchOptions(options: List<SearchOption>, optionsType: SearchOptionType) {
        when (optionsType) {
            SearchOptionType.GENRE -> {
                genresMutable.value = options
            }
            SearchOptionType.CATEGORY -> {
                categoriesMutable.value = options
            }
            SearchOptionType.FILTER -> {
                filtersMutable.value = options
            }
            else -> {
                categoriesMutable.value = options
            }
        }
    }

    /**
     * Internal, so other code in the module can push results into the same stream the screen
     * observes.
     */
    internal val searchedMangasMutable = MutableLiveData<ExtendedSearchResult<List<MangaShortInfo>>>()
    val liveDataSearchedMangas: LiveData<ExtendedSearchResult<List<MangaShortInfo>>>
        get() = searchedMangasMutable

    private val lastSearchesMutable = MutableLiveData<ExtendedSearchResult<List<LastSearchQueryEntity>>>()
    val liveDataLastSearches: LiveData<ExtendedSearchResult<List<LastSearchQueryEntity>>>
        get() = lastSearchesMutable

    /**
     * Carries a catalogue URL that the view is expected to load; its HTML then returns through
     * invokeOnHtmlReady.
     */
    private val mangalibInvokeSarchUrlMutable = MutableLiveData<String>()
    val liveDataMangalibInvokeSarchUrl: LiveData<String>
        get() = mangalibInvokeSarchUrlMutable

    /**
     * The preference holds a comma list of provider ordinals, and position indexes into it. For
     * "2,0,1" with position 0, the entry is 2, giving MangaProvider.values()[2]. A null
     * preference, a non-number or an out-of-range position lands in the catch, which uses position
     * itself as the ordinal.
     */
    fun fetchParams(position: Int) {
        try {
            val mangaProviders = MangaReaderApp.getInstance().sharedPreferncesManager.mangaProviders
            Log.d("MangaProviders", "Remote manga providers str: ${mangaProviders}")
            val providersIntegers = mangaProviders!!.split(",").map { it.toInt() }
            savedMangaProvider = MangaProvider.values()[providersIntegers[position]]
            Log.d("CHANGED M_PROVIDER", "Changed Provider To: $savedMangaProvider")

        }
        catch (e: Exception) {
            savedMangaProvider = MangaProvider.values()[position]
            Log.d("CHANGED M_PROVIDER", "Changed Provider To: $savedMangaProvider")
        }
        rxFetchParams(savedMangaProvider)
    }

    /**
     * Runs the provider's parameter load on the IO scheduler and delivers it on the main thread.
     * An error is only printed, so the previous parameters stay visible.
     */
    private fun rxFetchParams(providerValue: MangaProvider) {
        parseService.getExtendedSearchParams(providerValue)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { searchParams -> searchParamsMutable.value = searchParams },
                { error -> error.printStackTrace() })
    }

    private var disposableLastSearches: Disposable? = null

    val mangaLibParseService: MangaLibParseService = MangaLibParseService()

    var isRemangaFiltersSearchCalledLast: Boolean = false
    var currentRemangaSearchPage: Int = 1
    /**
     * Holds only the most recently launched REMANGA or MANGAPOISK coroutine; onCleared cancels
     * just that one.
     */
    var remangaApiJob : Job? = null

    var optionsMenuOpened: Boolean = false

    /**
     * One-based page of the current filter search, capped by maxPages.
     */
    private var currentPage: Int = 1
    private var maxPages = 4

    /**
     * Set to true by a filter search and to false by a text query search, so scrolling only loads
     * more pages for filter results.
     */
    var allowTriggerAdditionalPages = false

    /**
     * Set to true before a page request starts and back to false on the main thread when it ends,
     * whether it succeeds or fails.
     */
    internal var prevPageIsOnLoading = false
    internal var finalListMangas = mutableListOf<MangaShortInfo>()

    /**
     * Loads the next page only for REMANGA, READ or MANGAPOISK, and only when no load is in
     * progress. With currentPage at 4, the increment gives 5, which exceeds maxPages, so the
     * counter drops back to 4 and nothing is fetched. The call passes an empty query and
     * isNewSearch false, so the existing list is kept.
     */
    fun loadNextSearchParamsPage() {
        if (allowTriggerAdditionalPages && (savedMangaProvider == MangaProvider.REMANGA || savedMangaProvider == MangaProvider.READ || savedMangaProvider == MangaProvider.MANGAPOISK)
                && !prevPageIsOnLoading) {
            if (++currentPage <= maxPages) {
                fetchSearchedMangaOnlyFilters("", false)
            }
            else {
                currentPage = maxPages
            }
        }
    }

    /**
     * Sets Loading through value, so callers must be on the main thread. isNewSearch false means a
     * follow-up page is appended to finalListMangas.
     */
    fun fetchSearchedMangaOnlyFilters(query: String, isNewSearch: Boolean = true) {
        Log.d("Fetch VM filters", "Start search via filters [VM]")
        allowTriggerAdditionalPages = true
        searchedMangasMutable.value = ExtendedSearchResult.Loading("Loading")

        // READ and MINT skip this block and use the ParseService branch at the end.
        if (savedMangaProvider != MangaProvider.READ && savedMangaProvider != MangaProvider.MINT) {

            if (savedMangaProvider == MangaProvider.REMANGA) {
                // A new search restarts at page 1 with an empty list; a follow-up page keeps both.
                if (isNewSearch) {
                    currentPage = 1
                    finalListMangas.clear()
                }

                prevPageIsOnLoading = true

                    // The coroutine runs in its own scope rather than the ViewModel's, so only the
                    // remangaApiJob cancel in onCleared stops it.
                    remangaApiJob = CoroutineScope(Dispatchers.IO).launch {

                        // An option counts as included only if isInclude is set without isExclude,
                        // and as excluded only in the reverse case; options with both flags or
                        // neither are sent in neither list.
                        val savedFiltersInclude = savedFilters.filter { !it.isExclude && it.isInclude }
                        val savedFiltersExclude = savedFilters.filter { it.isExclude && !it.isInclude }

                        val savedCategoriesInclude = savedCategories.filter { !it.isExclude && it.isInclude }
                        val savedCategoriesExclude = savedCategories.filter { it.isExclude && !it.isInclude }

                        val savedGenresInclude = savedGenres.filter { !it.isExclude && it.isInclude }
                        val savedGenresExclude = savedGenres.filter { it.isExclude && !it.isInclude }

                        // The saved kinds map to differently named request lists: filters go to
                        // categories, categories go to themes, and genres go to the must-have ids.
                        val categoriesConverted = convertSearchOptionsToList(savedFiltersInclude)
                        val categoriesExcludedConverted = convertSearchOptionsToList(savedFiltersExclude)

                        val themesIncludeConverted = convertSearchOptionsToList(savedCategoriesInclude)
                        val themesExcludeConverted = convertSearchOptionsToList(savedCategoriesExclude)

                        val mustHaveIdsConverted = convertSearchOptionsToList(savedGenresInclude)
                        val genresExcludedConverted = convertSearchOptionsToList(savedGenresExclude)

                        // Ids that are always excluded from the results
                        val cantHaveCategoriesConverted = ArrayList<String>()
                        // The user's exclusions come first, and the fixed ids are appended after
                        // them.
                        cantHaveCategoriesConverted.addAll(categoriesExcludedConverted)
                        cantHaveCategoriesConverted.add("12")

                        val cantHaveIdsConverted = ArrayList<String>()
                        cantHaveIdsConverted.addAll(genresExcludedConverted)
                        cantHaveIdsConverted.add("40")
                        cantHaveIdsConverted.add("41")
                        cantHaveIdsConverted.add("42")
                        cantHaveIdsConverted.add("43")
                        cantHaveIdsConverted.add("31")
                        cantHaveIdsConverted.add("29")

                        Log.d("[RE Genres Catergories]", "Genres ${mustHaveIdsConverted}  " +
                                "    Catergories ${categoriesConverted}")

                        // If the call throws, the error is shown and the loading flag is cleared
                        // on the main thread, and return@launch ends the coroutine before
                        // finalListMangas is touched.
                        val catalogueSearchRequestResponse = try {
                            RemangaApiService.getInstance().searchByParams(currentPage.toString(), categoriesConverted,
                                mustHaveIdsConverted, themesIncludeConverted, cantHaveCategoriesConverted, cantHaveIdsConverted, themesExcludeConverted)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            withContext(Dispatchers.Main) {
                                searchedMangasMutable.value = ExtendedSearchResult.Error(Throwable("Can't fetch search!"))
                                prevPageIsOnLoading = false
                            }
                            return@launch
                        }

                        val currentSearchPageList = mutableListOf<MangaShortInfo>()

                        // A non-successful response adds nothing to the page, and the accumulated
                        // list is still emitted as Success below.
                        if(catalogueSearchRequestResponse.isSuccessful) {
                            // Uses the internal overload that returns a list, not the private one
                            // that posts the results itself.
                            currentSearchPageList.addAll(convertRemangaToList(catalogueSearchRequestResponse.body()!!))
                        }

                        // finalListMangas is changed and the results are emitted on the main
                        // thread, the same thread that changes them in the other branches.
                        withContext(Dispatchers.Main) {
                            finalListMangas.addAll(currentSearchPageList)
                            searchedMangasMutable.value = ExtendedSearchResult.Success(finalListMangas)
                            Log.d("Fetch VM filters", "Success search via filters [VM] $finalListMangas")
                            prevPageIsOnLoading = false
                        }
                    }

            }
            else if (savedMangaProvider == MangaProvider.MANGALIB) {
                // MANGALIB has no paging or network call here: the selections become query
                // parameters on a fixed catalogue URL sorted by rate, descending, page 1.
                // postValue hands that URL to the view, and the Loading state lasts until
                // invokeOnHtmlReady delivers the parsed results.
                val paramsBuilder = getMangaLibParamsString()
                mangalibInvokeSarchUrlMutable.postValue("https://mangalib.me/manga-list?sort=rate&dir=desc&page=1&site_id=1&type=manga" +
                        "&caution_list[]=%D0%9E%D1%82%D1%81%D1%83%D1%82%D1%81%D1%82%D0%B2%D1%83%D0%B5%D1%82&caution_list[]=16+&caution_list[]=18+" + paramsBuilder)
            }
            else if (savedMangaProvider == MangaProvider.MANGAPOISK) {


                // Same page and list reset as the REMANGA branch.
                if (isNewSearch) {
                    currentPage = 1
                    finalListMangas.clear()
                }

                prevPageIsOnLoading = true

                    remangaApiJob = CoroutineScope(Dispatchers.IO).launch {

                        // This provider receives option names rather than ids, and the saved
                        // categories are not used here.
                        val savedGenresInclude = savedGenres.filter { !it.isExclude && it.isInclude }
                        val savedGenresExclude = savedGenres.filter { it.isExclude && !it.isInclude }

                        val savedFiltersInclude = savedFilters.filter { !it.isExclude && it.isInclude }
                        val savedFiltersExclude = savedFilters.filter { it.isExclude && !it.isInclude }

                        val finalResults = ArrayList<MangaShortInfo>()

                        // Genres and tags that are always excluded from the results
                        val bannedGenresDefault = arrayListOf("эротика", "юри", "яой", "этти", "сёдзё-ай", "cёнэн-ай")
                        val bannedFiltersDefault = arrayListOf("хентай")
                        val mustHavePlotsIds = ArrayList<String>()

                        val includedGenresConverted = ArrayList<String>()
                        val includedFiltersConverted = ArrayList<String>()
                        // The exclusion lists start from the default banned names, and the user's
                        // own exclusions are appended after them.
                        val excludedGenresConverted = ArrayList<String>(bannedGenresDefault)
                        val excludedFiltersConverted = ArrayList<String>(bannedFiltersDefault)

                        for (option in savedGenresInclude) includedGenresConverted.add(option.name)
                        for (option in savedGenresExclude) excludedGenresConverted.add(option.name)

                        for (option in savedFiltersInclude) includedFiltersConverted.add(option.name)
                        for (option in savedFiltersExclude) excludedFiltersConverted.add(option.name)


                        // Requests the current page with 32 items per page and an empty text
                        // query; the empty mustHavePlotsIds is passed as the included types.
                        val mangapoiskRequestSearchCatalogueBody = createMangaPoiskRequestSearchBodyByQuery(query = "", includedGenres = includedGenresConverted, excludedGenresConverted, includedFiltersConverted, excludedFiltersConverted, mustHavePlotsIds, page = currentPage, 32)

                        val requestResponse = MangapoiskApiService.getInstance().searchByParams(mangapoiskRequestSearchCatalogueBody)
                        // The found titles go to the shown list through postPagedMangas.
                        if (requestResponse.isSuccessful) requestResponse.body()?.let { postPagedMangas(listOf(it)) }

                        withContext(Dispatchers.Main) {
                            Log.d("Fetch VM filters", "Mangapoisk search response successful: ${requestResponse.isSuccessful}, found: ${finalResults.size}")
                        }

                        // Clearing prevPageIsOnLoading here lets loadNextSearchParamsPage request
                        // the next page.
                        withContext(Dispatchers.Main) {
                            finalListMangas.addAll(finalResults)
                            searchedMangasMutable.value = ExtendedSearchResult.Success(finalListMangas)
                            prevPageIsOnLoading = false
                        }

                    }
            }
        }
        else {
            // READ and MINT use the same reset-or-append paging as the API branches.
            if (isNewSearch) {
                currentPage = 1
                finalListMangas.clear()
            }
            prevPageIsOnLoading = true

            // This local shadows the savedFilters field: it holds every saved option plus groups 2
            // and 3 of the fetched parameters.
            val savedFilters = joinSearchOptions()
            // The provider, the combined options, the query and currentPage are passed to
            // ParseService, which decides how the options are applied. The result is appended on
            // the main thread, and an error becomes an Error result.
            val subscribe = parseService.getExtendedSearchResults(savedMangaProvider, savedFilters, query, currentPage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ searchedMangas -> run {
                        finalListMangas.addAll(searchedMangas)
                        searchedMangasMutable.value = ExtendedSearchResult.Success(finalListMangas)

                        prevPageIsOnLoading = false

                    }}, { error -> run {
                        searchedMangasMutable.value = ExtendedSearchResult.Error(error)
                        prevPageIsOnLoading = false
                    }})
        }
    }

    /**
     * Builds the MANGALIB query suffix from option ids, in the order genres, types, then tags. For
     * example, an included genre with id "5" and an excluded tag with id "7" give
     * "&genres[include][]=5&tags[exclude][]=7". Excluded categories are ignored, and ids are
     * appended without URL encoding.
     */
    private fun getMangaLibParamsString(): String {
        val savedGenresInclude = savedGenres.filter { !it.isExclude && it.isInclude }
        val savedGenresExclude = savedGenres.filter { it.isExclude && !it.isInclude }

        val savedCategoriesInclude = savedCategories.filter { !it.isExclude && it.isInclude }

        val savedFiltersInclude = savedFilters.filter { !it.isExclude && it.isInclude }
        val savedFiltersExclude = savedFilters.filter { it.isExclude && !it.isInclude }

        var customParamString = ""

        for (option in savedGenresInclude) {
            customParamString += "&genres[include][]=${option.id}"
        }
        for (option in savedGenresExclude) {
            customParamString += "&genres[exclude][]=${option.id}"
        }

        for (option in savedCategoriesInclude) {
            customParamString += "&types[]=${option.id}"
        }

        for (option in savedFiltersInclude) {
            customParamString += "&tags[include][]=${option.id}"
        }

        for (option in savedFiltersExclude) {
            customParamString += "&tags[exclude][]=${option.id}"
        }

        return customParamString
    }

    /**
     * Joins the option ids with commas; ids "1" and "3" give "1,3", and an empty list gives an
     * empty string.
     */
    private fun convertSearchOptionsToStr(searchOptions: List<SearchOption>): String {
        return searchOptions.joinToString(separator = ",") { it.id }
    }

    /**
     * Maps the options to their ids, keeping their order.
     */
    private fun convertSearchOptionsToList(searchOptions: List<SearchOption>): List<String> {
        var list: List<String> = emptyList()
        list = searchOptions.map { it.id }
        return list
    }

    /**
     * A text query search: it turns off scroll paging and leaves finalListMangas and currentPage
     * untouched, so each result replaces the previous one instead of being appended.
     */
    fun fetchExtAllResults(query: String) {

        this.allowTriggerAdditionalPages = false

        searchedMangasMutable.value = ExtendedSearchResult.Loading("Loading")

        if (savedMangaProvider != MangaProvider.READ && savedMangaProvider != MangaProvider.MINT) {
            if (savedMangaProvider == MangaProvider.REMANGA) {
                // On success the private convertRemangaToList overload posts the Success result
                // itself. postValue is used throughout because this code runs on an IO thread.
                remangaApiJob = CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val requestQueryResponse = RemangaApiService.getInstance().searchByQuery(query)
                        if (requestQueryResponse.isSuccessful) {
                            // A successful response with a null body throws at !! and is reported
                            // through the catch below as an Error result.
                            convertRemangaToList(listOf(requestQueryResponse.body()!!))
                        }
                        else {
                            searchedMangasMutable.postValue(ExtendedSearchResult.Error(Throwable("Can't fetch search!")))
                        }
                    }
                    catch(e: Exception) {
                        e.printStackTrace()
                        searchedMangasMutable.postValue(ExtendedSearchResult.Error(Throwable("Can't fetch search!")))
                    }
                }

            }
            else if (savedMangaProvider == MangaProvider.MANGALIB) {
                // The query is form-encoded as UTF-8, so spaces become '+'. It is added as the
                // name parameter, and saved selections are ignored here.
                val mangaLibParamsString = "&name=${URLEncoder.encode(query, "UTF-8")}"


                mangalibInvokeSarchUrlMutable.postValue("https://mangalib.me/manga-list?sort=rate&dir=desc&page=1&site_id=1&type=manga" +
                        "&caution_list[]=%D0%9E%D1%82%D1%81%D1%83%D1%82%D1%81%D1%82%D0%B2%D1%83%D0%B5%D1%82&caution_list[]=16+&caution_list[]=18+$mangaLibParamsString")
            }
            else if (savedMangaProvider == MangaProvider.MANGAPOISK) {
                // Applies only the default genre bans and requests page 1 with 32 items.
                remangaApiJob = CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // Genres that are always excluded from the results
                        val bannedGenresDefault = arrayListOf("эротика", "юри", "яой", "этти", "сёдзё-ай", "cёнэн-ай")

                        var mangapoiskRequestSearchCatalogueBody = createMangaPoiskRequestSearchBodyByQuery(query, ArrayList<String>(), bannedGenresDefault, ArrayList<String>(), ArrayList<String>(), ArrayList<String>(), page = 1, 32)

                        var requestQueryResponse = MangapoiskApiService.getInstance().searchByQuery(mangapoiskRequestSearchCatalogueBody)

                        val mangas = ArrayList<MangaShortInfo>()
                        val finalMangas = ArrayList<MangaShortInfo>()

                        if (requestQueryResponse.isSuccessful) {
                            Log.d("Query search", "Query search result: ${(requestQueryResponse.body() as MangapoiskQuerySearchResponse?)?.result?.hits?.size}")
                            mangas.addAll(convertMangapoiskToList(requestQueryResponse.body()!!))
                            // Every converted hit is checked one at a time with
                            // isContainsForbiddenGenres on this IO thread, and only manga for
                            // which it returns false are kept.
                            val mangaPoiskApiService = MangaPoiskApiSource()
                            for (manga in mangas) {
                                if (!mangaPoiskApiService.isContainsForbiddenGenres(manga.mangaUrl, manga)) {
                                    finalMangas.add(manga)
                                }
                            }
                        }

                        // Success holds a fresh list for this query, not the accumulated filter
                        // list.
                        withContext(Dispatchers.Main) {
                            if (requestQueryResponse.isSuccessful) {
                                searchedMangasMutable.value = ExtendedSearchResult.Success(finalMangas)
                            }
                            else {
                                searchedMangasMutable.value = ExtendedSearchResult.Error(Throwable("Can't fetch search!"))
                            }
                        }
                    }
                    catch(e: Exception) {
                        e.printStackTrace()
                        searchedMangasMutable.postValue(ExtendedSearchResult.Error(Throwable("Can't fetch search!")))
                    }

                }
            }
        }
        else {
            // READ and MINT query searches are handed entirely to
            // ParseService.getAllExtSearchResults.
            val subscribe = parseService.getAllExtSearchResults(query, savedMangaProvider)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ searchedMangas -> searchedMangasMutable.value = ExtendedSearchResult.Success(searchedMangas) }, { error -> searchedMangasMutable.value = ExtendedSearchResult.Error(error) })
        }
    }

    /**
     * Always sorts by HEARTS in descending order, fixes the adult filter at ADULT_13 and leaves
     * the year bounds null. Genres and Tags take the excluded list first and the included list
     * second, which is the reverse of this method's parameter order; includedTypes goes into Type.
     */
    private fun createMangaPoiskRequestSearchBodyByQuery(query: String, includedGenres: ArrayList<String>, excludedGenres: ArrayList<String>, includedTags: ArrayList<String>, excludedTags: ArrayList<String>, includedTypes: ArrayList<String>, page: Int, perPage: Int): MangapoiskCatalogueRequestBody {
        return MangapoiskCatalogueRequestBody(query = query, sort = Sort("HEARTS", "DESC"), filter =
        Filter(ArrayList<String>(), Genres(excludedGenres, includedGenres), Tags(excludedTags, includedTags), Type(includedTypes),
                TranslationStatus(ArrayList<String>()), ReleasedYear(null, null),
                true, OriginalStatus(ArrayList<String>())
                , Adult(arrayListOf("ADULT_13"))
        ), pagination = Pagination(page, perPage))
    }

    /**
     * Builds each title's API URL from content.dir and its image URL from img.mid, and drops any
     * URL that Utils matches against the REMANGA forbidden paths.
     */
    internal fun convertRemangaToList(remangaResponse: RemangaQuerySearchResponse): List<MangaShortInfo> {
        val mangas = mutableListOf<MangaShortInfo>()

        remangaResponse.getContent().forEach { content ->
            val mangaUrl = "https://api.remanga.org/api/titles/${content.dir}"
            if (!Utils.isMangaLinkContainsForbiddenNames(mangaUrl, Utils.forbiddenUrlsPaths_Remanga())) {
                mangas.add(MangaShortInfo(content.rusName, "https://api.remanga.org${content.img?.mid}", mangaUrl))
            }
        }

        return mangas
    }

    /**
     * Flattens several responses with the same URL filtering, then posts Success through postValue
     * so it can be called from a background thread. It replaces the shown results rather than
     * appending to finalListMangas.
     */
    private fun convertRemangaToList(remangaResponses: List<RemangaQuerySearchResponse>) {
        val mangas = mutableListOf<MangaShortInfo>()


        remangaResponses.forEach { remangaResponse ->
            remangaResponse.content.forEach { content ->
                val mangaUrl = "https://api.remanga.org/api/titles/${content.dir}"
                if (!Utils.isMangaLinkContainsForbiddenNames(mangaUrl, Utils.forbiddenUrlsPaths_Remanga())) {
                    mangas.add(MangaShortInfo(content.rusName, "https://api.remanga.org${content.img?.mid}", mangaUrl))
                }
            }
        }

        searchedMangasMutable.postValue(ExtendedSearchResult.Success(mangas))
    }

    /**
     * Safe calls mean a null result or null hits yield an empty list. Each URL is built from the
     * document slug and filtered against the MANGAPOISK forbidden paths.
     */
    private fun convertMangapoiskToList(mangaPoiskResponse: MangapoiskQuerySearchResponse): List<MangaShortInfo> {
        val mangas = mutableListOf<MangaShortInfo>()

        mangaPoiskResponse.result?.hits?.forEach { response ->
            val mangaUrl = "https://api.newmanga.org/v2/projects/${response.document?.slug}"
            if (!Utils.isMangaLinkContainsForbiddenNames(mangaUrl, Utils.forbiddenUrlsPaths_Mangapoisk())) {
                mangas.add(MangaShortInfo(response.document?.titleRu, "https://img.newmanga.org/ProjectCard/webp/${response.document?.imageSmall}", mangaUrl))
            }
        }

        return mangas
    }

    /**
     * A plain search through ParseService that does not depend on the selected provider; its
     * result replaces the shown list.
     */
    fun fetchMangaByQuery(query: String) {
        searchedMangasMutable.value = ExtendedSearchResult.Loading("Loading")

        val subscribe = parseService.getSearchResults(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ searchedMangas -> searchedMangasMutable.value = ExtendedSearchResult.Success(searchedMangas) },
                        { error -> searchedMangasMutable.value = ExtendedSearchResult.Error(error) })
    }

    /**
     * The order is genres, categories, filters, then groups 2 and 3 of the loaded parameters. If
     * the parameters are unset, the !! throws, and fewer than four groups give an index error.
     */
    private fun joinSearchOptions(): List<SearchOption> {
        val joinedOptions = mutableListOf<SearchOption>()

        joinedOptions.addAll(savedGenres)
        joinedOptions.addAll(savedCategories)
        joinedOptions.addAll(savedFilters)
        joinedOptions.addAll(searchParamsMutable.value!!.searchOptionsGroups[2].options)
        joinedOptions.addAll(searchParamsMutable.value!!.searchOptionsGroups[3].options)

        return joinedOptions
    }

    /**
     * Inserts a new entity for each call on a new thread. Completion is ignored and errors are
     * only printed.
     */
    fun addLastSearchQuery(query: String) {
        val addLastSearchQueryCompletable = Completable.fromAction {
            val searchQuery = LastSearchQueryEntity()
            searchQuery.query = query
            appDatabase.lastSearchesDao().insert(searchQuery)
        }

        addLastSearchQueryCompletable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
    }

    /**
     * Disposes the previous subscription so that only one recent-query stream is live. Each
     * emission from the DAO, requested with 10, replaces the LiveData value, and errors are only
     * printed.
     */
    fun fetchLastSearches() {
        if (disposableLastSearches != null)
            disposableLastSearches!!.dispose()

        val flowableLastSearches = appDatabase.lastSearchesDao().getLastSearches(10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())

        disposableLastSearches = flowableLastSearches.subscribe({ lastSearches -> lastSearchesMutable.value = ExtendedSearchResult.Success(lastSearches) }, { throwable -> throwable.printStackTrace() })
    }

    /**
     * Stops the recent-query stream and the last API coroutine before the ViewModel goes away.
     */
    override fun onCleared() {
        disposableLastSearches?.dispose()
        remangaApiJob?.cancel()
        super.onCleared()
    }

    /**
     * Sets currentPage to 0 instead of 1. A later loadNextSearchParamsPage then increments it to
     * 1, while a new filter search resets it to 1 anyway. LiveData values are left as they are.
     */
    fun clearData() {
        savedGenres.clear()
        savedCategories.clear()
        savedFilters.clear()
        savedMangaProvider = MangaProvider.READ
        currentPage = 0
        finalListMangas.clear()
    }

    /**
     * Logs the whole HTML and parses it on a new thread. The parsed list replaces the shown
     * results and is not added to finalListMangas.
     */
    fun invokeOnHtmlReady(html: String) {
        Log.d("HTML MANGALIB", "Html mangalib: $html")
        val subscribe = mangaLibParseService.searchMangas(html)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe({ searchedMangas -> searchedMangasMutable.value = ExtendedSearchResult.Success(searchedMangas) }, { error -> searchedMangasMutable.value = ExtendedSearchResult.Error(error) })
    }
}
