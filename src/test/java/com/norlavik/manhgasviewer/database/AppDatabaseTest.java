/*
 * Checks two DAOs of the Room database that MangaReaderApp holds: rows of chapter read progress
 * and the stored site login. Each test writes through a DAO, reads the rows back with blockingGet
 * on the returned RxJava single, then deletes them and checks that they are gone.
 */
package com.norlavik.manhgasviewer.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.entities.ChapterEntity;
import com.norlavik.manhgasviewer.database.entities.UserAuthEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The database the app builds at start (Room, every migration registered, schema 11). */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void readChaptersAreReplacedByLinkAndDeleted() {
        AppDatabase database = MangaReaderApp.getInstance().getDatabase();
        ChapterEntity chapter = new ChapterEntity();
        chapter.chapterLink = "https://api.remanga.org/api/titles/chapters/11/";
        chapter.lastPage = 3;
        chapter.totalPages = 20;
        // The first insert stores lastPage 3; the second insert below reuses the same object and
        // chapterLink with lastPage 7.
        database.chapterDao().insertChapter(chapter);
        chapter.lastPage = 7;
        database.chapterDao().insertChapter(chapter);

        // The test expects the second insert to replace the first row rather than add one, so
        // exactly one row comes back, with lastPage 7 and totalPages still 20.
        List<ChapterEntity> read = database.chapterDao().isChaptersRead(chapter.chapterLink).blockingGet();
        assertEquals(1, read.size());
        assertEquals(7, read.get(0).lastPage);
        assertEquals(20, read.get(0).totalPages);

        // deleteFromTable takes an array of links; the synchronous list of read chapters checked
        // next must then be empty, so no other read row may exist in this test's database.
        database.chapterDao().deleteFromTable(new String[]{chapter.chapterLink});
        assertTrue(database.chapterDao().getReadedChaptersSync().isEmpty());
    }

    @Test
    public void siteLoginIsKeptUntilDeleted() {
        AppDatabase database = MangaReaderApp.getInstance().getDatabase();
        UserAuthEntity auth = new UserAuthEntity();
        auth.username = "reader";
        auth.password = "secret";
        auth.cookie = "remember_me=1";
        database.authDao().insert(auth);
        assertEquals("remember_me=1", database.authDao().getAuth().blockingGet().get(0).cookie);
        // delete takes no argument, and the test expects it to remove every stored login, leaving
        // getAuth with an empty list.
        database.authDao().delete();
        assertTrue(database.authDao().getAuth().blockingGet().isEmpty());
    }
}
