/*
 * Implements the cache DAO against the cached_reqs table. The constructor builds one insert
 * adapter and three reusable delete statements on the shared RoomDatabase. Each method wraps its
 * work in a Completable or Maybe callable, so nothing touches the database until subscription.
 * Writes run inside a transaction that commits only if setTransactionSuccessful is reached.
 * getValid binds its query at call time but runs it lazily and maps at most one row.
 */
package com.norlavik.manhgasviewer.rx.selfapi.cache.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norlavik.manhgasviewer.rx.selfapi.cache.entities.CacheEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDao_Impl implements CacheDao {
  private final RoomDatabase __db;

  // The INSERT OR REPLACE text means inserting an existing keyId overwrites that row instead of
  // failing.
  private final EntityInsertionAdapter<CacheEntity> __insertionAdapterOfCacheEntity;

  // A SharedSQLiteStatement is compiled once and handed out through acquire and release, so
  // repeated deletes reuse one statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CacheDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheEntity = new EntityInsertionAdapter<CacheEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `cached_reqs` (`keyId`,`gzipData`,`createdAt`,`expiresAt`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final CacheEntity value) {
        // Bind positions 1 to 4 follow the column order in the INSERT text, and a null String
        // binds SQL NULL.
        if (value.keyId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.keyId);
        }
        if (value.gzipData == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.gzipData);
        }
        // The timestamps are primitive longs, so they are always bound, as 0 if never set.
        stmt.bindLong(3, value.createdAt);
        stmt.bindLong(4, value.expiresAt);
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cached_reqs WHERE createdAt < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cached_reqs WHERE expiresAt < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cached_reqs";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final CacheEntity item) {
    // fromCallable defers the insert until subscription, and each new subscription runs it again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // endTransaction in finally commits only if setTransactionSuccessful ran, so an exception
        // from insert rolls the write back and reaches the subscriber as onError.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCacheEntity.insert(item);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteOlderThan(final long expireBefore) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        int _argIndex = 1;
        // The comparison is strict: with expireBefore 1000, a row created at 999 is deleted and
        // one created at 1000 is kept.
        _stmt.bindLong(_argIndex, expireBefore);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing in the outer finally returns the shared statement even when the transaction
          // or the delete throws.
          __preparedStmtOfDeleteOlderThan.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteExpired(final long now) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
        int _argIndex = 1;
        // Because the test is strict <, a row with expiresAt equal to now survives, matching the
        // >= that getValid uses.
        _stmt.bindLong(_argIndex, now);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteExpired.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe<CacheEntity> getValid(final String key, final long now) {
    // The arguments are bound now, not at subscription, so every subscription to the returned
    // Maybe reuses this key and this now.
    final String _sql = "SELECT * FROM cached_reqs WHERE keyId = ? AND expiresAt >= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key binds NULL, and keyId = NULL is never true in SQL, so the Maybe then completes
    // empty.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, now);
    return Maybe.fromCallable(new Callable<CacheEntity>() {
      @Override
      public CacheEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name and an absent column throws, so a schema mismatch fails
          // loudly rather than reading the wrong field.
          final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
          final int _cursorIndexOfGzipData = CursorUtil.getColumnIndexOrThrow(_cursor, "gzipData");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final CacheEntity _result;
          // Only the first row is read, and LIMIT 1 already caps the result at one.
          if(_cursor.moveToFirst()) {
            _result = new CacheEntity();
            if (_cursor.isNull(_cursorIndexOfKeyId)) {
              _result.keyId = null;
            } else {
              _result.keyId = _cursor.getString(_cursorIndexOfKeyId);
            }
            if (_cursor.isNull(_cursorIndexOfGzipData)) {
              _result.gzipData = null;
            } else {
              _result.gzipData = _cursor.getString(_cursorIndexOfGzipData);
            }
            _result.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result.expiresAt = _cursor.getLong(_cursorIndexOfExpiresAt);
          } else {
            // Returning null makes Maybe.fromCallable complete without a value, which signals a
            // cache miss.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  // All columns are String or long, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
