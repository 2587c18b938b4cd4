/*
 * Shows the user's favourite manga as a grid, with a row of favourite-type filters above it, and
 * drives a login-then-sync flow for remote bookmarks. The shared list parts (mRecyclerView,
 * mangaListAdapter, mSwipeRefreshLayout, isRefreshing) come from BaseListFragment. This class
 * picks grid items and wires the filters, drag reordering and refresh. The floating button calls
 * accountViewModel.load. An auth failure reopens a login dialog whose submit calls login, and a
 * success pauses the presenter and fetches bookmarks; either sync result then reloads the current
 * favourites. The presenter reports new-chapter checks through the view callbacks, which reorder
 * rows, adjust the badge and toggle a progress overlay.
 */
package com.norlavik.manhgasviewer;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.norlavik.manhgasviewer.adapters.FavouritesTypesAdapter;
import com.norlavik.manhgasviewer.adapters.MangaItemTypes;
import com.norlavik.manhgasviewer.mvp.models.FavouriteTypeModel;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.presenters.FavouritesPresenter;
import com.norlavik.manhgasviewer.mvp.viewmodels.AccountViewModel;
import com.norlavik.manhgasviewer.mvp.viewmodels.SyncBookmarksViewModel;
import com.norlavik.manhgasviewer.mvp.views.FavouritesView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Collections;
import java.util.List;

public class FavouritesFragment extends BaseListFragment implements FavouritesView {

    /**
     * Written directly by FavouritesFragment$$PresentersBinder, so it must stay non-private.
     */
    @InjectPresenter
    FavouritesPresenter mFavouritesPresenter;

    @BindView(R.id.rvFavTypes)
    RecyclerView mRvFavTypes;
    /**
     * Built in setupRvTypes, which onViewCreated calls before it reads the checked type from it.
     */
    FavouritesTypesAdapter favouritesTypesAdapter;

    @BindView(R.id.fabReadMangaSite)
    FloatingActionButton floatingActionButton;
    private AccountViewModel accountViewModel;
    private SyncBookmarksViewModel syncBookmarksViewModel;
    /**
     * Holds the login dialog built once in setupDialog; the auth-failure observers show it again,
     * and its two buttons dismiss it.
     */
    private AlertDialog dialogBuilder;

    @BindView(R.id.checkNewChaptersProgress)
    ConstraintLayout mConstraintLayoutProgressCheckChapters;
    @BindView(R.id.animLoading)
    LottieAnimationView mLavCheckChapters;

    // Drag in any direction reorders favourites; swiping does nothing
    private ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Swaps go into the presenter's favouriteMangas list, not into adapter data, and the
            // adapter is only notified. Example: dropping the item at position 3 onto position 2
            // swaps entries 3 and 2 and animates the move.
            int fromPosition = viewHolder.getBindingAdapterPosition();
            int toPosition = target.getBindingAdapterPosition();
            Collections.swap(mFavouritesPresenter.favouriteMangas, fromPosition, toPosition);
            recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
            // Returning true tells ItemTouchHelper that the move was applied.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    };

    public FavouritesFragment() {
    }

    @Override
    protected MangaItemTypes getItemType() {
        // Makes the shared list in BaseListFragment render favourites as grid items.
        return MangaItemTypes.GRID_MANGA;
    }

    @Override
    protected void doBeforeGoToMangaDescription(MangaShortInfo mangaShortInfo) {
        // Remembered so that onResume can recheck this manga when the user comes back from its
        // description.
        mFavouritesPresenter.setLastVisitedManga(mangaShortInfo);
    }

