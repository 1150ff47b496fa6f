/*
 * Runs one prepared Room query against the database reached through a DownloadDao_Impl and turns
 * the result rows into DownloadEntity objects. Column positions are looked up by name once, before
 * the row loop. Each row is then read column by column: nullable text and blob columns become null
 * when SQL NULL, integer flags become booleans, and numeric columns are read as int, long or
 * float. Each object gets 66 constructor arguments and two setter calls. The cursor is closed
 * inside call(), but the query object is released only in finalize(), so one instance can run
 * call() more than once.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity;

/**
 * Runs the query and reads every row into a list of entities.
 */
class DownloadEntityListCallable implements Callable<List<DownloadEntity>> {

    /**
     * Used only as the argument to the static DownloadDao_Impl.getDatabase accessor, which
     * supplies the database the query runs on.
     */
    private DownloadDao_Impl daoImpl;
    /**
     * The bound query this callable runs. It stays in use until finalize() releases it, so nothing
     * else should release it while call() may still run.
     */
    private RoomSQLiteQuery statement;


    /**
     * Only stores the two references. No query runs and no cursor opens until call() is invoked,
     * so building an instance costs nothing against the database.
     */
    public DownloadEntityListCallable(DownloadDao_Impl daoImpl, RoomSQLiteQuery statement) {
        // Kept by reference, so the database is looked up again at the start of each call() rather
        // than captured here.
        this.daoImpl = daoImpl;
        this.statement = statement;
    }

