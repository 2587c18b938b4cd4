/*
 * Seeds two viewed titles into the history table and opens the main screen. It then checks that
 * the history tab lists them, filters them by typed text, deletes one through its card's context
 * menu and confirm dialog, and clears the rest from the toolbar. Each step polls the adapter count
 * until it settles before asserting, because the list fills after the database answers.
 */
package com.norlavik.manhgasviewer;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.entities.HistoryEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The history tab: the viewed titles from the database, their search, deleting one and clearing them all. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobsTest {

    /**
     * Writes one history row straight through the DAO before any activity exists. The cover URL is
     * built from the link: ".../titles/one" gives ".../titles/one/cover.png".
     */
    private static void viewed(String name, String link) {
        HistoryEntity history = new HistoryEntity();
        history.mangaName = name;
        history.mangaLink = link;
        history.imageUrl = link + "/cover.png";
        MangaReaderApp.getInstance().getDatabase().historyDao().insertManga(history);
    }

    @Test
    public void historyListsSearchesAndClears() throws Exception {
        // The two names share no word, so the search for "Лунный" below leaves exactly one card.
        viewed("Ванпанчмен", "https://api.remanga.org/api/titles/one");
        viewed("Лунный сад", "https://api.remanga.org/api/titles/garden");
        // Initialisers run and the activity is built only after both rows are stored, so the tab's
        // first load already sees them.
        AppTestSupport.runLibraryInitializers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HistoryFragment tab = AppTestSupport.find(main.getSupportFragmentManager(), HistoryFragment.class);
        AppTestSupport.waitFor(() -> tab.mangaListAdapter.getItemCount() == 2);
        assertEquals(2, tab.mangaListAdapter.getItemCount());

        tab.editSearchHistory.setText("Лунный");
        AppTestSupport.waitFor(() -> tab.mangaListAdapter.getItemCount() == 1);
        assertEquals(1, tab.mangaListAdapter.getItemCount());
        // Emptying the query brings back both rows, so the delete below starts from two cards.
        tab.editSearchHistory.setText("");
        AppTestSupport.waitFor(() -> tab.mangaListAdapter.getItemCount() == 2);

        // Delete one: a long press opens the card's context menu, its "Удалить" asks, OK deletes.
        RecyclerView grid = tab.mRecyclerView;
        AppTestSupport.layOut(grid);
        // The long press on position 0 comes before the menu call, so the delete applies to that
        // card; item id 100 is then passed straight to onContextItemSelected instead of being
        // picked from a shown menu.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardManga).performLongClick();
        tab.onContextItemSelected(new RoboMenuItem(100));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> tab.mangaListAdapter.getItemCount() == 1);
        assertEquals(1, tab.mangaListAdapter.getItemCount());

        // Clearing goes through the toolbar's menu action and then the positive button of its
        // dialog, after which the adapter must reach zero.
        tab.mToolbar.getMenu().performIdentifierAction(R.id.actionRemoveHistory, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> tab.mangaListAdapter.getItemCount() == 0);
        assertEquals(0, tab.mangaListAdapter.getItemCount());
    }
}
