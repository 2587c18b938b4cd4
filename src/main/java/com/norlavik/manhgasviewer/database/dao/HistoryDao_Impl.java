/*
 * Implements HistoryDao on a Room database. Each write acquires a shared prepared statement, binds
 * its arguments, runs it inside its own transaction and then releases the statement. Each read
 * wraps a Callable that runs the SQL and maps cursor rows to objects. The Flowable reads are tied
 * to the tables they query, so Room re-runs them when those tables change. The Maybe read runs its
 * query once per subscription.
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

import com.norlavik.manhgasviewer.database.entities.HistoryEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class HistoryDao_Impl implements HistoryDao {
  /**
   * The database that every statement, transaction and query in this class runs against; the
   * caller supplies it to the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Writes one HistoryEntity per call, binding its four fields to the insert placeholders in
   * column order.
   */
  private final EntityInsertionAdapter<HistoryEntity> __insertionAdapterOfHistoryEntity;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and reuses it across calls, so every acquire
   * must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllHistory;

  private final SharedSQLiteStatement __preparedStmtOfRemoveMangaFromHistory;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHistory;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHistoryReadV2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHistoryReadV3;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHistoryReadV4;

  /**
   * Its SQL has four placeholders, filled as from, to, from, to.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateHistoryRead_Remote;

  /**
   * Only builds the adapter and statements; no SQL runs until a method is called.
   */
  public HistoryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryEntity = new EntityInsertionAdapter<HistoryEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE removes any row that conflicts on a key and inserts the new one, so inserting
        // again for the same key overwrites the row rather than failing.
        return "INSERT OR REPLACE INTO `history` (`link`,`name`,`image`,`last_chapter`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final HistoryEntity value) {
        // An absent field is bound as NULL, so that column stores NULL instead of text.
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
      }
    };
    this.__preparedStmtOfRemoveAllHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table.
        final String _query = "DELETE FROM history";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveMangaFromHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If link is null it binds NULL, and because `link = NULL` is never true in SQL, nothing
        // is deleted.
        final String _query = "DELETE FROM history WHERE link = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQL replace() swaps every occurrence of the first host string for the second in link,
        // last_chapter and image on every row; rows that lack the string stay unchanged.
        final String _query = "UPDATE history SET link = replace(link, \"readmanga.me\", \"readmanga.live\"), last_chapter = replace(last_chapter, \"readmanga.me\", \"readmanga.live\"), image = replace(image, \"readmanga.me\", \"readmanga.live\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHistoryReadV2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike updateHistory, this and the V3 and V4 rewrites touch only link and last_chapter
        // and leave image as it is.
        final String _query = "UPDATE history SET link = replace(link, \"readmanga.live\", \"readmanga.io\"), last_chapter = replace(last_chapter, \"readmanga.live\", \"readmanga.io\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHistoryReadV3 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Reverses the V2 rewrite exactly, so running V2 and then V3 gives back the original text.
        final String _query = "UPDATE history SET link = replace(link, \"readmanga.io\", \"readmanga.live\"), last_chapter = replace(last_chapter, \"readmanga.io\", \"readmanga.live\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHistoryReadV4 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Searches for the same text as V2, so whichever of the two runs first takes every match.
        // Its replacement contains the text that V3 searches for, so running V3 after V4 would
        // rewrite part of the new value again. The call order matters.
        final String _query = "UPDATE history SET link = replace(link, \"readmanga.live\", \"1.readmanga.io\"), last_chapter = replace(last_chapter, \"readmanga.live\", \"1.readmanga.io\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHistoryRead_Remote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQL replace() returns NULL if any argument is NULL, so a null from or to would set link
        // and last_chapter to NULL on every row.
        final String _query = "UPDATE history SET link = replace(link, ?, ?), last_chapter = replace(last_chapter, ?, ?)";
        return _query;
      }
    };
  }

  @Override
  public void insertManga(final HistoryEntity manga) {
    // Room's check that this blocking write is not being called from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // If insert throws, endTransaction runs without setTransactionSuccessful and the insert is
    // rolled back; otherwise it commits.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryEntity.insert(manga);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAllHistory() {
    __db.assertNotSuspendingTransaction();
    // The outer finally returns the shared statement even when the transaction throws, so later
    // calls can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllHistory.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveAllHistory.release(_stmt);
    }
  }

  @Override
  public void removeMangaFromHistory(final String link) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveMangaFromHistory.acquire();
    // SQLite placeholder indexes start at 1.
    int _argIndex = 1;
    if (link == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, link);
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
      __preparedStmtOfRemoveMangaFromHistory.release(_stmt);
    }
  }

  @Override
  public void updateHistory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHistory.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateHistory.release(_stmt);
    }
  }

  @Override
  public void updateHistoryReadV2() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHistoryReadV2.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateHistoryReadV2.release(_stmt);
    }
  }

  @Override
  public void updateHistoryReadV3() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHistoryReadV3.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateHistoryReadV3.release(_stmt);
    }
  }

  @Override
  public void updateHistoryReadV4() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHistoryReadV4.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateHistoryReadV4.release(_stmt);
    }
  }

  @Override
  public void updateHistoryRead_Remote(final String from, final String to) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHistoryRead_Remote.acquire();
    // Binding follows the order of the placeholders: from and to for the link replace(), then from
    // and to again for the last_chapter replace().
    int _argIndex = 1;
    if (from == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, from);
    }
    _argIndex = 2;
    if (to == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, to);
    }
    _argIndex = 3;
    if (from == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, from);
    }
    _argIndex = 4;
    if (to == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, to);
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
      __preparedStmtOfUpdateHistoryRead_Remote.release(_stmt);
    }
  }

  @Override
  public Flowable<List<HistoryEntity>> getHistory() {
    final String _sql = "SELECT * FROM history";
    // The second argument is the number of bind placeholders, which is zero for this query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs the query outside a transaction. Registering the "history" table makes
    // Room call the Callable again after any write to that table, so subscribers get a fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{"history"}, new Callable<List<HistoryEntity>>() {
      @Override
      public List<HistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter. A missing
          // column throws instead of reading the wrong field.
          final int _cursorIndexOfMangaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfMangaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfLastChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "last_chapter");
          // The list is sized to the row count up front. An empty table gives an empty list, not
          // an error.
          final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryEntity _item;
            _item = new HistoryEntity();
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
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every re-run of the Flowable, so it cannot be released after the
      // first call. It goes back to Room's pool only when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<HistoryWithChaptersEntity>> getHistoryWithChapterNames(
      final String qMangaName) {
    // LEFT JOIN keeps history rows that have no remember_chapter match and gives them a NULL
    // chapterName. A link with two remember_chapter rows appears twice. The LIKE pattern wraps the
    // argument in wildcards, so "ab" matches a name like "xAby", since SQLite's LIKE ignores ASCII
    // case by default. A null argument makes the pattern NULL and returns no rows.
    final String _sql = "SELECT h.link AS mangaLink, h.name AS mangaName, h.image AS imageUrl, h.last_chapter AS lastChapter, r.chapter_name AS chapterName FROM history h LEFT JOIN remember_chapter AS r ON r.link = h.link WHERE h.name  LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (qMangaName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qMangaName);
    }
    // Both joined tables are watched, so a change to either one re-runs the query.
    return RxRoom.createFlowable(__db, false, new String[]{"history","remember_chapter"}, new Callable<List<HistoryWithChaptersEntity>>() {
      @Override
      public List<HistoryWithChaptersEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<HistoryWithChaptersEntity> _result = new ArrayList<HistoryWithChaptersEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryWithChaptersEntity _item;
            _item = new HistoryWithChaptersEntity();
            // Columns are read by position 0–4 in the order of the SELECT list, so any reordering
            // of the aliases must be matched here.
            if (_cursor.isNull(0)) {
              _item.mangaLink = null;
            } else {
              _item.mangaLink = _cursor.getString(0);
            }
            if (_cursor.isNull(1)) {
              _item.mangaName = null;
            } else {
              _item.mangaName = _cursor.getString(1);
            }
            if (_cursor.isNull(2)) {
              _item.imageUrl = null;
            } else {
              _item.imageUrl = _cursor.getString(2);
            }
            if (_cursor.isNull(3)) {
              _item.lastChapter = null;
            } else {
              _item.lastChapter = _cursor.getString(3);
            }
            if (_cursor.isNull(4)) {
              _item.chapterName = null;
            } else {
              _item.chapterName = _cursor.getString(4);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<HistoryEntity>> getLastChapter(final String mangaLink) {
    // The link must match exactly. A null mangaLink binds NULL and returns an empty list.
    final String _sql = "SELECT * FROM history WHERE link = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mangaLink == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mangaLink);
    }
    // Maybe.fromCallable completes empty only when the Callable returns null. This Callable always
    // returns a list, so the Maybe emits a success, possibly with an empty list. It runs on the
    // subscribing thread and does not watch for changes.
    return Maybe.fromCallable(new Callable<List<HistoryEntity>>() {
      @Override
      public List<HistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMangaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfMangaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfLastChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "last_chapter");
          final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryEntity _item;
            _item = new HistoryEntity();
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
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list, meaning this DAO needs no type converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
