/*
 * Implements the manga data-access interface over a Room database with two tables: favourites
 * (name, link, image, fav_type, notify) and last_manga (link, imgUrl, name). The constructor
 * builds one insertion adapter per entity and one reusable statement per fixed update or delete.
 * Each write method binds its arguments, runs inside its own transaction, and hands the statement
 * back in a finally block. Reads copy cursor rows field by field into new entity objects. They do
 * this immediately in the Sync methods, once per subscription through Maybe, or repeatedly through
 * Flowable, which re-runs the query whenever its table changes. Methods share state only through
 * the database handle and the prepared statements held in fields.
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

import com.norlavik.manhgasviewer.database.entities.LastReadMangaEntity;
import com.norlavik.manhgasviewer.database.entities.MangaEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MangaDao_Impl implements MangaDao {
  /**
   * The database handle behind every transaction, query and statement. The constructor passes this
   * same instance to each adapter and shared statement, so all of them work against one database.
   */
  private final RoomDatabase __db;

  /**
   * Writes favourites rows with INSERT OR IGNORE, using the query text built in the constructor.
   */
  private final EntityInsertionAdapter<MangaEntity> __insertionAdapterOfMangaEntity;

  /**
   * Writes last_manga rows with INSERT OR REPLACE, so its conflict rule differs from the
   * favourites adapter above.
   */
  private final EntityInsertionAdapter<LastReadMangaEntity> __insertionAdapterOfLastReadMangaEntity;

  /**
   * Each SharedSQLiteStatement field holds one fixed SQL text, and its name matches the DAO method
   * that uses it. A method acquires the statement, runs it once and releases it, so the next call
   * can reuse the compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavTypeOfFavourite;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsNotifyFavourite;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByLink;

  /**
   * This field and the nine after it run text substitutions over a whole table with no WHERE
   * clause, so every row is examined. Rows whose column lacks the searched text are rewritten to
   * the same value.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavourites;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastMangas;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFavouritesReadV2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastMangasReadV2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFavouritesReadV3;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastMangasReadV3;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFavouritesReadV4;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastMangasReadV4;

  /**
   * The two _Remote statements take the search and replacement text as bound parameters instead of
   * fixed literals.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFavouritesRead_Remote;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastMangasRead_Remote;

  /**
   * Only creates the adapter and statement objects; none of the SQL runs here. Each createQuery is
   * asked for its text later, when its statement is first acquired.
   */
  public MangaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMangaEntity = new EntityInsertionAdapter<MangaEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id was left at 0 lets SQLite
        // pick the key when id is the row key. An id of 7 is stored as 7. OR IGNORE skips a row
        // that would break a constraint instead of throwing. Inserting a duplicate key therefore
        // keeps the existing row, including its fav_type and notify.
        return "INSERT OR IGNORE INTO `favourites` (`id`,`name`,`link`,`image`,`fav_type`,`notify`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MangaEntity value) {
        // Placeholders are 1-based and follow the column list in the INSERT text: id, name, link,
        // image, fav_type, notify. Changing the order on one side only shifts values into the
        // wrong columns.
        stmt.bindLong(1, value.id);
        // bindString does not accept null, so each nullable string gets an explicit bindNull. A
        // null name, link or image is stored as SQL NULL.
        if (value.mangaName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mangaName);
        }
        if (value.mangaUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mangaUrl);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imageUrl);
        }
        // fav_type and notify are Java ints bound through bindLong, which widens them without
        // loss.
        stmt.bindLong(5, value.favType);
        stmt.bindLong(6, value.notifyNewChapters);
      }
    };
    // Adapter for last_manga rows, used only by insertLastManga.
    this.__insertionAdapterOfLastReadMangaEntity = new EntityInsertionAdapter<LastReadMangaEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row that clashes on a unique or primary key and then
        // inserts the new one. Inserting an entry with an existing key therefore overwrites link,
        // imgUrl and name. Unlike the favourites insert, id is bound as given, so an id of 0 is
        // stored as 0.
        return "INSERT OR REPLACE INTO `last_manga` (`id`,`link`,`imgUrl`,`name`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LastReadMangaEntity value) {
        // Binding order must match the column list above: id, link, imgUrl, name.
        stmt.bindLong(1, value.id);
        if (value.mangaLink == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mangaLink);
        }
        if (value.mangaImageUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mangaImageUrl);
        }
        if (value.mangaName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mangaName);
        }
      }
    };
    // Shared statements for single-row-by-link edits follow. Each is bound fresh on every call, so
    // values from one call never leak into the next.
    this.__preparedStmtOfUpdateFavTypeOfFavourite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new fav_type and the second is the link to match. A link
        // with no matching row changes nothing and raises no error.
        final String _query = "UPDATE favourites SET fav_type = ? WHERE link = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsNotifyFavourite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SET value comes first in this text, so the method binds notify to placeholder 1 and
        // link to 2, even though its parameters arrive link first.
        final String _query = "UPDATE favourites SET notify = ? WHERE link = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByLink = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every favourites row with exactly this link. There is no key or LIMIT condition,
        // so duplicated links are all removed together.
        final String _query = "DELETE FROM favourites WHERE link= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavourites = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites one host substring to another in both link and image of every row, and replace
        // substitutes every occurrence. The replacement text does not contain the searched text,
        // so running this twice changes nothing further.
        final String _query = "UPDATE favourites SET link = replace(link, \"readmanga.me\", \"readmanga.live\"), image = replace(image, \"readmanga.me\", \"readmanga.live\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastMangas = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same substitution as the favourites statement, applied to last_manga's link and imgUrl.
        final String _query = "UPDATE last_manga SET link = replace(link, \"readmanga.me\", \"readmanga.live\"), imgUrl = replace(imgUrl, \"readmanga.me\", \"readmanga.live\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavouritesReadV2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // V2 through V4 touch only link. The favourites image and the last_manga imgUrl keep
        // whatever host they already had.
        final String _query = "UPDATE favourites SET link = replace(link, \"readmanga.live\", \"readmanga.io\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastMangasReadV2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same V2 substitution on last_manga.link.
        final String _query = "UPDATE last_manga SET link = replace(link, \"readmanga.live\", \"readmanga.io\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavouritesReadV3 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // V3 searches for the text V2 writes and writes back the text V2 searched for. Applying V2
        // then V3 restores a link to its state before V2, unless the link already held V2's target
        // text before V2 ran.
        final String _query = "UPDATE favourites SET link = replace(link, \"readmanga.io\", \"readmanga.live\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastMangasReadV3 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // V3 on last_manga.link, with the same reversal of V2 as the favourites statement.
        final String _query = "UPDATE last_manga SET link = replace(link, \"readmanga.io\", \"readmanga.live\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavouritesReadV4 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // V4 searches for the text V3 and the first rewrite produce. A link still holding V2's
        // output does not match, so V4 reaches such links only after V3 has run. Its replacement
        // does not contain the searched text, so repeating V4 changes nothing.
        final String _query = "UPDATE favourites SET link = replace(link, \"readmanga.live\", \"1.readmanga.io\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastMangasReadV4 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // V4 on last_manga.link.
        final String _query = "UPDATE last_manga SET link = replace(link, \"readmanga.live\", \"1.readmanga.io\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavouritesRead_Remote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Search and replacement are bound at call time. SQLite's replace returns NULL when any
        // argument is NULL, so a null argument would set link to NULL in every row.
        final String _query = "UPDATE favourites SET link = replace(link, ?, ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastMangasRead_Remote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same parameterised rewrite, applied to last_manga.link only.
        final String _query = "UPDATE last_manga SET link = replace(link, ?, ?)";
        return _query;
      }
    };
  }

  /**
   * The insert commits only once setTransactionSuccessful is reached. If binding or execution
   * throws, endTransaction in the finally block rolls the insert back. A row skipped by OR IGNORE
   * raises nothing, so the caller cannot tell it was dropped.
   */
  @Override
  public void insert(final MangaEntity manga) {
    // This blocking call throws when the thread is inside one of Room's suspending transactions,
    // where blocking database calls are not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMangaEntity.insert(manga);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every element inside one transaction, so an exception while binding any element
   * commits none of them. Rows skipped by OR IGNORE do not stop the rest. An empty list opens and
   * commits an empty transaction.
   */
  @Override
  public void insert(final List<MangaEntity> mangas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMangaEntity.insert(mangas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-row insert into last_manga under its own transaction. An existing row with the same key
   * is replaced rather than kept, unlike favourites.
   */
  @Override
  public void insertLastManga(final LastReadMangaEntity manga) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLastReadMangaEntity.insert(manga);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Arguments are bound before the transaction opens. The outer finally returns the statement to
   * its shared slot whether or not the update succeeds, so the next caller can reuse it.
   */
  @Override
  public void updateFavTypeOfFavourite(final int favType, final String link) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavTypeOfFavourite.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, favType);
    _argIndex = 2;
    // A null link binds SQL NULL, and link = NULL is never true in SQL, so the update matches no
    // row.
    if (link == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, link);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of changed rows, but the value is dropped here,
        // so callers cannot tell whether the link existed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateFavTypeOfFavourite.release(_stmt);
    }
  }

  /**
   * Changes only the notify column of rows with this link; fav_type and the other columns stay as
   * they were.
   */
  @Override
  public void updateIsNotifyFavourite(final String link, final int notify) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsNotifyFavourite.acquire();
    // Example: updateIsNotifyFavourite("x", 1) binds 1 to placeholder 1 (notify) and "x" to
    // placeholder 2 (link), following the SQL text rather than the parameter order.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, notify);
    _argIndex = 2;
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
      __preparedStmtOfUpdateIsNotifyFavourite.release(_stmt);
    }
  }

  /**
   * Deletes from favourites only, so last_manga keeps any row with the same link. A null argument
   * deletes nothing, because link = NULL matches no row.
   */
  @Override
  public void deleteByLink(final String mangaLink) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLink.acquire();
    int _argIndex = 1;
    if (mangaLink == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mangaLink);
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
      __preparedStmtOfDeleteByLink.release(_stmt);
    }
  }

  /**
   * Runs the first host rewrite over the whole favourites table in one transaction. It takes no
   * input and changes every row whose link or image contains the searched text.
   */
  @Override
  public void updateFavourites() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavourites.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateFavourites.release(_stmt);
    }
  }

  /**
   * Counterpart for last_manga. The two are separate calls, so rewriting both tables needs both
   * calls, and each commits independently of the other.
   */
  @Override
  public void updateLastMangas() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMangas.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLastMangas.release(_stmt);
    }
  }

  /**
   * Applies V2 to favourites.link. See the V3 and V4 statements for how these rewrites depend on
   * each other's output.
   */
  @Override
  public void updateFavouritesReadV2() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavouritesReadV2.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateFavouritesReadV2.release(_stmt);
    }
  }

  /**
   * Applies V2 to last_manga.link and commits independently of the favourites V2 call.
   */
  @Override
  public void updateLastMangasReadV2() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMangasReadV2.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLastMangasReadV2.release(_stmt);
    }
  }

  /**
   * Applies V3 to favourites.link, reversing what V2 wrote.
   */
  @Override
  public void updateFavouritesReadV3() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavouritesReadV3.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateFavouritesReadV3.release(_stmt);
    }
  }

  /**
   * Applies V3 to last_manga.link.
   */
  @Override
  public void updateLastMangasReadV3() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMangasReadV3.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLastMangasReadV3.release(_stmt);
    }
  }

  /**
   * Applies V4 to favourites.link. Only links holding the text that V3 or the first rewrite wrote
   * are changed.
   */
  @Override
  public void updateFavouritesReadV4() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavouritesReadV4.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateFavouritesReadV4.release(_stmt);
    }
  }

  /**
   * Applies V4 to last_manga.link.
   */
  @Override
  public void updateLastMangasReadV4() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMangasReadV4.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLastMangasReadV4.release(_stmt);
    }
  }

  /**
   * Example: currentRead "a.b" and newRead "c.d" turn a link "x/a.b/a.b" into "x/c.d/c.d", because
   * every occurrence is replaced. Links without "a.b" keep their value.
   */
  @Override
  public void updateFavouritesRead_Remote(final String currentRead, final String newRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavouritesRead_Remote.acquire();
    int _argIndex = 1;
    // A null argument is bound as SQL NULL rather than skipped, which feeds NULL into replace for
    // every row.
    if (currentRead == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currentRead);
    }
    _argIndex = 2;
    if (newRead == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newRead);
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
      __preparedStmtOfUpdateFavouritesRead_Remote.release(_stmt);
    }
  }

  /**
   * Same binding and transaction steps as the favourites variant, applied to last_manga.link.
   */
  @Override
  public void updateLastMangasRead_Remote(final String currentRead, final String newRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMangasRead_Remote.acquire();
    int _argIndex = 1;
    if (currentRead == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currentRead);
    }
    _argIndex = 2;
    if (newRead == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newRead);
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
      __preparedStmtOfUpdateLastMangasRead_Remote.release(_stmt);
    }
  }

  /**
   * Returns a Flowable that runs the query on subscription and again each time Room marks the
   * favourites table as changed. Any insert, update or delete on that table therefore pushes a new
   * list. The pooled statement is acquired once here and reused by every re-run.
   */
  @Override
  public Flowable<List<MangaEntity>> getAllFavourites() {
    final String _sql = "SELECT * FROM favourites";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query is not wrapped in a transaction. The array lists the
    // tables Room watches to trigger re-runs.
    return RxRoom.createFlowable(__db, false, new String[]{"favourites"}, new Callable<List<MangaEntity>>() {
      @Override
      public List<MangaEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not once per row.
          // getColumnIndexOrThrow throws if a column is missing, so renaming a table column
          // without updating these names fails at read time.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMangaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMangaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfFavType = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_type");
          final int _cursorIndexOfNotifyNewChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
          // The list is presized to the row count and is never null, so an empty table gives an
          // empty list.
          final List<MangaEntity> _result = new ArrayList<MangaEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MangaEntity _item;
            _item = new MangaEntity();
            final long _tmpId;
            // id is read as a long, matching the favourites entity. fav_type and notify below are
            // read as ints.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpMangaName;
            // isNull is checked first, so a NULL column becomes a null field instead of relying on
            // getString's behaviour for NULL.
            if (_cursor.isNull(_cursorIndexOfMangaName)) {
              _tmpMangaName = null;
            } else {
              _tmpMangaName = _cursor.getString(_cursorIndexOfMangaName);
            }
            _item.mangaName = _tmpMangaName;
            final String _tmpMangaUrl;
            if (_cursor.isNull(_cursorIndexOfMangaUrl)) {
              _tmpMangaUrl = null;
            } else {
              _tmpMangaUrl = _cursor.getString(_cursorIndexOfMangaUrl);
            }
            _item.mangaUrl = _tmpMangaUrl;
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.imageUrl = _tmpImageUrl;
            final int _tmpFavType;
            _tmpFavType = _cursor.getInt(_cursorIndexOfFavType);
            _item.favType = _tmpFavType;
            final int _tmpNotifyNewChapters;
            // notify is copied as a raw int. Only getAllFavouritesCheck(int) filters on it, and it
            // treats the value 1 as set.
            _tmpNotifyNewChapters = _cursor.getInt(_cursorIndexOfNotifyNewChapters);
            _item.notifyNewChapters = _tmpNotifyNewChapters;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when mapping throws. The statement stays
          // open for the next run.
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
   * Same stream as the no-argument version, filtered to one fav_type; notify is not checked.
   * favType is bound once when the method is called, and every re-emission reuses that value.
   */
  @Override
  public Flowable<List<MangaEntity>> getAllFavourites(final int favType) {
    final String _sql = "SELECT * FROM favourites WHERE fav_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, favType);
    // The stream re-runs on any favourites change, including changes to rows of another fav_type.
    // In that case a list with the same content is emitted again.
    return RxRoom.createFlowable(__db, false, new String[]{"favourites"}, new Callable<List<MangaEntity>>() {
      @Override
      public List<MangaEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMangaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMangaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfFavType = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_type");
          final int _cursorIndexOfNotifyNewChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
          final List<MangaEntity> _result = new ArrayList<MangaEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MangaEntity _item;
            _item = new MangaEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpMangaName;
            if (_cursor.isNull(_cursorIndexOfMangaName)) {
              _tmpMangaName = null;
            } else {
              _tmpMangaName = _cursor.getString(_cursorIndexOfMangaName);
            }
            _item.mangaName = _tmpMangaName;
            final String _tmpMangaUrl;
            if (_cursor.isNull(_cursorIndexOfMangaUrl)) {
              _tmpMangaUrl = null;
            } else {
              _tmpMangaUrl = _cursor.getString(_cursorIndexOfMangaUrl);
            }
            _item.mangaUrl = _tmpMangaUrl;
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.imageUrl = _tmpImageUrl;
            final int _tmpFavType;
            _tmpFavType = _cursor.getInt(_cursorIndexOfFavType);
            _item.favType = _tmpFavType;
            final int _tmpNotifyNewChapters;
            _tmpNotifyNewChapters = _cursor.getInt(_cursorIndexOfNotifyNewChapters);
            _item.notifyNewChapters = _tmpNotifyNewChapters;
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
   * Reads the whole table once per subscription and does not watch for changes. The callable
   * always returns a non-null list, so the Maybe always succeeds with a list, possibly empty, and
   * never completes empty.
   */
  @Override
  public Maybe<List<MangaEntity>> getAllFavouritesCheck() {
    final String _sql = "SELECT * FROM favourites";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // No assertNotSuspendingTransaction check is made here. The query runs on the subscribing
    // thread unless the caller applies a scheduler.
    return Maybe.fromCallable(new Callable<List<MangaEntity>>() {
      @Override
      public List<MangaEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMangaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMangaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfFavType = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_type");
          final int _cursorIndexOfNotifyNewChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
          final List<MangaEntity> _result = new ArrayList<MangaEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MangaEntity _item;
            _item = new MangaEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpMangaName;
            if (_cursor.isNull(_cursorIndexOfMangaName)) {
              _tmpMangaName = null;
            } else {
              _tmpMangaName = _cursor.getString(_cursorIndexOfMangaName);
            }
            _item.mangaName = _tmpMangaName;
            final String _tmpMangaUrl;
            if (_cursor.isNull(_cursorIndexOfMangaUrl)) {
              _tmpMangaUrl = null;
            } else {
              _tmpMangaUrl = _cursor.getString(_cursorIndexOfMangaUrl);
            }
            _item.mangaUrl = _tmpMangaUrl;
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.imageUrl = _tmpImageUrl;
            final int _tmpFavType;
            _tmpFavType = _cursor.getInt(_cursorIndexOfFavType);
            _item.favType = _tmpFavType;
            final int _tmpNotifyNewChapters;
            _tmpNotifyNewChapters = _cursor.getInt(_cursorIndexOfNotifyNewChapters);
            _item.notifyNewChapters = _tmpNotifyNewChapters;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released at garbage collection, as in the Flowable reads, because each new subscription
      // runs the callable again with the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Adds notify = 1 to the fav_type filter, so rows with notify 0 or any other value are left out.
   * Example: rows (fav_type 2, notify 1), (2, 0) and (3, 1) queried with favType 2 return only the
   * first.
   */
  @Override
  public Maybe<List<MangaEntity>> getAllFavouritesCheck(final int favType) {
    final String _sql = "SELECT * FROM favourites WHERE fav_type = ? AND notify = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here; every subscription to the returned Maybe queries with this same favType.
    _statement.bindLong(_argIndex, favType);
    return Maybe.fromCallable(new Callable<List<MangaEntity>>() {
      @Override
      public List<MangaEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMangaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMangaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfFavType = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_type");
          final int _cursorIndexOfNotifyNewChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
          final List<MangaEntity> _result = new ArrayList<MangaEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MangaEntity _item;
            _item = new MangaEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpMangaName;
            if (_cursor.isNull(_cursorIndexOfMangaName)) {
              _tmpMangaName = null;
            } else {
              _tmpMangaName = _cursor.getString(_cursorIndexOfMangaName);
            }
            _item.mangaName = _tmpMangaName;
            final String _tmpMangaUrl;
            if (_cursor.isNull(_cursorIndexOfMangaUrl)) {
              _tmpMangaUrl = null;
            } else {
              _tmpMangaUrl = _cursor.getString(_cursorIndexOfMangaUrl);
            }
            _item.mangaUrl = _tmpMangaUrl;
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.imageUrl = _tmpImageUrl;
            final int _tmpFavType;
            _tmpFavType = _cursor.getInt(_cursorIndexOfFavType);
            _item.favType = _tmpFavType;
            final int _tmpNotifyNewChapters;
            _tmpNotifyNewChapters = _cursor.getInt(_cursorIndexOfNotifyNewChapters);
            _item.notifyNewChapters = _tmpNotifyNewChapters;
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
   * Blocking form of the full-table read: it runs on the caller's thread and returns the list
   * directly.
   */
  @Override
  public List<MangaEntity> getAllFavouritesCheckSync() {
    final String _sql = "SELECT * FROM favourites";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The check runs before the query, so misuse throws before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMangaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMangaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfFavType = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_type");
      final int _cursorIndexOfNotifyNewChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
      final List<MangaEntity> _result = new ArrayList<MangaEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MangaEntity _item;
        _item = new MangaEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpMangaName;
        if (_cursor.isNull(_cursorIndexOfMangaName)) {
          _tmpMangaName = null;
        } else {
          _tmpMangaName = _cursor.getString(_cursorIndexOfMangaName);
        }
        _item.mangaName = _tmpMangaName;
        final String _tmpMangaUrl;
        if (_cursor.isNull(_cursorIndexOfMangaUrl)) {
          _tmpMangaUrl = null;
        } else {
          _tmpMangaUrl = _cursor.getString(_cursorIndexOfMangaUrl);
        }
        _item.mangaUrl = _tmpMangaUrl;
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.imageUrl = _tmpImageUrl;
        final int _tmpFavType;
        _tmpFavType = _cursor.getInt(_cursorIndexOfFavType);
        _item.favType = _tmpFavType;
        final int _tmpNotifyNewChapters;
        _tmpNotifyNewChapters = _cursor.getInt(_cursorIndexOfNotifyNewChapters);
        _item.notifyNewChapters = _tmpNotifyNewChapters;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement returns to the pool right after use, because no later re-run needs it.
      _statement.release();
    }
  }

  /**
   * Returns every favourites row whose link exactly equals the argument, as a list, because the
   * query does not assume link is unique. An unknown or null link gives a successful empty list,
   * not an empty Maybe.
   */
  @Override
  public Maybe<List<MangaEntity>> getFavouriteByLink(final String link) {
    final String _sql = "SELECT * FROM favourites WHERE link = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (link == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, link);
    }
    return Maybe.fromCallable(new Callable<List<MangaEntity>>() {
      @Override
      public List<MangaEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMangaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMangaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfFavType = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_type");
          final int _cursorIndexOfNotifyNewChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
          final List<MangaEntity> _result = new ArrayList<MangaEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MangaEntity _item;
            _item = new MangaEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpMangaName;
            if (_cursor.isNull(_cursorIndexOfMangaName)) {
              _tmpMangaName = null;
            } else {
              _tmpMangaName = _cursor.getString(_cursorIndexOfMangaName);
            }
            _item.mangaName = _tmpMangaName;
            final String _tmpMangaUrl;
            if (_cursor.isNull(_cursorIndexOfMangaUrl)) {
              _tmpMangaUrl = null;
            } else {
              _tmpMangaUrl = _cursor.getString(_cursorIndexOfMangaUrl);
            }
            _item.mangaUrl = _tmpMangaUrl;
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.imageUrl = _tmpImageUrl;
            final int _tmpFavType;
            _tmpFavType = _cursor.getInt(_cursorIndexOfFavType);
            _item.favType = _tmpFavType;
            final int _tmpNotifyNewChapters;
            _tmpNotifyNewChapters = _cursor.getInt(_cursorIndexOfNotifyNewChapters);
            _item.notifyNewChapters = _tmpNotifyNewChapters;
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
   * Same lookup as getFavouriteByLink, but as a Flowable that re-emits on every favourites change.
   * A caller watching one link sees fav_type and notify edits made through other methods.
   */
  @Override
  public Flowable<List<MangaEntity>> getFavouriteByMangaLink(final String mangaLink) {
    final String _sql = "SELECT * FROM favourites WHERE link = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mangaLink == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mangaLink);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"favourites"}, new Callable<List<MangaEntity>>() {
      @Override
      public List<MangaEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMangaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMangaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfFavType = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_type");
          final int _cursorIndexOfNotifyNewChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "notify");
          final List<MangaEntity> _result = new ArrayList<MangaEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MangaEntity _item;
            _item = new MangaEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpMangaName;
            if (_cursor.isNull(_cursorIndexOfMangaName)) {
              _tmpMangaName = null;
            } else {
              _tmpMangaName = _cursor.getString(_cursorIndexOfMangaName);
            }
            _item.mangaName = _tmpMangaName;
            final String _tmpMangaUrl;
            if (_cursor.isNull(_cursorIndexOfMangaUrl)) {
              _tmpMangaUrl = null;
            } else {
              _tmpMangaUrl = _cursor.getString(_cursorIndexOfMangaUrl);
            }
            _item.mangaUrl = _tmpMangaUrl;
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _item.imageUrl = _tmpImageUrl;
            final int _tmpFavType;
            _tmpFavType = _cursor.getInt(_cursorIndexOfFavType);
            _item.favType = _tmpFavType;
            final int _tmpNotifyNewChapters;
            _tmpNotifyNewChapters = _cursor.getInt(_cursorIndexOfNotifyNewChapters);
            _item.notifyNewChapters = _tmpNotifyNewChapters;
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
   * COUNT(*) always yields exactly one row, so moveToFirst succeeds and the emitted value is the
   * count. The count is 0 when no row has that fav_type. The stream re-emits on every favourites
   * change.
   */
  @Override
  public Flowable<Integer> getCountFavouritesOfType(final int favType) {
    final String _sql = "SELECT COUNT(*) from favourites WHERE fav_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, favType);
    return RxRoom.createFlowable(__db, false, new String[]{"favourites"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              // Column 0 is the only column the count query produces.
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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
   * Blocking read of all last_manga rows. The query has no ORDER BY, so rows come in whatever
   * order SQLite returns them.
   */
  @Override
  public List<LastReadMangaEntity> getLastReadMangaSync() {
    final String _sql = "SELECT * FROM last_manga";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMangaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      // The image column is named imgUrl in this table but image in favourites, so the two
      // mappings cannot share column names.
      final int _cursorIndexOfMangaImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
      final int _cursorIndexOfMangaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<LastReadMangaEntity> _result = new ArrayList<LastReadMangaEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LastReadMangaEntity _item;
        _item = new LastReadMangaEntity();
        final int _tmpId;
        // last_manga ids are read with getInt, unlike the getLong used for favourites, matching
        // the int id of this entity.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpMangaLink;
        if (_cursor.isNull(_cursorIndexOfMangaLink)) {
          _tmpMangaLink = null;
        } else {
          _tmpMangaLink = _cursor.getString(_cursorIndexOfMangaLink);
        }
        _item.mangaLink = _tmpMangaLink;
        final String _tmpMangaImageUrl;
        if (_cursor.isNull(_cursorIndexOfMangaImageUrl)) {
          _tmpMangaImageUrl = null;
        } else {
          _tmpMangaImageUrl = _cursor.getString(_cursorIndexOfMangaImageUrl);
        }
        _item.mangaImageUrl = _tmpMangaImageUrl;
        final String _tmpMangaName;
        if (_cursor.isNull(_cursorIndexOfMangaName)) {
          _tmpMangaName = null;
        } else {
          _tmpMangaName = _cursor.getString(_cursorIndexOfMangaName);
        }
        _item.mangaName = _tmpMangaName;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released immediately, as in the other Sync read.
      _statement.release();
    }
  }

  /**
   * One-shot asynchronous form of getLastReadMangaSync. Like the other Maybe reads, it always
   * succeeds with a list, which is empty when no row exists.
   */
  @Override
  public Maybe<List<LastReadMangaEntity>> getLastReadManga() {
    final String _sql = "SELECT * FROM last_manga";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<LastReadMangaEntity>>() {
      @Override
      public List<LastReadMangaEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMangaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfMangaImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfMangaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<LastReadMangaEntity> _result = new ArrayList<LastReadMangaEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LastReadMangaEntity _item;
            _item = new LastReadMangaEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpMangaLink;
            if (_cursor.isNull(_cursorIndexOfMangaLink)) {
              _tmpMangaLink = null;
            } else {
              _tmpMangaLink = _cursor.getString(_cursorIndexOfMangaLink);
            }
            _item.mangaLink = _tmpMangaLink;
            final String _tmpMangaImageUrl;
            if (_cursor.isNull(_cursorIndexOfMangaImageUrl)) {
              _tmpMangaImageUrl = null;
            } else {
              _tmpMangaImageUrl = _cursor.getString(_cursorIndexOfMangaImageUrl);
            }
            _item.mangaImageUrl = _tmpMangaImageUrl;
            final String _tmpMangaName;
            if (_cursor.isNull(_cursorIndexOfMangaName)) {
              _tmpMangaName = null;
            } else {
              _tmpMangaName = _cursor.getString(_cursorIndexOfMangaName);
            }
            _item.mangaName = _tmpMangaName;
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
   * Watches last_manga only, so favourites changes do not trigger it. insertLastManga and the
   * last_manga rewrites do.
   */
  @Override
  public Flowable<List<LastReadMangaEntity>> getLastReadMangaFlowable() {
    final String _sql = "SELECT * FROM last_manga";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"last_manga"}, new Callable<List<LastReadMangaEntity>>() {
      @Override
      public List<LastReadMangaEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMangaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfMangaImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
          final int _cursorIndexOfMangaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<LastReadMangaEntity> _result = new ArrayList<LastReadMangaEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LastReadMangaEntity _item;
            _item = new LastReadMangaEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpMangaLink;
            if (_cursor.isNull(_cursorIndexOfMangaLink)) {
              _tmpMangaLink = null;
            } else {
              _tmpMangaLink = _cursor.getString(_cursorIndexOfMangaLink);
            }
            _item.mangaLink = _tmpMangaLink;
            final String _tmpMangaImageUrl;
            if (_cursor.isNull(_cursorIndexOfMangaImageUrl)) {
              _tmpMangaImageUrl = null;
            } else {
              _tmpMangaImageUrl = _cursor.getString(_cursorIndexOfMangaImageUrl);
            }
            _item.mangaImageUrl = _tmpMangaImageUrl;
            final String _tmpMangaName;
            if (_cursor.isNull(_cursorIndexOfMangaName)) {
              _tmpMangaName = null;
            } else {
              _tmpMangaName = _cursor.getString(_cursorIndexOfMangaName);
            }
            _item.mangaName = _tmpMangaName;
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
   * Returns an empty list because every mapped column is a long, int or String, so no type
   * converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
