/*
 * Exercises ReadActivity for a remanga title: its pages, saving reading progress and showing it
 * back on the chapter list, the next and previous chapter buttons, vertical mode from the settings
 * panel, the info panel, and saving and sharing a page. Most tests start from openNewestChapter,
 * which opens the title by URL and reads its newest chapter. The progress test keeps the
 * MangaInfoActivity controller instead, so it can pause that screen while the reader is in front
 * and resume it afterwards. Asynchronous results, such as database rows, toolbar titles and saved
 * files, are polled with AppTestSupport.waitFor before each assertion.
 */
package com.norlavik.manhgasviewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.entities.ChapterEntity;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/** The reader, opened from a remanga title's chapter list as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {

    /**
     * Opens the remanga title "Лунный сад" and returns the reader showing its newest chapter.
     */
    private static ReadActivity openNewestChapter() throws Exception {
        return ChaptersJobsTest.readNewest(MangaInfoJobsTest.open("Лунный сад", "https://api.remanga.org/api/titles/lunnyi-sad"));
    }

    @Test
    public void aChapterOpensWithItsPages() throws Exception {
        assertEquals(3, openNewestChapter().viewPager.getAdapter().getItemCount());
    }

    @Test
    public void turningToTheLastPageSavesTheProgress() throws Exception {
        // start returns the controller rather than the activity, so that the lifecycle of the info
        // screen can be driven by hand around the reader.
        ActivityController<MangaInfoActivity> info = MangaInfoJobsTest.start("Лунный сад", "https://api.remanga.org/api/titles/lunnyi-sad");
        // The chapter is opened from the chapters tab.
        ((ViewPager) info.get().findViewById(R.id.htab_viewpager)).setCurrentItem(1);
        ReadActivity reader = ChaptersJobsTest.readNewest(info.get());
        // The info screen is paused while the reader runs, and resumed later to see what its
        // chapter list shows on return.
        info.pause();
        // The last page, picked on the page picker (one-based): the picker calls its listener as a spin ends.
        reader.numberPicker.setValue(3);
        // The listener is taken from the picker's private field and called with old value 1 and
        // new value 3. The test does not rely on setValue alone to reach it.
        NumberPicker.OnValueChangeListener picked = ReflectionHelpers.getField(reader.numberPicker, "mOnValueChangeListener");
        picked.onValueChange(reader.numberPicker, 1, 3);
        // The progress label is the one-based page over the total, so the third of three pages
        // reads "3/3".
        AppTestSupport.waitFor(() -> "3/3".contentEquals(reader.mTextProgress.getText()));
        assertEquals("3/3", reader.mTextProgress.getText().toString());
        String link = "https://api.remanga.org/api/titles/chapters/5012";
        // The chapter's URL is the key isChaptersRead queries, and the row appears only once the
        // reader has saved it, hence the wait.
        AppTestSupport.waitFor(() -> !MangaReaderApp.getInstance().getDatabase().chapterDao().isChaptersRead(link).blockingGet().isEmpty());
        List<ChapterEntity> read = MangaReaderApp.getInstance().getDatabase().chapterDao().isChaptersRead(link).blockingGet();
        // lastPage is stored zero-based: picker value 3 is saved as 2, yet the list shows
        // "Прочитано 3/3".
        assertEquals(2, read.get(0).lastPage);
        // Back on the chapter list, the row just read shows read to its last page.
        info.resume();
        ChaptersFragment chapters = AppTestSupport.find(info.get().getSupportFragmentManager(), ChaptersFragment.class);
        // Each poll lays the list out again so that getChildAt(0) reflects the adapter after any
        // update made on resume.
        AppTestSupport.waitFor(() -> {
            AppTestSupport.layOut(chapters.mRvChapters);
            return chapters.mRvChapters.getChildAt(0).findViewById(R.id.ivIsReaded).getVisibility() == View.VISIBLE;
        });
        assertEquals(View.VISIBLE, chapters.mRvChapters.getChildAt(0).findViewById(R.id.ivIsReaded).getVisibility());
        assertEquals("Прочитано 3/3", ((TextView) chapters.mRvChapters.getChildAt(0).findViewById(R.id.tvTotalReaded)).getText().toString());
    }

    @Test
    public void theChapterButtonsMoveToTheOtherChapter() throws Exception {
        ReadActivity reader = openNewestChapter();
        // The list runs newest first: there is no chapter after the newest.
        reader.mButtonNext.performClick();
        AppTestSupport.idle();
        // The next button on the newest chapter only raises this toast and stays on the same
        // chapter.
        assertEquals("Новых глав нет!", ShadowToast.getTextOfLatestToast());
        // The current title is kept so the wait below can notice when the previous chapter has
        // loaded.
        CharSequence newest = reader.mToolbar.getTitle();
        reader.mButtonPrev.performClick();
        AppTestSupport.waitFor(() -> !newest.equals(reader.mToolbar.getTitle()));
        assertEquals("1 - 1 Начало", reader.mToolbar.getTitle().toString());
    }

    @Test
    public void verticalModeFromTheReaderSettings() throws Exception {
        ReadActivity reader = openNewestChapter();
        // performIdentifierAction fires the menu item as a tap would, and the settings layout must
        // show at once.
        reader.mToolbar.getMenu().performIdentifierAction(R.id.actionOpenSettings, 0);
        assertEquals(View.VISIBLE, reader.layoutSettingsMenu.getVisibility());
        // Manual direction change is picked before vertical orientation. The vertical list mRvRead
        // then holds the same three pages as the pager.
        reader.mGroupDirectionChangeType.check(R.id.rbManualChange);
        reader.mGroupOrientation.check(R.id.rbVerticalView);
        AppTestSupport.waitFor(() -> reader.mRvRead.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, reader.mRvRead.getVisibility());
        assertEquals(3, reader.mRvRead.getAdapter().getItemCount());
    }

    @Test
    public void theInfoItemOpensTheChapterPanel() throws Exception {
        ReadActivity reader = openNewestChapter();
        reader.mToolbar.getMenu().performIdentifierAction(R.id.actionOpenInfo, 0);
        assertEquals(View.VISIBLE, reader.mLayoutChapterInfo.getVisibility());
    }

    @Test
    public void saveAndShareAPage() throws Exception {
        ReadActivity reader = openNewestChapter();
        // The second page is chosen without animation, and idle() lets the reader settle on it
        // before the save.
        reader.viewPager.setCurrentItem(1, false);
        AppTestSupport.idle();
        reader.mToolbar.getMenu().performIdentifierAction(R.id.actionSaveImage, 0);
        // The saved image goes to the folder that the preferences name, so exactly one file is
        // expected there.
        File saved = new File(MangaReaderApp.getInstance().getSharedPreferncesManager().getDownloadedImagesPath());
        AppTestSupport.waitFor(() -> saved.listFiles() != null && saved.listFiles().length == 1);
        assertEquals(1, saved.listFiles().length);

        reader.mToolbar.getMenu().performIdentifierAction(R.id.actionShareImage, 0);
        // Sharing starts a chooser, and the intent it wraps under EXTRA_INTENT must be
        // ACTION_SEND.
        AppTestSupport.waitFor(() -> shadowOf(reader).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
