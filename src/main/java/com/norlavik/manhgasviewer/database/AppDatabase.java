/*
 * Declares the app's Room database. Abstract accessors hand out one DAO per group of tables, and
 * getInstance returns the instance the application object already holds. A chain of Migration
 * constants upgrades an existing database file one schema version at a time. Room runs these steps
 * in order from the stored version, so each step expects the tables left by the step before it.
 * Two of the constants both span versions 6 to 7.
 */
package com.norlavik.manhgasviewer.database;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.database.dao.AuthDao;
import com.norlavik.manhgasviewer.database.dao.ChapterDao;
import com.norlavik.manhgasviewer.database.dao.DownloadDao;
import com.norlavik.manhgasviewer.database.dao.HistoryDao;
import com.norlavik.manhgasviewer.database.dao.LastSearchesDao;
import com.norlavik.manhgasviewer.database.dao.MangaDao;
import com.norlavik.manhgasviewer.database.dao.RememberDao;
import com.norlavik.manhgasviewer.rx.selfapi.cache.dao.CacheDao;

/**
 * Room generates the concrete subclass, so the DAO accessors are implemented there rather than
 * here.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract HistoryDao historyDao();
    public abstract ChapterDao chapterDao();
    public abstract MangaDao mangaDao();
    public abstract DownloadDao downloadDao();
    public abstract AuthDao authDao();
    public abstract RememberDao rememberDao();
    public abstract LastSearchesDao lastSearchesDao();
    public abstract CacheDao cacheSelfApiDao();

    /** The app's database, the one MangaReaderApp builds. */
    public static AppDatabase getInstance(Context context) {
        // This cast fails with ClassCastException unless the application object is a
        // MangaReaderApp, so a plain Context from another process or a test application will not
        // work.
        return ((MangaReaderApp) context.getApplicationContext()).getDatabase();
    }

    /**
     * Each Migration(start, end) runs when Room opens a database stored at version start and the
     * current version requires end.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // SQLite only accepts a NOT NULL added column when it has a default, so existing
            // chapter rows get total_pages 0.
            database.execSQL("ALTER TABLE chapters_read ADD COLUMN total_pages INTEGER DEFAULT 0 NOT NULL");
        }
    };
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(final SupportSQLiteDatabase database) {
            // IF NOT EXISTS lets the step run on a file that already has an auth table without
            // failing.
            database.execSQL("CREATE TABLE IF NOT EXISTS auth (username TEXT PRIMARY KEY NOT NULL," +
                    " password TEXT NOT NULL, cookie TEXT NOT NULL)");
        }
    };
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS remember_chapter (link TEXT PRIMARY KEY NOT NULL, name TEXT, image TEXT, last_chapter TEXT)");
            // SELECT * copies by position, so history must have exactly four columns in the order
            // link, name, image, last_chapter. A history row with link X also becomes the
            // remember_chapter row keyed by X.
            database.execSQL("INSERT INTO remember_chapter SELECT * FROM history");
        }
    };
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Building this unique index fails if favourites already holds two rows with the same
            // link, and it stops later inserts of a duplicate link.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS link_index ON favourites (link)");
        }
    };

    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS last_manga (id INT PRIMARY KEY NOT NULL, link TEXT, imgUrl TEXT, name TEXT)");
        }
    };

    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Rewrites one host name to another in every stored URL column. replace() changes each
            // occurrence inside a value, so a link with the old host becomes the same link with
            // the new one. NULL values stay NULL.
            database.execSQL("UPDATE chapters_read SET link = replace(link, 'readmanga.me', 'readmanga.live')");
            database.execSQL("UPDATE down_manga SET link = replace(link, \"readmanga.me\", \"readmanga.live\"), img = replace(img, \"readmanga.me\", \"readmanga.live\")");
            database.execSQL("UPDATE down_chapters SET link = replace(link, \"readmanga.me\", \"readmanga.live\"), manga = replace(manga, \"readmanga.me\", \"readmanga.live\")");
            database.execSQL("UPDATE down_manga SET link = replace(link, \"readmanga.me\", \"readmanga.live\"), img = replace(img, \"readmanga.me\", \"readmanga.live\")");
            database.execSQL("UPDATE history SET link = replace(link, \"readmanga.me\", \"readmanga.live\"), last_chapter = replace(last_chapter, \"readmanga.me\", \"readmanga.live\"), image = replace(image, \"readmanga.me\", \"readmanga.live\")");
            database.execSQL("UPDATE favourites SET link = replace(link, \"readmanga.me\", \"readmanga.live\"), image = replace(image, \"readmanga.me\", \"readmanga.live\")");
            database.execSQL("UPDATE last_manga SET link = replace(link, \"readmanga.me\", \"readmanga.live\"), imgUrl = replace(imgUrl, \"readmanga.me\", \"readmanga.live\")");
            database.execSQL("UPDATE remember_chapter SET link = replace(link, \"readmanga.me\", \"readmanga.live\"), image = replace(image, \"readmanga.me\", \"readmanga.live\"), last_chapter = replace(last_chapter, \"readmanga.me\", \"readmanga.live\")");
        }
    };

    public static final Migration MIGRATION_6_7_new = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Here an error such as a column that already exists is printed and ignored, so the
            // upgrade to version 7 still completes.
            try {
                database.execSQL("ALTER TABLE favourites ADD COLUMN fav_type INTEGER DEFAULT 0 NOT NULL");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // AUTOINCREMENT keeps ids increasing, so ids of deleted searches are not reused.
            database.execSQL("CREATE TABLE IF NOT EXISTS last_searches (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, query_str TEXT)");
            // With this unique index, a search text that is already stored conflicts instead of
            // adding a second row. SQLite still allows many NULL query_str rows.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS query_index ON last_searches (query_str)");
        }
    };

    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // The default of 1 sets notify on for every favourite that already exists.
                database.execSQL("ALTER TABLE favourites ADD COLUMN notify INTEGER DEFAULT 1 NOT NULL");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // No default is given, so chapter_name is NULL on existing rows until the app
                // writes it.
                database.execSQL("ALTER TABLE remember_chapter ADD COLUMN chapter_name TEXT");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // Existing downloaded manga get type 0 from the default. A failure is printed and
                // ignored, as in the other ALTER steps.
                database.execSQL("ALTER TABLE down_manga ADD COLUMN type INTEGER DEFAULT 0 NOT NULL");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
