/*
 * Implements ChapterDao over the chapters_read table with Room. The writes (insert, the domain
 * rewrite and delete by links) run at once, each in its own transaction. The reads share
 * readChapters, which maps each row's link, last_page and total_pages into a ChapterEntity. The
 * Maybe reads run once on subscription and give their statement back afterwards. The Flowable read
 * keeps its statement and reruns the same query whenever Room sees chapters_read change, so its
 * subscribers get a fresh list after each write.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.norlavik.manhgasviewer.database.entities.ChapterEntity;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChapterDao_Impl implements ChapterDao {
  private final RoomDatabase __db;

  /**
   * Binds chapterLink, lastPage and totalPages to placeholders 1 to 3. A null link is stored as
   * SQL NULL, while the two ints are always bound as numbers.
   */
  private final EntityInsertionAdapter<ChapterEntity> __insertionAdapterOfChapterEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChaptersRead;

  public ChapterDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChapterEntity = new EntityInsertionAdapter<ChapterEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `chapters_read` (`link`,`last_page`,`total_pages`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final ChapterEntity value) {
        if (value.chapterLink == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.chapterLink);
        }
        stmt.bindLong(2, value.lastPage);
        stmt.bindLong(3, value.totalPages);
      }
    };
    this.__preparedStmtOfUpdateChaptersRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // replace works on every row and on every occurrence within a link: the old domain text is
        // swapped for the new one, and links without it stay unchanged.
        final String _query = "UPDATE chapters_read SET link = replace(link, \"readmanga.me\", \"readmanga.live\")";
        return _query;
      }
    };
  }

  @Override
  public void insertChapter(final ChapterEntity chapter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChapterEntity.insert(chapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChaptersRead() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChaptersRead.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally, so the shared statement goes back even if the update fails.
      __preparedStmtOfUpdateChaptersRead.release(_stmt);
    }
  }

  @Override
  public void deleteFromTable(final String[] links) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the IN list needs one placeholder per link. Three
    // links give IN (?,?,?), bound in array order from index 1.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM chapters_read WHERE link IN (");
    final int _inputSize = links.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call, unlike the shared statements, since its text depends on the
    // array length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : links) {
      // A null entry is bound as NULL, which under SQL's IN rules matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<List<ChapterEntity>> getReadedChapters() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chapters_read", 0);
    return Maybe.fromCallable(new Callable<List<ChapterEntity>>() {
      @Override
      public List<ChapterEntity> call() throws Exception {
        // true: this Maybe reads once, so the statement is released after the read.
        return readChapters(_statement, true);
      }
    });
  }

  @Override
  public Flowable<List<ChapterEntity>> getReadedChaptersFlowable() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chapters_read", 0);
    // false is the inTransaction flag. The table name tells Room which changes should trigger
    // another run of call.
    return RxRoom.createFlowable(__db, false, new String[]{"chapters_read"}, new Callable<List<ChapterEntity>>() {
      @Override
      public List<ChapterEntity> call() throws Exception {
        // false: call runs again on every change of chapters_read, so the statement must stay
        // alive across runs. finalize releases it once the callable is collected.
        return readChapters(_statement, false);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ChapterEntity> getReadedChaptersSync() {
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread and releases the statement before returning.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chapters_read", 0);
    return readChapters(_statement, true);
  }

  @Override
  public Maybe<List<ChapterEntity>> isChaptersRead(final String link) {
    // Returns a list rather than a boolean: it is empty when the link has no stored row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chapters_read WHERE link = ?", 1);
    if (link == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, link);
    }
    return Maybe.fromCallable(new Callable<List<ChapterEntity>>() {
      @Override
      public List<ChapterEntity> call() throws Exception {
        return readChapters(_statement, true);
      }
    });
  }

  /**
   * Shared by all four reads. The release flag tells it whether to give the statement back once
   * the cursor is closed.
   */
  private List<ChapterEntity> readChapters(final RoomSQLiteQuery _statement, final boolean release) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop, so a missing column throws before any
      // row is read.
      final int _cursorIndexOfChapterLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfLastPage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_page");
      final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "total_pages");
      // Sized from the row count; an empty table gives an empty list.
      final List<ChapterEntity> _result = new ArrayList<ChapterEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChapterEntity _item;
        _item = new ChapterEntity();
        if (_cursor.isNull(_cursorIndexOfChapterLink)) {
          _item.chapterLink = null;
        } else {
          _item.chapterLink = _cursor.getString(_cursorIndexOfChapterLink);
        }
        _item.lastPage = _cursor.getInt(_cursorIndexOfLastPage);
        _item.totalPages = _cursor.getInt(_cursorIndexOfTotalPages);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is always closed, even if mapping a row throws.
      _cursor.close();
      if (release) {
        _statement.release();
      }
    }
  }

  /**
   * No converters are needed, since link is a String and both page fields are ints.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
