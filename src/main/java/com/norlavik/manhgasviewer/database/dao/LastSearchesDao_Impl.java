/*
 * Keeps search query strings in last_searches and streams the newest ones back. insert writes one
 * entity inside its own transaction. getLastSearches returns a Flowable that Room re-runs whenever
 * last_searches changes, sorted by id from high to low and cut at the caller's limit.
 */
package com.norlavik.manhgasviewer.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norlavik.manhgasviewer.database.entities.LastSearchQueryEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class LastSearchesDao_Impl implements LastSearchesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LastSearchQueryEntity> __insertionAdapterOfLastSearchQueryEntity;

  public LastSearchesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds the entity's id and query text to the two placeholders of the insert.
    this.__insertionAdapterOfLastSearchQueryEntity = new EntityInsertionAdapter<LastSearchQueryEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity with the default id 0 is written with
        // a NULL id. OR IGNORE skips a row that conflicts on a key and leaves the existing row in
        // place.
        return "INSERT OR IGNORE INTO `last_searches` (`id`,`query_str`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final LastSearchQueryEntity value) {
        // The id is always bound, since it is a primitive and has no null case.
        stmt.bindLong(1, value.id);
        if (value.query == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.query);
        }
      }
    };
  }

  @Override
  public void insert(final LastSearchQueryEntity query) {
    // The insert runs in its own transaction; if the adapter throws, endTransaction rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastSearchQueryEntity.insert(query);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<LastSearchQueryEntity>> getLastSearches(final int limit) {
    // The highest ids come first. With ids 1–8 and a limit of 5, the result holds 8, 7, 6, 5 and
    // 4. In SQLite a negative limit means no cap.
    final String _sql = "SELECT * FROM last_searches ORDER BY id desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound once when the query is built. Every re-emission of this Flowable uses the
    // same limit, so a different cap needs a new call.
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createFlowable(__db, false, new String[]{"last_searches"}, new Callable<List<LastSearchQueryEntity>>() {
      @Override
      public List<LastSearchQueryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query_str");
          final List<LastSearchQueryEntity> _result = new ArrayList<LastSearchQueryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LastSearchQueryEntity _item;
            _item = new LastSearchQueryEntity();
            // The id is read with getInt, so it is returned as a 32-bit int.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfQuery)) {
              _item.query = null;
            } else {
              _item.query = _cursor.getString(_cursorIndexOfQuery);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the reused query back to the pool only when the Callable is finalized, because
      // the Flowable may run it many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