    /**
     * Each invocation opens a new cursor and builds a new list, so repeated calls pick up whatever
     * the table holds at that moment.
     */
    @Override
    public List<DownloadEntity> call() throws Exception {
        // Room's DBUtil.query with maybeCopy set to false reads the live cursor directly instead
        // of first copying it into memory. The null cancellation signal means a running query
        // cannot be cancelled from outside.
        Cursor _cursor = DBUtil.query(DownloadDao_Impl.getDatabase(daoImpl), statement, false, null);
        // The finally block closes the cursor even if a column lookup or a row read below throws.
        // Without it, the cursor would leak on any exception.
        try {
            // getColumnIndexOrThrow throws if the named column is absent from the result. The
            // query must therefore select every column looked up here. For example, a projection
            // that left out "alert" would fail before any row is read. Resolving each index once
            // keeps the loop free of name lookups.
            int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfDownloadableAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_id");
            int _cursorIndexOfManifestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifest_url");
            int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "download_id");
            int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
            int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            int _cursorIndexOfRatingType = CursorUtil.getColumnIndexOrThrow(_cursor, "rating_type");
            int _cursorIndexOfContentGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_genre_id");
            int _cursorIndexOfContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "content_title");
            int _cursorIndexOfContentHasPrev = CursorUtil.getColumnIndexOrThrow(_cursor, "content_has_prev");
            int _cursorIndexOfContentHasNext = CursorUtil.getColumnIndexOrThrow(_cursor, "content_has_next");
            int _cursorIndexOfContentCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "content_copyright");
            int _cursorIndexOfContentAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "content_attribute");
            int _cursorIndexOfContentImageUrlJacketHl = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_url_jacket_hl");
            int _cursorIndexOfContentImageUrlMain = CursorUtil.getColumnIndexOrThrow(_cursor, "content_image_url_main");
            int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
            int _cursorIndexOfContentCommentShort = CursorUtil.getColumnIndexOrThrow(_cursor, "content_comment_short");
            int _cursorIndexOfContentCommentLong = CursorUtil.getColumnIndexOrThrow(_cursor, "content_comment_long");
            int _cursorIndexOfContentCatchCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "content_catch_copy");
            int _cursorIndexOfContentInfoDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "content_info_detail");
            int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(_cursor, "content_length");
            int _cursorIndexOfContentCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "content_caption");
            int _cursorIndexOfContentHasDubbed = CursorUtil.getColumnIndexOrThrow(_cursor, "content_has_dubbed");
            int _cursorIndexOfPointAve = CursorUtil.getColumnIndexOrThrow(_cursor, "point_ave");
            int _cursorIndexOfInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "information");
            int _cursorIndexOfAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "alert");
            int _cursorIndexOfSupportedDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "supported_device");
            int _cursorIndexOfHasSubtitleOrDubbedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_subtitle_or_dubbed_content");
            // The index is found by exact column name, so a column rename in the table must be
            // matched here or the lookup throws.
            int _cursorIndexOfEncryptMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt_member_id");
            int _cursorIndexOfDownloadableAssetOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_order_index");
            int _cursorIndexOfDownloadableAssetDlName = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_dl_name");
            int _cursorIndexOfDownloadableAssetBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_bitrate");
            int _cursorIndexOfNextContentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "next_content_title");
            int _cursorIndexOfNextContentDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "next_content_detail_url");
            int _cursorIndexOfNextContentImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "next_content_image_url");
            int _cursorIndexOfResumeResumeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "resume_resume_enabled");
            int _cursorIndexOfResumePollingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "resume_polling_time");
            int _cursorIndexOfSingleSessionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "single_session_enabled");
            int _cursorIndexOfSingleSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "single_session_token");
            int _cursorIndexOfAttributeName = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute_name");
            int _cursorIndexOfContentPathModelAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "content_path_model_attribute");
            int _cursorIndexOfIsMultiplePath = CursorUtil.getColumnIndexOrThrow(_cursor, "is_multiple_path");
            int _cursorIndexOfDrmHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "drm_header");
            int _cursorIndexOfStartPos = CursorUtil.getColumnIndexOrThrow(_cursor, "start_pos");
            int _cursorIndexOfEndPos = CursorUtil.getColumnIndexOrThrow(_cursor, "end_pos");
            int _cursorIndexOfDownloadableOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_order_index");
            int _cursorIndexOfDownloadableAssetSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_asset_size");
            int _cursorIndexOfDownloadablePath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable_path");
            // Looked up like every other column. The int read below has no null check.
            int _cursorIndexOfOIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "o_index");
            int _cursorIndexOfCurrentDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "current_duration");
            int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "total_duration");
            // Blob column. It is fetched by index like the text columns and later read with
            // getBlob.
            int _cursorIndexOfMainImageByteArray = CursorUtil.getColumnIndexOrThrow(_cursor, "main_image_byte_array");
            int _cursorIndexOfLicenseUri = CursorUtil.getColumnIndexOrThrow(_cursor, "license_uri");
            int _cursorIndexOfFilterName = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_name");
            int _cursorIndexOfBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "bitrate");
            int _cursorIndexOfInDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "in_download_status");
            int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_url");
            int _cursorIndexOfContentSize = CursorUtil.getColumnIndexOrThrow(_cursor, "content_size");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfDownloadPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "download_percentage");
            int _cursorIndexOfResumePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "resume_position");
            int _cursorIndexOfPostDownloadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "post_download_success");
            int _cursorIndexOfContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "content_status");
            int _cursorIndexOfDownloadDate = CursorUtil.getColumnIndexOrThrow(_cursor, "download_date");
            int _cursorIndexOfIndexId = CursorUtil.getColumnIndexOrThrow(_cursor, "index_id");
            // This column name is camelCase while the others are snake_case. The string must match
            // the stored column name exactly, character for character.
            int _cursorIndexOfLatestDownloadStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latestDownloadStartTime");
            // This index and the one above are used after the entity is built, through setters
            // rather than constructor arguments.
            int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
            // Capacity is set to the cursor's row count, so the list does not need to grow while
            // rows are added. A query with zero rows yields an empty list, not null.
            final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
            // The cursor starts before the first row. moveToNext advances one row at a time and
            // returns false after the last, so with zero rows the body never runs.
            while (_cursor.moveToNext()) {
                final int _tmpContentId;
                // Primitive int read with no isNull check. A NULL stored here cannot come out as
                // null; the value returned then depends on the cursor, not on this code.
                _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
                final String _tmpUserId;
                // The isNull test comes first so that an SQL NULL becomes a Java null. Reading
                // such a column with getString alone would hand the cursor's own NULL handling to
                // the entity.
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final long _tmpDownloadableAssetId;
                // Read as a 64-bit long, so ids beyond the int range survive. A NULL here is not
                // turned into null.
                _tmpDownloadableAssetId = _cursor.getLong(_cursorIndexOfDownloadableAssetId);
                final String _tmpManifestUrl;
                if (_cursor.isNull(_cursorIndexOfManifestUrl)) {
                    _tmpManifestUrl = null;
                } else {
                    _tmpManifestUrl = _cursor.getString(_cursorIndexOfManifestUrl);
                }
                final String _tmpDownloadId;
                if (_cursor.isNull(_cursorIndexOfDownloadId)) {
                    _tmpDownloadId = null;
                } else {
                    _tmpDownloadId = _cursor.getString(_cursorIndexOfDownloadId);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _tmpContentType = null;
                } else {
                    _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final int _tmpResolution;
                // Resolution is kept as a plain int, the same as the rating type that follows.
                _tmpResolution = _cursor.getInt(_cursorIndexOfResolution);
                final int _tmpRatingType;
                _tmpRatingType = _cursor.getInt(_cursorIndexOfRatingType);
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
                // Flags are stored as integers, and any non-zero value counts as true. So 0 gives
                // false, while both 1 and 2 give true.
                _tmp = _cursor.getInt(_cursorIndexOfContentHasPrev);
                _tmpContentHasPrev = _tmp != 0;
                final boolean _tmpContentHasNext;
                final int _tmp_1;
                // Same integer-to-boolean rule as the flag above, with its own temporary variable.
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
                final String _tmpContentImageUrlJacketHl;
                if (_cursor.isNull(_cursorIndexOfContentImageUrlJacketHl)) {
                    _tmpContentImageUrlJacketHl = null;
                } else {
                    _tmpContentImageUrlJacketHl = _cursor.getString(_cursorIndexOfContentImageUrlJacketHl);
                }
                final String _tmpContentImageUrlMain;
                if (_cursor.isNull(_cursorIndexOfContentImageUrlMain)) {
                    _tmpContentImageUrlMain = null;
                } else {
                    _tmpContentImageUrlMain = _cursor.getString(_cursorIndexOfContentImageUrlMain);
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
                final String _tmpContentInfoDetail;
                if (_cursor.isNull(_cursorIndexOfContentInfoDetail)) {
                    _tmpContentInfoDetail = null;
                } else {
                    _tmpContentInfoDetail = _cursor.getString(_cursorIndexOfContentInfoDetail);
                }
                // content_length is read as text, not as a number. A stored value such as "120"
                // reaches the entity as the string "120".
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
                // Integer flag: 0 gives false and any other value gives true.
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
                // Stored as a plain int with no null check, unlike the nullable text columns
                // around it.
                _tmpSupportedDevice = _cursor.getInt(_cursorIndexOfSupportedDevice);
                final boolean _tmpHasSubtitleOrDubbedContent;
                final int _tmp_3;
                // Follows the same non-zero-means-true rule as the other flags.
                _tmp_3 = _cursor.getInt(_cursorIndexOfHasSubtitleOrDubbedContent);
                _tmpHasSubtitleOrDubbedContent = _tmp_3 != 0;
                final String _tmpEncryptMemberId;
                if (_cursor.isNull(_cursorIndexOfEncryptMemberId)) {
                    _tmpEncryptMemberId = null;
                } else {
                    _tmpEncryptMemberId = _cursor.getString(_cursorIndexOfEncryptMemberId);
                }
                final int _tmpDownloadableAssetOrderIndex;
                // Read as int, while the asset id and bitrate next to it are read as long.
                _tmpDownloadableAssetOrderIndex = _cursor.getInt(_cursorIndexOfDownloadableAssetOrderIndex);
                final String _tmpDownloadableAssetDlName;
                if (_cursor.isNull(_cursorIndexOfDownloadableAssetDlName)) {
                    _tmpDownloadableAssetDlName = null;
                } else {
                    _tmpDownloadableAssetDlName = _cursor.getString(_cursorIndexOfDownloadableAssetDlName);
                }
                final long _tmpDownloadableAssetBitrate;
                // Read as a long here, while the separate "bitrate" column further down is read as
                // a String.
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
                // Although the name reads like a flag, this column is read as text, not through
                // the integer-to-boolean path. Its value passes through unchanged, or as null.
                final String _tmpResumeResumeEnabled;
                if (_cursor.isNull(_cursorIndexOfResumeResumeEnabled)) {
                    _tmpResumeResumeEnabled = null;
                } else {
                    _tmpResumeResumeEnabled = _cursor.getString(_cursorIndexOfResumeResumeEnabled);
                }
                // Polling time is also kept as text, so no numeric parsing happens in this method.
                final String _tmpResumePollingTime;
                if (_cursor.isNull(_cursorIndexOfResumePollingTime)) {
                    _tmpResumePollingTime = null;
                } else {
                    _tmpResumePollingTime = _cursor.getString(_cursorIndexOfResumePollingTime);
                }
                final boolean _tmpSingleSessionEnabled;
                final int _tmp_4;
                // Integer flag converted with the same non-zero test as the others.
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
                // Converted to boolean with the same non-zero test.
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsMultiplePath);
                _tmpIsMultiplePath = _tmp_5 != 0;
                final byte[] _tmpDrmHeader;
                // Blob column. A NULL becomes a null array; otherwise getBlob returns the stored
                // bytes.
                if (_cursor.isNull(_cursorIndexOfDrmHeader)) {
                    _tmpDrmHeader = null;
                } else {
                    _tmpDrmHeader = _cursor.getBlob(_cursorIndexOfDrmHeader);
                }
                final int _tmpStartPos;
                // Start and end positions are both ints with no null check. Since they are passed
                // by position, their order in the constructor call matters.
                _tmpStartPos = _cursor.getInt(_cursorIndexOfStartPos);
                final int _tmpEndPos;
                _tmpEndPos = _cursor.getInt(_cursorIndexOfEndPos);
                final int _tmpDownloadableOrderIndex;
                _tmpDownloadableOrderIndex = _cursor.getInt(_cursorIndexOfDownloadableOrderIndex);
                final long _tmpDownloadableAssetSize;
                // Size is read as a long, so values above the int range are kept.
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
                // Both durations are read as long. The later "duration" column is read as int.
                _tmpCurrentDuration = _cursor.getLong(_cursorIndexOfCurrentDuration);
                final long _tmpTotalDuration;
                _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
                final byte[] _tmpMainImageByteArray;
                // Second blob column, handled like the DRM header: a NULL becomes null rather than
                // an empty array.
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
                // This bitrate is text, unlike downloadable_asset_bitrate, which is read as a long
                // above.
                final String _tmpBitrate;
                if (_cursor.isNull(_cursorIndexOfBitrate)) {
                    _tmpBitrate = null;
                } else {
                    _tmpBitrate = _cursor.getString(_cursorIndexOfBitrate);
                }
                final int _tmpInDownloadStatus;
                // Read as a plain int. It is a separate column from download_status, which is
                // applied through a setter after construction.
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
                // Read as a float. The stored number passes through unchanged, with no scaling or
                // range check here.
                _tmpDownloadPercentage = _cursor.getFloat(_cursorIndexOfDownloadPercentage);
                // Resume position is text, so it is not parsed into a number here.
                final String _tmpResumePosition;
                if (_cursor.isNull(_cursorIndexOfResumePosition)) {
                    _tmpResumePosition = null;
                } else {
                    _tmpResumePosition = _cursor.getString(_cursorIndexOfResumePosition);
                }
                final boolean _tmpPostDownloadSuccess;
                final int _tmp_6;
                // Integer flag: 0 gives false and any other value gives true.
                _tmp_6 = _cursor.getInt(_cursorIndexOfPostDownloadSuccess);
                _tmpPostDownloadSuccess = _tmp_6 != 0;
                final int _tmpContentStatus;
                _tmpContentStatus = _cursor.getInt(_cursorIndexOfContentStatus);
                final long _tmpDownloadDate;
                // Read as a 64-bit long with no null check, like the other long columns.
                _tmpDownloadDate = _cursor.getLong(_cursorIndexOfDownloadDate);
                final int _tmpIndexId;
                _tmpIndexId = _cursor.getInt(_cursorIndexOfIndexId);
                final DownloadEntity _item;
                // The arguments are positional and must follow the DownloadEntity constructor's
                // parameter order exactly. Swapping two of the same type, such as _tmpStartPos and
                // _tmpEndPos, would still compile but put each value in the wrong field.
                _item = new DownloadEntity(_tmpContentId,_tmpUserId,_tmpDownloadableAssetId,_tmpManifestUrl,_tmpDownloadId,_tmpContentType,_tmpResolution,_tmpRatingType,_tmpContentGenreId,_tmpContentTitle,_tmpContentHasPrev,_tmpContentHasNext,_tmpContentCopyright,_tmpContentAttribute,_tmpContentImageUrlJacketHl,_tmpContentImageUrlMain,_tmpItemId,_tmpContentCommentShort,_tmpContentCommentLong,_tmpContentCatchCopy,_tmpContentInfoDetail,_tmpContentLength,_tmpContentCaption,_tmpContentHasDubbed,_tmpPointAve,_tmpInformation,_tmpAlert,_tmpSupportedDevice,_tmpHasSubtitleOrDubbedContent,_tmpEncryptMemberId,_tmpDownloadableAssetOrderIndex,_tmpDownloadableAssetDlName,_tmpDownloadableAssetBitrate,_tmpNextContentTitle,_tmpNextContentDetailUrl,_tmpNextContentImageUrl,_tmpResumeResumeEnabled,_tmpResumePollingTime,_tmpSingleSessionEnabled,_tmpSingleSessionToken,_tmpAttributeName,_tmpContentPathModelAttribute,_tmpIsMultiplePath,_tmpDrmHeader,_tmpStartPos,_tmpEndPos,_tmpDownloadableOrderIndex,_tmpDownloadableAssetSize,_tmpDownloadablePath,_tmpOIndex,_tmpCurrentDuration,_tmpTotalDuration,_tmpMainImageByteArray,_tmpLicenseUri,_tmpFilterName,_tmpBitrate,_tmpInDownloadStatus,_tmpThumbnailUrl,_tmpContentSize,_tmpDuration,_tmpDownloadPercentage,_tmpResumePosition,_tmpPostDownloadSuccess,_tmpContentStatus,_tmpDownloadDate,_tmpIndexId);
                // These two values are applied after construction, not in the constructor call.
                // Both are read with no null check, as a long and an int.
                _item.setLatestDownloadStartTime(_cursor.getLong(_cursorIndexOfLatestDownloadStartTime));
                // Set last, after the constructor and the other setter. If the constructor also
                // gave this field a value, this line replaces it.
                _item.setDownloadStatus(_cursor.getInt(_cursorIndexOfDownloadStatus));
                // Rows are appended in the order the cursor returns them, so the list keeps
                // whatever ordering the query produced.
                _result.add(_item);
            }
            // The return happens inside the try block. The finally block still closes the cursor
            // before the caller gets the list, and the list holds plain objects that do not depend
            // on the open cursor.
            return _result;
        } finally {
            // Closing the cursor frees its resources on every path, whether the loop finished or
            // threw. The query object stays unreleased, so call() can run again.
            _cursor.close();
        }
    }

    /**
     * Runs when the garbage collector finalizes this object, not when call() returns. The query
     * object is therefore held until then, and its release timing depends on the collector.
     */
    @Override
    public void finalize() {
        // Releasing the Room query object hands it back to Room. No later call() can run, since
        // the object is already unreachable when finalize runs.
        statement.release();
    }
}
