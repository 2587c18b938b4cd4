package com.norlavik.manhgasviewer.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.norlavik.manhgasviewer.AppTestSupport;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.entities.MangaEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/**
 * The new-chapter check of a favourite, as the service runs it: the first check only learns the
 * chapters, a chapter added on the site then gives a notification and the favourites badge. Each
 * test takes a title no other test reads, since the server lives as long as the test JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class NewChapterCheckTest {

    private static void newChapterIsNoticed(String name, String link, String dir, int chapterId) throws Exception {
        ReplacementServer server = ReplacementServer.start();
        MangaEntity favourite = new MangaEntity();
        favourite.mangaName = name;
        favourite.mangaUrl = link;
        MangaReaderApp.getInstance().getDatabase().mangaDao().insert(favourite);
        NotificationManager nm = (NotificationManager) MangaReaderApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        CheckNewChaptersService service = Robolectric.buildService(CheckNewChaptersService.class).create().startCommand(0, 1).get();
        // It runs in the foreground, with its ongoing notification.
        assertEquals(CheckNewChaptersService.ONGOING_NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        // The first check has learnt the title's chapters when it remembered them.
        AppTestSupport.waitFor(() -> MangaReaderApp.getInstance()
                .getSharedPreferences("new_chapter_checker", Context.MODE_PRIVATE).contains(favourite.mangaUrl));
        // Only the ongoing notification so far.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        server.addChapter(dir, chapterId, 4, "Отлив", "2024-06-16T10:00:00");
        service.newChapterChecker.checkMangas();
        AppTestSupport.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 2);
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
        // The main screen's favourites badge is asked for.
        assertTrue(shadowOf(MangaReaderApp.getInstance()).getBroadcastIntents().stream().anyMatch(i -> "create_badge".equals(i.getAction())));
    }

    @Test
    public void aRemangaFavourite() throws Exception {
        newChapterIsNoticed("Остров китов", "https://api.remanga.org/api/titles/ostrov-kitov", "ostrov-kitov", 5164);
    }

    @Test
    public void aReadmangaFavourite() throws Exception {
        newChapterIsNoticed("Звёздный почтальон", "https://readmanga.live/zvezdnyi_pochtalon", "zvezdnyi-pochtalon", 5124);
    }
}
