/*
 * Runs ExtendedSearchActivity against the local ReplacementServer with three searches. The first
 * is started from the search_str extra and the second is typed into the query field afterwards.
 * The third is made with a genre chosen in the options list. Results are read from the rvExtMangas
 * adapter after waiting for the asynchronous load, and rows are laid out before any of their views
 * is clicked.
 */
package com.norlavik.manhgasviewer.ui.extsearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.manhgasviewer.AppTestSupport;
import com.norlavik.manhgasviewer.MangaInfoActivity;
import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReplacementServer;

/** Extended search on remanga: by the words a title was searched with, by a genre, and a search that finds nothing. */
@RunWith(RobolectricTestRunner.class)
public class ExtendedSearchJobsTest {

    private static ExtendedSearchActivity search(String words) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExtendedSearchActivity.class);
        // With null, no extra is put, so the activity opens without a query, which the genre test
        // needs.
        if (words != null) {
            intent.putExtra("search_str", words);
        }
        return Robolectric.buildActivity(ExtendedSearchActivity.class, intent).setup().get();
    }

    private static RecyclerView results(ExtendedSearchActivity activity) {
        return activity.findViewById(R.id.rvExtMangas);
    }

    @Test
    public void searchByWordsOpensTheFoundTitle() throws Exception {
        // The server is started before the activity so that its first request can reach it.
        ReplacementServer.start();
        ExtendedSearchActivity activity = search("сад");
        RecyclerView results = results(activity);
        // The search is asynchronous; the wait ends when the single match is listed.
        AppTestSupport.waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(1, results.getAdapter().getItemCount());

        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this findViewHolderForAdapterPosition would return null.
        AppTestSupport.layOut(results);
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardManga).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MangaInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The found title travels as a Parcelable extra keyed by the class's canonical name, and
        // its URL identifies which title was opened.
        MangaShortInfo title = opened.getParcelableExtra(MangaShortInfo.class.getCanonicalName());
        assertEquals("https://api.remanga.org/api/titles/lunnyi-sad", title.getMangaUrl());

        // Words that no title has: the list empties and says so.
        ((EditText) activity.findViewById(R.id.editExtQuery)).setText("Ничего похожего");
        activity.findViewById(R.id.btnStartSearch).performClick();
        AppTestSupport.waitFor(() -> results.getAdapter().getItemCount() == 0);
        assertEquals(0, results.getAdapter().getItemCount());
        // textNoInfo must become visible when a search leaves the result list empty.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textNoInfo).getVisibility());
    }

    @Test
    public void searchByAnIncludedGenre() throws Exception {
        ReplacementServer.start();
        ExtendedSearchActivity activity = search(null);
        // Idling lets the genre options load before that list is laid out.
        AppTestSupport.idle();
        RecyclerView genres = activity.findViewById(R.id.rvExtGenres);
        AppTestSupport.layOut(genres);
        // "спорт", the eighth genre of the options, tapped once: included.
        genres.findViewHolderForAdapterPosition(7).itemView.performClick();
        // btnConfirm applies the chosen genre and starts the search.
        activity.findViewById(R.id.btnConfirm).performClick();
        RecyclerView results = results(activity);
        AppTestSupport.waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(1, results.getAdapter().getItemCount());
    }
}
