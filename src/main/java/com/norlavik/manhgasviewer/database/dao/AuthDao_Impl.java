/*
 * Implements AuthDao over the auth table with Room. insert writes one UserAuthEntity with INSERT
 * OR REPLACE, delete empties the table, and getAuth reads every row into a list. Both writes run
 * at once, each inside its own transaction. The read waits until the returned Maybe is subscribed.
 * All three work through the one RoomDatabase passed to the constructor.
 */
package com.norlavik.manhgasviewer.database.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.norlavik.manhgasviewer.database.entities.UserAuthEntity;
import io.reactivex.Maybe;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AuthDao_Impl implements AuthDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO and reused for every insert. It binds username, password and cookie to
   * placeholders 1 to 3, in the order of the column list in createQuery.
   */
  private final EntityInsertionAdapter<UserAuthEntity> __insertionAdapterOfUserAuthEntity;

  /**
   * One compiled DELETE shared across calls; acquire and release in delete hand it out and take it
   * back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public AuthDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserAuthEntity = new EntityInsertionAdapter<UserAuthEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `auth` (`username`,`password`,`cookie`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final UserAuthEntity value) {
        // A null field is bound as SQL NULL, so bindString only ever gets a non-null value.
        if (value.username == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.username);
        }
        if (value.password == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.password);
        }
        if (value.cookie == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cookie);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM auth";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UserAuthEntity auth) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes the replace atomic. If the insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserAuthEntity.insert(auth);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The release sits in the outer finally, so the shared statement is returned even when the
    // delete or its transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        // There is no WHERE clause, so every auth row goes, with its stored login and cookie.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Maybe<List<UserAuthEntity>> getAuth() {
    // The statement is acquired when getAuth is called, but the query only runs when the Maybe is
    // subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM auth", 0);
    return Maybe.fromCallable(new Callable<List<UserAuthEntity>>() {
      @Override
      public List<UserAuthEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // If a column is missing, getColumnIndexOrThrow throws, and the Maybe reports that as an
          // error.
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
          // An empty table gives an empty list, which the Maybe still emits as a success rather
          // than completing empty.
          final List<UserAuthEntity> _result = new ArrayList<UserAuthEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserAuthEntity _item;
            _item = new UserAuthEntity();
            _item.username = _cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername);
            _item.password = _cursor.isNull(_cursorIndexOfPassword) ? null : _cursor.getString(_cursorIndexOfPassword);
            _item.cookie = _cursor.isNull(_cursorIndexOfCookie) ? null : _cursor.getString(_cursorIndexOfCookie);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs on success and on failure, so the cursor is closed and the statement returned
          // either way.
          _cursor.close();
          _statement.release();
        }
      }
    });
  }

  /**
   * No type converters are listed because every column maps straight to a String field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
