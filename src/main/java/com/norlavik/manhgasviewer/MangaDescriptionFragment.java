/*
 * Shows the full description of one manga that is passed in through the fragment arguments.
 * onCreateView reads the manga and fetches two activity-scoped view models. onViewCreated then
 * binds the widgets, sets up the genre, favourite-type and similar-title lists, starts watching
 * the favourite entity and asks the presenter for favourite state and description. The presenter
 * answers through the view callbacks at the bottom: they toggle the loading animation, fill the
 * widgets, share the description with the activity and record history. Widget binding must happen
 * before any setup or callback, because they all write to bound fields.
 */
package com.norlavik.manhgasviewer;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.norlavik.manhgasviewer.adapters.FavouritesTypesAdapter;
import com.norlavik.manhgasviewer.adapters.MangaItemTypes;
import com.norlavik.manhgasviewer.adapters.MangaListAdapter;
import com.norlavik.manhgasviewer.adapters.multipleselect.GenresDescriptionAdapter;
import com.norlavik.manhgasviewer.database.entities.MangaEntity;
import com.norlavik.manhgasviewer.mvp.models.FavouriteTypeModel;
import com.norlavik.manhgasviewer.mvp.models.MangaFullDescription;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.presenters.MangaDescriptionPresenter;
import com.norlavik.manhgasviewer.mvp.viewmodels.FavouritesTypesViewModel;
import com.norlavik.manhgasviewer.mvp.viewmodels.ShareDataViewModel;
import com.norlavik.manhgasviewer.mvp.views.MangaDescriptionView;
import com.norlavik.manhgasviewer.ui.extsearch.ExtendedSearchActivity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.button.MaterialButton;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import org.jsoup.nodes.Document;

/**
 * Implements the callbacks the presenter drives. Each one touches bound widgets directly, so the
 * presenter must only call them after onViewCreated has run.
 */
public class MangaDescriptionFragment extends MvpAppCompatFragment implements MangaDescriptionView {
    /**
     * Extra key under which the search button passes the chosen title to ExtendedSearchActivity.
     */
    public static final String SEARCH_STR = "search_str";


    /**
     * These widget fields are filled by ButterKnife.bind in onViewCreated and are null before
     * that, so onCreateView must not touch them.
     */
    @BindView(R.id.cbFavourite)
    CheckBox mCheckBoxFavourite;
    @BindView(R.id.cbNotificationNewChapters)
    CheckBox mCheckBoxNotify;

    @BindView(R.id.descriptionContainer)
    RelativeLayout mDescriptionContainer;



    @BindView(R.id.animation_view)
    LottieAnimationView mLottieAnimationView;
    @BindView(R.id.tvMangaName)
    TextView mTvMangaName;
    @BindView(R.id.tvMangaEngName)
    TextView mTvEngMangaName;

    @BindView(R.id.btnFindInSearch)
    MaterialButton mBtnSearchInBar;


    @BindView(R.id.tvDescriptionManga)
    TextView mTvMangaDesc;
    @BindView(R.id.tvFavs)
    TextView mTvMangaFavs;
    @BindView(R.id.tvMangaRelease)
    TextView mTvMangaRelease;
    @BindView(R.id.tvMangaYear)
    TextView mTvMangaYear;
    @BindView(R.id.rbRateManga)
    RatingBar mRbMangRating;

    @BindView(R.id.ratingTextVal)
    TextView mTvRatingText;

    @BindView(R.id.tvMangaResultMessage)
    TextView mTextViewInfoResult;

    @BindView(R.id.rvSameTitles)
    RecyclerView mRecyclerViewSameTitles;

