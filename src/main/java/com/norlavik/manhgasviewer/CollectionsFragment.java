/*
 * Shows a vertical list of manga collections that grows page by page. The presenter pushes batches
 * through addToList into the adapter, and the scroll listener asks for the next page once the last
 * row is on screen. Loading state comes back through onStartLoading and onFinishLoading, which
 * toggle the progress bar that also pauses paging, and through blockScroll, which stops paging
 * entirely. Pull-to-refresh resets the presenter only when the list shows no rows. Tapping a row
 * opens MangaInfoActivity with the chosen item and a shared-element transition.
 */
package com.norlavik.manhgasviewer;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.norlavik.manhgasviewer.adapters.CollectionsListAdapter;
import com.norlavik.manhgasviewer.mvp.models.CollectionModel;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.presenters.CollectionsPresenter;
import com.norlavik.manhgasviewer.mvp.views.CollectionsView;

import java.util.ArrayList;

public class CollectionsFragment extends MvpAppCompatFragment implements CollectionsView {

    @BindView(R.id.recyclerCollections)
    RecyclerView mRecyclerView;
    /**
     * Created in onCreate, before any view exists, so the same adapter and its loaded collections
     * are reused each time onViewCreated runs again.
     */
    CollectionsListAdapter mCollectionsListAdapter;
    @BindView(R.id.swipeRefreshCollections)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progressBarCollections)
    ProgressBar mProgressBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Set by the presenter through blockScroll; while it is true, scrolling down requests no
     * further pages.
     */
    private boolean scrollBlocked = false;

    /**
     * Filled by CollectionsFragment$$PresentersBinder through a direct field write, so it must
     * stay non-private.
     */
    @InjectPresenter
    CollectionsPresenter mCollectionsPresenter;

    public CollectionsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCollectionsListAdapter = new CollectionsListAdapter(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collections, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any use of the annotated views below, or they are still null.
        ButterKnife.bind(this, view);
        ((AppCompatActivity)getActivity()).setSupportActionBar(mToolbar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mCollectionsListAdapter);
        // mScrollListener is a field initialised at construction, so it already exists here even
        // though it is declared further down.
        mRecyclerView.addOnScrollListener(mScrollListener);
        setupSwipeRefresh();
        mCollectionsListAdapter.setOnItemClickListener((mangaShortInfo, viewPairs) -> {
            Intent intent = new Intent(getContext(), MangaInfoActivity.class);
            intent.putExtra(MangaShortInfo.class.getCanonicalName(), mangaShortInfo);
            // viewPairs lists the views shared with the detail screen's transition; the item
            // travels under the canonical class name of MangaShortInfo as its extra key.
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity(), viewPairs).toBundle());
        });
    }

    private void setupSwipeRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Child count is the number of row views attached, so a pull reloads only when the
                // list shows nothing; otherwise it just dismisses the spinner.
                if (mRecyclerView.getLayoutManager().getChildCount() == 0){
                    Log.d("CHILD = 0", "CHILD ++++ 0000000");
                    mCollectionsPresenter.resetAndUpdate();
                } else {
                    Log.d("CHILD = 1", "CHILD ++++ 1111111111");
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void addToList(ArrayList<CollectionModel> collectionModelArrayList) {
        mCollectionsListAdapter.addCollections(collectionModelArrayList);
    }

    @Override
    public void blockScroll(boolean blocked) {
        scrollBlocked = blocked;
    }

    @Override
    public void showMessage(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStartLoading() {
        // The visible progress bar doubles as the in-flight flag that mScrollListener checks.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishLoading() {
        mProgressBar.setVisibility(View.GONE);
        // Also clears the pull-to-refresh spinner left running by resetAndUpdate in
        // setupSwipeRefresh.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // One fling fires many onScrolled calls; skipping while a load is showing keeps them
            // from queuing duplicate page requests.
            if (mProgressBar.getVisibility() == View.VISIBLE){
                return;
            }
            // dy>0 - down; dy<0 - up
            if (dy > 0 && !scrollBlocked) {
                int visibleItemCount = mRecyclerView.getLayoutManager().getChildCount();
                int totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
                int pastVisibleItems = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Example: 6 rows attached, first visible at position 14 and 20 items in total
                // gives 6 + 14 = 20 >= 20, so the next page is requested.
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    mCollectionsPresenter.getCollectionsList(true);
                }
            }

        }
    };
}
