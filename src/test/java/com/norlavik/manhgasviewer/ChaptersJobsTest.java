/*
 * Robolectric tests of the chapters screen against stubbed remanga data. Each test opens a title
 * through MangaInfoJobsTest, waits until the chapters are in the adapter, then clicks and checks
 * the database, the files on disk or the next started activity. readNewest, downloadNewest and
 * bindDownloadServices are package-visible so other tests can reuse them. Tests that download call
 * bindDownloadServices before opening the title. waitFor returns silently when its tries run out,
 * so each wait is followed by an assertion that fails on a timeout.
 */
package com.norlavik.manhgasviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.AppDatabase;
import com.norlavik.manhgasviewer.database.dao.DownloadDao;
import com.norlavik.manhgasviewer.database.entities.ChapterEntity;
import com.norlavik.manhgasviewer.database.entities.DownloadChapterEntity;
import com.norlavik.manhgasviewer.database.entities.RememberEntity;
import com.norlavik.manhgasviewer.mvp.models.ChapterItem;
import com.norlavik.manhgasviewer.services.DownloadChapterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A remanga title's chapter list: order, the last read chapter, going to a number, selections, downloads and reading one offline. */
@RunWith(RobolectricTestRunner.class)
public class ChaptersJobsTest {

    /**
     * A stub title with two chapters, the newest at adapter position 0 and the oldest last.
     */
    private static final String TITLE = "https://api.remanga.org/api/titles/lunnyi-sad";
    /**
     * The link of the chapter at adapter position 0, used to look its records up in the database.
     */
    private static final String NEWEST = "https://api.remanga.org/api/titles/chapters/5012";

    /**
     * Waits until both stub chapters are in the adapter, then lays the list out. Without a layout
     * the RecyclerView makes no view holders, and findViewHolderForAdapterPosition returns null.
     */
    private static ChaptersFragment chapters(MangaInfoActivity activity) throws Exception {
        ChaptersFragment chapters = AppTestSupport.find(activity.getSupportFragmentManager(), ChaptersFragment.class);
        AppTestSupport.waitFor(() -> chapters.mChaptersAdapter.getItemCount() == 2);
        AppTestSupport.layOut(chapters.mRvChapters);
        return chapters;
    }

