/*
 * Three scenarios of the library tab. Each one seeds the Room database through its DAOs before the
 * main activity is built, drives the fragments' widgets, and polls their adapters until the
 * asynchronous loads settle. The first checks the favourites filter by list type and the
 * remembered-titles search. The second drags one favourite card onto the other and checks the
 * order in the presenter. The third checks that the downloads page keeps only titles that still
 * have a chapter row.
 */
package com.norlavik.manhgasviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.Constants;
import com.norlavik.manhgasviewer.database.AppDatabase;
import com.norlavik.manhgasviewer.database.dao.DownloadDao;
import com.norlavik.manhgasviewer.database.entities.DownloadChapterEntity;
import com.norlavik.manhgasviewer.database.entities.DownloadMangaEntity;
import com.norlavik.manhgasviewer.database.entities.MangaEntity;
import com.norlavik.manhgasviewer.database.entities.RememberEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The library tab: favourites by their list, switching lists, dragging to reorder, the "where I stopped" list and its search, the downloaded titles (an emptied one leaves). */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

    @Test
    public void favouritesOfTheCheckedListAndRememberedSearch() throws Exception {
        AppDatabase database = MangaReaderApp.getInstance().getDatabase();
        MangaEntity reading = new MangaEntity();
        reading.mangaName = "Ванпанчмен";
        reading.mangaUrl = "https://api.remanga.org/api/titles/one";
        // This title leaves favType at its default; the check below shows that it lands in the
        // list selected first.
        database.mangaDao().insert(reading);
        MangaEntity planned = new MangaEntity();
        planned.mangaName = "Лунный сад";
        planned.mangaUrl = "https://api.remanga.org/api/titles/garden";
        // PLANED.ordinal() is both the stored list type and the position of that list in the type
        // picker, which is tapped below.
        planned.favType = Constants.FAVOURITE_TYPE.PLANED.ordinal();
        database.mangaDao().insert(planned);
        // Each favourite also gets a remembered row with the same name and link, which gives the
        // remembered list two entries to search.
        for (MangaEntity manga : new MangaEntity[]{reading, planned}) {
            RememberEntity remembered = new RememberEntity();
            remembered.mangaName = manga.mangaName;
            remembered.mangaLink = manga.mangaUrl;
            database.rememberDao().insertManga(remembered);
        }

        AppTestSupport.runLibraryInitializers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the pager and its child fragments finish creating before they are looked up.
        AppTestSupport.idle();
        FavouritesFragment favourites = AppTestSupport.find(main.getSupportFragmentManager(), FavouritesFragment.class);
        // The library pager holds three pages; the downloads test below selects the last one by
        // index 2.
        assertEquals(3, AppTestSupport.find(main.getSupportFragmentManager(), LibraryFragment.class).mViewPager.getAdapter().getCount());
        // Only one of the two favourites belongs to the list selected first, so the count settles
        // at 1.
        AppTestSupport.waitFor(() -> favourites.mangaListAdapter.getItemCount() == 1);
        // "В процессе" is checked first and holds only the title being read.
        assertEquals(1, favourites.mangaListAdapter.getItemCount());
        // A tap on "В планах" shows that list's title.
        RecyclerView types = favourites.mRvFavTypes;
        AppTestSupport.layOut(types);
        // Tapping the picker row at PLANED's ordinal switches the grid to that list, and the wait
        // checks both the count and which title is now first.
        types.findViewHolderForAdapterPosition(Constants.FAVOURITE_TYPE.PLANED.ordinal()).itemView.performClick();
        AppTestSupport.waitFor(() -> favourites.mangaListAdapter.getItemCount() == 1
                && "Лунный сад".equals(favourites.mFavouritesPresenter.favouriteMangas.get(0).getTitleName()));
        assertEquals("Лунный сад", favourites.mFavouritesPresenter.favouriteMangas.get(0).getTitleName());
        // The list types leave the grid room on screen.
        AppTestSupport.layOut(main.getWindow().getDecorView());
        // The decor view is laid out again so the grid's height reflects the whole screen, with
        // the list types above it.
        assertTrue(favourites.mRecyclerView.getHeight() > 0);

        RememberFragments remembered = AppTestSupport.find(main.getSupportFragmentManager(), RememberFragments.class);
        AppTestSupport.waitFor(() -> remembered.mangaListAdapter.getItemCount() == 2);
        assertEquals(2, remembered.mangaListAdapter.getItemCount());
        // "Лун" matches only "Лунный сад", so one of the two remembered rows remains.
        remembered.editSearchHistory.setText("Лун");
        AppTestSupport.waitFor(() -> remembered.mangaListAdapter.getItemCount() == 1);
        assertEquals(1, remembered.mangaListAdapter.getItemCount());
        AppTestSupport.layOut(remembered.mRecyclerView);
        // A bound view holder at position 0 shows that the filtered row is laid out, not just
        // counted.
        assertNotNull(remembered.mRecyclerView.findViewHolderForAdapterPosition(0));
    }

    @Test
    public void aDragReordersFavourites() throws Exception {
        for (String name : new String[]{"Ванпанчмен", "Лунный сад"}) {
            MangaEntity manga = new MangaEntity();
            manga.mangaName = name;
            // Each link ends in the name's hash code.
            manga.mangaUrl = "https://api.remanga.org/api/titles/" + name.hashCode();
            MangaReaderApp.getInstance().getDatabase().mangaDao().insert(manga);
        }
        AppTestSupport.runLibraryInitializers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FavouritesFragment favourites = AppTestSupport.find(main.getSupportFragmentManager(), FavouritesFragment.class);
        AppTestSupport.waitFor(() -> favourites.mangaListAdapter.getItemCount() == 2);
        // Remembers the title at position 0; after the drag it is expected at position 1.
        String first = favourites.mFavouritesPresenter.favouriteMangas.get(0).getTitleName();
        RecyclerView grid = favourites.mRecyclerView;
        AppTestSupport.layOut(grid);
        View from = grid.findViewHolderForAdapterPosition(0).itemView;
        View to = grid.findViewHolderForAdapterPosition(1).itemView;
        // The touch starts at the centre of the first card, in the grid's coordinates.
        float x = from.getLeft() + from.getWidth() / 2f;
        float y = from.getTop() + from.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The down event gives the touch helper a pointer to follow once the drag begins.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // What the helper does on a long press.
        ((ItemTouchHelper) grid.getItemDecorationAt(grid.getItemDecorationCount() - 1)).startDrag(grid.findContainingViewHolder(from));
        // The dragged card has to pass the other card's far edge before they swap.
        float dx = (to.getLeft() - from.getLeft()) * 1.2f;
        // Both offsets are 20% longer than the gap between the cards: with cards side by side and
        // 300 px apart, dx is 360 and dy is 0.
        float dy = (to.getTop() - from.getTop()) * 1.2f;
        // Ten moves of a tenth of the offset each, so the helper sees the card travel step by step
        // instead of jumping.
        for (int step = 1; step <= 10; step++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * step / 10, y + dy * step / 10, 0));
        }
        // Lifting at the final point ends the drag, and idling then lets the new order reach the
        // presenter's list.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        AppTestSupport.idle();
        assertEquals(first, favourites.mFavouritesPresenter.favouriteMangas.get(1).getTitleName());
    }

    @Test
    public void downloadedTitlesAreListedAndEmptiedOnesLeave() throws Exception {
        DownloadDao downloads = MangaReaderApp.getInstance().getDatabase().downloadDao();
        // Two downloaded titles whose links both sit under the same remanga path.
        for (String dir : new String[]{"lunnyi-sad", "stalnoi-veter"}) {
            DownloadMangaEntity downloaded = new DownloadMangaEntity();
            downloaded.mangaTitle = dir;
            downloaded.mangaLink = "https://api.remanga.org/api/titles/" + dir;
            downloads.insertDownloadManga(downloaded);
        }
        // The second title's chapters were all deleted.
        DownloadChapterEntity chapter = new DownloadChapterEntity();
        // Only the first title gets a chapter row, which makes the second one the emptied title.
        chapter.mangaLink = "https://api.remanga.org/api/titles/lunnyi-sad";
        chapter.chapterLink = "https://api.remanga.org/api/titles/chapters/5012";
        downloads.insertDownloadChapter(chapter);

        AppTestSupport.runLibraryInitializers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.idle();
        // Index 2 selects the third page of the pager; idling then lets its fragment be created.
        AppTestSupport.find(main.getSupportFragmentManager(), LibraryFragment.class).mViewPager.setCurrentItem(2);
        AppTestSupport.idle();
        DownloadedFragment fragment = AppTestSupport.find(main.getSupportFragmentManager(), DownloadedFragment.class);
        AppTestSupport.waitFor(() -> fragment.mangaListAdapter.getItemCount() == 1);
        assertEquals(1, fragment.mangaListAdapter.getItemCount());
        // The database itself keeps only one downloaded title, so the emptied one was removed and
        // not just hidden from the list.
        assertEquals(1, downloads.getDownloadedMangasSingle().blockingGet().size());
    }
}
