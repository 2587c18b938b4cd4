/*
 * Shows the downloaded titles as a grid, using the list, adapter and swipe-refresh views it
 * inherits and not declared here. It loads them through DownloadedPresenter, which Moxy puts into
 * mDownloadedPresenter. Loading runs once when the view is created and again on each
 * pull-to-refresh. A tap opens MangaInfoActivity with a shared-element transition and no
 * preparation step first.
 */
package com.norlavik.manhgasviewer;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.norlavik.manhgasviewer.adapters.MangaItemTypes;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.presenters.DownloadedPresenter;

import butterknife.ButterKnife;

/**
 * The downloaded titles of the library; a title opens its screen, where its downloaded chapters
 * read offline.
 */
public class DownloadedFragment extends BaseListFragment {

    /**
     * Must not be private, because the binder class in the same package assigns it directly.
     */
    @InjectPresenter
    DownloadedPresenter mDownloadedPresenter;

    @Override
    protected MangaItemTypes getItemType() {
        return MangaItemTypes.GRID_MANGA;
    }

    @Override
    protected void doBeforeGoToMangaDescription(MangaShortInfo manga) {
    }

    @Override
    protected void doGoToMangaDescription(MangaShortInfo manga, Pair<View, String>... sharedElements) {
        Intent intent = new Intent(getContext(), MangaInfoActivity.class);
        // The title travels as a Parcelable keyed by MangaShortInfo's canonical class name, the
        // first key MangaInfoActivity reads.
        intent.putExtra(MangaShortInfo.class.getCanonicalName(), manga);
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity(), sharedElements).toBundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_downloaded, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A spacing of -5 px on every side pulls adjacent cells 10 px closer (5 from each) than
        // the layout alone would place them.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(-5));
        mRecyclerView.setAdapter(mangaListAdapter);
        // Pull-to-refresh reruns the same two presenter calls as the first load.
        mSwipeRefreshLayout.setOnRefreshListener(this::loadDownloaded);
        loadDownloaded();
    }

    /** Lists the downloaded titles and drops those with no downloaded chapter left. */
    private void loadDownloaded() {
        mDownloadedPresenter.getDownloadedMangas();
        mDownloadedPresenter.updateDownloaded();
    }
}
