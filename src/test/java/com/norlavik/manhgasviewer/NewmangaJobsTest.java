/*
 * Drives the newmanga provider (MANGAPOISK in the app) through its screens under Robolectric:
 * extended search by words and by a genre, a title's description, similar titles and reader, and a
 * chapter download. search() prepares the extended-search screen with newmanga picked, and the two
 * search tests then type or tap and poll with AppTestSupport.waitFor, because results arrive
 * asynchronously. The title and download tests reuse helpers from MangaInfoJobsTest and
 * ChaptersJobsTest. They pass PROJECT to them so that both open the same title.
 */
package com.norlavik.manhgasviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.manhgasviewer.adapters.multipleselect.MultipleSelectionAdapter;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.ui.extsearch.ExtendedSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubserver.ReplacementServer;

/** newmanga, the app's MANGAPOISK provider: its search, a title, its reader and a download. */
@RunWith(RobolectricTestRunner.class)
public class NewmangaJobsTest {

    /**
     * The newmanga project URL for "Лунный сад", shared by the title test and the download test.
     */
    private static final String PROJECT = "https://api.newmanga.org/v2/projects/lunnyi-sad";

    /**
     * ReplacementServer is started and the provider list is written before the activity is built,
     * because the radio button for newmanga is then checked on the live screen. idle() runs the
     * pending work of that switch before the activity is handed back.
     */
    private static ExtendedSearchActivity search() throws Exception {
        ReplacementServer.start();
        // Remote config gives the picker's last place to newmanga.
        MangaReaderApp.getInstance().getSharedPreferncesManager().setMangaProviders("2,2,0,0,4");
        ExtendedSearchActivity activity = Robolectric.buildActivity(ExtendedSearchActivity.class).setup().get();
        ((RadioGroup) activity.findViewById(R.id.radioGroup)).check(R.id.rbMangapoisk);
        AppTestSupport.idle();
        return activity;
    }

    @Test
    public void searchByWordsOpensTheTitle() throws Exception {
        ExtendedSearchActivity activity = search();
        ((EditText) activity.findViewById(R.id.editExtQuery)).setText("кота");
        activity.findViewById(R.id.btnStartSearch).performClick();
        RecyclerView results = activity.findViewById(R.id.rvExtMangas);
        // Waits until exactly one result is listed, then lays the list out so that
        // findViewHolderForAdapterPosition(0) returns a holder instead of null.
        AppTestSupport.waitFor(() -> results.getAdapter().getItemCount() == 1);
        AppTestSupport.layOut(results);
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardManga).performClick();
        // The card click is recorded by Robolectric rather than launched, and the MangaShortInfo
        // inside it is keyed by its canonical class name and carries the title URL.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://api.newmanga.org/v2/projects/nochnoi-dozor-kota",
                ((MangaShortInfo) opened.getParcelableExtra(MangaShortInfo.class.getCanonicalName())).getMangaUrl());
    }

    @Test
    public void searchByAnIncludedGenre() throws Exception {
        ExtendedSearchActivity activity = search();
        RecyclerView genres = activity.findViewById(R.id.rvExtGenres);
        MultipleSelectionAdapter options = (MultipleSelectionAdapter) genres.getAdapter();
        // newmanga's options name their genres; remanga's, which the screen opens with, number them.
        AppTestSupport.waitFor(() -> options.getItemCount() > 0 && options.listSearchOptions.get(0).getId().equals("боевик"));
        AppTestSupport.layOut(genres);
        // One click marks the eighth option as included, as SearchOptionCycleTest shows for a
        // first click. btnConfirm then runs the search.
        genres.findViewHolderForAdapterPosition(7).itemView.performClick();
        activity.findViewById(R.id.btnConfirm).performClick();
        RecyclerView results = activity.findViewById(R.id.rvExtMangas);
        AppTestSupport.waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(1, results.getAdapter().getItemCount());
    }

    @Test
    public void aTitleWithSimilarTitlesChaptersAndPages() throws Exception {
        MangaInfoActivity info = MangaInfoJobsTest.open("Лунный сад", PROJECT);
        MangaDescriptionFragment description = AppTestSupport.find(info.getSupportFragmentManager(), MangaDescriptionFragment.class);
        // Waits on both the English name and two similar titles, so the assertions below read
        // loaded data rather than placeholders.
        AppTestSupport.waitFor(() -> "Moon Garden".contentEquals(description.mTvEngMangaName.getText())
                && description.mRecyclerViewSameTitles.getAdapter().getItemCount() == 2);
        assertEquals("Лунный сад", description.mTvMangaName.getText().toString());
        assertTrue(description.mTvMangaDesc.getText().toString().startsWith("Лунный сад — "));
        assertEquals(4.8f, description.mRbMangRating.getRating(), 0.01f);
        assertEquals(2, description.mRecyclerViewSameTitles.getAdapter().getItemCount());

        // readNewest opens the newest chapter in ReadActivity, and its pager must hold three
        // pages.
        ReadActivity reader = ChaptersJobsTest.readNewest(info);
        assertEquals(3, reader.viewPager.getAdapter().getItemCount());
    }

    @Test
    public void aChapterDownloads() throws Exception {
        // The download services are bound before the title opens. downloadNewest returns the
        // chapter's folder, in which only the .jpg files are counted.
        ChaptersJobsTest.bindDownloadServices();
        MangaInfoActivity info = MangaInfoJobsTest.open("Лунный сад", PROJECT);
        File folder = ChaptersJobsTest.downloadNewest(info, PROJECT);
        assertEquals(3, folder.listFiles((dir, name) -> name.endsWith(".jpg")).length);
    }
}
