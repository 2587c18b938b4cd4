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
 * The new-chapter check of a remanga favourite, as the service runs it: the first check only
 * learns the chapters, a chapter added on the site then gives a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class NewChapterCheckTest {

    @Test
    public void chapterAddedOnTheSiteGivesANotification() throws Exception {
        ReplacementServer server = ReplacementServer.start();
        MangaEntity favourite = new MangaEntity();
        favourite.mangaName = "Остров китов";
        favourite.mangaUrl = "https://api.remanga.org/api/titles/ostrov-kitov";
        MangaReaderApp.getInstance().getDatabase().mangaDao().insert(favourite);
        NotificationManager nm = (NotificationManager) MangaReaderApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        CheckNewChaptersService service = Robolectric.buildService(CheckNewChaptersService.class).create().startCommand(0, 1).get();
        // The first check has learnt the title's chapters when it remembered them.
        AppTestSupport.waitFor(() -> MangaReaderApp.getInstance()
                .getSharedPreferences("new_chapter_checker", Context.MODE_PRIVATE).contains(favourite.mangaUrl));
        assertEquals(0, shadowOf(nm).getAllNotifications().size());

        // A title that no other test reads, since the server lives as long as the test JVM.
        server.addChapter("ostrov-kitov", 5164, 4, "Отлив", "2024-06-16T10:00:00");
        service.newChapterChecker.checkMangas();
        AppTestSupport.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // The main screen's favourites badge is asked for.
        assertTrue(shadowOf(MangaReaderApp.getInstance()).getBroadcastIntents().stream().anyMatch(i -> "create_badge".equals(i.getAction())));
    }
}
