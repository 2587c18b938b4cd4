/*
 * Fragment that shows the last-read manga card, a grid of up to 15 remembered manga, an
 * ads-removal card and a sort, filter and genre dialog. onCreate builds the grid adapter and the
 * activity-scoped history view model. onCreateView registers the last-read observer and starts
 * billing. onViewCreated binds the views, then wires the menu, dialog, buttons and the remaining
 * observers. Each onResume asks both view models to reload, and their LiveData results update the
 * views. The dialog's listeners stage choices in fields with dirty flags, and OK sends only the
 * changed values to FullListPresenter before it asks for a new list.
 */
package com.norlavik.manhgasviewer;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.norlavik.manhgasviewer.adapters.MangaItemTypes;
import com.norlavik.manhgasviewer.adapters.MangaListAdapter;
import com.norlavik.manhgasviewer.adapters.SpinnerGenresAdapter;
import com.norlavik.manhgasviewer.common.BadgeDataListener;
import com.norlavik.manhgasviewer.common.Filter;
import com.norlavik.manhgasviewer.common.SortType;
import com.norlavik.manhgasviewer.mvp.models.Genre;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.presenters.FullListPresenter;
import com.norlavik.manhgasviewer.mvp.presenters.SearchPresenter;
import com.norlavik.manhgasviewer.mvp.viewmodels.BillingViewModel;
import com.norlavik.manhgasviewer.mvp.viewmodels.LastReadMangaViewModel;
import com.norlavik.manhgasviewer.mvp.viewmodels.RememberHistoryViewModel;
import com.norlavik.manhgasviewer.mvp.views.FullView;
import com.norlavik.manhgasviewer.recycler.AutofitRecyclerView;
import com.norlavik.manhgasviewer.ui.extsearch.ExtendedSearchActivity;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class FullListFragment extends MvpAppCompatFragment implements FullView {

    private static final String SHOWCASE_ID = "SHOWCASE_ID";
    @BindView(R.id.tvLastReadMangaName)
    TextView mTextViewLastManga;
    @BindView(R.id.ivLastReadMangaImage)
    ImageView mImageViewLastManga;
    @BindView(R.id.btnReadLastMangaButton)
    MaterialButton mButtonReadlLast;
    @BindView(R.id.ivLastReadMangaBack)
    ImageView mImageBackLastRead;
    @BindView(R.id.swipeRefreshManga)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerManga)
    AutofitRecyclerView mRecyclerView;
    @BindView(R.id.lytlastManga)
    CardView mLayoutLastManga;
    @BindView(R.id.tvNoLastRead_MainLabel)
    TextView mTextViewNoLastReadTitle;
    @BindView(R.id.tvTextNoRead)
    TextView mTextViewNoRead;

    @BindView(R.id.cardFastRead)
    ConstraintLayout mCardViewFastRead;
    @BindView(R.id.cardDisableAds)
    ConstraintLayout mCardViewDisableAds;
    @BindView(R.id.cardStartSearch)
    ConstraintLayout mCardViewStartSearch;
    @BindView(R.id.tvDisableAdsTitle)
    TextView mTextViewDisableAdsTitle;
    @BindView(R.id.tvDisableAdsSubtitle)
    TextView mTextViewDisableAdsSubtitle;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    SpinnerGenresAdapter spinnerGenresAdapter;
    @InjectPresenter
    FullListPresenter mFullListPresenter;
    @InjectPresenter
    SearchPresenter mSearchPresenter;
    Spinner mSpinnerGenres;
    AlertDialog mAlertDialog;
    LastReadMangaViewModel lastReadMangaViewModel;
    //Внедрение списка последних прочитанных
    private RememberHistoryViewModel rememberHistoryViewModel;
    private SearchView searchView;
    private boolean mSearchMode = false;
    private OnBackPressedListener onBackPressed;
    /**
     * Genre spinner index staged by the dialog until OK passes it to the presenter; it starts at
     * 0.
     */
    int pos = 0;

    /**
     * Returns the callback stored by setOnBackPressedListener, or null until one is set.
     */
    public OnBackPressedListener getOnBackPressedListener() {
        return onBackPressed;
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressed) {
        this.onBackPressed = onBackPressed;
    }

    MangaListAdapter mangaListAdapter;
    RadioGroup rgSort, rgFilter;
    AlertDialog.Builder dialogBuilder;

    SortType sortType;
    Filter filter;
    BillingViewModel billingViewModel;
    /**
     * Dirty flags set by the dialog listeners and read and cleared by OK. Programmatic selections
     * in showDialog, and the spinner's first layout pass, can also run these listeners, so a flag
     * may be set without the user touching a control.
     */
    boolean dialogChangedSort = false, dialogChangedFilter = false, dialogCahngedGenre = false;

    BadgeDataListener badgeDataListener;

    public void setBadgeDataListener(BadgeDataListener badgeDataListener) {
        this.badgeDataListener = badgeDataListener;
    }

    /**
     * The history view model comes from the activity's provider, so fragments of the same activity
     * share its data. The adapter is built before any view exists and is attached in
     * onViewCreated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rememberHistoryViewModel = new ViewModelProvider(requireActivity()).get(RememberHistoryViewModel.class);
        mangaListAdapter = new MangaListAdapter(MangaItemTypes.GRID_MANGA, getContext(), "full list fragment");

        // A grid tap opens MangaInfoActivity with the tapped item stored under MangaShortInfo's
        // canonical class name, and passes values on as the shared elements of the scene
        // transition.
        mangaListAdapter.setOnItemClickListener((mangaShortInfo, values) -> {
            Intent intent = new Intent(getContext(), MangaInfoActivity.class);
            intent.putExtra(MangaShortInfo.class.getCanonicalName(), mangaShortInfo);
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity(),
                    values).toBundle());
        });
    }

    /**
     * Inflates the dialog layout once and keeps the radio groups, spinner and dialog in fields so
     * showDialog can reuse them. mSpinnerGenres is assigned before loadGenres is called, because
     * the genres come back through setGenresList, which sets the spinner's adapter.
     */
    private void setupDialog() {
        dialogBuilder = new AlertDialog.Builder(getContext(), R.style.AlertDialogCustom);
        View view = getLayoutInflater().inflate(R.layout.dialog_item, null);
        dialogBuilder.setView(view);
        rgSort = view.findViewById(R.id.rbGroupSort);
        rgFilter = view.findViewById(R.id.rbGroupFilter);
        mSpinnerGenres = view.findViewById(R.id.spinnerGenres);
        MaterialButton btnCancel = view.findViewById(R.id.btnCancelFilterManga);
        MaterialButton btnOk = view.findViewById(R.id.btnAcceptFilterManga);
        MaterialButton btnExtendedSearch = view.findViewById(R.id.btnExtendedSearch);

        mFullListPresenter.loadGenres();
        btnExtendedSearch.setOnClickListener(v -> startActivity(new Intent(getActivity(), ExtendedSearchActivity.class)));
        mSpinnerGenres.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the position in the genre adapter; it is kept in pos and reaches the
                // presenter only when OK is pressed.
                pos = i;
                dialogCahngedGenre = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // i is the id of the checked radio button. switchSortType maps it to a SortType and
        // returns null for an id it does not list.
        rgSort.setOnCheckedChangeListener((radioGroup, i) -> {
            dialogChangedSort = true;
            sortType = switchSortType(i);
        });

        rgFilter.setOnCheckedChangeListener((radioGroup, i) -> {
            dialogChangedFilter = true;
            filter = switchFilter(i);
        });

        btnCancel.setOnClickListener(v -> {
            mAlertDialog.dismiss();
        });
        // Each setting goes to the presenter only if its flag is set, so untouched controls leave
        // the presenter's current values alone.
        btnOk.setOnClickListener(v -> {

            if (dialogChangedSort) {
                mFullListPresenter.setSortType(sortType);
            }
            if (dialogChangedFilter){
                mFullListPresenter.setFilter(filter);
            }
            if (dialogCahngedGenre){
                mFullListPresenter.setSelectedIndexPos(pos);
            }
            // The flags are cleared before the reload so the next dialog session starts clean.
            // With no change there is no reload and the dialog just closes.
            if (dialogChangedFilter || dialogChangedSort || dialogCahngedGenre) {
                dialogChangedSort = false;
                dialogChangedFilter = false;
                dialogCahngedGenre = false;
                mFullListPresenter.getMangaList();
            }
            mAlertDialog.dismiss();
        });

        // The dialog is created once here, and showDialog shows this same instance each time.
        mAlertDialog = dialogBuilder.create();
    }

    /**
     * Maps a filter radio id to a Filter. For example, R.id.rbFilterMature gives Filter.MATURE,
     * and any other id, including -1 when the group is cleared, gives null.
     */
    private Filter switchFilter(int i) {
        Filter filter = null;
        switch (i) {
            case R.id.rbFilterAll:
                filter = Filter.ALL;
                break;
            case R.id.rbFilterCompleted:
                filter = Filter.COMPLETED;
                break;
            case R.id.rbFilterHighRate:
                filter = Filter.HIGH_RATE;
                break;
            case R.id.rbFilterMature:
                filter = Filter.MATURE;
                break;
            case R.id.rbFilterSingle:
                filter = Filter.SINGLE;
                break;
        }
        return filter;
    }

    /**
     * Sets the dialog controls from the presenter's current sort, filter and genre index before
     * showing it, so reopening shows what was last applied. A switch on a null value from
     * getSortType or getFilter throws NullPointerException.
     */
    private void showDialog() {

        switch (mFullListPresenter.getSortType()) {
            case CREATED:
                rgSort.check(R.id.rbSortCreated);
                break;
            case RATE:
                rgSort.check(R.id.rbSortPopular);
                break;
            case UPDATED:
                rgSort.check(R.id.rbSortUpdated);
                break;
            case VOTES:
                rgSort.check(R.id.rbSortVotes);
                break;
        }
        switch (mFullListPresenter.getFilter()) {

            case ALL:
                rgFilter.check(R.id.rbFilterAll);
                break;
            case COMPLETED:
                rgFilter.check(R.id.rbFilterCompleted);
                break;
            case HIGH_RATE:
                rgFilter.check(R.id.rbFilterHighRate);
                break;
            case MATURE:
                rgFilter.check(R.id.rbFilterMature);
                break;
            case SINGLE:
                rgFilter.check(R.id.rbFilterSingle);
                break;
        }
        mSpinnerGenres.setSelection(mFullListPresenter.getSelectedIndexPos());

        mAlertDialog.show();
    }

    /**
     * Maps a sort radio id to a SortType. For example, R.id.rbSortPopular gives SortType.RATE, and
     * an unlisted id gives null.
     */
    private SortType switchSortType(int i) {
        SortType sortType = null;

        switch (i) {
            case R.id.rbSortCreated:
                sortType = SortType.CREATED;
                break;
            case R.id.rbSortPopular:
                sortType = SortType.RATE;
                break;
            case R.id.rbSortUpdated:
                sortType = SortType.UPDATED;
                break;
            case R.id.rbSortVotes:
                sortType = SortType.VOTES;
                break;

        }
        return sortType;
    }

    /**
     * Both reloads run on every resume, so coming back from another screen refreshes the last-read
     * card and the grid. Results arrive through the observers registered in onCreateView and
     * setupLastReadedViewModel.
     */
    @Override
    public void onResume() {
        super.onResume();
        lastReadMangaViewModel.getLastMangaInfo();
        rememberHistoryViewModel.getRememberList("");
    }

    /**
     * The last-read view model is scoped to this fragment and the billing view model to the
     * activity. createBillingClient is called each time the view is created.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        lastReadMangaViewModel = ViewModelProviders.of(this).get(LastReadMangaViewModel.class);
        billingViewModel = new ViewModelProvider(getActivity()).get(BillingViewModel.class);
        // This observer writes to views that ButterKnife binds only in onViewCreated. LiveData
        // delivers only once the view lifecycle owner is started, which comes after onViewCreated,
        // so the fields are set by then. A null value switches the card to its empty state.
        lastReadMangaViewModel.getMangaShortInfoLiveData().observe(getViewLifecycleOwner(), mangaShortInfo -> {
            if (mangaShortInfo == null) {
                showLastManga(false);
            } else {
                showLastManga(true);
                mTextViewLastManga.setText(mangaShortInfo.getTitleName());
                Utils.setCorneredImage(mangaShortInfo.getImgUrl(), mImageViewLastManga, 10, getContext());
                Utils.setCorneredImage(mangaShortInfo.getImgUrl(), mImageBackLastRead, 10, getContext());
            }
        });
        billingViewModel.createBillingClient(getContext());
        View fragmentView = inflater.inflate(R.layout.fragment_full_list, container, false);
        return fragmentView;
    }

    private void setupSwipeRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
        });
    }

    private void refreshLastReadManga() {
        lastReadMangaViewModel.getLastMangaInfo();
    }

    private void refreshItems() {
        rememberHistoryViewModel.getRememberList("");
    }

    /**
     * Switches between the last-read details and the no-read text. The card is disabled rather
     * than hidden, so it stops responding to taps while empty; mImageBackLastRead is not toggled.
     */
    private void showLastManga(boolean show) {
        mCardViewFastRead.setEnabled(show);
        mTextViewLastManga.setVisibility(show ? View.VISIBLE : View.GONE);
        mImageViewLastManga.setVisibility(show ? View.VISIBLE : View.GONE);
        mButtonReadlLast.setVisibility(show ? View.VISIBLE : View.GONE);
        mTextViewNoRead.setVisibility(show ? View.GONE : View.VISIBLE);

    }

    /**
     * ButterKnife.bind must run before every setup call below, since each one touches bound views.
     * setupMenu depends on the menu inflated into the toolbar just before it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mToolbar.setTitle("Manga Viewer 1.10.3.4");
        mToolbar.inflateMenu(R.menu.list_fragment_menu);
        setupMenu();
        setupSwipeRefresh();
        setupDialog();
        setupLastChapterButton();
        setupSearchButton();

        mRecyclerView.addItemDecoration(new SpacesItemDecoration(-5));

        mRecyclerView.setAdapter(mangaListAdapter);
        updateAllPopularMangas();
        setupLastReadedViewModel();


        // When ads are removed, the card is hidden and its tap only shows a toast. Otherwise the
        // card is shown and a tap starts the purchase flow on the current activity.
        billingViewModel.getLiveDataAdsRemoved().observe(getViewLifecycleOwner(), state -> {
            if (state) {
                mTextViewDisableAdsTitle.setText("Реклама отключена");
                mCardViewDisableAds.setOnClickListener(v -> {
                    Toast.makeText(getContext(), "Реклама уже отключена", Toast.LENGTH_LONG).show();
                });
                mCardViewDisableAds.setVisibility(View.GONE);
            } else {
                mCardViewDisableAds.setVisibility(View.VISIBLE);
                mTextViewDisableAdsTitle.setText("Отключить рекламу");
                mCardViewDisableAds.setOnClickListener(v -> {
                    billingViewModel.startAdsRemoveBuy(getActivity());
                });
            }
        });
        // price is inserted through %s exactly as the view model delivers it, so any currency
        // formatting comes from there.
        billingViewModel.getPriceReceived().observe(getViewLifecycleOwner(), price -> {
            Log.d("PRICE", "Price: " + price);
            mTextViewDisableAdsSubtitle.setText(String.format("Навсегда отключите рекламу всего за %s", price));
        });
    }

    private void setupSearchButton() {

        mCardViewStartSearch.setOnClickListener(v -> {
            intentStartSearch();
        });
    }

    /**
     * RememberResult subtypes act as messages: start and finish toggle the loading state, and the
     * add-to-list variant carries the data, which is cast to ArrayList. Other subtypes are
     * ignored, and the cast throws ClassCastException if data is a different List implementation.
     */
    private void setupLastReadedViewModel() {
        rememberHistoryViewModel.getListLiveDataMangasMutable().observe(getViewLifecycleOwner(), new Observer<RememberHistoryViewModel.RememberResult<List<MangaShortInfo>>>() {
            @Override
            public void onChanged(RememberHistoryViewModel.RememberResult<List<MangaShortInfo>> listRememberResult) {
                if (listRememberResult instanceof RememberHistoryViewModel.RememberResultStartLoading) {
                    onStartLoading();
                } else if (listRememberResult instanceof RememberHistoryViewModel.RememberResultFinishLoading) {
                    onFinishLoading();
                } else if (listRememberResult instanceof RememberHistoryViewModel.RememberResultAddToList) {
                    addToList((ArrayList<MangaShortInfo>) listRememberResult.data);
                }
            }
        });
    }

    /**
     * The read button reads the view model's chapter, chapter list, index and manga when it is
     * tapped, so values loaded by getLastMangaInfo after setup are still used; reverse is always
     * true and offline always false here. A tap on the card itself opens the info screen under the
     * same extra key as the grid.
     */
    private void setupLastChapterButton() {
        mButtonReadlLast.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), ReadActivity.class);

            intent.putExtra("chapter", lastReadMangaViewModel.currentChapterItem);
            intent.putExtra("chapters", lastReadMangaViewModel.chapterItems);
            intent.putExtra("index", lastReadMangaViewModel.currentChapterIndex);
            intent.putExtra("reverse", true);
            intent.putExtra("manga", lastReadMangaViewModel.manga);
            intent.putExtra("offline", false);
            startActivity(intent);

        });
        mCardViewFastRead.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), MangaInfoActivity.class);
            intent.putExtra(MangaShortInfo.class.getCanonicalName(), lastReadMangaViewModel.manga);
            startActivity(intent);
        });
    }

    private MenuItem itemSearch = null;
    private MenuItem itemUpdate = null;

    /**
     * Update reloads the history list and the last-read manga, and search opens the extended
     * search screen. Returning true marks each click as handled.
     */
    private void setupMenu() {
        Menu menu = mToolbar.getMenu();
        itemSearch = menu.findItem(R.id.action_search);
        itemUpdate = menu.findItem(R.id.action_update);
        itemUpdate.setOnMenuItemClickListener(menuItem -> {

            refreshItems();
            refreshLastReadManga();

            return true;
        });


        itemSearch.setOnMenuItemClickListener(menuItem -> {
            intentStartSearch();
            return true;
        });
    }

    private void intentStartSearch() {
        Intent intent = new Intent(getActivity(), ExtendedSearchActivity.class);
        startActivity(intent);
    }

    /**
     * Shows at most the first 15 items: 40 items become subList(0, 15) and 9 items show all 9.
     * subList is a view backed by the given list. The empty-history label appears only for an
     * empty list, and onStartLoading hides it again.
     */
    @Override
    public void addToList(ArrayList<MangaShortInfo> mangaShortInfoList) {

        mangaListAdapter.setMangaList(mangaShortInfoList.subList(0, Math.min(mangaShortInfoList.size(), 15)));
        if (mangaShortInfoList.isEmpty())
            mTextViewNoLastReadTitle.setVisibility(View.VISIBLE);
        else
            mTextViewNoLastReadTitle.setVisibility(View.GONE);
    }

    @Override
    public void addToList(MangaShortInfo mangaShortInfoSingle) {
        // Appends one item through the adapter, without the 15-item cap applied by the list
        // overload.
        mangaListAdapter.addToList(mangaShortInfoSingle);
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStartLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        mTextViewNoLastReadTitle.setVisibility(View.GONE);
    }

    /**
     * Also stops the swipe-refresh spinner, so a pull and a programmatic load end the same way.
     */
    @Override
    public void onFinishLoading() {
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Each call replaces the spinner's adapter with a new one over headersList. mSpinnerGenres
     * exists only after setupDialog, so a call before that throws NullPointerException.
     */
    @Override
    public void setGenresList(ArrayList<Genre> headersList) {
        spinnerGenresAdapter = new SpinnerGenresAdapter(getContext(),
                android.R.layout.simple_spinner_dropdown_item, android.R.id.text1,
                headersList);
        mSpinnerGenres.setAdapter(spinnerGenresAdapter);
    }

    @Override
    public void onSearchExpanded(ArrayList<MangaShortInfo> mangas) {

    }


    /**
     * Replaces the whole grid with mangas, without the 15-item cap used by addToList.
     */
    @Override
    public void onSearchCollapsed(ArrayList<MangaShortInfo> mangas) {
        mangaListAdapter.setMangaList(mangas);
    }

    private void updateAllPopularMangas() {
    }

    public interface OnBackPressedListener {
        void onBackPressed();
    }
}
