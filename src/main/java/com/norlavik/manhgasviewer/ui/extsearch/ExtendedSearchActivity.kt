/*
 * Runs an extended manga search screen: a query field that suggests past queries, a filter panel
 * with three multiple-selection lists (genres, categories, filters), and a grid of results. The
 * activity holds no search data itself; it calls fetch methods on ExtendedSearchViewModel and
 * draws whatever its LiveData observers receive. A hidden WebView loads URLs that the view model
 * posts, then injects JavaScript that sends the page HTML back through the "HtmlViewer" interface
 * to invokeOnHtmlReady. Filter selections are committed through
 * saveChanges/saveSearchOptions/restoreSearchOptions before every search and reverted through
 * undoChanges on cancel.
 */
package com.norlavik.manhgasviewer.ui.extsearch

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norlavik.manhgasviewer.MangaInfoActivity
import com.norlavik.manhgasviewer.R
import com.norlavik.manhgasviewer.SpacesItemDecoration
import com.norlavik.manhgasviewer.adapters.MangaItemTypes
import com.norlavik.manhgasviewer.adapters.MangaListAdapter
import com.norlavik.manhgasviewer.adapters.multipleselect.MultipleSelectionAdapter
import com.norlavik.manhgasviewer.common.MyJavaScriptInterface
import com.norlavik.manhgasviewer.common.OnPageLoadedCallback
import com.norlavik.manhgasviewer.databinding.ActivityExtendedSearchBinding
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo
import com.norlavik.manhgasviewer.mvp.models.extsearch.SearchOption
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class ExtendedSearchActivity : AppCompatActivity() {

    /**
     * True while the filter panel is slid in; only resolveShowFilters changes it, and
     * onBackPressed reads it to decide whether back closes the panel or the screen.
     */
    private var menuFilterVisible = false

    private lateinit var binding: ActivityExtendedSearchBinding
    private lateinit var extendedSearchViewModel: ExtendedSearchViewModel

    /**
     * The lists stay empty until liveDataSearchParams delivers options; each adapter keeps pending
     * selections until saveChanges commits them or undoChanges reverts them.
     */
    private var genresAdapter = MultipleSelectionAdapter(ArrayList())
    private var filtersAdapter = MultipleSelectionAdapter(ArrayList())
    private var categoryAdapter = MultipleSelectionAdapter(ArrayList())

    /**
     * setupRecyclerViewMangas replaces this value before any adapter is attached to the results
     * list, so its instance is the one that receives results.
     */
    private var mangasAdapter: MangaListAdapter =
        MangaListAdapter(ArrayList(), MangaItemTypes.GRID_MANGA, this, "ext search")

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper and is
     * passed to MyJavaScriptInterface.
     */
    var handlerForJavascriptInterface: Handler = Handler()


    /**
     * Order matters: extendedSearchViewModel is lateinit, so setupViewModel must run before
     * fetchSearchParams, fetchLastSearches, setupExtras and setupWebView, which all touch it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityExtendedSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // setSupportActionBar on the line above makes the action bar non-null, so the !! does not
        // throw here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        setupRecyclerView(binding.extSearchMenuFilter.rvExtGenres, genresAdapter)
        setupRecyclerView(binding.extSearchMenuFilter.rvExtCategory, categoryAdapter)
        setupRecyclerView(binding.extSearchMenuFilter.rvExtFilters, filtersAdapter)

        setupViewModel()
        // Loads options for index 0, the same index the rbMangalib button passes.
        fetchSearchParams(0)

        setupFab()
        setupMenuButtons()
        setupRecyclerViewMangas()
        setupRadioButtons()
        setupEditText()

        // The result reaches liveDataLastSearches, whose observer fills the query field's
        // suggestion dropdown.
        extendedSearchViewModel.fetchLastSearches()

        // setupExtras can start a search before setupWebView attaches its URL observer; LiveData
        // still hands the latest value to that observer once the activity is started.
        setupExtras()
        setupWebView()
    }

    private fun setupWebView() {
        CookieManager.getInstance().setAcceptCookie(true)
        // Third-party cookies are allowed only for this WebView.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
        binding.webView.settings.javaScriptEnabled = true
        // Pages are requested with a desktop browser user-agent string.
        binding.webView.settings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36")
        // The name "HtmlViewer" must match the window.HtmlViewer object used by the injected
        // JavaScript in onPageFinished and onReceivedError; the callback forwards that HTML to the
        // view model.
        binding.webView.addJavascriptInterface(
            MyJavaScriptInterface(
                binding.webView.context,
                handlerForJavascriptInterface,
                object : OnPageLoadedCallback {
                    override fun onPageLoaded(html: String) {
                        extendedSearchViewModel.invokeOnHtmlReady(html)
                    }
                }
            ), "HtmlViewer"
        )
        binding.webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                Log.d("Ovver url", "Overr url ${request?.url}")
                // Returning the default result lets the WebView load the URL itself; the override
                // only logs it.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageFinished(view: WebView, url: String) {
                Log.d(
                    "Main Activity",
                    "Cookies present: " + (CookieManager.getInstance().getCookie(url) != null)
                )
                // Hand the rendered page's HTML over to the "HtmlViewer" JavaScript interface
                binding.webView.loadUrl("javascript:window.HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                error?.let {
                    Log.d("Html Error", "Html Error: ${error?.description}")
                }

                // The same extraction runs on a load error, so the view model still receives
                // whatever document the WebView holds; this can fire more than once for one page.
                binding.webView.loadUrl("javascript:window.HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
            }
        }

        // Each URL the view model posts is loaded here, and the round trip ends in
        // invokeOnHtmlReady.
        extendedSearchViewModel.liveDataMangalibInvokeSarchUrl.observe(this) {
            binding.webView.loadUrl(it)
        }
    }

    /**
     * A "search_str" extra pre-fills the field, stores the query in history and runs a full
     * search; without the extra nothing happens.
     */
    private fun setupExtras() {
        try {
            val searchQuery = intent.getStringExtra("search_str")
            searchQuery?.let {
                binding.editExtQuery.setText(it)
                binding.textTip.text = String.format("Результаты поиска по запросу \"%s\"", it)
                extendedSearchViewModel.addLastSearchQuery(it)
                extendedSearchViewModel.fetchExtAllResults(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupEditText() {
        binding.btnClearInput.setOnClickListener {
            binding.editExtQuery.setText("")
        }

        // Any of five IME actions starts a query search; returning false leaves the event
        // unconsumed, so the keyboard's default handling also runs.
        binding.editExtQuery.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_SEND
            ) {
                hideKeyBoard(view)
                confirmExtendedSearch(true)
            }
            false
        }

        // Tapping the field reopens the dropdown of past queries even when it already has focus.
        binding.editExtQuery.setOnClickListener {
            try {
                binding.editExtQuery.showDropDown()
            } catch (e: Exception) {
                Log.i("DROP_DOWN", "Error drop down: ${e.message}")
            }
        }

        // The dropdown writes the chosen suggestion into the field before this listener runs, so
        // confirmExtendedSearch searches for the selected query.
        binding.editExtQuery.setOnItemClickListener { parent, view, position, id ->
            try {
                binding.editExtQuery.clearFocus()
                hideKeyBoard(view)
                confirmExtendedSearch(true)
            } catch (e: Exception) {

            }
        }

        // Losing focus hides the keyboard and dropdown; several methods call clearFocus to trigger
        // this path.
        binding.editExtQuery.setOnFocusChangeListener { view, b ->
            try {
                if (!b) {
                    hideKeyBoard(view)
                    binding.editExtQuery.dismissDropDown()
                } else {
                    binding.editExtQuery.showDropDown()
                }
            } catch (e: Exception) {

            }
        }

    }

    /**
     * The view's window token identifies which window's keyboard to hide.
     */
    private fun hideKeyBoard(v: View) {
        val insMgr = v.context
            .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        insMgr.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Each source button clears the view model's data first, then loads that source's options by
     * index 0 to 4.
     */
    private fun setupRadioButtons() {
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbMangalib -> {
                    extendedSearchViewModel.clearData()
                    fetchSearchParams(0)
                }

                R.id.rbRemanga -> {
                    extendedSearchViewModel.clearData()
                    fetchSearchParams(1)
                }

                R.id.rbReadManga -> {
                    extendedSearchViewModel.clearData()
                    fetchSearchParams(2)
                }
                R.id.rbMintManga->{
                    extendedSearchViewModel.clearData()
                    fetchSearchParams(3)
                }
                R.id.rbMangapoisk -> {
                    extendedSearchViewModel.clearData()
                    fetchSearchParams(4)
                }
            }
        }
    }

    private fun setupRecyclerViewMangas() {
        binding.rvExtMangas.addItemDecoration(SpacesItemDecoration(-5))

        mangasAdapter = MangaListAdapter(MangaItemTypes.GRID_MANGA, this, "ext search")
        // The clicked item is passed as a Parcelable extra keyed by MangaShortInfo's canonical
        // class name.
        mangasAdapter.setOnItemClickListener { data, _ ->
            val intent = Intent(this, MangaInfoActivity::class.java)
            intent.putExtra(MangaShortInfo::class.java.canonicalName, data as Parcelable)
            startActivity(intent)
        }
        binding.rvExtMangas.adapter = mangasAdapter

        // Fires on every scroll event while the last item is visible: with 40 items, a last
        // visible position of 39 calls loadNextSearchParamsPage, and it can call it again on later
        // scrolls. The cast throws if the list uses a layout manager other than GridLayoutManager.
        binding.rvExtMangas.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutMgr = binding.rvExtMangas.layoutManager
                layoutMgr as GridLayoutManager
                val positionLast = layoutMgr.findLastVisibleItemPosition()
                val lastItem = layoutMgr.itemCount - 1
                if (positionLast == lastItem) {
                    extendedSearchViewModel.loadNextSearchParamsPage()
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * The search button uses the typed query; Confirm closes the panel and searches by filters
     * alone; Cancel closes it and reverts unsaved selections.
     */
    private fun setupMenuButtons() {
        binding.btnStartSearch.setOnClickListener {
            binding.editExtQuery.clearFocus()
            confirmExtendedSearch(true)
        }

        binding.extSearchMenuFilter.btnConfirm.setOnClickListener {
            resolveShowFilters()

            confirmExtendedSearch(false)
        }

        binding.extSearchMenuFilter.btnCancel.setOnClickListener {
            resolveShowFilters()
            undoChanges()
        }
    }

    /**
     * Sends the raw text to fetchMangaByQuery but picks the heading from the trimmed text, so a
     * query of spaces shows the generic heading.
     */
    private fun startSimpleSearch() {
        val searchQuery = binding.editExtQuery.text
        extendedSearchViewModel.fetchMangaByQuery(searchQuery.toString())

        if ("" == searchQuery.toString().trim()) {
            binding.textTip.text = "Результаты поиска"
        } else {
            binding.textTip.text = String.format("Результаты поиска по запросу \"%s\"", searchQuery.toString())
        }
    }

    /**
     * saveChanges commits each adapter's pending selection and returns it; the view model stores
     * it per option type, and restoreSearchOptions writes that stored state back into the adapter
     * lists so panel and view model agree before the search is sent.
     */
    private fun confirmExtendedSearch(useSearchQuery: Boolean) {
        val genres = genresAdapter.saveChanges()
        val category = categoryAdapter.saveChanges()
        val filters = filtersAdapter.saveChanges()

        extendedSearchViewModel.saveSearchOptions(genres, SearchOption.SearchOptionType.GENRE)
        extendedSearchViewModel.saveSearchOptions(category, SearchOption.SearchOptionType.CATEGORY)
        extendedSearchViewModel.saveSearchOptions(filters, SearchOption.SearchOptionType.FILTER)

        extendedSearchViewModel.restoreSearchOptions(
            genresAdapter.listSearchOptions,
            SearchOption.SearchOptionType.GENRE
        )
        extendedSearchViewModel.restoreSearchOptions(
            categoryAdapter.listSearchOptions,
            SearchOption.SearchOptionType.CATEGORY
        )
        extendedSearchViewModel.restoreSearchOptions(
            filtersAdapter.listSearchOptions,
            SearchOption.SearchOptionType.FILTER
        )

        // A blank or spaces-only query runs a filters-only search; otherwise the trimmed text,
        // such as "one" from "  one ", is added to history and searched with filters.
        if (useSearchQuery) {
            val query = binding.editExtQuery.text.toString().trim()
            if ("" == query) {
                binding.textTip.text = "Результаты поиска"
                extendedSearchViewModel.fetchSearchedMangaOnlyFilters(query)
            } else {
                binding.textTip.text = String.format("Результаты поиска по запросу \"%s\"", query)
                extendedSearchViewModel.addLastSearchQuery(query)
                extendedSearchViewModel.fetchExtAllResults(query)
            }
        } else {
            extendedSearchViewModel.fetchSearchedMangaOnlyFilters("")
        }
    }

    /**
     * Each adapter is reverted in its own try, so a failure in one does not skip the others.
     */
    private fun undoChanges() {
        try {
            genresAdapter.undoChanges()
        } catch (e: Exception) {
            Log.d("Genres adapter", "Genres adapter undo exception")
        }

        try {
            categoryAdapter.undoChanges()
        } catch (e: Exception) {
            Log.d("Category adapter", "Category adapter undo exception")
        }

        try {
            filtersAdapter.undoChanges()
        } catch (e: Exception) {
            Log.d("Filters adapter", "Filters adapter undo exception")
        }
    }

    private fun setupFab() {
        binding.fabShowFilters.setOnClickListener {
            resolveShowFilters()
        }
    }

    /**
     * Toggles the panel and its flag together; clearFocus then closes the keyboard and dropdown
     * through the focus listener.
     */
    private fun resolveShowFilters() {
        if (menuFilterVisible) {
            hideMenu()
            menuFilterVisible = false
        } else {
            showMenu()
            menuFilterVisible = true
        }
        binding.editExtQuery.clearFocus()
    }

    /**
     * Slides the panel 3000 pixels left while fading it over 500 ms; only translation and alpha
     * change, so the view's visibility stays as it was.
     */
    private fun hideMenu() {
        binding.extSearchMenuFilter.menuFilters.animate()
            .alpha(0.0f)
            .translationX(-3000f)
            .setDuration(500L)
            .start()
    }

    /**
     * Reverses hideMenu, bringing the panel back to its laid-out position at full opacity.
     */
    private fun showMenu() {
        binding.extSearchMenuFilter.menuFilters.animate()
            .alpha(1.0f)
            .translationX(0f)
            .setDuration(500L)
            .start()
    }

    private fun fetchSearchParams(position: Int) {
        extendedSearchViewModel.fetchParams(position)
    }

    private fun setupViewModel() {
        // ViewModelProviders.of(this) returns the same view model instance across configuration
        // changes of this activity.
        extendedSearchViewModel = ViewModelProviders.of(this).get(ExtendedSearchViewModel::class.java)

        extendedSearchViewModel.liveDataLastSearches.observe(this, Observer { result ->
            when (result) {
                is ExtendedSearchResult.Success -> {
                    // A new suggestion adapter with the stored query strings is built for every
                    // successful emission.
                    val list = result.data.map { it.query }
                    Log.d("AUTO COMPLETE LAST","Searches count ${list.size}")

                    val autoCompleteAdapter =
                        ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, list)
                    binding.editExtQuery.setAdapter(autoCompleteAdapter)
                }

                is ExtendedSearchResult.Loading -> {
                }

                is ExtendedSearchResult.Error -> {
                }
            }
        })

        extendedSearchViewModel.liveDataSearchParams
            .observe(this) {
                // Genres come from group 0, categories from group 1 and filters from group 4;
                // groups 2 and 3 are not bound here, and fewer than five groups would throw
                // IndexOutOfBoundsException.
                genresAdapter.setSearchOptions(it.searchOptionsGroups[0].options)
                categoryAdapter.setSearchOptions(it.searchOptionsGroups[1].options)
                filtersAdapter.setSearchOptions(it.searchOptionsGroups[4].options)
            }

        extendedSearchViewModel.liveDataSearchedMangas
            .observe(this) {
                // Loading only shows the progress bar; Success or Error hides it again.
                when (it) {
                    is ExtendedSearchResult.Error -> onMangaLoadError(it.exception)
                    is ExtendedSearchResult.Success -> onMangaLoadSuccess(it.data)
                    is ExtendedSearchResult.Loading -> onLoadingManga(true)
                }
            }

    }

    /**
     * Showing progress also hides the empty-results text, which Success or Error sets again
     * afterwards.
     */
    private fun onLoadingManga(progressShow: Boolean) {
        if (progressShow) {
            binding.progressBarExtSearch.visibility = View.VISIBLE
            binding.textNoInfo.visibility = View.GONE
        } else {
            binding.progressBarExtSearch.visibility = View.GONE
        }
    }

    /**
     * An empty list still replaces the adapter contents and shows the empty-results text.
     */
    private fun onMangaLoadSuccess(data: List<MangaShortInfo>) {
        mangasAdapter.setMangaList(data, true)
        onLoadingManga(false)
        if (data.isNotEmpty()) {
            binding.textNoInfo.visibility = View.GONE
        } else {
            binding.textNoInfo.visibility = View.VISIBLE
        }
    }

    /**
     * The exception message is shown as a toast and the empty-results text is displayed.
     */
    private fun onMangaLoadError(exception: Throwable) {
        Toast.makeText(this, exception.message, Toast.LENGTH_SHORT).show()
        binding.textNoInfo.visibility = View.VISIBLE
        onLoadingManga(false)
    }

    /**
     * The option chips wrap into rows with space between them; the adapter is notified after
     * attaching so existing items are drawn.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView, selectableAdapter: MultipleSelectionAdapter) {
        val flexboxLayoutManager = FlexboxLayoutManager(baseContext).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.SPACE_BETWEEN
        }

        recyclerView.apply {
            adapter = selectableAdapter
            layoutManager = flexboxLayoutManager
            isNestedScrollingEnabled = true
            setHasFixedSize(true)
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow goes through onBackPressed, so it closes an open filter panel
            // before leaving the screen.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onBackPressed() {
        // Back first closes the filter panel without committing or reverting its selections; only
        // when it is hidden does back finish the activity.
        if (menuFilterVisible)
            resolveShowFilters()
        else
            super.onBackPressed()
    }
}
