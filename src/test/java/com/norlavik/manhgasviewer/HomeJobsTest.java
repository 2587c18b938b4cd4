/*
 * Seeds a last-read title and the chapter where reading stopped, then starts the main screen
 * against the stub server. It checks that the home tab shows the last-read title's name and lists
 * the remembered title in its grid. It also checks that tapping the card's heart writes a
 * favourite row for that link. The assertions run only after polling, since the card and the grid
 * fill asynchronously.
 */
package com.norlavik.manhgasviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.entities.LastReadMangaEntity;
import com.norlavik.manhgasviewer.database.entities.RememberEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** Home: the continue-reading card of the last read title (chapters from its site), the recently read grid and its favourite heart. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void continueReadingCardShowsTheLastReadTitle() throws Exception {
        // The stub server answers the remanga URLs stored below, so the card can load the title
        // from its site.
        ReplacementServer.start();
        LastReadMangaEntity last = new LastReadMangaEntity();
        last.mangaName = "Лунный сад";
        last.mangaLink = "https://api.remanga.org/api/titles/lunnyi-sad";
        last.mangaImageUrl = "https://api.remanga.org/media/lunnyi-sad.png";
        // The last-read row and the remembered row share name and link, so the card, the grid
        // entry and the favourite lookup at the end all refer to one title.
        MangaReaderApp.getInstance().getDatabase().mangaDao().insertLastManga(last);
        RememberEntity stopped = new RememberEntity();
        stopped.mangaName = last.mangaName;
        stopped.mangaLink = last.mangaLink;
        // lastChapter holds the chapter URL where reading stopped.
        stopped.lastChapter = "https://api.remanga.org/api/titles/chapters/5012";
        MangaReaderApp.getInstance().getDatabase().rememberDao().insertManga(stopped);

        // Seeding happens before the activity is built, so the home tab's first load sees both
        // rows.
        AppTestSupport.runLibraryInitializers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FullListFragment tab = AppTestSupport.find(main.getSupportFragmentManager(), FullListFragment.class);
        AppTestSupport.waitFor(() -> "Лунный сад".contentEquals(tab.mTextViewLastManga.getText()));
        assertEquals("Лунный сад", tab.mTextViewLastManga.getText().toString());

        // The recently read grid shows the remembered title; its heart makes it a favourite.
        AppTestSupport.waitFor(() -> tab.mangaListAdapter.getItemCount() == 1);
        RecyclerView grid = tab.mRecyclerView;
        AppTestSupport.layOut(grid);
        // A card with a height above zero after layout shows that the grid item is really on
        // screen, not just counted by the adapter.
        assertTrue(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardManga).getHeight() > 0);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnAddBookmarks).performClick();
        // The favourite is written asynchronously, so the DAO is polled until a row for the link
        // appears, and then exactly one row is required.
        AppTestSupport.waitFor(() -> !MangaReaderApp.getInstance().getDatabase().mangaDao().getFavouriteByLink(last.mangaLink).blockingGet().isEmpty());
        assertEquals(1, MangaReaderApp.getInstance().getDatabase().mangaDao().getFavouriteByLink(last.mangaLink).blockingGet().size());
    }
}
