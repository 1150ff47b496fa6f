/*
 * Maps DownloadEntity objects to and from rows of the tb_download SQLite table through Room, with
 * 68 columns per row. The constructor builds three statement adapters once: insert-or-replace,
 * delete and update. The suspending insert, delete and update methods each run one of these
 * adapters inside a transaction on Room's coroutine executor. Reads come in three forms:
 * suspending one-shot queries, LiveData that Room's invalidation tracker re-runs after each
 * committed change to tb_download, and blocking list or count queries that run on the caller's
 * thread. Deletes, updates and single-row reads identify a row by content_id together with
 * user_id. Each query that returns entities rebuilds them with the same column-to-field mapping
 * that the adapters bind.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DownloadDao_Impl implements DownloadDao {
  /**
   * Database shared by every adapter and query in this class. The suspending methods pass it to
   * CoroutinesRoom.execute so that Room picks its own executors, and the LiveData methods use its
   * invalidation tracker to learn when tb_download changes.
   */
  private final RoomDatabase __db;

  /**
   * Carries the 68-column INSERT OR REPLACE statement and binds one entity into it. Room prepares
   * the statement inside the adapter and reuses it for later inserts instead of compiling the SQL
   * each time.
   */
  private final EntityInsertionAdapter<DownloadEntity> __insertionAdapterOfDownloadEntity;

  /**
   * Binds only content_id and user_id. Deleting therefore matches rows by that pair alone, and
   * every other field of the entity passed to delete is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadEntity> __deletionAdapterOfDownloadEntity;

  /**
   * Binds 70 parameters: the 68 column values for the SET list, then content_id and user_id again
   * for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<DownloadEntity> __updateAdapterOfDownloadEntity;

  // Lets the separate callable classes in this package reach the private database.
  public static RoomDatabase getDatabase(DownloadDao_Impl impl) {
    // Returns the database stored by the constructor. Passing a null impl throws
    // NullPointerException here.
    return impl.__db;
  }

  public DownloadDao_Impl(RoomDatabase __db) {
    // Each adapter below is built with this same database, so every statement issued from this DAO
    // shares one connection pool and one transaction state.
    this.__db = __db;
    // OR REPLACE means that when a new row collides with an existing row on a uniqueness
    // constraint, SQLite deletes the old row and writes the new one. Saving the same download a
    // second time therefore overwrites it instead of failing.
    this.__insertionAdapterOfDownloadEntity = new EntityInsertionAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the 68 placeholders are positional: placeholder n takes the value
        // bound at index n in bind below. Adding, removing or reordering a column means changing
        // this string, both bind methods and the readers together.
        return "INSERT OR REPLACE INTO `tb_download` (`content_id`,`user_id`,`downloadable_asset_id`,`manifest_url`,`download_id`,`content_type`,`resolution`,`rating_type`,`content_genre_id`,`content_title`,`content_has_prev`,`content_has_next`,`content_copyright`,`content_attribute`,`content_image_url_jacket_hl`,`content_image_url_main`,`item_id`,`content_comment_short`,`content_comment_long`,`content_catch_copy`,`content_info_detail`,`content_length`,`content_caption`,`content_has_dubbed`,`point_ave`,`information`,`alert`,`supported_device`,`has_subtitle_or_dubbed_content`,`encrypt_member_id`,`downloadable_asset_order_index`,`downloadable_asset_dl_name`,`downloadable_asset_bitrate`,`next_content_title`,`next_content_detail_url`,`next_content_image_url`,`resume_resume_enabled`,`resume_polling_time`,`single_session_enabled`,`single_session_token`,`attribute_name`,`content_path_model_attribute`,`is_multiple_path`,`drm_header`,`start_pos`,`end_pos`,`downloadable_order_index`,`downloadable_asset_size`,`downloadable_path`,`o_index`,`current_duration`,`total_duration`,`main_image_byte_array`,`license_uri`,`filter_name`,`bitrate`,`in_download_status`,`thumbnail_url`,`content_size`,`duration`,`download_percentage`,`resume_position`,`post_download_success`,`content_status`,`download_date`,`index_id`,`latestDownloadStartTime`,`download_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        // Index 1 is content_id. Primitive getters are bound as they are and can never be NULL.
        // Each reference-typed getter below is tested for null first, because Android's bindString
        // and bindBlob throw IllegalArgumentException when given null.
        stmt.bindLong(1, value.getContentId());
        // A null user ID is stored as SQL NULL. Such a row can later be neither found, updated nor
        // deleted by this class, because every query compares user_id with =, and NULL = NULL is
        // not true in SQL.
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        // downloadable_asset_id is bound as a 64-bit integer. The readers fetch it back with
        // getLong, so its full range survives.
        stmt.bindLong(3, value.getDownloadableAssetId());
        if (value.getManifestURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getManifestURL());
        }
        // download_id is nullable text, kept separate from the numeric asset ID bound just above.
        if (value.getDownloadId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownloadId());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContentType());
        }
        // resolution and rating_type are bound through bindLong. SQLite stores integers by value,
        // so a narrower int getter loses nothing on the way in.
        stmt.bindLong(7, value.getResolution());
        stmt.bindLong(8, value.getRatingType());
        if (value.getContentGenreId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContentGenreId());
        }
        if (value.getContentTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContentTitle());
        }
        // Booleans are stored as 1 or 0. The readers turn any nonzero value back into true, so a
        // row edited elsewhere to hold 2 still reads as true.
        final int _tmp;
        _tmp = value.getContentHasPrev() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getContentHasNext() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getContentCopyright() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getContentCopyright());
        }
        if (value.getContentAttribute() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContentAttribute());
        }
        if (value.getContentImageUrlJacketHL() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getContentImageUrlJacketHL());
        }
        if (value.getContentImageUrlMain() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getContentImageUrlMain());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getItemId());
        }
        if (value.getContentCommentShort() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getContentCommentShort());
        }
        if (value.getContentCommentLong() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getContentCommentLong());
        }
        if (value.getContentCatchCopy() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getContentCatchCopy());
        }
        if (value.getContentInfoDetail() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getContentInfoDetail());
        }
        if (value.getContentLength() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getContentLength());
        }
        if (value.getContentCaption() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getContentCaption());
        }
        // Same 1/0 encoding for content_has_dubbed at index 24. The readers decode this column
        // with the same != 0 test.
        final int _tmp_2;
        _tmp_2 = value.getContentHasDubbed() ? 1 : 0;
        stmt.bindLong(24, _tmp_2);
        if (value.getPointAve() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPointAve());
        }
        if (value.getInformation() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getInformation());
        }
        if (value.getAlert() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAlert());
        }
        // supported_device is a primitive and is always bound, so 0 is stored as 0 and never as
        // NULL.
        stmt.bindLong(28, value.getSupportedDevice());
        final int _tmp_3;
        _tmp_3 = value.getHasSubtitleOrDubbedContent() ? 1 : 0;
        stmt.bindLong(29, _tmp_3);
        if (value.getEncryptMemberID() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getEncryptMemberID());
        }
        // downloadable_asset_order_index at index 31 is a different column from
        // downloadable_order_index at index 47. The two are bound from different getters and must
        // not be swapped.
        stmt.bindLong(31, value.getDownloadableAssetOrderIndex());
        if (value.getDownloadableAssetDlName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDownloadableAssetDlName());
        }
        stmt.bindLong(33, value.getDownloadableAssetBitrate());
        if (value.getNextContentTitle() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getNextContentTitle());
        }
        if (value.getNextContentDetailUrl() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getNextContentDetailUrl());
        }
        if (value.getNextContentImageUrl() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getNextContentImageUrl());
        }
        // resume_resume_enabled is stored as text, not as a 1/0 flag, so it keeps whatever string
        // the entity holds, including null.
        if (value.getResumeResumeEnabled() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getResumeResumeEnabled());
        }
        if (value.getResumePollingTime() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getResumePollingTime());
        }
        // single_session_enabled, by contrast, is a real boolean and uses the 1/0 encoding.
        final int _tmp_4;
        _tmp_4 = value.getSingleSessionEnabled() ? 1 : 0;
        stmt.bindLong(39, _tmp_4);
        if (value.getSingleSessionToken() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getSingleSessionToken());
        }
        if (value.getAttributeName() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getAttributeName());
        }
        if (value.getContentPathModelAttribute() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getContentPathModelAttribute());
        }
        final int _tmp_5;
        _tmp_5 = value.isMultiplePath() ? 1 : 0;
        stmt.bindLong(43, _tmp_5);
        // drm_header is stored as a BLOB, with NULL standing for a missing array. The readers give
        // back a null array only when the column is NULL.
        if (value.getDrmHeader() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindBlob(44, value.getDrmHeader());
        }
        // start_pos through total_duration are primitives and are always bound. An unset value is
        // stored as 0, so the readers cannot tell "unset" apart from a real zero.
        stmt.bindLong(45, value.getStartPos());
        stmt.bindLong(46, value.getEndPos());
        stmt.bindLong(47, value.getDownloadableOrderIndex());
        stmt.bindLong(48, value.getDownloadableAssetSize());
        if (value.getDownloadablePath() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getDownloadablePath());
        }
        stmt.bindLong(50, value.getOIndex());
        stmt.bindLong(51, value.getCurrentDuration());
        stmt.bindLong(52, value.getTotalDuration());
        // The image bytes are stored inline in the row as a BLOB. Every SELECT * reader below
        // therefore loads them as well, including each row of the list queries.
        if (value.getMainImageByteArray() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindBlob(53, value.getMainImageByteArray());
        }
        if (value.getLicenseUri() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getLicenseUri());
        }
        if (value.getFilterName() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getFilterName());
        }
        if (value.getBitrate() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getBitrate());
        }
        // in_download_status is a separate integer column from download_status at index 68. Each
        // has its own getter, and the two are read back separately.
        stmt.bindLong(57, value.getInDownloadStatus());
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getThumbnailUrl());
        }
        // content_size and duration are bound as 64-bit integers. The readers fetch content_size
        // with getLong and duration with getInt.
        stmt.bindLong(59, value.getContentSize());
        stmt.bindLong(60, value.getDuration());
        // download_percentage is bound as a double and read back as a float. For example, 0.1f is
        // widened to 0.10000000149011612 for storage and narrows back to 0.1f when the readers
        // call getFloat.
        stmt.bindDouble(61, value.getDownloadPercentage());
        if (value.getResumePosition() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getResumePosition());
        }
        final int _tmp_6;
        _tmp_6 = value.getPostDownloadSuccess() ? 1 : 0;
        stmt.bindLong(63, _tmp_6);
        // content_status, download_date and index_id are plain integers. download_date is the key
        // that getDownloadPage and getDownloads sort on.
        stmt.bindLong(64, value.getContentStatus());
        stmt.bindLong(65, value.getDownloadDate());
        // index_id is the column that getMaxIndexId scans. The row stores whatever value the
        // caller put in the entity; this adapter does not assign one.
        stmt.bindLong(66, value.getIndexId());
        // latestDownloadStartTime keeps its camel-case column name and, together with
        // download_status, takes the last two placeholders. The readers restore these two through
        // setters rather than through the constructor.
        stmt.bindLong(67, value.getLatestDownloadStartTime());
        stmt.bindLong(68, value.getDownloadStatus());
      }
    };
    // The delete adapter compiles its own statement and binds only the two key columns of the
    // entity it is given.
    this.__deletionAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // When no row matches both keys, the statement deletes nothing and reports zero affected
        // rows. It does not fail.
        return "DELETE FROM `tb_download` WHERE `content_id` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        // Binding order follows the WHERE clause: index 1 is content_id and index 2 is user_id.
        stmt.bindLong(1, value.getContentId());
        // A null user ID binds NULL. Because user_id = NULL is never true, the delete then removes
        // nothing.
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
      }
    };
    // UPDATE OR REPLACE means that if the new values clash with another row on a uniqueness
    // constraint, SQLite removes that other row instead of aborting the update.
    this.__updateAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert column order, so indices 1 to 68 line up with the
        // insertion adapter. The two WHERE placeholders are numbered 69 and 70.
        return "UPDATE OR REPLACE `tb_download` SET `content_id` = ?,`user_id` = ?,`downloadable_asset_id` = ?,`manifest_url` = ?,`download_id` = ?,`content_type` = ?,`resolution` = ?,`rating_type` = ?,`content_genre_id` = ?,`content_title` = ?,`content_has_prev` = ?,`content_has_next` = ?,`content_copyright` = ?,`content_attribute` = ?,`content_image_url_jacket_hl` = ?,`content_image_url_main` = ?,`item_id` = ?,`content_comment_short` = ?,`content_comment_long` = ?,`content_catch_copy` = ?,`content_info_detail` = ?,`content_length` = ?,`content_caption` = ?,`content_has_dubbed` = ?,`point_ave` = ?,`information` = ?,`alert` = ?,`supported_device` = ?,`has_subtitle_or_dubbed_content` = ?,`encrypt_member_id` = ?,`downloadable_asset_order_index` = ?,`downloadable_asset_dl_name` = ?,`downloadable_asset_bitrate` = ?,`next_content_title` = ?,`next_content_detail_url` = ?,`next_content_image_url` = ?,`resume_resume_enabled` = ?,`resume_polling_time` = ?,`single_session_enabled` = ?,`single_session_token` = ?,`attribute_name` = ?,`content_path_model_attribute` = ?,`is_multiple_path` = ?,`drm_header` = ?,`start_pos` = ?,`end_pos` = ?,`downloadable_order_index` = ?,`downloadable_asset_size` = ?,`downloadable_path` = ?,`o_index` = ?,`current_duration` = ?,`total_duration` = ?,`main_image_byte_array` = ?,`license_uri` = ?,`filter_name` = ?,`bitrate` = ?,`in_download_status` = ?,`thumbnail_url` = ?,`content_size` = ?,`duration` = ?,`download_percentage` = ?,`resume_position` = ?,`post_download_success` = ?,`content_status` = ?,`download_date` = ?,`index_id` = ?,`latestDownloadStartTime` = ?,`download_status` = ? WHERE `content_id` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        // Indices 1 to 68 mirror the insertion adapter's bind exactly. Any column change has to be
        // made in both bind methods, or the update will write values into the wrong columns.
        stmt.bindLong(1, value.getContentId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getDownloadableAssetId());
        if (value.getManifestURL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getManifestURL());
        }
        if (value.getDownloadId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownloadId());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContentType());
        }
        stmt.bindLong(7, value.getResolution());
        stmt.bindLong(8, value.getRatingType());
        if (value.getContentGenreId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContentGenreId());
        }
        if (value.getContentTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContentTitle());
        }
        final int _tmp;
        _tmp = value.getContentHasPrev() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getContentHasNext() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getContentCopyright() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getContentCopyright());
        }
        if (value.getContentAttribute() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContentAttribute());
        }
        if (value.getContentImageUrlJacketHL() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getContentImageUrlJacketHL());
        }
        if (value.getContentImageUrlMain() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getContentImageUrlMain());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getItemId());
        }
        if (value.getContentCommentShort() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getContentCommentShort());
        }
        if (value.getContentCommentLong() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getContentCommentLong());
        }
        if (value.getContentCatchCopy() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getContentCatchCopy());
        }
        if (value.getContentInfoDetail() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getContentInfoDetail());
        }
        if (value.getContentLength() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getContentLength());
        }
        if (value.getContentCaption() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getContentCaption());
        }
        final int _tmp_2;
        _tmp_2 = value.getContentHasDubbed() ? 1 : 0;
        stmt.bindLong(24, _tmp_2);
        if (value.getPointAve() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPointAve());
        }
        if (value.getInformation() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getInformation());
        }
        if (value.getAlert() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAlert());
        }
        // supported_device at index 28, as in the insert. Index numbers here must stay identical
        // to the insertion bind.
        stmt.bindLong(28, value.getSupportedDevice());
        final int _tmp_3;
        _tmp_3 = value.getHasSubtitleOrDubbedContent() ? 1 : 0;
        stmt.bindLong(29, _tmp_3);
        if (value.getEncryptMemberID() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getEncryptMemberID());
        }
        stmt.bindLong(31, value.getDownloadableAssetOrderIndex());
        if (value.getDownloadableAssetDlName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getDownloadableAssetDlName());
        }
        stmt.bindLong(33, value.getDownloadableAssetBitrate());
        if (value.getNextContentTitle() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getNextContentTitle());
        }
        if (value.getNextContentDetailUrl() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getNextContentDetailUrl());
        }
        if (value.getNextContentImageUrl() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getNextContentImageUrl());
        }
        if (value.getResumeResumeEnabled() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getResumeResumeEnabled());
        }
        if (value.getResumePollingTime() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getResumePollingTime());
        }
        final int _tmp_4;
        _tmp_4 = value.getSingleSessionEnabled() ? 1 : 0;
        stmt.bindLong(39, _tmp_4);
        if (value.getSingleSessionToken() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getSingleSessionToken());
        }
        if (value.getAttributeName() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getAttributeName());
        }
        if (value.getContentPathModelAttribute() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getContentPathModelAttribute());
        }
        final int _tmp_5;
        _tmp_5 = value.isMultiplePath() ? 1 : 0;
        stmt.bindLong(43, _tmp_5);
        // drm_header is bound at index 44 as in the insert. A null array overwrites any stored
        // header with NULL, because the update rewrites every column.
        if (value.getDrmHeader() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindBlob(44, value.getDrmHeader());
        }
        stmt.bindLong(45, value.getStartPos());
        stmt.bindLong(46, value.getEndPos());
        stmt.bindLong(47, value.getDownloadableOrderIndex());
        stmt.bindLong(48, value.getDownloadableAssetSize());
        if (value.getDownloadablePath() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getDownloadablePath());
        }
        stmt.bindLong(50, value.getOIndex());
        stmt.bindLong(51, value.getCurrentDuration());
        stmt.bindLong(52, value.getTotalDuration());
        if (value.getMainImageByteArray() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindBlob(53, value.getMainImageByteArray());
        }
        if (value.getLicenseUri() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getLicenseUri());
        }
        if (value.getFilterName() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getFilterName());
        }
        if (value.getBitrate() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getBitrate());
        }
        stmt.bindLong(57, value.getInDownloadStatus());
        if (value.getThumbnailUrl() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getThumbnailUrl());
        }
        stmt.bindLong(59, value.getContentSize());
        stmt.bindLong(60, value.getDuration());
        // The percentage is widened to a double here too, so an update followed by a read returns
        // the same float value the entity held.
        stmt.bindDouble(61, value.getDownloadPercentage());
        if (value.getResumePosition() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getResumePosition());
        }
        // post_download_success uses the same 1/0 encoding as the other boolean columns.
        final int _tmp_6;
        _tmp_6 = value.getPostDownloadSuccess() ? 1 : 0;
        stmt.bindLong(63, _tmp_6);
        stmt.bindLong(64, value.getContentStatus());
        stmt.bindLong(65, value.getDownloadDate());
        stmt.bindLong(66, value.getIndexId());
        stmt.bindLong(67, value.getLatestDownloadStartTime());
        stmt.bindLong(68, value.getDownloadStatus());
        // The WHERE keys come from the same entity as the SET values. The update can therefore
        // only rewrite the row that already has this content_id and user_id. If either key has
        // been changed on the entity, the update matches a different row, or none at all.
        stmt.bindLong(69, value.getContentId());
        // A null user ID binds NULL here. No row's user_id equals NULL, so the update then changes
        // nothing.
        if (value.getUserId() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getUserId());
        }
      }
    };
  }

  @Override
  public Object insert(final DownloadEntity download, final Continuation<? super Long> continuation) {
    // The true flag marks this work as a write. Room runs it on its transaction executor instead
    // of the query executor, and the caller's coroutine suspends until call returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // An explicit transaction wraps the single insert. The write commits as one unit, and the
        // invalidation tracker sees the change at commit, which makes observeDownload and
        // observeDownloadCount re-query.
        __db.beginTransaction();
        try {
          // Returns the rowid that SQLite reports for the written row. Under OR REPLACE, a
          // repeated key produces the rowid of the replacement row rather than an error.
          long insertAndReturnId = __insertionAdapterOfDownloadEntity.insertAndReturnId(download);
          // Reached only if the insert did not throw. When it is skipped, endTransaction rolls the
          // work back.
          __db.setTransactionSuccessful();
          return insertAndReturnId;
        } finally {
          // Runs on both paths: it commits when the transaction was marked successful and rolls
          // back otherwise. An exception from the adapter therefore leaves the table unchanged and
          // propagates to the caller's coroutine.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final DownloadEntity download, final Continuation<? super Unit> continuation) {
    // Runs on Room's transaction executor, like insert. The result is Unit, so the caller is not
    // told how many rows were removed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity's content_id and user_id and executes the DELETE. No other
          // field of download is read.
          __deletionAdapterOfDownloadEntity.handle(download);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final DownloadEntity download, final Continuation<? super Unit> continuation) {
    // Runs on the transaction executor as a write, with the same commit-or-rollback pattern as
    // insert and delete.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the 70-parameter UPDATE. Unlike insert, if no row has the entity's keys,
          // nothing is written and no row is created.
          __updateAdapterOfDownloadEntity.handle(download);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Rolls back if handle threw before setTransactionSuccessful, so a failed update leaves
          // the old row as it was.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getMaxIndexId(final Continuation<? super Integer> continuation) {
    // MAX over an empty table, or over a column whose values are all NULL, still returns one row
    // holding NULL, which this method returns as null. With index_id values 3, 7 and 5 it returns
    // 7.
    final String _sql = "SELECT MAX(index_id) FROM tb_download";
    // acquire takes a pooled statement sized for zero arguments. It has to be released after use,
    // and the finally block below does that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a read: it runs on Room's query executor and opens no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The aggregate always produces exactly one row, so this branch is the normal path and
          // the else below is only a guard.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // The result is boxed, so callers can tell an empty table (null) apart from a real
              // maximum of 0.
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released even if reading throws. The
          // statement is used only once here because this callable runs only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getDownload(final int contentId, final String userId,
      final Continuation<? super DownloadEntity> continuation) {
    // Loads the single row for one content ID and user ID pair, or null when there is none.
    final String _sql = "SELECT * FROM tb_download WHERE content_id = ? AND user_id = ?";
    // Two arguments: content_id at index 1 and user_id at index 2. Both are bound on the caller's
    // thread before the work is scheduled.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    _argIndex = 2;
    // A null userId binds NULL. user_id = NULL is never true, so the lookup returns null even if a
    // row with a NULL user ID exists.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Reads on the query executor without a transaction. The coroutine resumes with the entity or
    // with null.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadEntity>() {
      @Override
      public DownloadEntity call() throws Exception {
        // maybeCopy is false, so the cursor is read as it comes back from SQLite rather than being
        // copied into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, so the column order of SELECT *
          // does not matter. A missing column throws IllegalArgumentException instead of silently
          // reading the wrong field.
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          // Despite its local name, this index points at the downloadable_asset_id column.
          final int _cursorIndexOfFlgContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_id");
          final int _cursorIndexOfManifestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest_url");
          final int _cursorIndexOfContentDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfContentResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfContentRatingType = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_type");
          final int _cursorIndexOfContentGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_genre_id");
          final int _cursorIndexOfContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "content_title");
          final int _cursorIndexOfContentHasPrev = CursorUtil.getColumnIndexOrThrow(_cursor, "content_has_prev");
          final int _cursorIndexOfContentHasNext = CursorUtil.getColumnIndexOrThrow(_cursor, "content_has_next");
          final int _cursorIndexOfContentCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "content_copyright");
          final int _cursorIndexOfContentAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "content_attribute");
          final int _cursorIndexOfContentImgJacketHl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_url_jacket_hl");
          final int _cursorIndexOfContentImgMain = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_url_main");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfContentCommentShort = CursorUtil.getColumnIndexOrThrow(_cursor, "content_comment_short");
          final int _cursorIndexOfContentCommentLong = CursorUtil.getColumnIndexOrThrow(_cursor, "content_comment_long");
          final int _cursorIndexOfContentCatchCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "content_catch_copy");
          // Points at content_info_detail. The value becomes the entity's 21st constructor
          // argument.
          final int _cursorIndexOfInfomationDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_detail");
          final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "content_length");
          final int _cursorIndexOfContentCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "content_caption");
          final int _cursorIndexOfContentHasDubbed = CursorUtil.getColumnIndexOrThrow(_cursor, "content_has_dubbed");
          final int _cursorIndexOfPointAve = CursorUtil.getColumnIndexOrThrow(_cursor, "point_ave");
          final int _cursorIndexOfInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "information");
          final int _cursorIndexOfAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "alert");
          final int _cursorIndexOfSupportedDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_device");
          final int _cursorIndexOfHasSubtitleOrDubbedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_subtitle_or_dubbed_content");
          final int _cursorIndexOfEncryptMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt_member_id");
          final int _cursorIndexOfDownloadableAssetOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_order_index");
          final int _cursorIndexOfDownloadableAssetDlName = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_dl_name");
          final int _cursorIndexOfDownloadableAssetBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_bitrate");
          final int _cursorIndexOfNextContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "next_content_title");
          final int _cursorIndexOfNextContentDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "next_content_detail_url");
          final int _cursorIndexOfNextContentImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "next_content_image_url");
          final int _cursorIndexOfResumeResumeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "resume_resume_enabled");
          final int _cursorIndexOfResumePollingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "resume_polling_time");
          final int _cursorIndexOfSingleSessionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "single_session_enabled");
          final int _cursorIndexOfSingleSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "single_session_token");
          final int _cursorIndexOfAttributeName = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_name");
          final int _cursorIndexOfContentPathModelAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "content_path_model_attribute");
          final int _cursorIndexOfIsMultiplePath = CursorUtil.getColumnIndexOrThrow(_cursor, "is_multiple_path");
          final int _cursorIndexOfDrmHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "drm_header");
          final int _cursorIndexOfStartPos = CursorUtil.getColumnIndexOrThrow(_cursor, "start_pos");
          final int _cursorIndexOfEndPos = CursorUtil.getColumnIndexOrThrow(_cursor, "end_pos");
          // Points at downloadable_order_index, which is a different column from
          // downloadable_asset_order_index two dozen lines above.
          final int _cursorIndexOfDownloadableAssetOrderIndex_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_order_index");
          final int _cursorIndexOfDownloadableAssetSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_size");
          final int _cursorIndexOfDownloadablePath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_path");
          final int _cursorIndexOfOIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "o_index");
          final int _cursorIndexOfCurrentDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "current_duration");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfMainImageByteArray = CursorUtil.getColumnIndexOrThrow(_cursor, "main_image_byte_array");
          final int _cursorIndexOfLicenseUri = CursorUtil.getColumnIndexOrThrow(_cursor, "license_uri");
          final int _cursorIndexOfFilterName = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_name");
          final int _cursorIndexOfBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "bitrate");
          final int _cursorIndexOfInDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "in_download_status");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
          final int _cursorIndexOfContentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "content_size");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDownloadPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "download_percentage");
          final int _cursorIndexOfResumePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "resume_position");
          final int _cursorIndexOfPostDownloadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "post_download_success");
          final int _cursorIndexOfContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "content_status");
          final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "download_date");
          final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "index_id");
          // These last two columns are looked up like the rest but are applied to the entity
          // through setters after construction.
          final int _cursorIndexOfLatestDownloadStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latestDownloadStartTime");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final DownloadEntity _result;
          // Only the first matching row is read. If several rows shared the key pair, the others
          // would be ignored. When there is no row, the result stays null.
          if(_cursor.moveToFirst()) {
            final int _tmpContentId;
            // Each value is first read into a local, because DownloadEntity is built by a single
            // positional constructor call once all 66 of its arguments are ready.
            _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
            final String _tmpUserId;
            // A stored SQL NULL becomes Java null, which matches the bindNull path in the
            // adapters, so a null field survives a write and read unchanged.
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final long _tmpFlgContentId;
            _tmpFlgContentId = _cursor.getLong(_cursorIndexOfFlgContentId);
            final String _tmpManifestUrl;
            if (_cursor.isNull(_cursorIndexOfManifestUrl)) {
              _tmpManifestUrl = null;
            } else {
              _tmpManifestUrl = _cursor.getString(_cursorIndexOfManifestUrl);
            }
            final String _tmpContentDownloadId;
            if (_cursor.isNull(_cursorIndexOfContentDownloadId)) {
              _tmpContentDownloadId = null;
            } else {
              _tmpContentDownloadId = _cursor.getString(_cursorIndexOfContentDownloadId);
            }
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final int _tmpContentResolution;
            _tmpContentResolution = _cursor.getInt(_cursorIndexOfContentResolution);
            final int _tmpContentRatingType;
            _tmpContentRatingType = _cursor.getInt(_cursorIndexOfContentRatingType);
            final String _tmpContentGenreId;
            if (_cursor.isNull(_cursorIndexOfContentGenreId)) {
              _tmpContentGenreId = null;
            } else {
              _tmpContentGenreId = _cursor.getString(_cursorIndexOfContentGenreId);
            }
            final String _tmpContentTitle;
            if (_cursor.isNull(_cursorIndexOfContentTitle)) {
              _tmpContentTitle = null;
            } else {
              _tmpContentTitle = _cursor.getString(_cursorIndexOfContentTitle);
            }
            // Reverses the adapters' 1/0 encoding through an int temporary. Any nonzero value
            // reads as true.
            final boolean _tmpContentHasPrev;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfContentHasPrev);
            _tmpContentHasPrev = _tmp != 0;
            final boolean _tmpContentHasNext;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfContentHasNext);
            _tmpContentHasNext = _tmp_1 != 0;
            final String _tmpContentCopyright;
            if (_cursor.isNull(_cursorIndexOfContentCopyright)) {
              _tmpContentCopyright = null;
            } else {
              _tmpContentCopyright = _cursor.getString(_cursorIndexOfContentCopyright);
            }
            final String _tmpContentAttribute;
            if (_cursor.isNull(_cursorIndexOfContentAttribute)) {
              _tmpContentAttribute = null;
            } else {
              _tmpContentAttribute = _cursor.getString(_cursorIndexOfContentAttribute);
            }
            final String _tmpContentImgJacketHl;
            if (_cursor.isNull(_cursorIndexOfContentImgJacketHl)) {
              _tmpContentImgJacketHl = null;
            } else {
              _tmpContentImgJacketHl = _cursor.getString(_cursorIndexOfContentImgJacketHl);
            }
            final String _tmpContentImgMain;
            if (_cursor.isNull(_cursorIndexOfContentImgMain)) {
              _tmpContentImgMain = null;
            } else {
              _tmpContentImgMain = _cursor.getString(_cursorIndexOfContentImgMain);
            }
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpContentCommentShort;
            if (_cursor.isNull(_cursorIndexOfContentCommentShort)) {
              _tmpContentCommentShort = null;
            } else {
              _tmpContentCommentShort = _cursor.getString(_cursorIndexOfContentCommentShort);
            }
            final String _tmpContentCommentLong;
            if (_cursor.isNull(_cursorIndexOfContentCommentLong)) {
              _tmpContentCommentLong = null;
            } else {
              _tmpContentCommentLong = _cursor.getString(_cursorIndexOfContentCommentLong);
            }
            final String _tmpContentCatchCopy;
            if (_cursor.isNull(_cursorIndexOfContentCatchCopy)) {
              _tmpContentCatchCopy = null;
            } else {
              _tmpContentCatchCopy = _cursor.getString(_cursorIndexOfContentCatchCopy);
            }
            final String _tmpInfomationDetail;
            if (_cursor.isNull(_cursorIndexOfInfomationDetail)) {
              _tmpInfomationDetail = null;
            } else {
              _tmpInfomationDetail = _cursor.getString(_cursorIndexOfInfomationDetail);
            }
            final String _tmpContentLength;
            if (_cursor.isNull(_cursorIndexOfContentLength)) {
              _tmpContentLength = null;
            } else {
              _tmpContentLength = _cursor.getString(_cursorIndexOfContentLength);
            }
            final String _tmpContentCaption;
            if (_cursor.isNull(_cursorIndexOfContentCaption)) {
              _tmpContentCaption = null;
            } else {
              _tmpContentCaption = _cursor.getString(_cursorIndexOfContentCaption);
            }
            final boolean _tmpContentHasDubbed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfContentHasDubbed);
            _tmpContentHasDubbed = _tmp_2 != 0;
            final String _tmpPointAve;
            if (_cursor.isNull(_cursorIndexOfPointAve)) {
              _tmpPointAve = null;
            } else {
              _tmpPointAve = _cursor.getString(_cursorIndexOfPointAve);
            }
            final String _tmpInformation;
            if (_cursor.isNull(_cursorIndexOfInformation)) {
              _tmpInformation = null;
            } else {
              _tmpInformation = _cursor.getString(_cursorIndexOfInformation);
            }
            final String _tmpAlert;
            if (_cursor.isNull(_cursorIndexOfAlert)) {
              _tmpAlert = null;
            } else {
              _tmpAlert = _cursor.getString(_cursorIndexOfAlert);
            }
            final int _tmpSupportedDevice;
            _tmpSupportedDevice = _cursor.getInt(_cursorIndexOfSupportedDevice);
            final boolean _tmpHasSubtitleOrDubbedContent;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasSubtitleOrDubbedContent);
            _tmpHasSubtitleOrDubbedContent = _tmp_3 != 0;
            final String _tmpEncryptMemberId;
            if (_cursor.isNull(_cursorIndexOfEncryptMemberId)) {
              _tmpEncryptMemberId = null;
            } else {
              _tmpEncryptMemberId = _cursor.getString(_cursorIndexOfEncryptMemberId);
            }
            final int _tmpDownloadableAssetOrderIndex;
            _tmpDownloadableAssetOrderIndex = _cursor.getInt(_cursorIndexOfDownloadableAssetOrderIndex);
            final String _tmpDownloadableAssetDlName;
            if (_cursor.isNull(_cursorIndexOfDownloadableAssetDlName)) {
              _tmpDownloadableAssetDlName = null;
            } else {
              _tmpDownloadableAssetDlName = _cursor.getString(_cursorIndexOfDownloadableAssetDlName);
            }
            // The bitrate column is read as a 64-bit long, matching the bindLong used in both
            // adapters.
            final long _tmpDownloadableAssetBitrate;
            _tmpDownloadableAssetBitrate = _cursor.getLong(_cursorIndexOfDownloadableAssetBitrate);
            final String _tmpNextContentTitle;
            if (_cursor.isNull(_cursorIndexOfNextContentTitle)) {
              _tmpNextContentTitle = null;
            } else {
              _tmpNextContentTitle = _cursor.getString(_cursorIndexOfNextContentTitle);
            }
            final String _tmpNextContentDetailUrl;
            if (_cursor.isNull(_cursorIndexOfNextContentDetailUrl)) {
              _tmpNextContentDetailUrl = null;
            } else {
              _tmpNextContentDetailUrl = _cursor.getString(_cursorIndexOfNextContentDetailUrl);
            }
            final String _tmpNextContentImageUrl;
            if (_cursor.isNull(_cursorIndexOfNextContentImageUrl)) {
              _tmpNextContentImageUrl = null;
            } else {
              _tmpNextContentImageUrl = _cursor.getString(_cursorIndexOfNextContentImageUrl);
            }
            final String _tmpResumeResumeEnabled;
            if (_cursor.isNull(_cursorIndexOfResumeResumeEnabled)) {
              _tmpResumeResumeEnabled = null;
            } else {
              _tmpResumeResumeEnabled = _cursor.getString(_cursorIndexOfResumeResumeEnabled);
            }
            final String _tmpResumePollingTime;
            if (_cursor.isNull(_cursorIndexOfResumePollingTime)) {
              _tmpResumePollingTime = null;
            } else {
              _tmpResumePollingTime = _cursor.getString(_cursorIndexOfResumePollingTime);
            }
            final boolean _tmpSingleSessionEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSingleSessionEnabled);
            _tmpSingleSessionEnabled = _tmp_4 != 0;
            final String _tmpSingleSessionToken;
            if (_cursor.isNull(_cursorIndexOfSingleSessionToken)) {
              _tmpSingleSessionToken = null;
            } else {
              _tmpSingleSessionToken = _cursor.getString(_cursorIndexOfSingleSessionToken);
            }
            final String _tmpAttributeName;
            if (_cursor.isNull(_cursorIndexOfAttributeName)) {
              _tmpAttributeName = null;
            } else {
              _tmpAttributeName = _cursor.getString(_cursorIndexOfAttributeName);
            }
            final String _tmpContentPathModelAttribute;
            if (_cursor.isNull(_cursorIndexOfContentPathModelAttribute)) {
              _tmpContentPathModelAttribute = null;
            } else {
              _tmpContentPathModelAttribute = _cursor.getString(_cursorIndexOfContentPathModelAttribute);
            }
            final boolean _tmpIsMultiplePath;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsMultiplePath);
            _tmpIsMultiplePath = _tmp_5 != 0;
            // A stored NULL gives a null array. Otherwise getBlob returns the stored bytes as an
            // array.
            final byte[] _tmpDrmHeader;
            if (_cursor.isNull(_cursorIndexOfDrmHeader)) {
              _tmpDrmHeader = null;
            } else {
              _tmpDrmHeader = _cursor.getBlob(_cursorIndexOfDrmHeader);
            }
            final int _tmpStartPos;
            _tmpStartPos = _cursor.getInt(_cursorIndexOfStartPos);
            final int _tmpEndPos;
            _tmpEndPos = _cursor.getInt(_cursorIndexOfEndPos);
            final int _tmpDownloadableAssetOrderIndex_1;
            _tmpDownloadableAssetOrderIndex_1 = _cursor.getInt(_cursorIndexOfDownloadableAssetOrderIndex_1);
            final long _tmpDownloadableAssetSize;
            _tmpDownloadableAssetSize = _cursor.getLong(_cursorIndexOfDownloadableAssetSize);
            final String _tmpDownloadablePath;
            if (_cursor.isNull(_cursorIndexOfDownloadablePath)) {
              _tmpDownloadablePath = null;
            } else {
              _tmpDownloadablePath = _cursor.getString(_cursorIndexOfDownloadablePath);
            }
            final int _tmpOIndex;
            _tmpOIndex = _cursor.getInt(_cursorIndexOfOIndex);
            final long _tmpCurrentDuration;
            _tmpCurrentDuration = _cursor.getLong(_cursorIndexOfCurrentDuration);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final byte[] _tmpMainImageByteArray;
            if (_cursor.isNull(_cursorIndexOfMainImageByteArray)) {
              _tmpMainImageByteArray = null;
            } else {
              _tmpMainImageByteArray = _cursor.getBlob(_cursorIndexOfMainImageByteArray);
            }
            final String _tmpLicenseUri;
            if (_cursor.isNull(_cursorIndexOfLicenseUri)) {
              _tmpLicenseUri = null;
            } else {
              _tmpLicenseUri = _cursor.getString(_cursorIndexOfLicenseUri);
            }
            final String _tmpFilterName;
            if (_cursor.isNull(_cursorIndexOfFilterName)) {
              _tmpFilterName = null;
            } else {
              _tmpFilterName = _cursor.getString(_cursorIndexOfFilterName);
            }
            final String _tmpBitrate;
            if (_cursor.isNull(_cursorIndexOfBitrate)) {
              _tmpBitrate = null;
            } else {
              _tmpBitrate = _cursor.getString(_cursorIndexOfBitrate);
            }
            final int _tmpInDownloadStatus;
            _tmpInDownloadStatus = _cursor.getInt(_cursorIndexOfInDownloadStatus);
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            // content_size is read with getLong, so values beyond the 32-bit int range survive the
            // round trip.
            final long _tmpContentSize;
            _tmpContentSize = _cursor.getLong(_cursorIndexOfContentSize);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            // Read as a float, which narrows the double the adapters bound. Any precision beyond
            // float is dropped.
            final float _tmpDownloadPercentage;
            _tmpDownloadPercentage = _cursor.getFloat(_cursorIndexOfDownloadPercentage);
            final String _tmpResumePosition;
            if (_cursor.isNull(_cursorIndexOfResumePosition)) {
              _tmpResumePosition = null;
            } else {
              _tmpResumePosition = _cursor.getString(_cursorIndexOfResumePosition);
            }
            final boolean _tmpPostDownloadSuccess;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPostDownloadSuccess);
            _tmpPostDownloadSuccess = _tmp_6 != 0;
            final int _tmpContentStatus;
            _tmpContentStatus = _cursor.getInt(_cursorIndexOfContentStatus);
            final long _tmpDownloadDate;
            _tmpDownloadDate = _cursor.getLong(_cursorIndexOfDownloadDate);
            final int _tmpIndexId;
            _tmpIndexId = _cursor.getInt(_cursorIndexOfIndexId);
            // Argument order must match DownloadEntity's constructor exactly. Values are passed by
            // position, so swapping two locals of the same type would still compile and silently
            // put data into the wrong fields. The constructor takes 66 values, and the last two
            // columns are applied afterwards.
            _result = new DownloadEntity(_tmpContentId,_tmpUserId,_tmpFlgContentId,_tmpManifestUrl,_tmpContentDownloadId,_tmpContentType,_tmpContentResolution,_tmpContentRatingType,_tmpContentGenreId,_tmpContentTitle,_tmpContentHasPrev,_tmpContentHasNext,_tmpContentCopyright,_tmpContentAttribute,_tmpContentImgJacketHl,_tmpContentImgMain,_tmpItemId,_tmpContentCommentShort,_tmpContentCommentLong,_tmpContentCatchCopy,_tmpInfomationDetail,_tmpContentLength,_tmpContentCaption,_tmpContentHasDubbed,_tmpPointAve,_tmpInformation,_tmpAlert,_tmpSupportedDevice,_tmpHasSubtitleOrDubbedContent,_tmpEncryptMemberId,_tmpDownloadableAssetOrderIndex,_tmpDownloadableAssetDlName,_tmpDownloadableAssetBitrate,_tmpNextContentTitle,_tmpNextContentDetailUrl,_tmpNextContentImageUrl,_tmpResumeResumeEnabled,_tmpResumePollingTime,_tmpSingleSessionEnabled,_tmpSingleSessionToken,_tmpAttributeName,_tmpContentPathModelAttribute,_tmpIsMultiplePath,_tmpDrmHeader,_tmpStartPos,_tmpEndPos,_tmpDownloadableAssetOrderIndex_1,_tmpDownloadableAssetSize,_tmpDownloadablePath,_tmpOIndex,_tmpCurrentDuration,_tmpTotalDuration,_tmpMainImageByteArray,_tmpLicenseUri,_tmpFilterName,_tmpBitrate,_tmpInDownloadStatus,_tmpThumbnailUrl,_tmpContentSize,_tmpDuration,_tmpDownloadPercentage,_tmpResumePosition,_tmpPostDownloadSuccess,_tmpContentStatus,_tmpDownloadDate,_tmpIndexId);
            // latestDownloadStartTime and download_status are not constructor parameters, so they
            // are set on the built entity. Without these calls they would keep whatever default
            // the entity gives them.
            _result.setLatestDownloadStartTime(_cursor.getLong(_cursorIndexOfLatestDownloadStartTime));
            _result.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The statement is released here because this callable runs exactly once. The LiveData
          // callables, by contrast, keep their statement until finalize.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<DownloadEntity> observeDownload(final int contentId, final String userId) {
    // Same single-row query as getDownload, wrapped in LiveData. The value is read when the
    // LiveData first becomes active and again after each committed change to tb_download.
    final String _sql = "SELECT * FROM tb_download WHERE content_id = ? AND user_id = ?";
    // The arguments are bound once, here. Each later re-query reuses this same bound statement, so
    // the LiveData always tracks the contentId and userId given now.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    _argIndex = 2;
    // With a null userId, every evaluation finds no row, so observers only ever receive null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The table list decides what triggers a re-query: any write to tb_download, including rows of
    // other users or other content, recomputes the value. false means the query runs without a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_download"}, false, new Callable<DownloadEntity>() {
      @Override
      public DownloadEntity call() throws Exception {
        // Runs on Room's query executor each time the tracker sees tb_download invalidated while
        // the LiveData has active observers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          // Again the downloadable_asset_id column, under the same local name as in getDownload.
          final int _cursorIndexOfFlgContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_id");
          final int _cursorIndexOfManifestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest_url");
          final int _cursorIndexOfContentDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfContentResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final int _cursorIndexOfContentRatingType = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_type");
          final int _cursorIndexOfContentGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_genre_id");
          final int _cursorIndexOfContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "content_title");
          final int _cursorIndexOfContentHasPrev = CursorUtil.getColumnIndexOrThrow(_cursor, "content_has_prev");
          final int _cursorIndexOfContentHasNext = CursorUtil.getColumnIndexOrThrow(_cursor, "content_has_next");
          final int _cursorIndexOfContentCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "content_copyright");
          final int _cursorIndexOfContentAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "content_attribute");
          final int _cursorIndexOfContentImgJacketHl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_url_jacket_hl");
          final int _cursorIndexOfContentImgMain = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_url_main");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfContentCommentShort = CursorUtil.getColumnIndexOrThrow(_cursor, "content_comment_short");
          final int _cursorIndexOfContentCommentLong = CursorUtil.getColumnIndexOrThrow(_cursor, "content_comment_long");
          final int _cursorIndexOfContentCatchCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "content_catch_copy");
          final int _cursorIndexOfInfomationDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_detail");
          final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "content_length");
          final int _cursorIndexOfContentCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "content_caption");
          final int _cursorIndexOfContentHasDubbed = CursorUtil.getColumnIndexOrThrow(_cursor, "content_has_dubbed");
          final int _cursorIndexOfPointAve = CursorUtil.getColumnIndexOrThrow(_cursor, "point_ave");
          final int _cursorIndexOfInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "information");
          final int _cursorIndexOfAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "alert");
          final int _cursorIndexOfSupportedDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_device");
          final int _cursorIndexOfHasSubtitleOrDubbedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_subtitle_or_dubbed_content");
          final int _cursorIndexOfEncryptMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt_member_id");
          final int _cursorIndexOfDownloadableAssetOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_order_index");
          final int _cursorIndexOfDownloadableAssetDlName = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_dl_name");
          final int _cursorIndexOfDownloadableAssetBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_bitrate");
          final int _cursorIndexOfNextContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "next_content_title");
          final int _cursorIndexOfNextContentDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "next_content_detail_url");
          final int _cursorIndexOfNextContentImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "next_content_image_url");
          final int _cursorIndexOfResumeResumeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "resume_resume_enabled");
          final int _cursorIndexOfResumePollingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "resume_polling_time");
          final int _cursorIndexOfSingleSessionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "single_session_enabled");
          final int _cursorIndexOfSingleSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "single_session_token");
          final int _cursorIndexOfAttributeName = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_name");
          final int _cursorIndexOfContentPathModelAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "content_path_model_attribute");
          final int _cursorIndexOfIsMultiplePath = CursorUtil.getColumnIndexOrThrow(_cursor, "is_multiple_path");
          final int _cursorIndexOfDrmHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "drm_header");
          final int _cursorIndexOfStartPos = CursorUtil.getColumnIndexOrThrow(_cursor, "start_pos");
          final int _cursorIndexOfEndPos = CursorUtil.getColumnIndexOrThrow(_cursor, "end_pos");
          // downloadable_order_index, kept distinct from downloadable_asset_order_index exactly as
          // in getDownload.
          final int _cursorIndexOfDownloadableAssetOrderIndex_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_order_index");
          final int _cursorIndexOfDownloadableAssetSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_size");
          final int _cursorIndexOfDownloadablePath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_path");
          final int _cursorIndexOfOIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "o_index");
          final int _cursorIndexOfCurrentDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "current_duration");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
          final int _cursorIndexOfMainImageByteArray = CursorUtil.getColumnIndexOrThrow(_cursor, "main_image_byte_array");
          final int _cursorIndexOfLicenseUri = CursorUtil.getColumnIndexOrThrow(_cursor, "license_uri");
          final int _cursorIndexOfFilterName = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_name");
          final int _cursorIndexOfBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "bitrate");
          final int _cursorIndexOfInDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "in_download_status");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
          final int _cursorIndexOfContentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "content_size");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDownloadPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "download_percentage");
          final int _cursorIndexOfResumePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "resume_position");
          final int _cursorIndexOfPostDownloadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "post_download_success");
          final int _cursorIndexOfContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "content_status");
          final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "download_date");
          final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "index_id");
          final int _cursorIndexOfLatestDownloadStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latestDownloadStartTime");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final DownloadEntity _result;
          // A missing row posts null to observers, so deleting the observed download turns the
          // value into null rather than ending the stream.
          if(_cursor.moveToFirst()) {
            final int _tmpContentId;
            _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final long _tmpFlgContentId;
            _tmpFlgContentId = _cursor.getLong(_cursorIndexOfFlgContentId);
            final String _tmpManifestUrl;
            if (_cursor.isNull(_cursorIndexOfManifestUrl)) {
              _tmpManifestUrl = null;
            } else {
              _tmpManifestUrl = _cursor.getString(_cursorIndexOfManifestUrl);
            }
            final String _tmpContentDownloadId;
            if (_cursor.isNull(_cursorIndexOfContentDownloadId)) {
              _tmpContentDownloadId = null;
            } else {
              _tmpContentDownloadId = _cursor.getString(_cursorIndexOfContentDownloadId);
            }
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final int _tmpContentResolution;
            _tmpContentResolution = _cursor.getInt(_cursorIndexOfContentResolution);
            final int _tmpContentRatingType;
            _tmpContentRatingType = _cursor.getInt(_cursorIndexOfContentRatingType);
            final String _tmpContentGenreId;
            if (_cursor.isNull(_cursorIndexOfContentGenreId)) {
              _tmpContentGenreId = null;
            } else {
              _tmpContentGenreId = _cursor.getString(_cursorIndexOfContentGenreId);
            }
            final String _tmpContentTitle;
            if (_cursor.isNull(_cursorIndexOfContentTitle)) {
              _tmpContentTitle = null;
            } else {
              _tmpContentTitle = _cursor.getString(_cursorIndexOfContentTitle);
            }
            final boolean _tmpContentHasPrev;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfContentHasPrev);
            _tmpContentHasPrev = _tmp != 0;
            final boolean _tmpContentHasNext;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfContentHasNext);
            _tmpContentHasNext = _tmp_1 != 0;
            final String _tmpContentCopyright;
            if (_cursor.isNull(_cursorIndexOfContentCopyright)) {
              _tmpContentCopyright = null;
            } else {
              _tmpContentCopyright = _cursor.getString(_cursorIndexOfContentCopyright);
            }
            final String _tmpContentAttribute;
            if (_cursor.isNull(_cursorIndexOfContentAttribute)) {
              _tmpContentAttribute = null;
            } else {
              _tmpContentAttribute = _cursor.getString(_cursorIndexOfContentAttribute);
            }
            final String _tmpContentImgJacketHl;
            if (_cursor.isNull(_cursorIndexOfContentImgJacketHl)) {
              _tmpContentImgJacketHl = null;
            } else {
              _tmpContentImgJacketHl = _cursor.getString(_cursorIndexOfContentImgJacketHl);
            }
            final String _tmpContentImgMain;
            if (_cursor.isNull(_cursorIndexOfContentImgMain)) {
              _tmpContentImgMain = null;
            } else {
              _tmpContentImgMain = _cursor.getString(_cursorIndexOfContentImgMain);
            }
            final String _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpContentCommentShort;
            if (_cursor.isNull(_cursorIndexOfContentCommentShort)) {
              _tmpContentCommentShort = null;
            } else {
              _tmpContentCommentShort = _cursor.getString(_cursorIndexOfContentCommentShort);
            }
            final String _tmpContentCommentLong;
            if (_cursor.isNull(_cursorIndexOfContentCommentLong)) {
              _tmpContentCommentLong = null;
            } else {
              _tmpContentCommentLong = _cursor.getString(_cursorIndexOfContentCommentLong);
            }
            final String _tmpContentCatchCopy;
            if (_cursor.isNull(_cursorIndexOfContentCatchCopy)) {
              _tmpContentCatchCopy = null;
            } else {
              _tmpContentCatchCopy = _cursor.getString(_cursorIndexOfContentCatchCopy);
            }
            final String _tmpInfomationDetail;
            if (_cursor.isNull(_cursorIndexOfInfomationDetail)) {
              _tmpInfomationDetail = null;
            } else {
              _tmpInfomationDetail = _cursor.getString(_cursorIndexOfInfomationDetail);
            }
            final String _tmpContentLength;
            if (_cursor.isNull(_cursorIndexOfContentLength)) {
              _tmpContentLength = null;
            } else {
              _tmpContentLength = _cursor.getString(_cursorIndexOfContentLength);
            }
            final String _tmpContentCaption;
            if (_cursor.isNull(_cursorIndexOfContentCaption)) {
              _tmpContentCaption = null;
            } else {
              _tmpContentCaption = _cursor.getString(_cursorIndexOfContentCaption);
            }
            final boolean _tmpContentHasDubbed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfContentHasDubbed);
            _tmpContentHasDubbed = _tmp_2 != 0;
            final String _tmpPointAve;
            if (_cursor.isNull(_cursorIndexOfPointAve)) {
              _tmpPointAve = null;
            } else {
              _tmpPointAve = _cursor.getString(_cursorIndexOfPointAve);
            }
            final String _tmpInformation;
            if (_cursor.isNull(_cursorIndexOfInformation)) {
              _tmpInformation = null;
            } else {
              _tmpInformation = _cursor.getString(_cursorIndexOfInformation);
            }
            final String _tmpAlert;
            if (_cursor.isNull(_cursorIndexOfAlert)) {
              _tmpAlert = null;
            } else {
              _tmpAlert = _cursor.getString(_cursorIndexOfAlert);
            }
            final int _tmpSupportedDevice;
            _tmpSupportedDevice = _cursor.getInt(_cursorIndexOfSupportedDevice);
            final boolean _tmpHasSubtitleOrDubbedContent;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasSubtitleOrDubbedContent);
            _tmpHasSubtitleOrDubbedContent = _tmp_3 != 0;
            final String _tmpEncryptMemberId;
            if (_cursor.isNull(_cursorIndexOfEncryptMemberId)) {
              _tmpEncryptMemberId = null;
            } else {
              _tmpEncryptMemberId = _cursor.getString(_cursorIndexOfEncryptMemberId);
            }
            final int _tmpDownloadableAssetOrderIndex;
            _tmpDownloadableAssetOrderIndex = _cursor.getInt(_cursorIndexOfDownloadableAssetOrderIndex);
            final String _tmpDownloadableAssetDlName;
            if (_cursor.isNull(_cursorIndexOfDownloadableAssetDlName)) {
              _tmpDownloadableAssetDlName = null;
            } else {
              _tmpDownloadableAssetDlName = _cursor.getString(_cursorIndexOfDownloadableAssetDlName);
            }
            final long _tmpDownloadableAssetBitrate;
            _tmpDownloadableAssetBitrate = _cursor.getLong(_cursorIndexOfDownloadableAssetBitrate);
            final String _tmpNextContentTitle;
            if (_cursor.isNull(_cursorIndexOfNextContentTitle)) {
              _tmpNextContentTitle = null;
            } else {
              _tmpNextContentTitle = _cursor.getString(_cursorIndexOfNextContentTitle);
            }
            final String _tmpNextContentDetailUrl;
            if (_cursor.isNull(_cursorIndexOfNextContentDetailUrl)) {
              _tmpNextContentDetailUrl = null;
            } else {
              _tmpNextContentDetailUrl = _cursor.getString(_cursorIndexOfNextContentDetailUrl);
            }
            final String _tmpNextContentImageUrl;
            if (_cursor.isNull(_cursorIndexOfNextContentImageUrl)) {
              _tmpNextContentImageUrl = null;
            } else {
              _tmpNextContentImageUrl = _cursor.getString(_cursorIndexOfNextContentImageUrl);
            }
            final String _tmpResumeResumeEnabled;
            if (_cursor.isNull(_cursorIndexOfResumeResumeEnabled)) {
              _tmpResumeResumeEnabled = null;
            } else {
              _tmpResumeResumeEnabled = _cursor.getString(_cursorIndexOfResumeResumeEnabled);
            }
            final String _tmpResumePollingTime;
            if (_cursor.isNull(_cursorIndexOfResumePollingTime)) {
              _tmpResumePollingTime = null;
            } else {
              _tmpResumePollingTime = _cursor.getString(_cursorIndexOfResumePollingTime);
            }
            final boolean _tmpSingleSessionEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSingleSessionEnabled);
            _tmpSingleSessionEnabled = _tmp_4 != 0;
            final String _tmpSingleSessionToken;
            if (_cursor.isNull(_cursorIndexOfSingleSessionToken)) {
              _tmpSingleSessionToken = null;
            } else {
              _tmpSingleSessionToken = _cursor.getString(_cursorIndexOfSingleSessionToken);
            }
            final String _tmpAttributeName;
            if (_cursor.isNull(_cursorIndexOfAttributeName)) {
              _tmpAttributeName = null;
            } else {
              _tmpAttributeName = _cursor.getString(_cursorIndexOfAttributeName);
            }
            final String _tmpContentPathModelAttribute;
            if (_cursor.isNull(_cursorIndexOfContentPathModelAttribute)) {
              _tmpContentPathModelAttribute = null;
            } else {
              _tmpContentPathModelAttribute = _cursor.getString(_cursorIndexOfContentPathModelAttribute);
            }
            final boolean _tmpIsMultiplePath;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsMultiplePath);
            _tmpIsMultiplePath = _tmp_5 != 0;
            // Blob columns are read on every re-query, so the DRM header and main image bytes are
            // loaded again each time tb_download changes.
            final byte[] _tmpDrmHeader;
            if (_cursor.isNull(_cursorIndexOfDrmHeader)) {
              _tmpDrmHeader = null;
            } else {
              _tmpDrmHeader = _cursor.getBlob(_cursorIndexOfDrmHeader);
            }
            final int _tmpStartPos;
            _tmpStartPos = _cursor.getInt(_cursorIndexOfStartPos);
            final int _tmpEndPos;
            _tmpEndPos = _cursor.getInt(_cursorIndexOfEndPos);
            final int _tmpDownloadableAssetOrderIndex_1;
            _tmpDownloadableAssetOrderIndex_1 = _cursor.getInt(_cursorIndexOfDownloadableAssetOrderIndex_1);
            final long _tmpDownloadableAssetSize;
            _tmpDownloadableAssetSize = _cursor.getLong(_cursorIndexOfDownloadableAssetSize);
            final String _tmpDownloadablePath;
            if (_cursor.isNull(_cursorIndexOfDownloadablePath)) {
              _tmpDownloadablePath = null;
            } else {
              _tmpDownloadablePath = _cursor.getString(_cursorIndexOfDownloadablePath);
            }
            final int _tmpOIndex;
            _tmpOIndex = _cursor.getInt(_cursorIndexOfOIndex);
            final long _tmpCurrentDuration;
            _tmpCurrentDuration = _cursor.getLong(_cursorIndexOfCurrentDuration);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final byte[] _tmpMainImageByteArray;
            if (_cursor.isNull(_cursorIndexOfMainImageByteArray)) {
              _tmpMainImageByteArray = null;
            } else {
              _tmpMainImageByteArray = _cursor.getBlob(_cursorIndexOfMainImageByteArray);
            }
            final String _tmpLicenseUri;
            if (_cursor.isNull(_cursorIndexOfLicenseUri)) {
              _tmpLicenseUri = null;
            } else {
              _tmpLicenseUri = _cursor.getString(_cursorIndexOfLicenseUri);
            }
            final String _tmpFilterName;
            if (_cursor.isNull(_cursorIndexOfFilterName)) {
              _tmpFilterName = null;
            } else {
              _tmpFilterName = _cursor.getString(_cursorIndexOfFilterName);
            }
            final String _tmpBitrate;
            if (_cursor.isNull(_cursorIndexOfBitrate)) {
              _tmpBitrate = null;
            } else {
              _tmpBitrate = _cursor.getString(_cursorIndexOfBitrate);
            }
            final int _tmpInDownloadStatus;
            _tmpInDownloadStatus = _cursor.getInt(_cursorIndexOfInDownloadStatus);
            final String _tmpThumbnailUrl;
            if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null;
            } else {
              _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final long _tmpContentSize;
            _tmpContentSize = _cursor.getLong(_cursorIndexOfContentSize);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final float _tmpDownloadPercentage;
            _tmpDownloadPercentage = _cursor.getFloat(_cursorIndexOfDownloadPercentage);
            final String _tmpResumePosition;
            if (_cursor.isNull(_cursorIndexOfResumePosition)) {
              _tmpResumePosition = null;
            } else {
              _tmpResumePosition = _cursor.getString(_cursorIndexOfResumePosition);
            }
            final boolean _tmpPostDownloadSuccess;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPostDownloadSuccess);
            _tmpPostDownloadSuccess = _tmp_6 != 0;
            final int _tmpContentStatus;
            _tmpContentStatus = _cursor.getInt(_cursorIndexOfContentStatus);
            final long _tmpDownloadDate;
            _tmpDownloadDate = _cursor.getLong(_cursorIndexOfDownloadDate);
            final int _tmpIndexId;
            _tmpIndexId = _cursor.getInt(_cursorIndexOfIndexId);
            // Same positional construction as in getDownload. A change to the constructor has to
            // be made in this copy as well.
            _result = new DownloadEntity(_tmpContentId,_tmpUserId,_tmpFlgContentId,_tmpManifestUrl,_tmpContentDownloadId,_tmpContentType,_tmpContentResolution,_tmpContentRatingType,_tmpContentGenreId,_tmpContentTitle,_tmpContentHasPrev,_tmpContentHasNext,_tmpContentCopyright,_tmpContentAttribute,_tmpContentImgJacketHl,_tmpContentImgMain,_tmpItemId,_tmpContentCommentShort,_tmpContentCommentLong,_tmpContentCatchCopy,_tmpInfomationDetail,_tmpContentLength,_tmpContentCaption,_tmpContentHasDubbed,_tmpPointAve,_tmpInformation,_tmpAlert,_tmpSupportedDevice,_tmpHasSubtitleOrDubbedContent,_tmpEncryptMemberId,_tmpDownloadableAssetOrderIndex,_tmpDownloadableAssetDlName,_tmpDownloadableAssetBitrate,_tmpNextContentTitle,_tmpNextContentDetailUrl,_tmpNextContentImageUrl,_tmpResumeResumeEnabled,_tmpResumePollingTime,_tmpSingleSessionEnabled,_tmpSingleSessionToken,_tmpAttributeName,_tmpContentPathModelAttribute,_tmpIsMultiplePath,_tmpDrmHeader,_tmpStartPos,_tmpEndPos,_tmpDownloadableAssetOrderIndex_1,_tmpDownloadableAssetSize,_tmpDownloadablePath,_tmpOIndex,_tmpCurrentDuration,_tmpTotalDuration,_tmpMainImageByteArray,_tmpLicenseUri,_tmpFilterName,_tmpBitrate,_tmpInDownloadStatus,_tmpThumbnailUrl,_tmpContentSize,_tmpDuration,_tmpDownloadPercentage,_tmpResumePosition,_tmpPostDownloadSuccess,_tmpContentStatus,_tmpDownloadDate,_tmpIndexId);
            _result.setLatestDownloadStartTime(_cursor.getLong(_cursorIndexOfLatestDownloadStartTime));
            // The two setter-applied columns are restored on every re-query, so observers see
            // updates to download_status too.
            _result.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement has to stay alive because the
          // next invalidation re-executes it.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Runs when the callable is garbage-collected. This is the only point at which the bound
        // statement goes back to Room's pool; until then each invalidation reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public List<DownloadEntity> getDownloadPage(final String userId, final int limit, final int offset,
      final boolean descending) {
    // With descending true, both flags bind 1: the first sort key is download_date and the second
    // is NULL for every row, so the largest download_date comes first. With false, the first key
    // is NULL everywhere and the second sorts ascending. Rows with equal download_date have no
    // guaranteed order, so such rows can shift between pages.
    final String _sql = "SELECT * FROM tb_download WHERE user_id = ? ORDER BY \n        CASE WHEN ? = 1 THEN download_date END DESC, \n        CASE WHEN ? = 0 THEN download_date END ASC \n        LIMIT ? OFFSET ?";
    // Five arguments, in order: user_id, the sort flag twice, then LIMIT and OFFSET. With limit 20
    // and offset 40 the query returns the 41st through 60th rows of the ordering. SQLite treats a
    // negative LIMIT as no limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // A null userId binds NULL, which no row matches, so the page comes back empty.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    final int _tmp;
    // Each ? is its own parameter, even when it carries the same value, so the flag is bound at
    // index 2 and again at index 3.
    _tmp = descending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1;
    _tmp_1 = descending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    // This method blocks. Room's assertion rejects a call made from a coroutine context inherited
    // from a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread. Room refuses queries on the main thread unless the database was
    // built to allow them.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfFlgContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_id");
      final int _cursorIndexOfManifestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest_url");
      final int _cursorIndexOfContentDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContentResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfContentRatingType = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_type");
      final int _cursorIndexOfContentGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_genre_id");
      final int _cursorIndexOfContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "content_title");
      final int _cursorIndexOfContentHasPrev = CursorUtil.getColumnIndexOrThrow(_cursor, "content_has_prev");
      final int _cursorIndexOfContentHasNext = CursorUtil.getColumnIndexOrThrow(_cursor, "content_has_next");
      final int _cursorIndexOfContentCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "content_copyright");
      final int _cursorIndexOfContentAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "content_attribute");
      final int _cursorIndexOfContentImgJacketHl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_url_jacket_hl");
      final int _cursorIndexOfContentImgMain = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_url_main");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfContentCommentShort = CursorUtil.getColumnIndexOrThrow(_cursor, "content_comment_short");
      final int _cursorIndexOfContentCommentLong = CursorUtil.getColumnIndexOrThrow(_cursor, "content_comment_long");
      final int _cursorIndexOfContentCatchCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "content_catch_copy");
      final int _cursorIndexOfInfomationDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_detail");
      final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "content_length");
      final int _cursorIndexOfContentCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "content_caption");
      final int _cursorIndexOfContentHasDubbed = CursorUtil.getColumnIndexOrThrow(_cursor, "content_has_dubbed");
      final int _cursorIndexOfPointAve = CursorUtil.getColumnIndexOrThrow(_cursor, "point_ave");
      final int _cursorIndexOfInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "information");
      final int _cursorIndexOfAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "alert");
      final int _cursorIndexOfSupportedDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_device");
      final int _cursorIndexOfHasSubtitleOrDubbedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_subtitle_or_dubbed_content");
      final int _cursorIndexOfEncryptMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt_member_id");
      final int _cursorIndexOfDownloadableAssetOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_order_index");
      final int _cursorIndexOfDownloadableAssetDlName = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_dl_name");
      final int _cursorIndexOfDownloadableAssetBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_bitrate");
      final int _cursorIndexOfNextContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "next_content_title");
      final int _cursorIndexOfNextContentDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "next_content_detail_url");
      final int _cursorIndexOfNextContentImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "next_content_image_url");
      final int _cursorIndexOfResumeResumeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "resume_resume_enabled");
      final int _cursorIndexOfResumePollingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "resume_polling_time");
      final int _cursorIndexOfSingleSessionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "single_session_enabled");
      final int _cursorIndexOfSingleSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "single_session_token");
      final int _cursorIndexOfAttributeName = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_name");
      final int _cursorIndexOfContentPathModelAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "content_path_model_attribute");
      final int _cursorIndexOfIsMultiplePath = CursorUtil.getColumnIndexOrThrow(_cursor, "is_multiple_path");
      final int _cursorIndexOfDrmHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "drm_header");
      final int _cursorIndexOfStartPos = CursorUtil.getColumnIndexOrThrow(_cursor, "start_pos");
      final int _cursorIndexOfEndPos = CursorUtil.getColumnIndexOrThrow(_cursor, "end_pos");
      final int _cursorIndexOfDownloadableAssetOrderIndex_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_order_index");
      final int _cursorIndexOfDownloadableAssetSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_size");
      final int _cursorIndexOfDownloadablePath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_path");
      final int _cursorIndexOfOIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "o_index");
      final int _cursorIndexOfCurrentDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "current_duration");
      final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
      final int _cursorIndexOfMainImageByteArray = CursorUtil.getColumnIndexOrThrow(_cursor, "main_image_byte_array");
      final int _cursorIndexOfLicenseUri = CursorUtil.getColumnIndexOrThrow(_cursor, "license_uri");
      final int _cursorIndexOfFilterName = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_name");
      final int _cursorIndexOfBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "bitrate");
      final int _cursorIndexOfInDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "in_download_status");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfContentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "content_size");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDownloadPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "download_percentage");
      final int _cursorIndexOfResumePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "resume_position");
      final int _cursorIndexOfPostDownloadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "post_download_success");
      final int _cursorIndexOfContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "content_status");
      final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "download_date");
      final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "index_id");
      final int _cursorIndexOfLatestDownloadStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latestDownloadStartTime");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
      // getCount walks the result to size the list up front. An empty page returns an empty list,
      // never null.
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      // moveToNext, starting from before the first row, visits each row once in ORDER BY order, so
      // the list keeps the sort chosen by descending.
      while(_cursor.moveToNext()) {
        final DownloadEntity _item;
        final int _tmpContentId;
        _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final long _tmpFlgContentId;
        // Despite the local name, this value comes from downloadable_asset_id, as in the
        // single-row readers.
        _tmpFlgContentId = _cursor.getLong(_cursorIndexOfFlgContentId);
        final String _tmpManifestUrl;
        if (_cursor.isNull(_cursorIndexOfManifestUrl)) {
          _tmpManifestUrl = null;
        } else {
          _tmpManifestUrl = _cursor.getString(_cursorIndexOfManifestUrl);
        }
        final String _tmpContentDownloadId;
        if (_cursor.isNull(_cursorIndexOfContentDownloadId)) {
          _tmpContentDownloadId = null;
        } else {
          _tmpContentDownloadId = _cursor.getString(_cursorIndexOfContentDownloadId);
        }
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        final int _tmpContentResolution;
        _tmpContentResolution = _cursor.getInt(_cursorIndexOfContentResolution);
        final int _tmpContentRatingType;
        _tmpContentRatingType = _cursor.getInt(_cursorIndexOfContentRatingType);
        final String _tmpContentGenreId;
        if (_cursor.isNull(_cursorIndexOfContentGenreId)) {
          _tmpContentGenreId = null;
        } else {
          _tmpContentGenreId = _cursor.getString(_cursorIndexOfContentGenreId);
        }
        final String _tmpContentTitle;
        if (_cursor.isNull(_cursorIndexOfContentTitle)) {
          _tmpContentTitle = null;
        } else {
          _tmpContentTitle = _cursor.getString(_cursorIndexOfContentTitle);
        }
        final boolean _tmpContentHasPrev;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfContentHasPrev);
        _tmpContentHasPrev = _tmp_2 != 0;
        final boolean _tmpContentHasNext;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfContentHasNext);
        _tmpContentHasNext = _tmp_3 != 0;
        final String _tmpContentCopyright;
        if (_cursor.isNull(_cursorIndexOfContentCopyright)) {
          _tmpContentCopyright = null;
        } else {
          _tmpContentCopyright = _cursor.getString(_cursorIndexOfContentCopyright);
        }
        final String _tmpContentAttribute;
        if (_cursor.isNull(_cursorIndexOfContentAttribute)) {
          _tmpContentAttribute = null;
        } else {
          _tmpContentAttribute = _cursor.getString(_cursorIndexOfContentAttribute);
        }
        final String _tmpContentImgJacketHl;
        if (_cursor.isNull(_cursorIndexOfContentImgJacketHl)) {
          _tmpContentImgJacketHl = null;
        } else {
          _tmpContentImgJacketHl = _cursor.getString(_cursorIndexOfContentImgJacketHl);
        }
        final String _tmpContentImgMain;
        if (_cursor.isNull(_cursorIndexOfContentImgMain)) {
          _tmpContentImgMain = null;
        } else {
          _tmpContentImgMain = _cursor.getString(_cursorIndexOfContentImgMain);
        }
        final String _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        }
        final String _tmpContentCommentShort;
        if (_cursor.isNull(_cursorIndexOfContentCommentShort)) {
          _tmpContentCommentShort = null;
        } else {
          _tmpContentCommentShort = _cursor.getString(_cursorIndexOfContentCommentShort);
        }
        final String _tmpContentCommentLong;
        if (_cursor.isNull(_cursorIndexOfContentCommentLong)) {
          _tmpContentCommentLong = null;
        } else {
          _tmpContentCommentLong = _cursor.getString(_cursorIndexOfContentCommentLong);
        }
        final String _tmpContentCatchCopy;
        if (_cursor.isNull(_cursorIndexOfContentCatchCopy)) {
          _tmpContentCatchCopy = null;
        } else {
          _tmpContentCatchCopy = _cursor.getString(_cursorIndexOfContentCatchCopy);
        }
        final String _tmpInfomationDetail;
        if (_cursor.isNull(_cursorIndexOfInfomationDetail)) {
          _tmpInfomationDetail = null;
        } else {
          _tmpInfomationDetail = _cursor.getString(_cursorIndexOfInfomationDetail);
        }
        final String _tmpContentLength;
        if (_cursor.isNull(_cursorIndexOfContentLength)) {
          _tmpContentLength = null;
        } else {
          _tmpContentLength = _cursor.getString(_cursorIndexOfContentLength);
        }
        final String _tmpContentCaption;
        if (_cursor.isNull(_cursorIndexOfContentCaption)) {
          _tmpContentCaption = null;
        } else {
          _tmpContentCaption = _cursor.getString(_cursorIndexOfContentCaption);
        }
        final boolean _tmpContentHasDubbed;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfContentHasDubbed);
        _tmpContentHasDubbed = _tmp_4 != 0;
        final String _tmpPointAve;
        if (_cursor.isNull(_cursorIndexOfPointAve)) {
          _tmpPointAve = null;
        } else {
          _tmpPointAve = _cursor.getString(_cursorIndexOfPointAve);
        }
        final String _tmpInformation;
        if (_cursor.isNull(_cursorIndexOfInformation)) {
          _tmpInformation = null;
        } else {
          _tmpInformation = _cursor.getString(_cursorIndexOfInformation);
        }
        final String _tmpAlert;
        if (_cursor.isNull(_cursorIndexOfAlert)) {
          _tmpAlert = null;
        } else {
          _tmpAlert = _cursor.getString(_cursorIndexOfAlert);
        }
        final int _tmpSupportedDevice;
        _tmpSupportedDevice = _cursor.getInt(_cursorIndexOfSupportedDevice);
        final boolean _tmpHasSubtitleOrDubbedContent;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasSubtitleOrDubbedContent);
        _tmpHasSubtitleOrDubbedContent = _tmp_5 != 0;
        final String _tmpEncryptMemberId;
        if (_cursor.isNull(_cursorIndexOfEncryptMemberId)) {
          _tmpEncryptMemberId = null;
        } else {
          _tmpEncryptMemberId = _cursor.getString(_cursorIndexOfEncryptMemberId);
        }
        final int _tmpDownloadableAssetOrderIndex;
        _tmpDownloadableAssetOrderIndex = _cursor.getInt(_cursorIndexOfDownloadableAssetOrderIndex);
        final String _tmpDownloadableAssetDlName;
        if (_cursor.isNull(_cursorIndexOfDownloadableAssetDlName)) {
          _tmpDownloadableAssetDlName = null;
        } else {
          _tmpDownloadableAssetDlName = _cursor.getString(_cursorIndexOfDownloadableAssetDlName);
        }
        final long _tmpDownloadableAssetBitrate;
        _tmpDownloadableAssetBitrate = _cursor.getLong(_cursorIndexOfDownloadableAssetBitrate);
        final String _tmpNextContentTitle;
        if (_cursor.isNull(_cursorIndexOfNextContentTitle)) {
          _tmpNextContentTitle = null;
        } else {
          _tmpNextContentTitle = _cursor.getString(_cursorIndexOfNextContentTitle);
        }
        final String _tmpNextContentDetailUrl;
        if (_cursor.isNull(_cursorIndexOfNextContentDetailUrl)) {
          _tmpNextContentDetailUrl = null;
        } else {
          _tmpNextContentDetailUrl = _cursor.getString(_cursorIndexOfNextContentDetailUrl);
        }
        final String _tmpNextContentImageUrl;
        if (_cursor.isNull(_cursorIndexOfNextContentImageUrl)) {
          _tmpNextContentImageUrl = null;
        } else {
          _tmpNextContentImageUrl = _cursor.getString(_cursorIndexOfNextContentImageUrl);
        }
        final String _tmpResumeResumeEnabled;
        if (_cursor.isNull(_cursorIndexOfResumeResumeEnabled)) {
          _tmpResumeResumeEnabled = null;
        } else {
          _tmpResumeResumeEnabled = _cursor.getString(_cursorIndexOfResumeResumeEnabled);
        }
        final String _tmpResumePollingTime;
        if (_cursor.isNull(_cursorIndexOfResumePollingTime)) {
          _tmpResumePollingTime = null;
        } else {
          _tmpResumePollingTime = _cursor.getString(_cursorIndexOfResumePollingTime);
        }
        final boolean _tmpSingleSessionEnabled;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSingleSessionEnabled);
        _tmpSingleSessionEnabled = _tmp_6 != 0;
        final String _tmpSingleSessionToken;
        if (_cursor.isNull(_cursorIndexOfSingleSessionToken)) {
          _tmpSingleSessionToken = null;
        } else {
          _tmpSingleSessionToken = _cursor.getString(_cursorIndexOfSingleSessionToken);
        }
        final String _tmpAttributeName;
        if (_cursor.isNull(_cursorIndexOfAttributeName)) {
          _tmpAttributeName = null;
        } else {
          _tmpAttributeName = _cursor.getString(_cursorIndexOfAttributeName);
        }
        final String _tmpContentPathModelAttribute;
        if (_cursor.isNull(_cursorIndexOfContentPathModelAttribute)) {
          _tmpContentPathModelAttribute = null;
        } else {
          _tmpContentPathModelAttribute = _cursor.getString(_cursorIndexOfContentPathModelAttribute);
        }
        final boolean _tmpIsMultiplePath;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsMultiplePath);
        _tmpIsMultiplePath = _tmp_7 != 0;
        final byte[] _tmpDrmHeader;
        if (_cursor.isNull(_cursorIndexOfDrmHeader)) {
          _tmpDrmHeader = null;
        } else {
          _tmpDrmHeader = _cursor.getBlob(_cursorIndexOfDrmHeader);
        }
        final int _tmpStartPos;
        _tmpStartPos = _cursor.getInt(_cursorIndexOfStartPos);
        final int _tmpEndPos;
        _tmpEndPos = _cursor.getInt(_cursorIndexOfEndPos);
        final int _tmpDownloadableAssetOrderIndex_1;
        _tmpDownloadableAssetOrderIndex_1 = _cursor.getInt(_cursorIndexOfDownloadableAssetOrderIndex_1);
        final long _tmpDownloadableAssetSize;
        _tmpDownloadableAssetSize = _cursor.getLong(_cursorIndexOfDownloadableAssetSize);
        final String _tmpDownloadablePath;
        if (_cursor.isNull(_cursorIndexOfDownloadablePath)) {
          _tmpDownloadablePath = null;
        } else {
          _tmpDownloadablePath = _cursor.getString(_cursorIndexOfDownloadablePath);
        }
        final int _tmpOIndex;
        _tmpOIndex = _cursor.getInt(_cursorIndexOfOIndex);
        final long _tmpCurrentDuration;
        _tmpCurrentDuration = _cursor.getLong(_cursorIndexOfCurrentDuration);
        final long _tmpTotalDuration;
        _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
        final byte[] _tmpMainImageByteArray;
        if (_cursor.isNull(_cursorIndexOfMainImageByteArray)) {
          _tmpMainImageByteArray = null;
        } else {
          // Each row's image bytes are loaded into memory along with the entity, so limit also
          // caps how many images one page holds at once.
          _tmpMainImageByteArray = _cursor.getBlob(_cursorIndexOfMainImageByteArray);
        }
        final String _tmpLicenseUri;
        if (_cursor.isNull(_cursorIndexOfLicenseUri)) {
          _tmpLicenseUri = null;
        } else {
          _tmpLicenseUri = _cursor.getString(_cursorIndexOfLicenseUri);
        }
        final String _tmpFilterName;
        if (_cursor.isNull(_cursorIndexOfFilterName)) {
          _tmpFilterName = null;
        } else {
          _tmpFilterName = _cursor.getString(_cursorIndexOfFilterName);
        }
        final String _tmpBitrate;
        if (_cursor.isNull(_cursorIndexOfBitrate)) {
          _tmpBitrate = null;
        } else {
          _tmpBitrate = _cursor.getString(_cursorIndexOfBitrate);
        }
        final int _tmpInDownloadStatus;
        _tmpInDownloadStatus = _cursor.getInt(_cursorIndexOfInDownloadStatus);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final long _tmpContentSize;
        _tmpContentSize = _cursor.getLong(_cursorIndexOfContentSize);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final float _tmpDownloadPercentage;
        _tmpDownloadPercentage = _cursor.getFloat(_cursorIndexOfDownloadPercentage);
        final String _tmpResumePosition;
        if (_cursor.isNull(_cursorIndexOfResumePosition)) {
          _tmpResumePosition = null;
        } else {
          _tmpResumePosition = _cursor.getString(_cursorIndexOfResumePosition);
        }
        final boolean _tmpPostDownloadSuccess;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfPostDownloadSuccess);
        _tmpPostDownloadSuccess = _tmp_8 != 0;
        final int _tmpContentStatus;
        _tmpContentStatus = _cursor.getInt(_cursorIndexOfContentStatus);
        final long _tmpDownloadDate;
        _tmpDownloadDate = _cursor.getLong(_cursorIndexOfDownloadDate);
        final int _tmpIndexId;
        _tmpIndexId = _cursor.getInt(_cursorIndexOfIndexId);
        // Positional construction again, in the same argument order as the single-row readers.
        _item = new DownloadEntity(_tmpContentId,_tmpUserId,_tmpFlgContentId,_tmpManifestUrl,_tmpContentDownloadId,_tmpContentType,_tmpContentResolution,_tmpContentRatingType,_tmpContentGenreId,_tmpContentTitle,_tmpContentHasPrev,_tmpContentHasNext,_tmpContentCopyright,_tmpContentAttribute,_tmpContentImgJacketHl,_tmpContentImgMain,_tmpItemId,_tmpContentCommentShort,_tmpContentCommentLong,_tmpContentCatchCopy,_tmpInfomationDetail,_tmpContentLength,_tmpContentCaption,_tmpContentHasDubbed,_tmpPointAve,_tmpInformation,_tmpAlert,_tmpSupportedDevice,_tmpHasSubtitleOrDubbedContent,_tmpEncryptMemberId,_tmpDownloadableAssetOrderIndex,_tmpDownloadableAssetDlName,_tmpDownloadableAssetBitrate,_tmpNextContentTitle,_tmpNextContentDetailUrl,_tmpNextContentImageUrl,_tmpResumeResumeEnabled,_tmpResumePollingTime,_tmpSingleSessionEnabled,_tmpSingleSessionToken,_tmpAttributeName,_tmpContentPathModelAttribute,_tmpIsMultiplePath,_tmpDrmHeader,_tmpStartPos,_tmpEndPos,_tmpDownloadableAssetOrderIndex_1,_tmpDownloadableAssetSize,_tmpDownloadablePath,_tmpOIndex,_tmpCurrentDuration,_tmpTotalDuration,_tmpMainImageByteArray,_tmpLicenseUri,_tmpFilterName,_tmpBitrate,_tmpInDownloadStatus,_tmpThumbnailUrl,_tmpContentSize,_tmpDuration,_tmpDownloadPercentage,_tmpResumePosition,_tmpPostDownloadSuccess,_tmpContentStatus,_tmpDownloadDate,_tmpIndexId);
        _item.setLatestDownloadStartTime(_cursor.getLong(_cursorIndexOfLatestDownloadStartTime));
        // The setter-applied columns are restored before the item is added, so each listed entity
        // is complete.
        _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
        // Items are appended in cursor order, so the list order is the SQL order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released whether the loop finishes or throws,
      // because this blocking query runs once.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DownloadEntity> getDownloads(final String userId, final boolean descending) {
    // Same ordering trick as getDownloadPage, without LIMIT and OFFSET. Every row of the user
    // comes back in one list, each with its image and DRM blobs.
    final String _sql = "SELECT * FROM tb_download WHERE user_id = ? ORDER BY \n        CASE WHEN ? = 1 THEN download_date END DESC, \n        CASE WHEN ? = 0 THEN download_date END ASC";
    // Three arguments: user_id, then the sort flag at indices 2 and 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null userId matches no rows, so the result is an empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = descending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1;
    _tmp_1 = descending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    // Blocking, like getDownloadPage. It must not be called from a suspending transaction's
    // context, and Room rejects it on the main thread unless the database allows that.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfFlgContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_id");
      final int _cursorIndexOfManifestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest_url");
      final int _cursorIndexOfContentDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContentResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfContentRatingType = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_type");
      final int _cursorIndexOfContentGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_genre_id");
      final int _cursorIndexOfContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "content_title");
      final int _cursorIndexOfContentHasPrev = CursorUtil.getColumnIndexOrThrow(_cursor, "content_has_prev");
      final int _cursorIndexOfContentHasNext = CursorUtil.getColumnIndexOrThrow(_cursor, "content_has_next");
      final int _cursorIndexOfContentCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "content_copyright");
      final int _cursorIndexOfContentAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "content_attribute");
      final int _cursorIndexOfContentImgJacketHl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_url_jacket_hl");
      final int _cursorIndexOfContentImgMain = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_url_main");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfContentCommentShort = CursorUtil.getColumnIndexOrThrow(_cursor, "content_comment_short");
      final int _cursorIndexOfContentCommentLong = CursorUtil.getColumnIndexOrThrow(_cursor, "content_comment_long");
      final int _cursorIndexOfContentCatchCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "content_catch_copy");
      final int _cursorIndexOfInfomationDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_detail");
      final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "content_length");
      final int _cursorIndexOfContentCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "content_caption");
      final int _cursorIndexOfContentHasDubbed = CursorUtil.getColumnIndexOrThrow(_cursor, "content_has_dubbed");
      final int _cursorIndexOfPointAve = CursorUtil.getColumnIndexOrThrow(_cursor, "point_ave");
      final int _cursorIndexOfInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "information");
      final int _cursorIndexOfAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "alert");
      final int _cursorIndexOfSupportedDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_device");
      final int _cursorIndexOfHasSubtitleOrDubbedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_subtitle_or_dubbed_content");
      final int _cursorIndexOfEncryptMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt_member_id");
      final int _cursorIndexOfDownloadableAssetOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_order_index");
      final int _cursorIndexOfDownloadableAssetDlName = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_dl_name");
      final int _cursorIndexOfDownloadableAssetBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_bitrate");
      final int _cursorIndexOfNextContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "next_content_title");
      final int _cursorIndexOfNextContentDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "next_content_detail_url");
      final int _cursorIndexOfNextContentImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "next_content_image_url");
      final int _cursorIndexOfResumeResumeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "resume_resume_enabled");
      final int _cursorIndexOfResumePollingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "resume_polling_time");
      final int _cursorIndexOfSingleSessionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "single_session_enabled");
      final int _cursorIndexOfSingleSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "single_session_token");
      final int _cursorIndexOfAttributeName = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_name");
      final int _cursorIndexOfContentPathModelAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "content_path_model_attribute");
      final int _cursorIndexOfIsMultiplePath = CursorUtil.getColumnIndexOrThrow(_cursor, "is_multiple_path");
      final int _cursorIndexOfDrmHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "drm_header");
      final int _cursorIndexOfStartPos = CursorUtil.getColumnIndexOrThrow(_cursor, "start_pos");
      final int _cursorIndexOfEndPos = CursorUtil.getColumnIndexOrThrow(_cursor, "end_pos");
      final int _cursorIndexOfDownloadableAssetOrderIndex_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_order_index");
      final int _cursorIndexOfDownloadableAssetSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_size");
      final int _cursorIndexOfDownloadablePath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_path");
      final int _cursorIndexOfOIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "o_index");
      final int _cursorIndexOfCurrentDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "current_duration");
      final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
      final int _cursorIndexOfMainImageByteArray = CursorUtil.getColumnIndexOrThrow(_cursor, "main_image_byte_array");
      final int _cursorIndexOfLicenseUri = CursorUtil.getColumnIndexOrThrow(_cursor, "license_uri");
      final int _cursorIndexOfFilterName = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_name");
      final int _cursorIndexOfBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "bitrate");
      final int _cursorIndexOfInDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "in_download_status");
      final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
      final int _cursorIndexOfContentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "content_size");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDownloadPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "download_percentage");
      final int _cursorIndexOfResumePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "resume_position");
      final int _cursorIndexOfPostDownloadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "post_download_success");
      final int _cursorIndexOfContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "content_status");
      final int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "download_date");
      final int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "index_id");
      final int _cursorIndexOfLatestDownloadStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latestDownloadStartTime");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
      // Sized from getCount. When the user has no downloads, the list is empty rather than null.
      final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadEntity _item;
        final int _tmpContentId;
        _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final long _tmpFlgContentId;
        // downloadable_asset_id is read into this local, despite its name.
        _tmpFlgContentId = _cursor.getLong(_cursorIndexOfFlgContentId);
        final String _tmpManifestUrl;
        if (_cursor.isNull(_cursorIndexOfManifestUrl)) {
          _tmpManifestUrl = null;
        } else {
          _tmpManifestUrl = _cursor.getString(_cursorIndexOfManifestUrl);
        }
        final String _tmpContentDownloadId;
        if (_cursor.isNull(_cursorIndexOfContentDownloadId)) {
          _tmpContentDownloadId = null;
        } else {
          _tmpContentDownloadId = _cursor.getString(_cursorIndexOfContentDownloadId);
        }
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        final int _tmpContentResolution;
        _tmpContentResolution = _cursor.getInt(_cursorIndexOfContentResolution);
        final int _tmpContentRatingType;
        _tmpContentRatingType = _cursor.getInt(_cursorIndexOfContentRatingType);
        final String _tmpContentGenreId;
        if (_cursor.isNull(_cursorIndexOfContentGenreId)) {
          _tmpContentGenreId = null;
        } else {
          _tmpContentGenreId = _cursor.getString(_cursorIndexOfContentGenreId);
        }
        final String _tmpContentTitle;
        if (_cursor.isNull(_cursorIndexOfContentTitle)) {
          _tmpContentTitle = null;
        } else {
          _tmpContentTitle = _cursor.getString(_cursorIndexOfContentTitle);
        }
        final boolean _tmpContentHasPrev;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfContentHasPrev);
        _tmpContentHasPrev = _tmp_2 != 0;
        final boolean _tmpContentHasNext;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfContentHasNext);
        _tmpContentHasNext = _tmp_3 != 0;
        final String _tmpContentCopyright;
        if (_cursor.isNull(_cursorIndexOfContentCopyright)) {
          _tmpContentCopyright = null;
        } else {
          _tmpContentCopyright = _cursor.getString(_cursorIndexOfContentCopyright);
        }
        final String _tmpContentAttribute;
        if (_cursor.isNull(_cursorIndexOfContentAttribute)) {
          _tmpContentAttribute = null;
        } else {
          _tmpContentAttribute = _cursor.getString(_cursorIndexOfContentAttribute);
        }
        final String _tmpContentImgJacketHl;
        if (_cursor.isNull(_cursorIndexOfContentImgJacketHl)) {
          _tmpContentImgJacketHl = null;
        } else {
          _tmpContentImgJacketHl = _cursor.getString(_cursorIndexOfContentImgJacketHl);
        }
        final String _tmpContentImgMain;
        if (_cursor.isNull(_cursorIndexOfContentImgMain)) {
          _tmpContentImgMain = null;
        } else {
          _tmpContentImgMain = _cursor.getString(_cursorIndexOfContentImgMain);
        }
        final String _tmpItemId;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItemId = null;
        } else {
          _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        }
        final String _tmpContentCommentShort;
        if (_cursor.isNull(_cursorIndexOfContentCommentShort)) {
          _tmpContentCommentShort = null;
        } else {
          _tmpContentCommentShort = _cursor.getString(_cursorIndexOfContentCommentShort);
        }
        final String _tmpContentCommentLong;
        if (_cursor.isNull(_cursorIndexOfContentCommentLong)) {
          _tmpContentCommentLong = null;
        } else {
          _tmpContentCommentLong = _cursor.getString(_cursorIndexOfContentCommentLong);
        }
        final String _tmpContentCatchCopy;
        if (_cursor.isNull(_cursorIndexOfContentCatchCopy)) {
          _tmpContentCatchCopy = null;
        } else {
          _tmpContentCatchCopy = _cursor.getString(_cursorIndexOfContentCatchCopy);
        }
        final String _tmpInfomationDetail;
        if (_cursor.isNull(_cursorIndexOfInfomationDetail)) {
          _tmpInfomationDetail = null;
        } else {
          _tmpInfomationDetail = _cursor.getString(_cursorIndexOfInfomationDetail);
        }
        final String _tmpContentLength;
        if (_cursor.isNull(_cursorIndexOfContentLength)) {
          _tmpContentLength = null;
        } else {
          _tmpContentLength = _cursor.getString(_cursorIndexOfContentLength);
        }
        final String _tmpContentCaption;
        if (_cursor.isNull(_cursorIndexOfContentCaption)) {
          _tmpContentCaption = null;
        } else {
          _tmpContentCaption = _cursor.getString(_cursorIndexOfContentCaption);
        }
        final boolean _tmpContentHasDubbed;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfContentHasDubbed);
        _tmpContentHasDubbed = _tmp_4 != 0;
        final String _tmpPointAve;
        if (_cursor.isNull(_cursorIndexOfPointAve)) {
          _tmpPointAve = null;
        } else {
          _tmpPointAve = _cursor.getString(_cursorIndexOfPointAve);
        }
        final String _tmpInformation;
        if (_cursor.isNull(_cursorIndexOfInformation)) {
          _tmpInformation = null;
        } else {
          _tmpInformation = _cursor.getString(_cursorIndexOfInformation);
        }
        final String _tmpAlert;
        if (_cursor.isNull(_cursorIndexOfAlert)) {
          _tmpAlert = null;
        } else {
          _tmpAlert = _cursor.getString(_cursorIndexOfAlert);
        }
        final int _tmpSupportedDevice;
        _tmpSupportedDevice = _cursor.getInt(_cursorIndexOfSupportedDevice);
        final boolean _tmpHasSubtitleOrDubbedContent;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasSubtitleOrDubbedContent);
        _tmpHasSubtitleOrDubbedContent = _tmp_5 != 0;
        final String _tmpEncryptMemberId;
        if (_cursor.isNull(_cursorIndexOfEncryptMemberId)) {
          _tmpEncryptMemberId = null;
        } else {
          _tmpEncryptMemberId = _cursor.getString(_cursorIndexOfEncryptMemberId);
        }
        final int _tmpDownloadableAssetOrderIndex;
        _tmpDownloadableAssetOrderIndex = _cursor.getInt(_cursorIndexOfDownloadableAssetOrderIndex);
        final String _tmpDownloadableAssetDlName;
        if (_cursor.isNull(_cursorIndexOfDownloadableAssetDlName)) {
          _tmpDownloadableAssetDlName = null;
        } else {
          _tmpDownloadableAssetDlName = _cursor.getString(_cursorIndexOfDownloadableAssetDlName);
        }
        final long _tmpDownloadableAssetBitrate;
        _tmpDownloadableAssetBitrate = _cursor.getLong(_cursorIndexOfDownloadableAssetBitrate);
        final String _tmpNextContentTitle;
        if (_cursor.isNull(_cursorIndexOfNextContentTitle)) {
          _tmpNextContentTitle = null;
        } else {
          _tmpNextContentTitle = _cursor.getString(_cursorIndexOfNextContentTitle);
        }
        final String _tmpNextContentDetailUrl;
        if (_cursor.isNull(_cursorIndexOfNextContentDetailUrl)) {
          _tmpNextContentDetailUrl = null;
        } else {
          _tmpNextContentDetailUrl = _cursor.getString(_cursorIndexOfNextContentDetailUrl);
        }
        final String _tmpNextContentImageUrl;
        if (_cursor.isNull(_cursorIndexOfNextContentImageUrl)) {
          _tmpNextContentImageUrl = null;
        } else {
          _tmpNextContentImageUrl = _cursor.getString(_cursorIndexOfNextContentImageUrl);
        }
        final String _tmpResumeResumeEnabled;
        if (_cursor.isNull(_cursorIndexOfResumeResumeEnabled)) {
          _tmpResumeResumeEnabled = null;
        } else {
          _tmpResumeResumeEnabled = _cursor.getString(_cursorIndexOfResumeResumeEnabled);
        }
        final String _tmpResumePollingTime;
        if (_cursor.isNull(_cursorIndexOfResumePollingTime)) {
          _tmpResumePollingTime = null;
        } else {
          _tmpResumePollingTime = _cursor.getString(_cursorIndexOfResumePollingTime);
        }
        final boolean _tmpSingleSessionEnabled;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSingleSessionEnabled);
        _tmpSingleSessionEnabled = _tmp_6 != 0;
        final String _tmpSingleSessionToken;
        if (_cursor.isNull(_cursorIndexOfSingleSessionToken)) {
          _tmpSingleSessionToken = null;
        } else {
          _tmpSingleSessionToken = _cursor.getString(_cursorIndexOfSingleSessionToken);
        }
        final String _tmpAttributeName;
        if (_cursor.isNull(_cursorIndexOfAttributeName)) {
          _tmpAttributeName = null;
        } else {
          _tmpAttributeName = _cursor.getString(_cursorIndexOfAttributeName);
        }
        final String _tmpContentPathModelAttribute;
        if (_cursor.isNull(_cursorIndexOfContentPathModelAttribute)) {
          _tmpContentPathModelAttribute = null;
        } else {
          _tmpContentPathModelAttribute = _cursor.getString(_cursorIndexOfContentPathModelAttribute);
        }
        final boolean _tmpIsMultiplePath;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsMultiplePath);
        _tmpIsMultiplePath = _tmp_7 != 0;
        final byte[] _tmpDrmHeader;
        if (_cursor.isNull(_cursorIndexOfDrmHeader)) {
          _tmpDrmHeader = null;
        } else {
          _tmpDrmHeader = _cursor.getBlob(_cursorIndexOfDrmHeader);
        }
        final int _tmpStartPos;
        _tmpStartPos = _cursor.getInt(_cursorIndexOfStartPos);
        final int _tmpEndPos;
        _tmpEndPos = _cursor.getInt(_cursorIndexOfEndPos);
        final int _tmpDownloadableAssetOrderIndex_1;
        _tmpDownloadableAssetOrderIndex_1 = _cursor.getInt(_cursorIndexOfDownloadableAssetOrderIndex_1);
        final long _tmpDownloadableAssetSize;
        _tmpDownloadableAssetSize = _cursor.getLong(_cursorIndexOfDownloadableAssetSize);
        final String _tmpDownloadablePath;
        if (_cursor.isNull(_cursorIndexOfDownloadablePath)) {
          _tmpDownloadablePath = null;
        } else {
          _tmpDownloadablePath = _cursor.getString(_cursorIndexOfDownloadablePath);
        }
        final int _tmpOIndex;
        _tmpOIndex = _cursor.getInt(_cursorIndexOfOIndex);
        final long _tmpCurrentDuration;
        _tmpCurrentDuration = _cursor.getLong(_cursorIndexOfCurrentDuration);
        final long _tmpTotalDuration;
        _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
        final byte[] _tmpMainImageByteArray;
        if (_cursor.isNull(_cursorIndexOfMainImageByteArray)) {
          _tmpMainImageByteArray = null;
        } else {
          // Every row's image blob is read here, so the memory this call uses grows with the
          // user's number of downloads.
          _tmpMainImageByteArray = _cursor.getBlob(_cursorIndexOfMainImageByteArray);
        }
        final String _tmpLicenseUri;
        if (_cursor.isNull(_cursorIndexOfLicenseUri)) {
          _tmpLicenseUri = null;
        } else {
          _tmpLicenseUri = _cursor.getString(_cursorIndexOfLicenseUri);
        }
        final String _tmpFilterName;
        if (_cursor.isNull(_cursorIndexOfFilterName)) {
          _tmpFilterName = null;
        } else {
          _tmpFilterName = _cursor.getString(_cursorIndexOfFilterName);
        }
        final String _tmpBitrate;
        if (_cursor.isNull(_cursorIndexOfBitrate)) {
          _tmpBitrate = null;
        } else {
          _tmpBitrate = _cursor.getString(_cursorIndexOfBitrate);
        }
        final int _tmpInDownloadStatus;
        _tmpInDownloadStatus = _cursor.getInt(_cursorIndexOfInDownloadStatus);
        final String _tmpThumbnailUrl;
        if (_cursor.isNull(_cursorIndexOfThumbnailUrl)) {
          _tmpThumbnailUrl = null;
        } else {
          _tmpThumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
        }
        final long _tmpContentSize;
        _tmpContentSize = _cursor.getLong(_cursorIndexOfContentSize);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final float _tmpDownloadPercentage;
        _tmpDownloadPercentage = _cursor.getFloat(_cursorIndexOfDownloadPercentage);
        final String _tmpResumePosition;
        if (_cursor.isNull(_cursorIndexOfResumePosition)) {
          _tmpResumePosition = null;
        } else {
          _tmpResumePosition = _cursor.getString(_cursorIndexOfResumePosition);
        }
        final boolean _tmpPostDownloadSuccess;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfPostDownloadSuccess);
        _tmpPostDownloadSuccess = _tmp_8 != 0;
        final int _tmpContentStatus;
        _tmpContentStatus = _cursor.getInt(_cursorIndexOfContentStatus);
        final long _tmpDownloadDate;
        _tmpDownloadDate = _cursor.getLong(_cursorIndexOfDownloadDate);
        final int _tmpIndexId;
        _tmpIndexId = _cursor.getInt(_cursorIndexOfIndexId);
        // Positional construction identical to the other readers. All four copies must change
        // together.
        _item = new DownloadEntity(_tmpContentId,_tmpUserId,_tmpFlgContentId,_tmpManifestUrl,_tmpContentDownloadId,_tmpContentType,_tmpContentResolution,_tmpContentRatingType,_tmpContentGenreId,_tmpContentTitle,_tmpContentHasPrev,_tmpContentHasNext,_tmpContentCopyright,_tmpContentAttribute,_tmpContentImgJacketHl,_tmpContentImgMain,_tmpItemId,_tmpContentCommentShort,_tmpContentCommentLong,_tmpContentCatchCopy,_tmpInfomationDetail,_tmpContentLength,_tmpContentCaption,_tmpContentHasDubbed,_tmpPointAve,_tmpInformation,_tmpAlert,_tmpSupportedDevice,_tmpHasSubtitleOrDubbedContent,_tmpEncryptMemberId,_tmpDownloadableAssetOrderIndex,_tmpDownloadableAssetDlName,_tmpDownloadableAssetBitrate,_tmpNextContentTitle,_tmpNextContentDetailUrl,_tmpNextContentImageUrl,_tmpResumeResumeEnabled,_tmpResumePollingTime,_tmpSingleSessionEnabled,_tmpSingleSessionToken,_tmpAttributeName,_tmpContentPathModelAttribute,_tmpIsMultiplePath,_tmpDrmHeader,_tmpStartPos,_tmpEndPos,_tmpDownloadableAssetOrderIndex_1,_tmpDownloadableAssetSize,_tmpDownloadablePath,_tmpOIndex,_tmpCurrentDuration,_tmpTotalDuration,_tmpMainImageByteArray,_tmpLicenseUri,_tmpFilterName,_tmpBitrate,_tmpInDownloadStatus,_tmpThumbnailUrl,_tmpContentSize,_tmpDuration,_tmpDownloadPercentage,_tmpResumePosition,_tmpPostDownloadSuccess,_tmpContentStatus,_tmpDownloadDate,_tmpIndexId);
        _item.setLatestDownloadStartTime(_cursor.getLong(_cursorIndexOfLatestDownloadStartTime));
        _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
        // Appended in ORDER BY order, either largest download_date first or smallest first.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released once, as the query is not re-run.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countDownloads(final String userId) {
    // COUNT(*) returns exactly one row, holding 0 when the user has no downloads.
    final String _sql = "SELECT COUNT(*) FROM tb_download WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId counts zero, because user_id = NULL matches nothing, even when rows with a
    // NULL user_id exist.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Blocking on the caller's thread, with the same Room assertions as the list queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The aggregate always yields one row, so the else branch below is only a guard.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The statement is released after the single run.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> observeDownloadCount(final String userId) {
    // LiveData form of countDownloads. It counts again after each committed change to tb_download.
    final String _sql = "SELECT COUNT(*) FROM tb_download WHERE user_id = ?";
    // Bound once. Every re-count reuses this statement for the same userId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Any change to tb_download re-runs the count, even a change to another user's rows, and the
    // result is posted again. Observers may therefore receive the same count more than once.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_download"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            // COUNT never yields NULL, so this branch and the else below are guards. The boxed
            // Integer lets them post null.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement is kept for the next invalidation.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the statement to Room's pool once the callable is garbage-collected, which ends
        // the re-counts that could use it.
        _statement.release();
      }
    });
  }
}
