/*
 * Implements the RTVDatabase abstraction on Room and SQLite with two tables, tb_download and
 * tb_valnora, at schema version 3. createOpenHelper gives Room a delegate whose hooks create,
 * drop, open and validate those tables, then asks the configured factory for the helper that owns
 * the database file. Room drives those hooks itself: onOpen stores the live handle and starts
 * invalidation tracking, and onValidateSchema compares the tables on disk with the expected
 * columns. Each DAO is built on first request and then reused, and clearAllTables empties both
 * tables together in one transaction.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.local;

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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.valvilio.video.showtimeplayer.data.source.local.dao.DownloadDao;
import jp.co.valvilio.video.showtimeplayer.data.source.local.dao.DownloadDao_Impl;
import jp.co.valvilio.video.showtimeplayer.data.source.local.dao.ValnoraDao;
import jp.co.valvilio.video.showtimeplayer.data.source.local.dao.ValnoraDao_Impl;

/**
 * Concrete database class: Room's open helper, the invalidation tracker and the DAO getters all
 * hang off this one instance, so the DAOs it builds receive this object and run their queries
 * through it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RTVDatabase_Impl extends RTVDatabase {
  // Public constant fixed to 0 by the static block below.
  public static final int DEFAULT_VALUE;

  // Lazily built DownloadDao; volatile so a thread taking the unlocked fast path in getDownloadDao
  // sees either null or a fully constructed instance.
  private volatile DownloadDao _downloadDao;

  // Lazily built ValnoraDao, guarded the same way as _downloadDao and by the same monitor.
  private volatile ValnoraDao _valnoraDao;

  static {
    DEFAULT_VALUE = 0;
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to the delegate is the schema version Room compares with the version stored in
    // the file to decide whether migrations run. The first hash passed after the delegate is the
    // same string that createAllTables writes into room_master_table, so a later open can tell
    // whether the file matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // tb_download is keyed on the pair (content_id, user_id), so the same content can be
        // stored once per user but not twice for one user. Only download_id, downloadable_path,
        // license_uri and filter_name may hold NULL; every other column is NOT NULL and needs a
        // value on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_download` (`content_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `downloadable_asset_id` INTEGER NOT NULL, `manifest_url` TEXT NOT NULL, `download_id` TEXT, `content_type` TEXT NOT NULL, `resolution` INTEGER NOT NULL, `rating_type` INTEGER NOT NULL, `content_genre_id` TEXT NOT NULL, `content_title` TEXT NOT NULL, `content_has_prev` INTEGER NOT NULL, `content_has_next` INTEGER NOT NULL, `content_copyright` TEXT NOT NULL, `content_attribute` TEXT NOT NULL, `content_image_url_jacket_hl` TEXT NOT NULL, `content_image_url_main` TEXT NOT NULL, `item_id` TEXT NOT NULL, `content_comment_short` TEXT NOT NULL, `content_comment_long` TEXT NOT NULL, `content_catch_copy` TEXT NOT NULL, `content_info_detail` TEXT NOT NULL, `content_length` TEXT NOT NULL, `content_caption` TEXT NOT NULL, `content_has_dubbed` INTEGER NOT NULL, `point_ave` TEXT NOT NULL, `information` TEXT NOT NULL, `alert` TEXT NOT NULL, `supported_device` INTEGER NOT NULL, `has_subtitle_or_dubbed_content` INTEGER NOT NULL, `encrypt_member_id` TEXT NOT NULL, `downloadable_asset_order_index` INTEGER NOT NULL, `downloadable_asset_dl_name` TEXT NOT NULL, `downloadable_asset_bitrate` INTEGER NOT NULL, `next_content_title` TEXT NOT NULL, `next_content_detail_url` TEXT NOT NULL, `next_content_image_url` TEXT NOT NULL, `resume_resume_enabled` TEXT NOT NULL, `resume_polling_time` TEXT NOT NULL, `single_session_enabled` INTEGER NOT NULL, `single_session_token` TEXT NOT NULL, `attribute_name` TEXT NOT NULL, `content_path_model_attribute` TEXT NOT NULL, `is_multiple_path` INTEGER NOT NULL, `drm_header` BLOB NOT NULL, `start_pos` INTEGER NOT NULL, `end_pos` INTEGER NOT NULL, `downloadable_order_index` INTEGER NOT NULL, `downloadable_asset_size` INTEGER NOT NULL, `downloadable_path` TEXT, `o_index` INTEGER NOT NULL, `current_duration` INTEGER NOT NULL, `total_duration` INTEGER NOT NULL, `main_image_byte_array` BLOB NOT NULL, `license_uri` TEXT, `filter_name` TEXT, `bitrate` TEXT NOT NULL, `in_download_status` INTEGER NOT NULL, `thumbnail_url` TEXT NOT NULL, `content_size` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `download_percentage` REAL NOT NULL, `resume_position` TEXT NOT NULL, `post_download_success` INTEGER NOT NULL, `content_status` INTEGER NOT NULL, `download_date` INTEGER NOT NULL, `index_id` INTEGER NOT NULL, `latestDownloadStartTime` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, PRIMARY KEY(`content_id`, `user_id`))");
        // id is AUTOINCREMENT, so SQLite assigns it when a row is inserted without one and does
        // not reuse ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_valnora` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountCode` TEXT NOT NULL, `url` TEXT NOT NULL, `username` TEXT NOT NULL, `transaction` TEXT NOT NULL, `device` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `modified_at` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one fixed row here, so running this again overwrites the stored
        // hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94bd1453a6615237bb427055ad56d6bd')");
      }

      // Room calls this when it rebuilds the database destructively; only the two data tables are
      // dropped, and each registered callback is then told through onDestructiveMigration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tb_download`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_valnora`");
        // mCallbacks may be null when no callbacks were registered, so the loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables exist on first creation and only forwards the event to registered
      // callbacks in list order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Fires each time the file is opened.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised and before callbacks run, so any
        // query issued from a callback already uses this handle and is seen by invalidation
        // tracking.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes FTS sync triggers before migrations run; this schema declares no FTS tables, as
      // the empty shadow-table map in createInvalidationTracker also shows.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migration, because no triggers or views are defined here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table, reads the real one from the file with
      // TableInfo.read and returns an invalid result naming the first table that differs, showing
      // both the expected and the found shape. tb_download is checked first, so when both tables
      // differ only tb_download is reported.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Sized for the 68 columns put below; each entry gives the name, declared SQL type, NOT
        // NULL flag and position in the primary key, where 0 means not part of the key.
        final HashMap<String, TableInfo.Column> _columnsTbDownload = new HashMap<String, TableInfo.Column>(68);
        // content_id is key position 1 and user_id position 2, matching PRIMARY KEY(`content_id`,
        // `user_id`). A file whose key listed user_id first would report different positions and
        // fail validation.
        _columnsTbDownload.put("content_id", new TableInfo.Column("content_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("downloadable_asset_id", new TableInfo.Column("downloadable_asset_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("manifest_url", new TableInfo.Column("manifest_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false marks the column nullable, matching the missing NOT NULL on download_id in the
        // CREATE statement; flipping either side alone makes the comparison fail.
        _columnsTbDownload.put("download_id", new TableInfo.Column("download_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("resolution", new TableInfo.Column("resolution", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("rating_type", new TableInfo.Column("rating_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("content_genre_id", new TableInfo.Column("content_genre_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("content_title", new TableInfo.Column("content_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("content_has_prev", new TableInfo.Column("content_has_prev", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("content_has_next", new TableInfo.Column("content_has_next", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("content_copyright", new TableInfo.Column("content_copyright", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("content_attribute", new TableInfo.Column("content_attribute", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("content_image_url_jacket_hl", new TableInfo.Column("content_image_url_jacket_hl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("content_image_url_main", new TableInfo.Column("content_image_url_main", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("item_id", new TableInfo.Column("item_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("content_comment_short", new TableInfo.Column("content_comment_short", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("content_comment_long", new TableInfo.Column("content_comment_long", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("content_catch_copy", new TableInfo.Column("content_catch_copy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("content_info_detail", new TableInfo.Column("content_info_detail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("content_length", new TableInfo.Column("content_length", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("content_caption", new TableInfo.Column("content_caption", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("content_has_dubbed", new TableInfo.Column("content_has_dubbed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("point_ave", new TableInfo.Column("point_ave", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("information", new TableInfo.Column("information", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("alert", new TableInfo.Column("alert", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("supported_device", new TableInfo.Column("supported_device", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("has_subtitle_or_dubbed_content", new TableInfo.Column("has_subtitle_or_dubbed_content", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("encrypt_member_id", new TableInfo.Column("encrypt_member_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("downloadable_asset_order_index", new TableInfo.Column("downloadable_asset_order_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("downloadable_asset_dl_name", new TableInfo.Column("downloadable_asset_dl_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("downloadable_asset_bitrate", new TableInfo.Column("downloadable_asset_bitrate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("next_content_title", new TableInfo.Column("next_content_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("next_content_detail_url", new TableInfo.Column("next_content_detail_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("next_content_image_url", new TableInfo.Column("next_content_image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("resume_resume_enabled", new TableInfo.Column("resume_resume_enabled", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("resume_polling_time", new TableInfo.Column("resume_polling_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("single_session_enabled", new TableInfo.Column("single_session_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("single_session_token", new TableInfo.Column("single_session_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("attribute_name", new TableInfo.Column("attribute_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("content_path_model_attribute", new TableInfo.Column("content_path_model_attribute", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("is_multiple_path", new TableInfo.Column("is_multiple_path", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // BLOB columns such as drm_header and main_image_byte_array are declared NOT NULL, so a
        // row needs at least an empty byte array there.
        _columnsTbDownload.put("drm_header", new TableInfo.Column("drm_header", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("start_pos", new TableInfo.Column("start_pos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("end_pos", new TableInfo.Column("end_pos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("downloadable_order_index", new TableInfo.Column("downloadable_order_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("downloadable_asset_size", new TableInfo.Column("downloadable_asset_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("downloadable_path", new TableInfo.Column("downloadable_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("o_index", new TableInfo.Column("o_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("current_duration", new TableInfo.Column("current_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("total_duration", new TableInfo.Column("total_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("main_image_byte_array", new TableInfo.Column("main_image_byte_array", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("license_uri", new TableInfo.Column("license_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("filter_name", new TableInfo.Column("filter_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("bitrate", new TableInfo.Column("bitrate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("in_download_status", new TableInfo.Column("in_download_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("content_size", new TableInfo.Column("content_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // download_percentage is the only REAL column, so fractional progress values are stored as
        // floating point.
        _columnsTbDownload.put("download_percentage", new TableInfo.Column("download_percentage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("resume_position", new TableInfo.Column("resume_position", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("post_download_success", new TableInfo.Column("post_download_success", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("content_status", new TableInfo.Column("content_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("download_date", new TableInfo.Column("download_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("index_id", new TableInfo.Column("index_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("latestDownloadStartTime", new TableInfo.Column("latestDownloadStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDownload.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean validation also fails if the file holds a foreign
        // key or an index on tb_download that this list does not declare.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbDownload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbDownload = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbDownload = new TableInfo("tb_download", _columnsTbDownload, _foreignKeysTbDownload, _indicesTbDownload);
        final TableInfo _existingTbDownload = TableInfo.read(_db, "tb_download");
        // Equality covers the table name, columns, foreign keys and indices; any single
        // difference, such as a column type of TEXT versus INTEGER, makes this branch return.
        if (!_infoTbDownload.equals(_existingTbDownload)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_download(jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity).\n"
                  + " Expected:\n" + _infoTbDownload + "\n"
                  + " Found:\n" + _existingTbDownload);
        }
        // Sized for the eight tb_valnora columns; only id is in the primary key, at position 1.
        final HashMap<String, TableInfo.Column> _columnsTbValnora = new HashMap<String, TableInfo.Column>(8);
        _columnsTbValnora.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbValnora.put("accountCode", new TableInfo.Column("accountCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbValnora.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbValnora.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbValnora.put("transaction", new TableInfo.Column("transaction", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbValnora.put("device", new TableInfo.Column("device", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbValnora.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbValnora.put("modified_at", new TableInfo.Column("modified_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbValnora = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbValnora = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbValnora = new TableInfo("tb_valnora", _columnsTbValnora, _foreignKeysTbValnora, _indicesTbValnora);
        final TableInfo _existingTbValnora = TableInfo.read(_db, "tb_valnora");
        if (!_infoTbValnora.equals(_existingTbValnora)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_valnora(jp.co.valvilio.video.showtimeplayer.data.source.local.entity.ValnoraEntity).\n"
                  + " Expected:\n" + _infoTbValnora + "\n"
                  + " Found:\n" + _existingTbValnora);
        }
        // Both tables matched, so the file is accepted and no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "94bd1453a6615237bb427055ad56d6bd", "28b8b0665326c601f3e9264280a02056");
    // Passes on the configured name and the callback built above; a null name gives an in-memory
    // database that is not kept in a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite helper implementation is used; this
    // method only supplies the settings.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes are tracked so observers of a table can be told when it changes.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views to map onto base
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_download","tb_valnora");
  }

  // Deletes every row from both tables while keeping the tables themselves, then compacts the
  // file.
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, since the deletes, checkpoint and VACUUM below
    // can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Both deletes share one transaction, so either both tables are emptied or, if one fails,
    // endTransaction rolls both back.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_download`");
      _db.execSQL("DELETE FROM `tb_valnora`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file before VACUUM
      // rewrites it; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. If the caller called clearAllTables from within
      // its own outer transaction, inTransaction is still true here and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO to the type converter classes it needs; both lists are empty, so no converter
  // has to be supplied when the database is built.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DownloadDao.class, Collections.emptyList());
    _typeConvertersMap.put(ValnoraDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so the returned set is empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No auto-migrations exist for this schema; the list from Arrays.asList is empty and fixed-size,
  // so adding to it throws.
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Double-checked lazy creation: the first read skips the lock once the DAO exists, and the
  // second check inside the lock stops two threads that both saw null from building two instances.
  @Override
  public DownloadDao getDownloadDao() {
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      // The lock is this database object, shared with getValnoraDao, so first-time creation of the
      // two DAOs never runs concurrently.
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }

  // Same double-checked scheme as getDownloadDao, built once per database instance and reused for
  // every later call.
  @Override
  public ValnoraDao getValnoraDao() {
    if (_valnoraDao != null) {
      return _valnoraDao;
    } else {
      synchronized(this) {
        if(_valnoraDao == null) {
          _valnoraDao = new ValnoraDao_Impl(this);
        }
        return _valnoraDao;
      }
    }
  }
}
