package com.norlavik.manhgasviewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** The Collections tab on remanga, the main provider by default, and a collection's own page. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsJobsTest {

    @Test
    public void collectionsTabAndACollectionsPage() throws Exception {
        ReplacementServer.start();
        AppTestSupport.runLibraryInitializers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CollectionsFragment tab = AppTestSupport.find(main.getSupportFragmentManager(), CollectionsFragment.class);
        // Five collections, each a catalogue search by its genres and tags, a second apart.
        AppTestSupport.waitFor(() -> tab.mCollectionsListAdapter.getItemCount() == 5);
        assertEquals(5, tab.mCollectionsListAdapter.getItemCount());

        RecyclerView list = tab.mRecyclerView;
        AppTestSupport.layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnMoreInfoCollection).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        CollectionAboutActivity about = Robolectric.buildActivity(CollectionAboutActivity.class, opened).setup().get();
        assertEquals("Для леди", about.mTextViewTitle.getText().toString());
        // The titles that have all three of the collection's genres, best rated first.
        assertEquals(3, about.mangaListAdapter.getItemCount());

        AppTestSupport.layOut(about.mRecyclerViewManga);
        about.mRecyclerViewManga.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardManga).performClick();
        MangaShortInfo title = shadowOf(about).getNextStartedActivity().getParcelableExtra(MangaShortInfo.class.getCanonicalName());
        assertEquals("https://api.remanga.org/api/titles/lunnyi-sad", title.getMangaUrl());
    }
}