    @BindView(R.id.nestedSV_Description)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tvMangaGenres)
    TextView mTextViewGenres;
    @BindView(R.id.tvComicType)
    TextView mTextViewComicType;
    @BindView(R.id.rvFavTypes)
    RecyclerView mRvFavTypes;
    @BindView(R.id.layoutFavType)
    LinearLayout mLayFavTypes;

    @BindView(R.id.rvGenresDesc)
    RecyclerView mRvGenres;


    /**
     * Set in onAttach from the host activity; attaching fails if the activity does not implement
     * the interface.
     */
    private OnFragmentSendMessage onFragmentSendMessage;

    /**
     * Comes from the activity's provider, so the same instance is shared with the activity and any
     * other fragment it hosts. It carries ad readiness, posted HTML documents and the outgoing
     * description.
     */
    private ShareDataViewModel shareDataViewModel;

    /**
     * Also activity-scoped. It publishes this manga's favourite entity and receives changes to its
     * favourite type.
     */
    private FavouritesTypesViewModel favouritesTypesViewModel;

    private FavouritesTypesAdapter favouritesTypesAdapter;

    private GenresDescriptionAdapter genresDescriptionAdapter;


    /**
     * Filled in by the library through the presenter binder, which casts its presenter into this
     * package-visible field.
     */
    @InjectPresenter
    MangaDescriptionPresenter mangaDescriptionPresenter;


    /**
     * Feeds the horizontal row of similar titles; it is built in setupRV.
     */
    MangaListAdapter mangaListAdapterSame;

    @BindView(R.id.bottomBannerView)
    LinearLayout bottomBannerView;
    /**
     * Created only once ads report as initialised; onDestroyView destroys it and clears it.
     */
    BannerView bottomBanner;
    String unityGameID = "YOUR_UNITY_GAME_ID";
    Boolean testMode = true;
    String bottomAdUnitId = "bottomBanner";










    /**
     * Only a failed load is logged as an error. Clicks and leaving the app are logged verbosely,
     * and a successful load does nothing.
     */
    private BannerView.IListener bannerListener = new BannerView.IListener() {
        @Override
        public void onBannerLoaded (BannerView bannerAdView) {}

        @Override
        public void onBannerFailedToLoad (BannerView bannerAdView, BannerErrorInfo errorInfo) {
            Log.e("UnityAdsExample", "Unity Ads failed to load banner for " + bannerAdView.getPlacementId() + " with error: [" + errorInfo.errorCode + "] " + errorInfo.errorMessage);
        }

        @Override
        public void onBannerClick (BannerView bannerAdView) {
            Log.v("UnityAdsExample", "onBannerClick: " + bannerAdView.getPlacementId());
        }

        @Override
        public void onBannerLeftApplication (BannerView bannerAdView) {
            Log.v("UnityAdsExample", "onBannerLeftApplication: " + bannerAdView.getPlacementId());
        }
    };






    /**
     * The manga this screen describes, read from the arguments in onCreateView. The click handlers
     * and observers below dereference it, so it must be non-null.
     */
    MangaShortInfo manga = null;

    /**
     * The manga goes into the arguments bundle rather than a field, so it survives when the
     * framework recreates the fragment.
     */
    public static MangaDescriptionFragment newInstance(MangaShortInfo manga) {
        MangaDescriptionFragment mangaDescriptionFragment = new MangaDescriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("manga", manga);
        mangaDescriptionFragment.setArguments(bundle);
        return mangaDescriptionFragment;
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // getArguments is null for a fragment built without newInstance, and this line would then
        // throw.
        manga = getArguments().getParcelable("manga");

        // Both view models are scoped to the activity, so data posted from other screens reaches
        // this fragment.
        shareDataViewModel = new ViewModelProvider(requireActivity()).get(ShareDataViewModel.class);
        favouritesTypesViewModel = ViewModelProviders.of(requireActivity()).get(FavouritesTypesViewModel.class);


        return inflater.inflate(R.layout.fragment_manga_description, container, false);
    }

    /**
     * The observer is registered before the request, so the entity the request publishes is seen
     * here. A null entity hides the type picker and the notify checkbox; any other entity shows
     * them with its stored values. Tying the observer to the view lifecycle stops updates once the
     * view is destroyed.
     */
    private void setupObserveFavChanges(){
        favouritesTypesViewModel.getLiveDataFavEntities().observe(getViewLifecycleOwner(), new Observer<MangaEntity>() {
            @Override
            public void onChanged(MangaEntity mangaEntity) {
                if(mangaEntity == null)
                    hideFavTypes();
                else
                    showFavTypes(mangaEntity);
            }
        });
        favouritesTypesViewModel.getMangaFavouritesInfo(manga);
    }

    //Show Types of favourites adapter
    private void showFavTypes(MangaEntity mangaEntity){
        mLayFavTypes.setVisibility(View.VISIBLE);
        favouritesTypesAdapter.setChecked(mangaEntity.favType);

        mCheckBoxNotify.setVisibility(View.VISIBLE);
        mCheckBoxNotify.setChecked(mangaEntity.isNotifyNewChapter());
    }

    private void hideFavTypes(){
        mLayFavTypes.setVisibility(View.GONE);
        mCheckBoxNotify.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every setup call below writes to bound views.
        ButterKnife.bind(this, view);
        setupRV();
        setupRvGenres();
        setupRvFavTypes();

        // This must follow setupRvFavTypes: an entity emitted at once calls showFavTypes, which
        // uses that adapter.
        setupObserveFavChanges();

        // Both requests use the manga link. Their results come back through checkFavouriteButton
        // and setMangaDescription.
        mangaDescriptionPresenter.checkFavourite(manga.getLinkManga());
        mangaDescriptionPresenter.getDescription(manga.getLinkManga());

        mCheckBoxFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty link shows a toast instead of reaching the presenter; the notify
                // box below uses the same guard with a different message.
                if(manga.getLinkManga() == null || manga.getLinkManga().equals(""))
                    showMessage("Manga link null");
                else
                    mangaDescriptionPresenter.addToFavourite(manga);
            }
        });

        mCheckBoxNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(manga.getLinkManga() == null || manga.getLinkManga().equals(""))
                    showMessage("Manga URL not found");
                else
                    mangaDescriptionPresenter.switchNotifyManga(manga);
            }
        });

        setupSearchButton();

        //Ads
        bottomBannerView.setVisibility(View.GONE);
        // The banner area stays hidden until the shared flag turns true. The Boolean is unboxed in
        // the check, so the flag must never be posted as null.
        shareDataViewModel.getUnityAdsInitialized().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAdsInited) {
                if(isAdsInited)
                    setupBannerView();
            }
        });


        // When a parsed HTML page is posted to the shared view model, the presenter builds the
        // description from that document. This path is keyed by getMangaUrl, whereas the first
        // load used getLinkManga.
        shareDataViewModel.getHtmlDocumentLiveData().observe(getViewLifecycleOwner(),
                new Observer<Document>() {
            @Override
            public void onChanged(Document document) {
                mangaDescriptionPresenter.getDescription(manga.getMangaUrl(), document);
            }
        });
    }
    /**
     * Sizes the banner from the container's context, starts loading it, then attaches it to the
     * container; load results go to bannerListener.
     */
    private void setupBannerView() {
        bottomBannerView.setVisibility(View.VISIBLE);
        bottomBanner = new BannerView(getActivity(), bottomAdUnitId, UnityBannerSize.getDynamicSize(bottomBannerView.getContext()));
        bottomBanner.setListener(bannerListener);
        bottomBanner.load();
        bottomBannerView.addView(bottomBanner);
    }

    @Override
    public void onDestroyView() {
        // The banner is destroyed before the view goes away, and the reference is cleared so a
        // later view builds a new one.
        if (bottomBanner != null) {
            bottomBanner.destroy();
            bottomBanner = null;
        }
        super.onDestroyView();
    }

    /**
     * Prefers the trimmed English title and falls back to the trimmed main title. If both are
     * blank, nothing is started. For example, an English title of "  " and a main title of " Foo "
     * sends "Foo".
     */
    private void setupSearchButton(){
        mBtnSearchInBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchStr = null;
                if(mTvEngMangaName.getText().toString().trim().length() != 0)
                    searchStr = mTvEngMangaName.getText().toString().trim();
                else if(mTvMangaName.getText().toString().trim().length() != 0)
                    searchStr = mTvMangaName.getText().toString().trim();

                if(searchStr != null){
                    Intent extendedSearchIntent = new Intent(getContext(), ExtendedSearchActivity.class);
                    extendedSearchIntent.putExtra(SEARCH_STR, searchStr);
                    startActivity(extendedSearchIntent);
                }
            }
        });
    }
    /**
     * Genre chips run left to right and wrap onto new lines, packed at the start of each line.
     */
    private void setupRvGenres(){
        genresDescriptionAdapter = new GenresDescriptionAdapter();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mRvGenres.setLayoutManager(layoutManager);
        mRvGenres.setAdapter(genresDescriptionAdapter);
    }



    /**
     * A click goes only to the view model. The adapter's checked type is set later, from the
     * observed entity, in showFavTypes. Chips wrap and are spread out with space between them.
     */
    private void setupRvFavTypes(){
        favouritesTypesAdapter = new FavouritesTypesAdapter(getContext(), false);
        favouritesTypesAdapter.setOnFavouriteTypeClicked(new FavouritesTypesAdapter.OnFavouriteTypeClicked() {
            @Override
            public void onTypeClicked(FavouriteTypeModel type) {
                Log.d("CLICK TYPE", "clicked at " + type.getDisplayName());
                favouritesTypesViewModel.updateFavType(type);
            }
        });
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
        mRvFavTypes.setLayoutManager(layoutManager);
        mRvFavTypes.setAdapter(favouritesTypesAdapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host activity does not implement OnFragmentSendMessage, attaching fails with a
        // new ClassCastException that drops the original cause.
        try {
            this.onFragmentSendMessage = (OnFragmentSendMessage) getActivity();
        }
        catch(ClassCastException e) {
            throw new ClassCastException("Error in retrieving data. Please try again");
        }
    }

    /**
     * The host activity must implement this callback for the fragment to attach.
     */
    public interface OnFragmentSendMessage {
        public void onDataSent(Object data);
    }

    /**
     * Tapping a similar title opens MangaInfoActivity with that manga, keyed by the class's
     * canonical name. The views the adapter passes in are animated as shared elements.
     */
    private void setupRV(){
        mangaListAdapterSame = new MangaListAdapter(MangaItemTypes.COLLECTION_MANGA, getContext(), "manga description | same titles");
        mangaListAdapterSame.setOnItemClickListener(new MangaListAdapter.OnItemClickListener() {
            @Override
            public void onClick(MangaShortInfo manga, Pair<View, String>... sharedViews) {
                Intent intent = new Intent(getContext(), MangaInfoActivity.class);
                intent.putExtra(MangaShortInfo.class.getCanonicalName(), manga);
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity(), sharedViews).toBundle());
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewSameTitles.setLayoutManager(layoutManager);
        mRecyclerViewSameTitles.setAdapter(mangaListAdapterSame);
    }


    @Override
    public void checkFavouriteButton(boolean favourite) {
        mCheckBoxFavourite.setChecked(favourite);
    }
    @Override
    public void checkNotifyButton(boolean notify){
        mCheckBoxNotify.setChecked(notify);
    }

    /**
     * Fills every text widget from the description. Genres are replaced only when a list is
     * present, and similar titles only when the list is non-empty; otherwise the earlier lists
     * stay on screen.
     */
    @Override
    public void setMangaDescription(MangaFullDescription mangaDescription) {
        mTvMangaName.setText(mangaDescription.getFullTitleName());
        mTextViewComicType.setText(mangaDescription.getComicTypeStr());
        mTvMangaDesc.setText(mangaDescription.getFullDescription());
        mTvEngMangaName.setText(mangaDescription.getEngTitleName());
        mTvMangaFavs.setText(mangaDescription.getTitleFavCountStr());
        mTvMangaRelease.setText(mangaDescription.getTitleTomesStr());
        mTvMangaYear.setText(mangaDescription.getTitleYearStr());
        mRbMangRating.setRating(mangaDescription.getTitleRating());
        mTvRatingText.setText(mangaDescription.getTitleRatingStr());

        if(mangaDescription.getListGenres() != null){
            genresDescriptionAdapter.setListGenres(mangaDescription.getListGenres());
            genresDescriptionAdapter.notifyDataSetChanged();
        }
        mTextViewComicType.setText(mangaDescription.getComicTypeStr());
        // Hands the description to the activity-scoped view model so other observers in the
        // activity receive it.
        shareDataViewModel.sendData(mangaDescription);

        if(mangaDescription.getSameTitles() != null && mangaDescription.getSameTitles().size() != 0){
            mangaListAdapterSame.setMangaList(mangaDescription.getSameTitles());
        }

        // History is recorded with the short info from the arguments, each time a description
        // arrives, including ones built from a posted HTML document.
        mangaDescriptionPresenter.addToHistory(manga);



    }

    /**
     * On an error both the loading animation and the content are hidden, and no message is shown
     * here.
     */
    @Override
    public void onDescriptionError(Throwable e) {
        mLottieAnimationView.setVisibility(View.GONE);
        mLottieAnimationView.cancelAnimation();
        mDescriptionContainer.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNoInfo(String url) {

    }
    /**
     * Shows the loading animation and marks a description load as running in the shared view
     * model; onFinishLoading reverses both.
     */
    @Override
    public void onStartLoading() {

        mLottieAnimationView.setVisibility(View.VISIBLE);
        mLottieAnimationView.playAnimation();

        shareDataViewModel.notifyDescriptionInProgress(true);
    }

    /**
     * Clears the shared loading flag, reveals the content and scrolls it to the top, so a new
     * description starts at its beginning.
     */
    @Override
    public void onFinishLoading() {

        shareDataViewModel.notifyDescriptionInProgress(false);

        mLottieAnimationView.setVisibility(View.GONE);
        mLottieAnimationView.cancelAnimation();

        mDescriptionContainer.setVisibility(View.VISIBLE);
        nestedScrollView.fullScroll(View.FOCUS_UP);
        nestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
    }
}
