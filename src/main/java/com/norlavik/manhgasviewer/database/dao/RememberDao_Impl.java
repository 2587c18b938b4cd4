/*
 * Implements RememberDao on a RoomDatabase. The constructor prepares one insertion adapter and
 * five reusable UPDATE statements; each write method takes its statement, runs it in a transaction
 * and hands it back. Reads bind their arguments to a pooled RoomSQLiteQuery and map cursor rows
 * into RememberEntity objects column by column. Synchronous reads run at once and release the
 * query themselves. The Maybe and Flowable reads defer the work to a Callable, which keeps the
 * query until it is garbage-collected so that it can run again.
 */
package com.norlavik.manhgasviewer.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norlavik.manhgasviewer.database.entities.RememberEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation", "Convert2Diamond"})
public final class RememberDao_Impl implements RememberDao {
    // Database handle shared by every statement; the write methods also use it to open and close
    // transactions.
    private final RoomDatabase __db;

    // Builds and binds the INSERT OR REPLACE used by insertManga.
    private final EntityInsertionAdapter<RememberEntity> __insertionAdapterOfRememberEntity;

    // Reusable UPDATE statements, one for each rewrite method. acquire() hands out the cached
    // compiled statement and release() returns it for the next call.
    private final SharedSQLiteStatement __preparedStmtOfUpdateRemember;

    private final SharedSQLiteStatement __preparedStmtOfUpdateRememberReadV2;

    private final SharedSQLiteStatement __preparedStmtOfUpdateRememberReadV3;

    private final SharedSQLiteStatement __preparedStmtOfUpdateRememberReadV4;

    private final SharedSQLiteStatement __preparedStmtOfUpdateRememberRead_Remote;

