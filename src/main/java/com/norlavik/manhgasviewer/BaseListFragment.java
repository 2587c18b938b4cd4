/*
 * Shared base for fragments that show a manga list with pull-to-refresh, a progress bar and an
 * empty-list label, driven through the FullListView callbacks. Subclasses choose the adapter item
 * type and decide what happens when an item is tapped. The view fields are filled by
 * BaseListFragment_ViewBinding, so the callbacks that touch views should only run while the views
 * are bound.
 */
package com.norlavik.manhgasviewer;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.norlavik.manhgasviewer.adapters.MangaItemTypes;
import com.norlavik.manhgasviewer.adapters.MangaListAdapter;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.views.FullListView;

import java.util.ArrayList;

public abstract class BaseListFragment extends MvpAppCompatFragment implements FullListView {
    @BindView(R.id.recyclerManga)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshManga)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvListIsEmpty)
    TextView mTextViewListEmpty;

    MangaListAdapter mangaListAdapter;

    boolean isRefreshing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created in onCreate, before any view exists, so one adapter lasts for the
        // whole life of the fragment instance.
        mangaListAdapter = new MangaListAdapter(getItemType(), getContext(), "base list fragment");
        mangaListAdapter.setOnItemClickListener(new MangaListAdapter.OnItemClickListener() {
            @Override
            public void onClick(MangaShortInfo manga, Pair<View, String>... sharedElements) {
                // The subclass hook runs first, then the navigation, with the tapped item's shared
                // elements passed through unchanged.
                doBeforeGoToMangaDescription(manga);
                doGoToMangaDescription(manga, sharedElements);
            }
        });
    }

    protected abstract MangaItemTypes getItemType();

    protected abstract void doGoToMangaDescription(MangaShortInfo curManga, Pair<View, String>... sharedElements);

    protected abstract void doBeforeGoToMangaDescription(MangaShortInfo curManga);

    @Override
    public void addToList(MangaShortInfo mangaShortInfoSingle) {
    }

    @Override
    public void addToList(ArrayList<MangaShortInfo> mangaShortInfoList) {
        // An empty list shows the placeholder label, and it is still handed to the adapter, so any
        // rows shown before are replaced with nothing.
        if (mangaShortInfoList.size() == 0) {
            mTextViewListEmpty.setVisibility(View.VISIBLE);
        } else {
            mTextViewListEmpty.setVisibility(View.GONE);
        }
        mangaListAdapter.setMangaList(mangaShortInfoList);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStartLoading() {
        // Start and finish always change the progress bar, the swipe indicator and isRefreshing
        // together, so the three stay in step.
        showProgress(true);
        mSwipeRefreshLayout.setRefreshing(true);
        isRefreshing = true;
    }

    @Override
    public void onFinishLoading() {
        showProgress(false);
        mSwipeRefreshLayout.setRefreshing(false);
        isRefreshing = false;
    }

    public void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
