/*
 * Stores and reads downloaded manga and their chapters in two SQLite tables, down_manga and
 * down_chapters, through Room. Writes go through an insertion adapter or a reusable shared
 * statement, and each write runs in its own transaction after Room's
 * assertNotSuspendingTransaction check. Reads bind their arguments into a pooled query up front,
 * then map each cursor row field by field into a new entity inside a Callable; a Flowable reruns
 * that Callable whenever its table changes, and a Maybe runs it once per subscription. A family of
 * update methods rewrites host text inside stored links in place, and their effects build on one
 * another, so the order in which callers run them decides the final links. All state lives in the
 * database object and in statements created once in the constructor.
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

import com.norlavik.manhgasviewer.database.entities.DownloadChapterEntity;
import com.norlavik.manhgasviewer.database.entities.DownloadMangaEntity;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class DownloadDao_Impl implements DownloadDao {
  /**
   * Database that every statement and query here runs against; it owns the transactions each write
   * opens and the change tracking the Flowable queries listen to.
   */
  private final RoomDatabase __db;

  /**
   * Binds and runs an INSERT OR REPLACE into down_manga, so an incoming row that clashes with an
   * existing key or unique column replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter<DownloadMangaEntity> __insertionAdapterOfDownloadMangaEntity;

  /**
   * Insert adapter for down_chapters; its SQL wraps the id in nullif, so a zero id is written as
   * NULL (see the constructor).
   */
  private final EntityInsertionAdapter<DownloadChapterEntity> __insertionAdapterOfDownloadChapterEntity;

  /**
   * Each SharedSQLiteStatement here holds one compiled statement reused across calls: a method
   * acquires it, binds any arguments, executes it, then releases it for the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveUselessPath;

  private final SharedSQLiteStatement __preparedStmtOfRemoveDownloadedManga;

  /**
   * First host rewrite; unlike the later versions, its down_manga statement also rewrites the img
   * column.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownMangas;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownChapters;

  /**
   * Versions two to four each swap one fixed host text for another. Version three searches for
   * exactly the text version two writes, so running two then three returns the links that two
   * changed to their earlier text.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownMangasReadV2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownChaptersReadV2;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownMangasReadV3;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownChaptersReadV3;

  /**
   * The text version four writes contains the text version three searches for, so running version
   * three after version four would rewrite those links again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownMangasReadV4;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownChaptersReadV4;

  /**
   * Remote variants take the search text and its replacement as arguments instead of fixing them
   * in the SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownMangasRead_Remote;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownChaptersRead_Remote;

  /**
   * Creates both insert adapters and every shared statement once; each only supplies SQL and bind
   * logic, and Room compiles the statement when it is first acquired.
   */
  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadMangaEntity = new EntityInsertionAdapter<DownloadMangaEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order in this list fixes the bind positions used below, from link at 1 to
        // type at 8.
        return "INSERT OR REPLACE INTO `down_manga` (`link`,`description`,`rate`,`year`,`tomes`,`title`,`img`,`type`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DownloadMangaEntity value) {
        // Null string fields are bound as SQL NULL, because bindString does not accept a null
        // value.
        if (value.mangaLink == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.mangaLink);
        }
        if (value.mangaDescription == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mangaDescription);
        }
        // rate and type are bound without a null check, so this adapter never writes NULL into
        // them.
        stmt.bindDouble(3, value.mangaRate);
        if (value.mangaYear == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.mangaYear);
        }
        if (value.mangaTomes == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mangaTomes);
        }
        if (value.mangaTitle == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mangaTitle);
        }
        if (value.mangaImg == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mangaImg);
        }
        stmt.bindLong(8, value.comicType);
      }
    };
    this.__insertionAdapterOfDownloadChapterEntity = new EntityInsertionAdapter<DownloadChapterEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL. If id is the integer primary key, an
        // entity with id 0 gets a fresh id from SQLite, while an entity with id 7 replaces the row
        // that already has id 7.
        return "INSERT OR REPLACE INTO `down_chapters` (`id`,`link`,`path`,`title`,`manga`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DownloadChapterEntity value) {
        // id goes to the nullif placeholder, so leaving it at 0 is what makes the insert add a new
        // chapter rather than replace one.
        stmt.bindLong(1, value.id);
        if (value.chapterLink == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.chapterLink);
        }
        if (value.chapterPath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.chapterPath);
        }
        if (value.chapterTitle == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.chapterTitle);
        }
        if (value.mangaLink == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mangaLink);
        }
      }
    };
    this.__preparedStmtOfRemoveUselessPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null path makes the test path = NULL, which is never true in SQL, so nothing is
        // deleted; only exact string matches go, and every row sharing that path is removed.
        final String _query = "DELETE FROM down_chapters WHERE path= ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveDownloadedManga = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement touches only down_manga; it does not itself delete the chapter rows whose
        // manga column holds the same link.
        final String _query = "DELETE FROM down_manga WHERE link= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownMangas = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is visited; replace rewrites each occurrence of the search
        // text in link and img and leaves rows without it unchanged.
        final String _query = "UPDATE down_manga SET link = replace(link, \"readmanga.me\", \"readmanga.live\"), img = replace(img, \"readmanga.me\", \"readmanga.live\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownChapters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites manga together with link so that chapters keep matching the rewritten
        // down_manga links, which the chapter queries compare by exact equality.
        final String _query = "UPDATE down_chapters SET link = replace(link, \"readmanga.me\", \"readmanga.live\"), manga = replace(manga, \"readmanga.me\", \"readmanga.live\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownMangasReadV2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only link changes here; img keeps whatever host text it already had.
        final String _query = "UPDATE down_manga SET link = replace(link, \"readmanga.live\", \"readmanga.io\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownChaptersReadV2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Applies the same substitution to the manga column as to down_manga.link, so the two
        // columns stay equal after both statements run.
        final String _query = "UPDATE down_chapters SET link = replace(link, \"readmanga.live\", \"readmanga.io\"), manga = replace(manga, \"readmanga.live\", \"readmanga.io\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownMangasReadV3 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Reverses the version two substitution on link only.
        final String _query = "UPDATE down_manga SET link = replace(link, \"readmanga.io\", \"readmanga.live\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownChaptersReadV3 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE down_chapters SET link = replace(link, \"readmanga.io\", \"readmanga.live\"), manga = replace(manga, \"readmanga.io\", \"readmanga.live\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownMangasReadV4 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Searches for the text version three writes, so it catches the links that version three
        // produced.
        final String _query = "UPDATE down_manga SET link = replace(link, \"readmanga.live\", \"1.readmanga.io\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownChaptersReadV4 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE down_chapters SET link = replace(link, \"readmanga.live\", \"1.readmanga.io\"), manga = replace(manga, \"readmanga.live\", \"1.readmanga.io\")";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownMangasRead_Remote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the text to find and the second is its replacement.
        final String _query = "UPDATE down_manga SET link = replace(link, ?, ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownChaptersRead_Remote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Four placeholders but only two values: the method binds from at positions 1 and 3 and to
        // at positions 2 and 4.
        final String _query = "UPDATE down_chapters SET link = replace(link, ?, ?), manga = replace(manga, ?, ?)";
        return _query;
      }
    };
  }

  /**
   * If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
   * back, so a failed insert leaves the table as it was.
   */
  @Override
  public void insertDownloadManga(DownloadMangaEntity downloadMangaEntity) {
    // Throws if the caller is inside a suspending Room transaction, so this blocking write is
    // never mixed into one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadMangaEntity.insert(downloadMangaEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same transaction pattern as insertDownloadManga; whether it adds or replaces a row
   * follows from the nullif rule on the chapter's id.
   */
  @Override
  public void insertDownloadChapter(DownloadChapterEntity downloadChapterEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadChapterEntity.insert(downloadChapterEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes, in one transaction, every chapter row whose path equals the argument.
   */
  @Override
  public void removeUselessPath(String path) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in the outer finally, so it is
    // returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveUselessPath.acquire();
    int _argIndex = 1;
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of affected rows, but the count is dropped, so
        // callers cannot tell whether anything matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveUselessPath.release(_stmt);
    }
  }

  /**
   * Deletes the down_manga row whose link equals mangaLink; a null argument matches no row.
   */
  @Override
  public void removeDownloadedManga(String mangaLink) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveDownloadedManga.acquire();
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
      __preparedStmtOfRemoveDownloadedManga.release(_stmt);
    }
  }

  /**
   * Runs the first rewrite over all down_manga rows in one transaction; a second run changes
   * nothing, because the replacement text does not contain the search text.
   */
  @Override
  public void updateDownMangas() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownMangas.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDownMangas.release(_stmt);
    }
  }

  /**
   * Chapter counterpart of updateDownMangas; running only one of the pair leaves chapter manga
   * values out of step with down_manga.link.
   */
  @Override
  public void updateDownChapters() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownChapters.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDownChapters.release(_stmt);
    }
  }

  /**
   * down_manga half of the version two rewrite; pair it with updateDownChaptersReadV2 so chapters
   * still find their manga.
   */
  @Override
  public void updateDownMangasReadV2() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownMangasReadV2.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDownMangasReadV2.release(_stmt);
    }
  }

  /**
   * Chapter half of the version two rewrite, covering both link and manga in one statement.
   */
  @Override
  public void updateDownChaptersReadV2() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownChaptersReadV2.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDownChaptersReadV2.release(_stmt);
    }
  }

  /**
   * down_manga half of version three, which undoes the version two substitution on link.
   */
  @Override
  public void updateDownMangasReadV3() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownMangasReadV3.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDownMangasReadV3.release(_stmt);
    }
  }

  /**
   * Chapter half of version three; together with updateDownMangasReadV3 it keeps manga equal to
   * the parent link.
   */
  @Override
  public void updateDownChaptersReadV3() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownChaptersReadV3.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDownChaptersReadV3.release(_stmt);
    }
  }

  /**
   * down_manga half of version four; after version two has run there is no matching text left, so
   * this changes nothing.
   */
  @Override
  public void updateDownMangasReadV4() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownMangasReadV4.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDownMangasReadV4.release(_stmt);
    }
  }

  /**
   * Chapter half of version four, applied to link and manga in one transaction.
   */
  @Override
  public void updateDownChaptersReadV4() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownChaptersReadV4.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDownChaptersReadV4.release(_stmt);
    }
  }

  /**
   * Replaces every occurrence of from with to in each down_manga link, in one transaction; with
   * from "old" and to "new", the link "old/title" becomes "new/title", and links without "old"
   * stay as they are.
   */
  @Override
  public void updateDownMangasRead_Remote(String from, String to) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownMangasRead_Remote.acquire();
    // Arguments are bound before the transaction opens: position 1 is the search text and position
    // 2 is the replacement.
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
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDownMangasRead_Remote.release(_stmt);
    }
  }

  /**
   * Applies the same from/to rewrite to chapter rows, to both link and manga, so chapters keep
   * pointing at a manga link that was rewritten the same way.
   */
  @Override
  public void updateDownChaptersRead_Remote(String from, String to) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownChaptersRead_Remote.acquire();
    // from and to are each bound twice because the SQL lists them separately for the link and the
    // manga replace calls.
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
      __preparedStmtOfUpdateDownChaptersRead_Remote.release(_stmt);
    }
  }

  /**
   * Emits the whole down_manga table as a list, then emits again each time Room reports a write to
   * down_manga, rebuilding the list from a fresh query on every emission.
   */
  @Override
  public Flowable<List<DownloadMangaEntity>> getDownloadedMangas() {
    final String _sql = "SELECT * FROM down_manga";
    // Pooled query with no arguments; it is released only in the Callable's finalize, because the
    // Flowable may rerun the query at any later time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means no transaction wraps each rerun; the table-name array decides which writes
    // trigger a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"down_manga"}, new Callable<List<DownloadMangaEntity>>() {
      @Override
      public List<DownloadMangaEntity> call() throws Exception {
        // The cursor is closed in the finally even if a column lookup or row read throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up once per query; getColumnIndexOrThrow throws if the table
          // lacks a column instead of returning -1.
          final int _cursorIndexOfMangaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfMangaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfMangaRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfMangaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMangaTomes = CursorUtil.getColumnIndexOrThrow(_cursor, "tomes");
          final int _cursorIndexOfMangaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMangaImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfComicType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // Sized from the cursor's row count; an empty table yields an empty list, never null.
          final List<DownloadMangaEntity> _result = new ArrayList<DownloadMangaEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadMangaEntity _item;
            _item = new DownloadMangaEntity();
            if (_cursor.isNull(_cursorIndexOfMangaLink)) {
              _item.mangaLink = null;
            } else {
              _item.mangaLink = _cursor.getString(_cursorIndexOfMangaLink);
            }
            if (_cursor.isNull(_cursorIndexOfMangaDescription)) {
              _item.mangaDescription = null;
            } else {
              _item.mangaDescription = _cursor.getString(_cursorIndexOfMangaDescription);
            }
            // rate was written with bindDouble but is read back with getFloat, so it returns at
            // float precision.
            _item.mangaRate = _cursor.getFloat(_cursorIndexOfMangaRate);
            if (_cursor.isNull(_cursorIndexOfMangaYear)) {
              _item.mangaYear = null;
            } else {
              _item.mangaYear = _cursor.getString(_cursorIndexOfMangaYear);
            }
            if (_cursor.isNull(_cursorIndexOfMangaTomes)) {
              _item.mangaTomes = null;
            } else {
              _item.mangaTomes = _cursor.getString(_cursorIndexOfMangaTomes);
            }
            if (_cursor.isNull(_cursorIndexOfMangaTitle)) {
              _item.mangaTitle = null;
            } else {
              _item.mangaTitle = _cursor.getString(_cursorIndexOfMangaTitle);
            }
            if (_cursor.isNull(_cursorIndexOfMangaImg)) {
              _item.mangaImg = null;
            } else {
              _item.mangaImg = _cursor.getString(_cursorIndexOfMangaImg);
            }
            _item.comicType = _cursor.getInt(_cursorIndexOfComicType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only when this Callable is garbage collected, because a live
      // Flowable can call it again at any time.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot version of getDownloadedMangas. Because the Callable returns a non-null list, the
   * Maybe succeeds with a list, which may be empty, or fails with the query's exception; it never
   * completes empty.
   */
  @Override
  public Maybe<List<DownloadMangaEntity>> getDownloadedMangasSingle() {
    final String _sql = "SELECT * FROM down_manga";
    // The same statement serves every subscription, so subscribing again reruns the identical
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<DownloadMangaEntity>>() {
      @Override
      public List<DownloadMangaEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMangaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfMangaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfMangaRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfMangaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMangaTomes = CursorUtil.getColumnIndexOrThrow(_cursor, "tomes");
          final int _cursorIndexOfMangaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMangaImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfComicType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<DownloadMangaEntity> _result = new ArrayList<DownloadMangaEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadMangaEntity _item;
            _item = new DownloadMangaEntity();
            if (_cursor.isNull(_cursorIndexOfMangaLink)) {
              _item.mangaLink = null;
            } else {
              _item.mangaLink = _cursor.getString(_cursorIndexOfMangaLink);
            }
            if (_cursor.isNull(_cursorIndexOfMangaDescription)) {
              _item.mangaDescription = null;
            } else {
              _item.mangaDescription = _cursor.getString(_cursorIndexOfMangaDescription);
            }
            _item.mangaRate = _cursor.getFloat(_cursorIndexOfMangaRate);
            if (_cursor.isNull(_cursorIndexOfMangaYear)) {
              _item.mangaYear = null;
            } else {
              _item.mangaYear = _cursor.getString(_cursorIndexOfMangaYear);
            }
            if (_cursor.isNull(_cursorIndexOfMangaTomes)) {
              _item.mangaTomes = null;
            } else {
              _item.mangaTomes = _cursor.getString(_cursorIndexOfMangaTomes);
            }
            if (_cursor.isNull(_cursorIndexOfMangaTitle)) {
              _item.mangaTitle = null;
            } else {
              _item.mangaTitle = _cursor.getString(_cursorIndexOfMangaTitle);
            }
            if (_cursor.isNull(_cursorIndexOfMangaImg)) {
              _item.mangaImg = null;
            } else {
              _item.mangaImg = _cursor.getString(_cursorIndexOfMangaImg);
            }
            _item.comicType = _cursor.getInt(_cursorIndexOfComicType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release is tied to garbage collection here too, so the pooled query stays held while the
      // Maybe can still be subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns as a list every down_manga row whose link equals mangaLink; an unmatched or null link
   * gives an empty list.
   */
  @Override
  public Maybe<List<DownloadMangaEntity>> getMangaInfoFromDb(String mangaLink) {
    final String _sql = "SELECT * FROM down_manga WHERE link=?";
    // The argument is bound now, when the method is called, not when the Maybe is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mangaLink == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mangaLink);
    }
    return Maybe.fromCallable(new Callable<List<DownloadMangaEntity>>() {
      @Override
      public List<DownloadMangaEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMangaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfMangaDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfMangaRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfMangaYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMangaTomes = CursorUtil.getColumnIndexOrThrow(_cursor, "tomes");
          final int _cursorIndexOfMangaTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMangaImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfComicType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<DownloadMangaEntity> _result = new ArrayList<DownloadMangaEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadMangaEntity _item;
            _item = new DownloadMangaEntity();
            if (_cursor.isNull(_cursorIndexOfMangaLink)) {
              _item.mangaLink = null;
            } else {
              _item.mangaLink = _cursor.getString(_cursorIndexOfMangaLink);
            }
            if (_cursor.isNull(_cursorIndexOfMangaDescription)) {
              _item.mangaDescription = null;
            } else {
              _item.mangaDescription = _cursor.getString(_cursorIndexOfMangaDescription);
            }
            _item.mangaRate = _cursor.getFloat(_cursorIndexOfMangaRate);
            if (_cursor.isNull(_cursorIndexOfMangaYear)) {
              _item.mangaYear = null;
            } else {
              _item.mangaYear = _cursor.getString(_cursorIndexOfMangaYear);
            }
            if (_cursor.isNull(_cursorIndexOfMangaTomes)) {
              _item.mangaTomes = null;
            } else {
              _item.mangaTomes = _cursor.getString(_cursorIndexOfMangaTomes);
            }
            if (_cursor.isNull(_cursorIndexOfMangaTitle)) {
              _item.mangaTitle = null;
            } else {
              _item.mangaTitle = _cursor.getString(_cursorIndexOfMangaTitle);
            }
            if (_cursor.isNull(_cursorIndexOfMangaImg)) {
              _item.mangaImg = null;
            } else {
              _item.mangaImg = _cursor.getString(_cursorIndexOfMangaImg);
            }
            _item.comicType = _cursor.getInt(_cursorIndexOfComicType);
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
   * Chapters are matched by exact equality of their manga column with mangaLink, so a host rewrite
   * applied to down_manga alone would leave them unmatched.
   */
  @Override
  public Maybe<List<DownloadChapterEntity>> getDownloadedChapters(String mangaLink) {
    final String _sql = "SELECT * FROM down_chapters WHERE manga=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mangaLink == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mangaLink);
    }
    return Maybe.fromCallable(new Callable<List<DownloadChapterEntity>>() {
      @Override
      public List<DownloadChapterEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChapterLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfChapterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMangaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "manga");
          final List<DownloadChapterEntity> _result = new ArrayList<DownloadChapterEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadChapterEntity _item;
            _item = new DownloadChapterEntity();
            // id is read with getInt; it holds whatever the nullif insert rule or the caller's own
            // id left in the row.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfChapterLink)) {
              _item.chapterLink = null;
            } else {
              _item.chapterLink = _cursor.getString(_cursorIndexOfChapterLink);
            }
            if (_cursor.isNull(_cursorIndexOfChapterPath)) {
              _item.chapterPath = null;
            } else {
              _item.chapterPath = _cursor.getString(_cursorIndexOfChapterPath);
            }
            if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
              _item.chapterTitle = null;
            } else {
              _item.chapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
            }
            if (_cursor.isNull(_cursorIndexOfMangaLink)) {
              _item.mangaLink = null;
            } else {
              _item.mangaLink = _cursor.getString(_cursorIndexOfMangaLink);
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
   * Reads every chapter row of every manga once, with the same column mapping as
   * getDownloadedChapters.
   */
  @Override
  public Maybe<List<DownloadChapterEntity>> getDownloadedChaptersAll() {
    final String _sql = "SELECT * FROM down_chapters";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<DownloadChapterEntity>>() {
      @Override
      public List<DownloadChapterEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChapterLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfChapterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMangaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "manga");
          final List<DownloadChapterEntity> _result = new ArrayList<DownloadChapterEntity>(_cursor.getCount());
          // Each row becomes a new entity; null text columns stay null rather than becoming empty
          // strings.
          while(_cursor.moveToNext()) {
            final DownloadChapterEntity _item;
            _item = new DownloadChapterEntity();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfChapterLink)) {
              _item.chapterLink = null;
            } else {
              _item.chapterLink = _cursor.getString(_cursorIndexOfChapterLink);
            }
            if (_cursor.isNull(_cursorIndexOfChapterPath)) {
              _item.chapterPath = null;
            } else {
              _item.chapterPath = _cursor.getString(_cursorIndexOfChapterPath);
            }
            if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
              _item.chapterTitle = null;
            } else {
              _item.chapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
            }
            if (_cursor.isNull(_cursorIndexOfMangaLink)) {
              _item.mangaLink = null;
            } else {
              _item.mangaLink = _cursor.getString(_cursorIndexOfMangaLink);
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
   * Live version of getDownloadedChapters: it re-queries whenever down_chapters changes, so a
   * write to any chapter, not only this manga's, causes a new emission.
   */
  @Override
  public Flowable<List<DownloadChapterEntity>> getDownloadedChaptersFlowable(String mangaLink) {
    final String _sql = "SELECT * FROM down_chapters WHERE manga=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mangaLink == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mangaLink);
    }
    // Each rerun reuses the statement with the mangaLink bound at call time.
    return RxRoom.createFlowable(__db, false, new String[]{"down_chapters"}, new Callable<List<DownloadChapterEntity>>() {
      @Override
      public List<DownloadChapterEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChapterLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfChapterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMangaLink = CursorUtil.getColumnIndexOrThrow(_cursor, "manga");
          final List<DownloadChapterEntity> _result = new ArrayList<DownloadChapterEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadChapterEntity _item;
            _item = new DownloadChapterEntity();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfChapterLink)) {
              _item.chapterLink = null;
            } else {
              _item.chapterLink = _cursor.getString(_cursorIndexOfChapterLink);
            }
            if (_cursor.isNull(_cursorIndexOfChapterPath)) {
              _item.chapterPath = null;
            } else {
              _item.chapterPath = _cursor.getString(_cursorIndexOfChapterPath);
            }
            if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
              _item.chapterTitle = null;
            } else {
              _item.chapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
            }
            if (_cursor.isNull(_cursorIndexOfMangaLink)) {
              _item.mangaLink = null;
            } else {
              _item.mangaLink = _cursor.getString(_cursorIndexOfMangaLink);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is held for as long as the Flowable's Callable stays reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports that this DAO needs no type converters, since every column is read directly as a
   * String, int or float.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