    /** Opens the reader at the newest chapter, as a tap on it does, once its pages are in. */
    static ReadActivity readNewest(MangaInfoActivity info) throws Exception {
        ChaptersFragment chapters = chapters(info);
        chapters.mRvChapters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlChapter).performClick();
        // Robolectric does not launch started activities, so the reader is built by hand from the
        // intent the screen started.
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // Pages arrive asynchronously, so the wait is for an adapter that is both set and
        // non-empty.
        AppTestSupport.waitFor(() -> reader.viewPager.getAdapter() != null && reader.viewPager.getAdapter().getItemCount() > 0);
        return reader;
    }

    /** Selects the newest chapter, downloads it and gives the folder its pages went to (bindDownloadServices first). */
    static File downloadNewest(MangaInfoActivity info, String title) throws Exception {
        ChaptersFragment chapters = chapters(info);
        // Long-pressing row 0 starts the selection that the download button acts on.
        select(chapters, 0);
        chapters.mButtonDownloadSelection.performClick();
        DownloadDao downloads = MangaReaderApp.getInstance().getDatabase().downloadDao();
        // Polls the download table until the title has an entry. The query runs again on the next
        // line because the lambda keeps no result.
        AppTestSupport.waitFor(() -> !downloads.getDownloadedChapters(title).blockingGet().isEmpty());
        // With one chapter downloaded, entry 0 is the newest chapter, and its path is the page
        // folder.
        return new File(downloads.getDownloadedChapters(title).blockingGet().get(0).chapterPath);
    }

    /** A long press selects a row and starts the selection. */
    private static void select(ChaptersFragment chapters, int position) {
        chapters.mRvChapters.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rlChapter).performLongClick();
        // Idling applies the UI changes that the long press posted before the caller clicks a
        // selection button.
        AppTestSupport.idle();
    }

    /**
     * Reverse is checked through both the layout manager's flag and the rows' actual positions on
     * screen.
     */
    @Test
    public void reverseShowsTheOldestChapterFirst() throws Exception {
        ChaptersFragment chapters = chapters(MangaInfoJobsTest.open("Лунный сад", TITLE));
        chapters.mCheckBoxReverse.performClick();
        assertTrue(((LinearLayoutManager) chapters.mRvChapters.getLayoutManager()).getReverseLayout());
        // A fresh layout pass is needed so the rows' tops reflect the reversed order before they
        // are compared.
        AppTestSupport.layOut(chapters.mRvChapters);
        // The oldest chapter, last in the list, now stands above the newest.
        assertTrue(chapters.mRvChapters.findViewHolderForAdapterPosition(1).itemView.getTop()
                < chapters.mRvChapters.findViewHolderForAdapterPosition(0).itemView.getTop());
    }

    /**
     * A remember entry saved before the screen opens gives the read-last button a chapter other
     * than the newest.
     */
    @Test
    public void readLastOpensTheRememberedChapter() throws Exception {
        RememberEntity stopped = new RememberEntity();
        stopped.mangaName = "Лунный сад";
        stopped.mangaLink = TITLE;
        stopped.lastChapter = "https://api.remanga.org/api/titles/chapters/5011";
        MangaReaderApp.getInstance().getDatabase().rememberDao().insertManga(stopped);
        // start returns the controller rather than the activity, so the test can recreate the
        // activity later.
        ActivityController<MangaInfoActivity> info = MangaInfoJobsTest.start("Лунный сад", TITLE);
        ChaptersFragment chapters = chapters(info.get());
        chapters.mButtonReadLastChapter.performClick();
        // The reader receives the chapter as the parcelable extra "chapter", whose link must equal
        // the remembered one.
        ChapterItem opened = shadowOf(info.get()).getNextStartedActivity().getParcelableExtra("chapter");
        assertEquals(stopped.lastChapter, opened.getChapterLink());
        // Turned, the screen keeps its list and does not open the reader again.
        info.recreate();
        AppTestSupport.idle();
        // getNextStartedActivity consumes the intent it returns, so null here means the recreated
        // instance started no reader.
        assertNull(shadowOf(info.get()).getNextStartedActivity());
    }

    /**
     * A non-numeric entry must leave the dialog open with a toast, while a number closes it.
     */
    @Test
    public void goToChapterTakesOnlyANumber() throws Exception {
        MangaInfoActivity activity = MangaInfoJobsTest.open("Лунный сад", TITLE);
        chapters(activity);
        activity.fabOpenChooseChapterNumber.performClick();
        AppTestSupport.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.editChapterNumber);
        number.setText("первая");
        dialog.findViewById(R.id.btnGoToChapterNum).performClick();
        assertEquals("Введите корректное число", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // A parseable number is accepted and closes the dialog.
        number.setText("1");
        dialog.findViewById(R.id.btnGoToChapterNum).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * A reading record for the newest chapter is inserted directly, before the screen opens.
     */
    @Test
    public void markUnreadForgetsTheSelectedChapter() throws Exception {
        ChapterEntity read = new ChapterEntity();
        read.chapterLink = NEWEST;
        read.lastPage = 2;
        read.totalPages = 3;
        AppDatabase database = MangaReaderApp.getInstance().getDatabase();
        database.chapterDao().insertChapter(read);
        ChaptersFragment chapters = chapters(MangaInfoJobsTest.open("Лунный сад", TITLE));
        select(chapters, 0);
        chapters.mButtonMarkNoReadSelection.performClick();
        // Room deletes on its own thread, so the test polls until the row is gone.
        AppTestSupport.waitFor(() -> database.chapterDao().isChaptersRead(NEWEST).blockingGet().isEmpty());
        assertTrue(database.chapterDao().isChaptersRead(NEWEST).blockingGet().isEmpty());
    }

    /**
     * Covers the full round trip of a chapter's download: the files land on disk, and deleting the
     * selection removes both the table row and the folder.
     */
    @Test
    public void downloadTheSelectedChapterThenDeleteIt() throws Exception {
        // Must come before opening the title, so the binds the screen makes find the stub binders.
        bindDownloadServices();
        MangaInfoActivity info = MangaInfoJobsTest.open("Лунный сад", TITLE);
        File folder = downloadNewest(info, TITLE);
        // One .jpg is expected for each page the stubbed chapter serves.
        assertEquals(3, folder.listFiles((dir, name) -> name.endsWith(".jpg")).length);

        ChaptersFragment chapters = chapters(info);
        AppDatabase database = MangaReaderApp.getInstance().getDatabase();
        select(chapters, 0);
        chapters.mButtonDeleteSelected.performClick();
        AppTestSupport.waitFor(() -> database.downloadDao().getDownloadedChapters(TITLE).blockingGet().isEmpty());
        assertTrue(database.downloadDao().getDownloadedChapters(TITLE).blockingGet().isEmpty());
        assertFalse(folder.exists());
    }

    /**
     * A chapter that is already on disk, queued again alongside another, must not stall the
     * download of the other.
     */
    @Test
    public void aChapterAlreadyOnDiskDoesNotHoldUpTheQueue() throws Exception {
        bindDownloadServices();
        MangaInfoActivity info = MangaInfoJobsTest.open("Лунный сад", TITLE);
        downloadNewest(info, TITLE);
        // The newest again, whose folder is there, then the older one.
        ChaptersFragment chapters = chapters(info);
        select(chapters, 0);
        // While the selection is on, a plain click on row 1 adds that row to the selection rather
        // than opening it.
        chapters.mRvChapters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlChapter).performClick();
        chapters.mButtonDownloadSelection.performClick();
        DownloadDao downloads = MangaReaderApp.getInstance().getDatabase().downloadDao();
        // Two rows mean the queue moved past the chapter already downloaded and fetched the older
        // one.
        AppTestSupport.waitFor(() -> downloads.getDownloadedChapters(TITLE).blockingGet().size() == 2);
        assertEquals(2, downloads.getDownloadedChapters(TITLE).blockingGet().size());
    }

    /**
     * A downloaded chapter of a title the site no longer has must still open in the reader.
     */
    @Test
    public void aDownloadedChapterIsReadWithoutTheSite() throws Exception {
        // A title that its site no longer has, with one chapter downloaded before.
        String gone = "https://api.remanga.org/api/titles/ischeznuvshii";
        File folder = new File(MangaReaderApp.getInstance().getFilesDir(), "Исчезнувший/(0) 1 - 1 Конец");
        // Asserting the result fails the test if the folder could not be created.
        assertTrue(folder.mkdirs());
        for (String page : new String[]{"1.jpg", "2.jpg"}) {
            // Empty files are enough, since only the number of pages is asserted.
            assertTrue(new File(folder, page).createNewFile());
        }
        DownloadChapterEntity chapter = new DownloadChapterEntity();
        chapter.chapterLink = "https://api.remanga.org/api/titles/chapters/9001";
        chapter.chapterPath = folder.getPath();
        chapter.chapterTitle = "1 - 1 Конец";
        chapter.mangaLink = gone;
        // This row ties the folder to the vanished title's link, and the chapter list then shows
        // just this one item.
        MangaReaderApp.getInstance().getDatabase().downloadDao().insertDownloadChapter(chapter);

        MangaInfoActivity activity = MangaInfoJobsTest.open("Исчезнувший", gone);
        ChaptersFragment chapters = AppTestSupport.find(activity.getSupportFragmentManager(), ChaptersFragment.class);
        AppTestSupport.waitFor(() -> chapters.mChaptersAdapter.getItemCount() == 1);
        AppTestSupport.layOut(chapters.mRvChapters);
        chapters.mRvChapters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlChapter).performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        // A downloaded chapter makes the screen start the reader with the offline extra set to
        // true.
        assertTrue(read.getBooleanExtra("offline", false));
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, read).setup().get();
        // Two pages are expected, one for each file created above.
        AppTestSupport.waitFor(() -> reader.viewPager.getAdapter() != null && reader.viewPager.getAdapter().getItemCount() == 2);
        assertEquals(2, reader.viewPager.getAdapter().getItemCount());
    }

    /** Android binds services to their components; here the host is told which binder each one gives. */
    static void bindDownloadServices() {
        // FileDownloader keeps its connection in statics, which outlive the app of an earlier test.
        FileDownloader.getImpl().unBindService();
        Application app = MangaReaderApp.getInstance();
        // DownloadChapterService's onBind ignores its intent, so null is passed.
        // FileDownloadService is given a real Intent instead.
        bindTo(app, DownloadChapterService.class, Robolectric.buildService(DownloadChapterService.class).create().get().onBind(null));
        bindTo(app, FileDownloadService.SeparateProcessService.class,
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
        // Here the service shares the app's process and the library's one message flow, which the
        // service just took over: the app's side takes the messages back, as a JVM's first
        // download does.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /**
     * Registers the binder that Robolectric returns whenever the app binds an intent aimed at this
     * service class, matched by component.
     */
    private static void bindTo(Application app, Class<?> service, android.os.IBinder binder) {
        Intent intent = new Intent(app, service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, service), binder);
    }
}
