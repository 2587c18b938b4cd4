/*
 * Builds the SQLite open helper for the app database and hands out the DAOs that run on it.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates the ten entity tables on a fresh
 * database and drops them on a reset. Before migrations the delegate re-creates the request cache
 * table, and on every open it checks each table against the expected shape. The same ten table
 * names are listed for createAllTables, dropAllTables, the validation, the InvalidationTracker and
 * clearAllTables, so a table added to the schema has to be added in each of those places. Each DAO
 * accessor builds its implementation on first use and returns that same instance afterwards.
 */
package com.norlavik.manhgasviewer.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.norlavik.manhgasviewer.database.dao.AuthDao;
import com.norlavik.manhgasviewer.database.dao.AuthDao_Impl;
import com.norlavik.manhgasviewer.database.dao.ChapterDao;
import com.norlavik.manhgasviewer.database.dao.ChapterDao_Impl;
import com.norlavik.manhgasviewer.database.dao.DownloadDao;
import com.norlavik.manhgasviewer.database.dao.DownloadDao_Impl;
import com.norlavik.manhgasviewer.database.dao.HistoryDao;
import com.norlavik.manhgasviewer.database.dao.HistoryDao_Impl;
import com.norlavik.manhgasviewer.database.dao.LastSearchesDao;
import com.norlavik.manhgasviewer.database.dao.LastSearchesDao_Impl;
import com.norlavik.manhgasviewer.database.dao.MangaDao;
import com.norlavik.manhgasviewer.database.dao.MangaDao_Impl;
import com.norlavik.manhgasviewer.database.dao.RememberDao;
import com.norlavik.manhgasviewer.database.dao.RememberDao_Impl;
import com.norlavik.manhgasviewer.rx.selfapi.cache.dao.CacheDao;
import com.norlavik.manhgasviewer.rx.selfapi.cache.dao.CacheDao_Impl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase, schema version 11. Room.databaseBuilder finds it by name.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Shared by createAllTables and onPreMigrate, so a new database and a migrated one get the same
   * cached_reqs table. IF NOT EXISTS makes running it on a database that already has the table a
   * no-op. Its columns must stay in step with the cached_reqs check in onValidateSchema, or every
   * open fails validation.
   */
  private static final String CREATE_CACHED_REQS = "CREATE TABLE IF NOT EXISTS `cached_reqs` (`keyId` TEXT NOT NULL, `gzipData` TEXT, `createdAt` INTEGER NOT NULL, `expiresAt` INTEGER NOT NULL, PRIMARY KEY(`keyId`))";

  /**
   * Each DAO field starts null and is set once, under the lock in its accessor; volatile makes the
   * unlocked read in the fast path see a fully built object.
   */
  private volatile HistoryDao _historyDao;

  private volatile ChapterDao _chapterDao;

  private volatile MangaDao _mangaDao;

  private volatile DownloadDao _downloadDao;

  private volatile AuthDao _authDao;

  private volatile RememberDao _rememberDao;

  private volatile LastSearchesDao _lastSearchesDao;

  private volatile CacheDao _cacheDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 11 is the schema version that RoomOpenHelper compares with the file's stored version to
    // decide whether to create the tables, migrate them or open the file as is. The hash string
    // passed after the delegate is the same one that createAllTables writes into
    // room_master_table. On open RoomOpenHelper compares the stored hash with it and refuses to
    // open the database when they differ, so a schema change needs a new hash in all three places.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // At the SQL level notify defaults to 1 and fav_type to 0. onValidateSchema compares these
        // defaults as the text "1" and "0", so changing one means changing both.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favourites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `link` TEXT, `image` TEXT, `fav_type` INTEGER NOT NULL DEFAULT 0, `notify` INTEGER NOT NULL DEFAULT 1)");
        // Because the index is unique, no two favourites rows can share a link; a second insert
        // with the same link conflicts, and what happens next depends on the DAO's conflict
        // strategy.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `link_index` ON `favourites` (`link`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`link` TEXT PRIMARY KEY NOT NULL, `name` TEXT, `image` TEXT, `last_chapter` TEXT)");
        // total_pages has DEFAULT 0 while last_page has none, which matches the defaults expected
        // for these columns in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chapters_read` (`link` TEXT PRIMARY KEY NOT NULL, `last_page` INTEGER NOT NULL, `total_pages` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `auth` (`username` TEXT PRIMARY KEY NOT NULL, `password` TEXT NOT NULL, `cookie` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `remember_chapter` (`link` TEXT PRIMARY KEY NOT NULL, `name` TEXT, `image` TEXT, `last_chapter` TEXT, `chapter_name` TEXT)");
        // id is declared INT rather than INTEGER; keep this type in step with the INT expected for
        // last_manga in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `last_manga` (`id` INT PRIMARY KEY NOT NULL, `link` TEXT, `imgUrl` TEXT, `name` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `down_manga` (`link` TEXT PRIMARY KEY NOT NULL, `description` TEXT, `rate` REAL NOT NULL, `year` TEXT, `tomes` TEXT, `title` TEXT, `img` TEXT, `type` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `down_chapters` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link` TEXT, `path` TEXT, `title` TEXT, `manga` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `last_searches` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `query_str` TEXT)");
        // The unique index stores each search text at most once.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `query_index` ON `last_searches` (`query_str`)");
        db.execSQL(CREATE_CACHED_REQS);
        // room_master_table holds a single row with the identity hash. INSERT OR REPLACE on that
        // fixed id keeps it at one row when createAllTables runs again after dropAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bf6f886c154bc246ffc31e15fddc5399')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops the ten entity tables but not room_master_table. When Room resets the database it
        // calls this and then createAllTables, which rewrites the hash row in place.
        db.execSQL("DROP TABLE IF EXISTS `favourites`");
        db.execSQL("DROP TABLE IF EXISTS `history`");
        db.execSQL("DROP TABLE IF EXISTS `chapters_read`");
        db.execSQL("DROP TABLE IF EXISTS `auth`");
        db.execSQL("DROP TABLE IF EXISTS `remember_chapter`");
        db.execSQL("DROP TABLE IF EXISTS `last_manga`");
        db.execSQL("DROP TABLE IF EXISTS `down_manga`");
        db.execSQL("DROP TABLE IF EXISTS `down_chapters`");
        db.execSQL("DROP TABLE IF EXISTS `last_searches`");
        db.execSQL("DROP TABLE IF EXISTS `cached_reqs`");
      }

      // Nothing runs on first creation beyond createAllTables.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase has to be set before the tracker is initialised, since the tracker works
        // through the opened database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // This runs before any migration, so the cache table exists by the time migrations and the
        // validation below look at the file.
        DBUtil.dropFtsSyncTriggers(db);
        // No migration creates the backend cache table, so a database made by an older version
        // gets it here.
        db.execSQL(CREATE_CACHED_REQS);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each table check builds the expected TableInfo, reads the actual one with
        // TableInfo.read, and returns a failed result at the first mismatch, with a message that
        // lists what was expected and what was found; tables after it are not checked. Column
        // arguments are the name, the SQL type, the not-null flag, the primary key position (1 for
        // the key column, 0 otherwise) and the default as SQL text. Here id means INTEGER, not
        // null, the first key column and no default.
        final HashMap<String, TableInfo.Column> _columnsFavourites = new HashMap<String, TableInfo.Column>(6);
        _columnsFavourites.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("fav_type", new TableInfo.Column("fav_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsFavourites.put("notify", new TableInfo.Column("notify", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavourites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavourites = new HashSet<TableInfo.Index>(1);
        _indicesFavourites.add(new TableInfo.Index("link_index", true, Arrays.asList("link"), Arrays.asList("ASC")));
        final TableInfo _infoFavourites = new TableInfo("favourites", _columnsFavourites, _foreignKeysFavourites, _indicesFavourites);
        // Reads the schema actually present in the file, so a column, nullability, default or
        // index that differs from the expectation above fails the check.
        final TableInfo _infoFavouritesExisting = TableInfo.read(db, "favourites");
        if (!_infoFavourites.equals(_infoFavouritesExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "favourites(table).\n"
                  + " Expected:\n" + _infoFavourites + "\n"
                  + " Found:\n" + _infoFavouritesExisting);
        }
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsHistory.put("link", new TableInfo.Column("link", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistory.put("last_chapter", new TableInfo.Column("last_chapter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _infoHistoryExisting = TableInfo.read(db, "history");
        if (!_infoHistory.equals(_infoHistoryExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "history(table).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _infoHistoryExisting);
        }
        final HashMap<String, TableInfo.Column> _columnsChaptersRead = new HashMap<String, TableInfo.Column>(3);
        _columnsChaptersRead.put("link", new TableInfo.Column("link", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChaptersRead.put("last_page", new TableInfo.Column("last_page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default "0" mirrors DEFAULT 0 in the chapters_read DDL.
        _columnsChaptersRead.put("total_pages", new TableInfo.Column("total_pages", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChaptersRead = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChaptersRead = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChaptersRead = new TableInfo("chapters_read", _columnsChaptersRead, _foreignKeysChaptersRead, _indicesChaptersRead);
        final TableInfo _infoChaptersReadExisting = TableInfo.read(db, "chapters_read");
        if (!_infoChaptersRead.equals(_infoChaptersReadExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "chapters_read(table).\n"
                  + " Expected:\n" + _infoChaptersRead + "\n"
                  + " Found:\n" + _infoChaptersReadExisting);
        }
        final HashMap<String, TableInfo.Column> _columnsAuth = new HashMap<String, TableInfo.Column>(3);
        _columnsAuth.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuth.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuth.put("cookie", new TableInfo.Column("cookie", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuth = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuth = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuth = new TableInfo("auth", _columnsAuth, _foreignKeysAuth, _indicesAuth);
        final TableInfo _infoAuthExisting = TableInfo.read(db, "auth");
        if (!_infoAuth.equals(_infoAuthExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "auth(table).\n"
                  + " Expected:\n" + _infoAuth + "\n"
                  + " Found:\n" + _infoAuthExisting);
        }
        final HashMap<String, TableInfo.Column> _columnsRememberChapter = new HashMap<String, TableInfo.Column>(5);
        _columnsRememberChapter.put("link", new TableInfo.Column("link", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRememberChapter.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRememberChapter.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRememberChapter.put("last_chapter", new TableInfo.Column("last_chapter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRememberChapter.put("chapter_name", new TableInfo.Column("chapter_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRememberChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRememberChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRememberChapter = new TableInfo("remember_chapter", _columnsRememberChapter, _foreignKeysRememberChapter, _indicesRememberChapter);
        final TableInfo _infoRememberChapterExisting = TableInfo.read(db, "remember_chapter");
        if (!_infoRememberChapter.equals(_infoRememberChapterExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "remember_chapter(table).\n"
                  + " Expected:\n" + _infoRememberChapter + "\n"
                  + " Found:\n" + _infoRememberChapterExisting);
        }
        final HashMap<String, TableInfo.Column> _columnsLastManga = new HashMap<String, TableInfo.Column>(4);
        // "INT" here mirrors the last_manga DDL in createAllTables.
        _columnsLastManga.put("id", new TableInfo.Column("id", "INT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastManga.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastManga.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastManga.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastManga = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastManga = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastManga = new TableInfo("last_manga", _columnsLastManga, _foreignKeysLastManga, _indicesLastManga);
        final TableInfo _infoLastMangaExisting = TableInfo.read(db, "last_manga");
        if (!_infoLastManga.equals(_infoLastMangaExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "last_manga(table).\n"
                  + " Expected:\n" + _infoLastManga + "\n"
                  + " Found:\n" + _infoLastMangaExisting);
        }
        final HashMap<String, TableInfo.Column> _columnsDownManga = new HashMap<String, TableInfo.Column>(8);
        _columnsDownManga.put("link", new TableInfo.Column("link", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownManga.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // rate must be REAL and not null, matching the down_manga DDL.
        _columnsDownManga.put("rate", new TableInfo.Column("rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownManga.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownManga.put("tomes", new TableInfo.Column("tomes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownManga.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownManga.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownManga.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownManga = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownManga = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownManga = new TableInfo("down_manga", _columnsDownManga, _foreignKeysDownManga, _indicesDownManga);
        final TableInfo _infoDownMangaExisting = TableInfo.read(db, "down_manga");
        if (!_infoDownManga.equals(_infoDownMangaExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "down_manga(table).\n"
                  + " Expected:\n" + _infoDownManga + "\n"
                  + " Found:\n" + _infoDownMangaExisting);
        }
        final HashMap<String, TableInfo.Column> _columnsDownChapters = new HashMap<String, TableInfo.Column>(5);
        _columnsDownChapters.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownChapters.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownChapters.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownChapters.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownChapters.put("manga", new TableInfo.Column("manga", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownChapters = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownChapters = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownChapters = new TableInfo("down_chapters", _columnsDownChapters, _foreignKeysDownChapters, _indicesDownChapters);
        final TableInfo _infoDownChaptersExisting = TableInfo.read(db, "down_chapters");
        if (!_infoDownChapters.equals(_infoDownChaptersExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "down_chapters(table).\n"
                  + " Expected:\n" + _infoDownChapters + "\n"
                  + " Found:\n" + _infoDownChaptersExisting);
        }
        final HashMap<String, TableInfo.Column> _columnsLastSearches = new HashMap<String, TableInfo.Column>(2);
        _columnsLastSearches.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLastSearches.put("query_str", new TableInfo.Column("query_str", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastSearches = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastSearches = new HashSet<TableInfo.Index>(1);
        // The expected index is named query_index, is unique and covers query_str in ascending
        // order, matching the DDL above.
        _indicesLastSearches.add(new TableInfo.Index("query_index", true, Arrays.asList("query_str"), Arrays.asList("ASC")));
        final TableInfo _infoLastSearches = new TableInfo("last_searches", _columnsLastSearches, _foreignKeysLastSearches, _indicesLastSearches);
        final TableInfo _infoLastSearchesExisting = TableInfo.read(db, "last_searches");
        if (!_infoLastSearches.equals(_infoLastSearchesExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "last_searches(table).\n"
                  + " Expected:\n" + _infoLastSearches + "\n"
                  + " Found:\n" + _infoLastSearchesExisting);
        }
        // Migrated databases have cached_reqs because onPreMigrate creates it, so they pass this
        // check as long as CREATE_CACHED_REQS matches these columns.
        final HashMap<String, TableInfo.Column> _columnsCachedReqs = new HashMap<String, TableInfo.Column>(4);
        _columnsCachedReqs.put("keyId", new TableInfo.Column("keyId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedReqs.put("gzipData", new TableInfo.Column("gzipData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedReqs.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedReqs.put("expiresAt", new TableInfo.Column("expiresAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expects no foreign keys and no indices, unlike favourites and last_searches.
        final TableInfo _infoCachedReqs = new TableInfo("cached_reqs", _columnsCachedReqs, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoCachedReqsExisting = TableInfo.read(db, "cached_reqs");
        if (!_infoCachedReqs.equals(_infoCachedReqsExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "cached_reqs(table).\n"
                  + " Expected:\n" + _infoCachedReqs + "\n"
                  + " Found:\n" + _infoCachedReqsExisting);
        }
        // Reached only when all ten tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bf6f886c154bc246ffc31e15fddc5399", "bf6f886c154bc246ffc31e15fddc5399");
    // The name comes from the builder's configuration; a null name gives an in-memory database
    // under SupportSQLiteOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is whichever one the Room builder was given.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow or view tables are declared, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables listed here notify observers of Room queries when they change; the list
    // matches the ten tables created above.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favourites", "history", "chapters_read", "auth", "remember_chapter", "last_manga", "down_manga", "down_chapters", "last_searches", "cached_reqs");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes run in one transaction, so a failing statement leaves every table as it
      // was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `favourites`");
      _db.execSQL("DELETE FROM `history`");
      _db.execSQL("DELETE FROM `chapters_read`");
      _db.execSQL("DELETE FROM `auth`");
      _db.execSQL("DELETE FROM `remember_chapter`");
      _db.execSQL("DELETE FROM `last_manga`");
      _db.execSQL("DELETE FROM `down_manga`");
      _db.execSQL("DELETE FROM `down_chapters`");
      _db.execSQL("DELETE FROM `last_searches`");
      _db.execSQL("DELETE FROM `cached_reqs`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves write-ahead log content into the main file before VACUUM shrinks it.
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the type converters it needs, which Room checks against the converters
    // given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChapterDao.class, ChapterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MangaDao.class, MangaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadDao.class, DownloadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AuthDao.class, AuthDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RememberDao.class, RememberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LastSearchesDao.class, LastSearchesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CacheDao.class, CacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations, so upgrades rely on migrations given to the builder or on a destructive
    // reset.
    return new ArrayList<Migration>();
  }

  @Override
  public HistoryDao historyDao() {
    // Double-checked locking: the first check skips the lock once the DAO exists, and the second
    // check stops two threads that both saw null from building two instances.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  @Override
  public ChapterDao chapterDao() {
    // Same pattern as historyDao, giving one ChapterDao_Impl per database instance.
    if (_chapterDao != null) {
      return _chapterDao;
    } else {
      synchronized(this) {
        if(_chapterDao == null) {
          _chapterDao = new ChapterDao_Impl(this);
        }
        return _chapterDao;
      }
    }
  }

  @Override
  public MangaDao mangaDao() {
    // Same pattern, giving one MangaDao_Impl per database instance.
    if (_mangaDao != null) {
      return _mangaDao;
    } else {
      synchronized(this) {
        if(_mangaDao == null) {
          _mangaDao = new MangaDao_Impl(this);
        }
        return _mangaDao;
      }
    }
  }

  @Override
  public DownloadDao downloadDao() {
    // Same pattern, giving one DownloadDao_Impl per database instance.
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }

  @Override
  public AuthDao authDao() {
    // Same pattern, giving one AuthDao_Impl per database instance.
    if (_authDao != null) {
      return _authDao;
    } else {
      synchronized(this) {
        if(_authDao == null) {
          _authDao = new AuthDao_Impl(this);
        }
        return _authDao;
      }
    }
  }

  @Override
  public RememberDao rememberDao() {
    // Same pattern, giving one RememberDao_Impl per database instance.
    if (_rememberDao != null) {
      return _rememberDao;
    } else {
      synchronized(this) {
        if(_rememberDao == null) {
          _rememberDao = new RememberDao_Impl(this);
        }
        return _rememberDao;
      }
    }
  }

  @Override
  public LastSearchesDao lastSearchesDao() {
    // Same pattern, giving one LastSearchesDao_Impl per database instance.
    if (_lastSearchesDao != null) {
      return _lastSearchesDao;
    } else {
      synchronized(this) {
        if(_lastSearchesDao == null) {
          _lastSearchesDao = new LastSearchesDao_Impl(this);
        }
        return _lastSearchesDao;
      }
    }
  }

  @Override
  public CacheDao cacheSelfApiDao() {
    // Same pattern, giving one CacheDao_Impl per database instance; the accessor's name differs
    // from the field and type names.
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new CacheDao_Impl(this);
        }
        return _cacheDao;
      }
    }
  }
}
