/*
 * Opens a title's info activity against the stub server, passing the title as a parcelable extra.
 * It then checks the description fragment's fields, genres and similar titles, the chapters list,
 * and what the favourite controls write to the database. Other test classes reuse the open and
 * start helpers; start returns the controller for callers that drive the lifecycle further.
 */
package com.norlavik.manhgasviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.Constants;
import com.norlavik.manhgasviewer.database.dao.MangaDao;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ReplacementServer;

/** A remanga title's page: its description with its favourite controls, and its chapters. */
@RunWith(RobolectricTestRunner.class)
public class MangaInfoJobsTest {

    /**
     * Returns the activity that start has already taken through setup.
     */
    static MangaInfoActivity open(String name, String url) throws Exception {
        return start(name, url).get();
    }

    /**
     * Starts the stub server and the library initialisers first. It then wraps the name and URL in
     * a MangaShortInfo, with an empty middle field, under the key the activity reads: the class's
     * canonical name.
     */
    static ActivityController<MangaInfoActivity> start(String name, String url) throws Exception {
        ReplacementServer.start();
        AppTestSupport.runLibraryInitializers();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MangaInfoActivity.class);
        intent.putExtra(MangaShortInfo.class.getCanonicalName(), new MangaShortInfo(name, "", url));
        return Robolectric.buildActivity(MangaInfoActivity.class, intent).setup();
    }

    @Test
    public void descriptionAndChaptersOfATitle() throws Exception {
        MangaInfoActivity activity = open("Лунный сад", "https://api.remanga.org/api/titles/lunnyi-sad");
        MangaDescriptionFragment description = AppTestSupport.find(activity.getSupportFragmentManager(), MangaDescriptionFragment.class);
        // The fields fill once the site answers, and the English name is the one waited on before
        // any field is read.
        AppTestSupport.waitFor(() -> "Moon Garden".contentEquals(description.mTvEngMangaName.getText()));
        assertEquals("Лунный сад", description.mTvMangaName.getText().toString());
        assertEquals("Moon Garden", description.mTvEngMangaName.getText().toString());
        assertTrue(description.mTvMangaDesc.getText().toString().startsWith("Лунный сад — "));
        assertEquals("Продолжается", description.mTvMangaRelease.getText().toString());
        assertEquals("9.6", description.mTvRatingText.getText().toString());
        // Status, rating and four genres come from the stub server's data for this title.
        assertEquals(4, description.mRvGenres.getAdapter().getItemCount());
        // Similar titles load separately, so they get their own wait.
        AppTestSupport.waitFor(() -> description.mRecyclerViewSameTitles.getAdapter().getItemCount() == 2);
        assertEquals(2, description.mRecyclerViewSameTitles.getAdapter().getItemCount());

        ChaptersFragment chapters = AppTestSupport.find(activity.getSupportFragmentManager(), ChaptersFragment.class);
        // The chapters fragment loads on its own too, and two chapters are expected once it
        // settles.
        AppTestSupport.waitFor(() -> chapters.mChaptersAdapter.getItemCount() == 2);
        assertEquals(2, chapters.mChaptersAdapter.getItemCount());
    }

    @Test
    public void favouriteItsListAndNotifyThenFindInSearch() throws Exception {
        MangaInfoActivity activity = open("Лунный сад", "https://api.remanga.org/api/titles/lunnyi-sad");
        MangaDescriptionFragment description = AppTestSupport.find(activity.getSupportFragmentManager(), MangaDescriptionFragment.class);
        AppTestSupport.waitFor(() -> "Moon Garden".contentEquals(description.mTvEngMangaName.getText()));
        MangaDao favourites = MangaReaderApp.getInstance().getDatabase().mangaDao();
        String link = "https://api.remanga.org/api/titles/lunnyi-sad";

        // Ticking the favourite box stores one row for the link and shows the list-type picker,
        // which is waited for before the picker is used.
        description.mCheckBoxFavourite.performClick();
        AppTestSupport.waitFor(() -> description.mLayFavTypes.getVisibility() == View.VISIBLE);
        assertEquals(1, favourites.getFavouriteByLink(link).blockingGet().size());
        // Its list: "Отложено"; and no more new-chapter notifications for it.
        AppTestSupport.layOut(description.mRvFavTypes);
        // AWAY.ordinal() is also the picker's adapter position for that list, so tapping that row
        // stores it as favType.
        description.mRvFavTypes.findViewHolderForAdapterPosition(Constants.FAVOURITE_TYPE.AWAY.ordinal()).itemView.performClick();
        AppTestSupport.waitFor(() -> favourites.getFavouriteByLink(link).blockingGet().get(0).favType == Constants.FAVOURITE_TYPE.AWAY.ordinal());
        assertEquals(Constants.FAVOURITE_TYPE.AWAY.ordinal(), favourites.getFavouriteByLink(link).blockingGet().get(0).favType);
        description.mCheckBoxNotify.performClick();
        // After the click on the notify box, the stored row's new-chapter flag is expected to
        // become false.
        AppTestSupport.waitFor(() -> !favourites.getFavouriteByLink(link).blockingGet().get(0).isNotifyNewChapter());
        assertFalse(favourites.getFavouriteByLink(link).blockingGet().get(0).isNotifyNewChapter());

        // The search button starts an activity carrying the English name under the "search_str"
        // extra.
        description.mBtnSearchInBar.performClick();
        assertEquals("Moon Garden", shadowOf(activity).getNextStartedActivity().getStringExtra("search_str"));
    }
}