    // Only sets up the statement objects; no SQL runs until one of the methods below is called.
    public RememberDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRememberEntity = new EntityInsertionAdapter<RememberEntity>(__db) {
            @Override
            protected String createQuery() {
                // Placeholder order here fixes the bind indexes used in bind(): 1 link, 2 name, 3
                // image, 4 last_chapter, 5 chapter_name.
                return "INSERT OR REPLACE INTO `remember_chapter` (`link`,`name`,`image`,`last_chapter`,`chapter_name`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, RememberEntity value) {
                // Every column repeats the same pattern: a null Java field is bound as SQL NULL,
                // because bindString would reject null.
                if (value.mangaLink == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.mangaLink);
                }
                if (value.mangaName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.mangaName);
                }
                if (value.imageUrl == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.imageUrl);
                }
                if (value.lastChapter == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.lastChapter);
                }
                if (value.chapterName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.chapterName);
                }
            }
        };
        // Same SQL as the updateRemember annotation. It has no placeholders, so nothing is bound
        // before it runs.
        this.__preparedStmtOfUpdateRemember = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE remember_chapter SET link = replace(link, \"readmanga.me\", \"readmanga.live\"), image = replace(image, \"readmanga.me\", \"readmanga.live\"), last_chapter = replace(last_chapter, \"readmanga.me\", \"readmanga.live\")";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateRememberReadV2 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE remember_chapter SET link = replace(link, \"readmanga.live\", \"readmanga.io\"), last_chapter = replace(last_chapter, \"readmanga.live\", \"readmanga.io\")";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateRememberReadV3 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE remember_chapter SET link = replace(link, \"readmanga.io\", \"readmanga.live\"), last_chapter = replace(last_chapter, \"readmanga.io\", \"readmanga.live\")";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateRememberReadV4 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE remember_chapter SET link = replace(link, \"readmanga.live\", \"1.readmanga.io\"), last_chapter = replace(last_chapter, \"readmanga.live\", \"1.readmanga.io\")";
                return _query;
            }
        };
        // Its four placeholders are filled in updateRememberRead_Remote as link1, link2, link1,
        // link2, matching the two replace() calls.
        this.__preparedStmtOfUpdateRememberRead_Remote = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE remember_chapter SET link = replace(link, ?, ?), last_chapter = replace(last_chapter, ?, ?)";
                return _query;
            }
        };
    }

    @Override
    public void insertManga(RememberEntity manga) {
        // Throws if the calling thread is inside a suspending Room transaction, where this
        // blocking call must not run.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if the insert does not throw;
            // endTransaction then commits, and otherwise it rolls the insert back.
            __insertionAdapterOfRememberEntity.insert(manga);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateRemember() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction opens and returned in the outer finally,
        // so it goes back even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemember.acquire();
        try {
            __db.beginTransaction();
            try {
                // Returns the number of changed rows, but the count is dropped here, so callers
                // cannot tell whether any row held the old host.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateRemember.release(_stmt);
        }
    }

    @Override
    public void updateRememberReadV2() {
        __db.assertNotSuspendingTransaction();
        // Same acquire, transaction, release pattern as updateRemember, using the V2 statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRememberReadV2.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateRememberReadV2.release(_stmt);
        }
    }

    @Override
    public void updateRememberReadV3() {
        __db.assertNotSuspendingTransaction();
        // Same pattern with the V3 statement, which undoes the V2 host change.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRememberReadV3.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateRememberReadV3.release(_stmt);
        }
    }

    @Override
    public void updateRememberReadV4() {
        __db.assertNotSuspendingTransaction();
        // Same pattern with the V4 statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRememberReadV4.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateRememberReadV4.release(_stmt);
        }
    }

    @Override
    public void updateRememberRead_Remote(String link1, String link2) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRememberRead_Remote.acquire();
        // Binding happens on the acquired statement before the transaction opens. The shared
        // statement is therefore taken before the parameters are set, and released in the finally
        // once the update has run.
        if (link1 == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, link1);
        }
        if (link2 == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, link2);
        }
        // Placeholders 3 and 4 belong to the last_chapter replace(), so link1 and link2 are bound
        // a second time.
        if (link1 == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, link1);
        }
        if (link2 == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, link2);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateRememberRead_Remote.release(_stmt);
        }
    }

    // Binds the link and returns a Maybe whose query runs only on subscription. The mapped list is
    // never null, so the Maybe emits a list, possibly empty, rather than completing without a
    // value.
    @Override
    public Maybe<List<RememberEntity>> getLastChapter(String id) {
        final String _sql = "SELECT * FROM remember_chapter WHERE link = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // In SQL, link = NULL is never true, so a null id yields an empty list.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        return Maybe.fromCallable(new Callable<List<RememberEntity>>() {
            @Override
            public List<RememberEntity> call() throws Exception {
                // The query reads the table from whatever thread the subscriber uses. Nothing in
                // this method checks for a suspending transaction.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once, before the loop; the lookup throws if
                    // the table lacks a column, and this happens before any row is read.
                    final int _cursorIndexOfMangaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfMangaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfLastChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "last_chapter");
                    final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
                    // Capacity is set to the row count, so the list does not grow while it fills.
                    final List<RememberEntity> _result = new ArrayList<RememberEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RememberEntity _item;
                        _item = new RememberEntity();
                        // Each nullable column maps to a null field instead of reading a string,
                        // which keeps SQL NULL distinct from other text.
                        if (_cursor.isNull(_cursorIndexOfMangaLink)) {
                            _item.mangaLink = null;
                        } else {
                            _item.mangaLink = _cursor.getString(_cursorIndexOfMangaLink);
                        }
                        if (_cursor.isNull(_cursorIndexOfMangaName)) {
                            _item.mangaName = null;
                        } else {
                            _item.mangaName = _cursor.getString(_cursorIndexOfMangaName);
                        }
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _item.imageUrl = null;
                        } else {
                            _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        if (_cursor.isNull(_cursorIndexOfLastChapter)) {
                            _item.lastChapter = null;
                        } else {
                            _item.lastChapter = _cursor.getString(_cursorIndexOfLastChapter);
                        }
                        if (_cursor.isNull(_cursorIndexOfChapterName)) {
                            _item.chapterName = null;
                        } else {
                            _item.chapterName = _cursor.getString(_cursorIndexOfChapterName);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when the Callable is collected, not after call(),
            // because each resubscription runs call() again on the same bound statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Same structure as getLastChapter, filtering with the substring LIKE.
    @Override
    public Maybe<List<RememberEntity>> getLastChaptersByName(String mangaName) {
        final String _sql = "SELECT * FROM remember_chapter WHERE name LIKE '%' || ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name makes '%' || NULL || '%' evaluate to NULL, so the LIKE matches no rows.
        if (mangaName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mangaName);
        }
        return Maybe.fromCallable(new Callable<List<RememberEntity>>() {
            @Override
            public List<RememberEntity> call() throws Exception {
                // Cursor mapping is identical to getLastChapter's. The cursor is closed after
                // every run, while the statement stays alive for later runs.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMangaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfMangaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfLastChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "last_chapter");
                    final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
                    final List<RememberEntity> _result = new ArrayList<RememberEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RememberEntity _item;
                        _item = new RememberEntity();
                        if (_cursor.isNull(_cursorIndexOfMangaLink)) {
                            _item.mangaLink = null;
                        } else {
                            _item.mangaLink = _cursor.getString(_cursorIndexOfMangaLink);
                        }
                        if (_cursor.isNull(_cursorIndexOfMangaName)) {
                            _item.mangaName = null;
                        } else {
                            _item.mangaName = _cursor.getString(_cursorIndexOfMangaName);
                        }
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _item.imageUrl = null;
                        } else {
                            _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        if (_cursor.isNull(_cursorIndexOfLastChapter)) {
                            _item.lastChapter = null;
                        } else {
                            _item.lastChapter = _cursor.getString(_cursorIndexOfLastChapter);
                        }
                        if (_cursor.isNull(_cursorIndexOfChapterName)) {
                            _item.chapterName = null;
                        } else {
                            _item.chapterName = _cursor.getString(_cursorIndexOfChapterName);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released on collection for the same reason as in getLastChapter.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Loads every row on the calling thread. The query has no arguments, so the pooled statement
    // is acquired with zero bind slots.
    @Override
    public List<RememberEntity> getLastChapterSync() {
        final String _sql = "SELECT * FROM remember_chapter";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is opened after the transaction check, so a rejected call never acquires a
        // cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMangaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfMangaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfLastChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "last_chapter");
            final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
            final List<RememberEntity> _result = new ArrayList<RememberEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RememberEntity _item;
                _item = new RememberEntity();
                if (_cursor.isNull(_cursorIndexOfMangaLink)) {
                    _item.mangaLink = null;
                } else {
                    _item.mangaLink = _cursor.getString(_cursorIndexOfMangaLink);
                }
                if (_cursor.isNull(_cursorIndexOfMangaName)) {
                    _item.mangaName = null;
                } else {
                    _item.mangaName = _cursor.getString(_cursorIndexOfMangaName);
                }
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _item.imageUrl = null;
                } else {
                    _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                if (_cursor.isNull(_cursorIndexOfLastChapter)) {
                    _item.lastChapter = null;
                } else {
                    _item.lastChapter = _cursor.getString(_cursorIndexOfLastChapter);
                }
                if (_cursor.isNull(_cursorIndexOfChapterName)) {
                    _item.chapterName = null;
                } else {
                    _item.chapterName = _cursor.getString(_cursorIndexOfChapterName);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike the deferred reads, this method owns its query only for this call, so the
            // query goes back to the pool right after the cursor is closed.
            _statement.release();
        }
    }

    // Synchronous form of getLastChapter: the same link match and mapping, with a null id giving
    // an empty list.
    @Override
    public List<RememberEntity> getLastChapterSync(String id) {
        final String _sql = "SELECT * FROM remember_chapter WHERE link = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // The argument is bound before this check, so a rejected call still leaves the acquired
        // query unreleased.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMangaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfMangaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfLastChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "last_chapter");
            final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
            final List<RememberEntity> _result = new ArrayList<RememberEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final RememberEntity _item;
                _item = new RememberEntity();
                if (_cursor.isNull(_cursorIndexOfMangaLink)) {
                    _item.mangaLink = null;
                } else {
                    _item.mangaLink = _cursor.getString(_cursorIndexOfMangaLink);
                }
                if (_cursor.isNull(_cursorIndexOfMangaName)) {
                    _item.mangaName = null;
                } else {
                    _item.mangaName = _cursor.getString(_cursorIndexOfMangaName);
                }
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _item.imageUrl = null;
                } else {
                    _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                if (_cursor.isNull(_cursorIndexOfLastChapter)) {
                    _item.lastChapter = null;
                } else {
                    _item.lastChapter = _cursor.getString(_cursorIndexOfLastChapter);
                }
                if (_cursor.isNull(_cursorIndexOfChapterName)) {
                    _item.chapterName = null;
                } else {
                    _item.chapterName = _cursor.getString(_cursorIndexOfChapterName);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Released in the finally together with the cursor, so the query returns to the pool
            // even when mapping throws.
            _statement.release();
        }
    }

    // Returns a stream of the whole table that emits once on subscription and again whenever Room
    // marks remember_chapter as changed.
    @Override
    public Flowable<List<RememberEntity>> getLastChapterFlowable() {
        final String _sql = "SELECT * FROM remember_chapter";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array makes every write through this database to remember_chapter,
        // including the inserts and rewrites above, trigger a new query and emission.
        return RxRoom.createFlowable(__db, false, new String[] {"remember_chapter"}, new Callable<List<RememberEntity>>() {
            @Override
            public List<RememberEntity> call() throws Exception {
                // Runs once for each emission, each time with a fresh cursor that is closed
                // afterwards.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfMangaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfMangaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfLastChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "last_chapter");
                    final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
                    final List<RememberEntity> _result = new ArrayList<RememberEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RememberEntity _item;
                        _item = new RememberEntity();
                        if (_cursor.isNull(_cursorIndexOfMangaLink)) {
                            _item.mangaLink = null;
                        } else {
                            _item.mangaLink = _cursor.getString(_cursorIndexOfMangaLink);
                        }
                        if (_cursor.isNull(_cursorIndexOfMangaName)) {
                            _item.mangaName = null;
                        } else {
                            _item.mangaName = _cursor.getString(_cursorIndexOfMangaName);
                        }
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _item.imageUrl = null;
                        } else {
                            _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        if (_cursor.isNull(_cursorIndexOfLastChapter)) {
                            _item.lastChapter = null;
                        } else {
                            _item.lastChapter = _cursor.getString(_cursorIndexOfLastChapter);
                        }
                        if (_cursor.isNull(_cursorIndexOfChapterName)) {
                            _item.chapterName = null;
                        } else {
                            _item.chapterName = _cursor.getString(_cursorIndexOfChapterName);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement must outlive every re-query the stream triggers, so it is released
            // only when the Callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns an empty list because every column here maps straight to a String field and no type
    // converter is needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
