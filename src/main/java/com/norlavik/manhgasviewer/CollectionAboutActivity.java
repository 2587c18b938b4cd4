/*
 * Shows one collection's manga as a grid. onCreate sets the layout, binds the views, sets up the
 * toolbar, reads the collection from the intent and hands it to the presenter, then prepares the
 * list and pull-to-refresh. The presenter then drives the screen through the FullListView
 * callbacks: loading start and finish, list contents and messages. Tapping a grid item opens
 * MangaInfoActivity with a shared-element transition.
 */
package com.norlavik.manhgasviewer;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.norlavik.manhgasviewer.adapters.MangaItemTypes;
import com.norlavik.manhgasviewer.adapters.MangaListAdapter;
import com.norlavik.manhgasviewer.mvp.models.CollectionModel;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.presenters.CollectionPresenter;
import com.norlavik.manhgasviewer.mvp.views.FullListView;

import java.util.ArrayList;

public class CollectionAboutActivity extends MvpAppCompatActivity implements FullListView {

    /**
     * Taken from the "collection" intent extra in getExtras.
     */
    CollectionModel collectionModel;

    @BindView(R.id.recyclerManga)
    RecyclerView mRecyclerViewManga;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.swipeRefreshManga)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tvCollectionTitleAbout)
    TextView mTextViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Injected by the MVP delegate during super.onCreate, so it is ready when getExtras uses it.
     */
    @InjectPresenter
    CollectionPresenter mCollectionPresenter;

    MangaListAdapter mangaListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_collection_about);

        // Must follow setContentView so the IDs resolve, and precede getExtras, which writes to
        // mTextViewTitle.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // The action bar is non-null here because the toolbar was set just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getExtras();

        setupRecycler();

        setupSwipeRefresh();
    }

    private void getExtras(){
        // Callers must put a CollectionModel under the key "collection". getCollectionTitle is
        // called on it without a null check.
        this.collectionModel = getIntent().getParcelableExtra("collection");

        mTextViewTitle.setText(collectionModel.getCollectionTitle());
        mCollectionPresenter.setCollectionModel(collectionModel);
    }

    private void setupRecycler(){
        // Starts with an empty list, which the presenter fills later through addToList.
        mangaListAdapter = new MangaListAdapter(new ArrayList<>(), MangaItemTypes.GRID_MANGA, this, "collection about");

        mangaListAdapter.setOnItemClickListener((mangaShortInfo, transitionPairs) -> {
            Intent intent = new Intent(CollectionAboutActivity.this, MangaInfoActivity.class);
            // The extra is keyed by MangaShortInfo's canonical class name.
            intent.putExtra(MangaShortInfo.class.getCanonicalName(), mangaShortInfo);
            // The transition pairs come from the adapter and drive the shared-element animation.
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, transitionPairs).toBundle());
        });
        mRecyclerViewManga.addItemDecoration(new SpacesItemDecoration(-5));
        mRecyclerViewManga.setAdapter(mangaListAdapter);
    }

    private void setupSwipeRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // TODO update list in swipeRefreshView
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    @Override
    public void addToList(ArrayList<MangaShortInfo> mangaShortInfoList) {
        // Hands the whole list to the adapter through setMangaList.
        mangaListAdapter.setMangaList(mangaShortInfoList);
    }

    @Override
    public void addToList(MangaShortInfo mangaShortInfoList) {

    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStartLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishLoading() {
        mProgressBar.setVisibility(View.GONE);
        // Also stops the pull-to-refresh spinner, so it does not keep spinning after a load ends.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