    @Override
    protected void doGoToMangaDescription(MangaShortInfo mangaShortInfo, Pair<View, String>... viewPairs) {
        Intent intent = new Intent(getContext(), MangaInfoActivity.class);
        intent.putExtra(MangaShortInfo.class.getCanonicalName(), mangaShortInfo);
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity(), viewPairs).toBundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favourites, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupRvTypes();
        setupViewModels();
        setupDialog();
        // Selects the first type before the presenter reads it, so the initial getFavourites(true)
        // below loads that type.
        favouritesTypesAdapter.setChecked(0);
        mFavouritesPresenter.setFavouriteTypeModel(favouritesTypesAdapter.getCheckedType());
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(-5));
        mRecyclerView.setAdapter(mangaListAdapter);
        // Attaching enables drag reordering through simpleCallback.
        new ItemTouchHelper(simpleCallback).attachToRecyclerView(mRecyclerView);
        mFavouritesPresenter.getFavourites(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isRefreshing comes from BaseListFragment; while it is set, the pull is ignored.
                // Otherwise the spinner is hidden at once and the reload passes true, as the first
                // load does.
                if (!isRefreshing) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mFavouritesPresenter.getFavourites(true);
                }
            }
        });
        floatingActionButton.setOnClickListener(view1 -> {
            accountViewModel.load();
        });
    }

    private void setupRvTypes() {
        favouritesTypesAdapter = new FavouritesTypesAdapter(getContext(), true);
        favouritesTypesAdapter.addCountFromDb();
        favouritesTypesAdapter.setOnFavouriteTypeClicked(new FavouritesTypesAdapter.OnFavouriteTypeClicked() {
            @Override
            public void onTypeClicked(FavouriteTypeModel favouriteTypeModel) {
                setNewFavourites(favouriteTypeModel);
                // setChecked receives the type's enum ordinal, the same index space as
                // setChecked(0) in onViewCreated.
                favouritesTypesAdapter.setChecked(favouriteTypeModel.getFavouriteType().ordinal());
            }
        });
        // Rows wrap the type chips onto new lines, and SPACE_BETWEEN pushes each line's first and
        // last chips to the edges.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
        mRvFavTypes.setLayoutManager(layoutManager);
        mRvFavTypes.setAdapter(favouritesTypesAdapter);
    }

    private void setNewFavourites(FavouriteTypeModel favouriteTypeModel) {
        mFavouritesPresenter.setFavouriteTypeModel(favouriteTypeModel);
        // A filter switch loads with false, unlike the first load and pull-to-refresh, which pass
        // true.
        mFavouritesPresenter.getFavourites(false);
    }

    private void setupViewModels() {
        // Both view models are scoped to this fragment, so they survive configuration changes but
        // not the fragment's final removal.
        accountViewModel = ViewModelProviders.of(this).get(AccountViewModel.class);
        syncBookmarksViewModel = ViewModelProviders.of(this).get(SyncBookmarksViewModel.class);
        // Observing with the view's lifecycle owner stops these observers with the view, so a
        // repeat onViewCreated does not stack duplicates.
        accountViewModel.getAuthErrorLiveData().observe(getViewLifecycleOwner(), e -> {
            // String.valueOf turns a null message into text, since Log.d rejects a null message.
            Log.d("Login error", String.valueOf(e.getMessage()));
            Toast.makeText(getContext(), "User not found. Sorry...", Toast.LENGTH_LONG).show();
            dialogBuilder.show();
        });
        accountViewModel.getAuthSuccessLiveData().observe(getViewLifecycleOwner(), userInfo -> {
            if (userInfo != null) {
                Toast.makeText(getContext(), "Login success. Syncbookmarks...", Toast.LENGTH_LONG).show();
                // The presenter is paused before the bookmark fetch starts; both sync observers
                // below end with getFavourites(false).
                mFavouritesPresenter.onPause();
                syncBookmarksViewModel.getBookmarks();
            } else {
                Toast.makeText(getContext(), "User not found. Sorry...", Toast.LENGTH_LONG).show();
                dialogBuilder.show();
            }
        });
        syncBookmarksViewModel.getErrorRemoteBMarksLiveData().observe(getViewLifecycleOwner(), e ->
        {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            // Errors and successes end in the same reload of the current type; only the toast
            // differs.
            mFavouritesPresenter.getFavourites(false);
        });
        syncBookmarksViewModel.successLiveData().observe(getViewLifecycleOwner(), message ->
        {
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            mFavouritesPresenter.getFavourites(false);
        });
    }

    private void setupDialog() {
        // requireContext throws when detached; this runs inside onViewCreated, where a context is
        // present.
        AlertDialog.Builder dialogBuilderPre = new AlertDialog.Builder(requireContext());
        // The dialog is created once and reused for every show, so text typed in its fields stays
        // between openings.
        dialogBuilder = dialogBuilderPre.create();

        final View dialogView = getLayoutInflater().inflate(R.layout.custom_login_dialog, null);

        EditText titleEdt = (EditText) dialogView.findViewById(R.id.editTextUsername);
        // titleEdt reads the username input and priceEdt the password input.
        EditText priceEdt = (EditText) dialogView.findViewById(R.id.editTextPassword);

        Button buttonCancel = (Button) dialogView.findViewById(R.id.btnCancelLogin);
        Button buttonSubmit = (Button) dialogView.findViewById(R.id.btnSubmitLogin);

        buttonCancel.setOnClickListener(view -> dialogBuilder.dismiss());
        buttonSubmit.setOnClickListener(view -> {

            String username = titleEdt.getText().toString();
            String password = priceEdt.getText().toString();
            accountViewModel.login(username, password);
            // Closes right after submitting; it reappears only through the auth-error or null-user
            // paths.
            dialogBuilder.dismiss();
        });
        dialogBuilder.setView(dialogView);
    }

    private void init() {
        mFavouritesPresenter.updateBadge(-1);
        mFavouritesPresenter.getFavourites(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks only when a last visited manga is set, as doBeforeGoToMangaDescription does
        // before it opens one.
        if (mFavouritesPresenter.getLastVisitedManga() != null)
        {
            mFavouritesPresenter.checkLastVisitedManga();
        }
    }

    @Override
    public void newChapterFound(MangaShortInfo mangaShortInfo, List<MangaShortInfo> list, int fromPosition, int toPosition) {
        // The adapter takes the reordered list silently, then the remove and insert pair animates
        // the row moving from fromPosition to toPosition; when toPosition is 0, scrolling to 0
        // brings it into view.
        mangaListAdapter.setWithoutNotify(list);
        // Passes 1 to updateBadge, as noNewChapterFound does for a manga still flagged with a new
        // chapter.
        mFavouritesPresenter.updateBadge(1);
        mangaListAdapter.notifyItemRemoved(fromPosition);
        mangaListAdapter.notifyItemInserted(toPosition);
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void noNewChapterFound(MangaShortInfo mangaShortInfo) {
        // The manga keeps its place; its own flag picks 1 or -1 for updateBadge, and only that row
        // is redrawn.
        if (mangaShortInfo.isHasNewChapter()){
            mFavouritesPresenter.updateBadge(1);
        } else {
            mFavouritesPresenter.updateBadge(-1);
        }
        mangaListAdapter.updateConcreteManga(mangaShortInfo);
    }

    @Override
    public void checkNewChapterStart() {
        showProgressCheckChapters(true);
    }

    @Override
    public void checkNewChapterEnd() {
        showProgressCheckChapters(false);
    }

    private void showProgressCheckChapters(boolean isShow) {
        if (isShow) {
            mLavCheckChapters.playAnimation();
            mConstraintLayoutProgressCheckChapters.setVisibility(View.VISIBLE);
        } else {
            // Hiding is posted to each view's queue, so it runs on the main thread after work
            // already queued there, while showing runs at once.
            mLavCheckChapters.post(new Runnable() {
                @Override
                public void run() {
                    mLavCheckChapters.pauseAnimation();
                }
            });
            mConstraintLayoutProgressCheckChapters.post(new Runnable() {
                @Override
                public void run() {
                    mConstraintLayoutProgressCheckChapters.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("ON_PAUSE_FAVS", "onPause");
        // Pauses the presenter together with the fragment; the same call is made before the
        // bookmark sync in setupViewModels.
        mFavouritesPresenter.onPause();
    }
}
