/*
 * Runs a prepared Room query against the database held by a DownloadDao_Impl and turns each result
 * row into a DownloadEntity, returning them all as one list. The caller must set statement and dao
 * before call runs. call opens a cursor through DBUtil.query and looks up every column index by
 * name once. It then walks the rows and builds each entity with one long positional constructor
 * plus two setters. The cursor is closed in a finally block whether mapping succeeds or throws,
 * while the query object is released only from finalize.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.local.dao;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity;

/**
 * Implementing Callable lets the whole query be handed to an executor or any API that accepts a
 * Callable, and the result arrives as one complete list rather than row by row.
 */
class DownloadListCallable implements Callable<List<DownloadEntity>> {
    /**
     * Prepared query with its arguments already bound. It is read in call and released in
     * finalize, so it must be non-null for both; no constructor sets it, so whoever creates the
     * instance assigns it first.
     */
    public RoomSQLiteQuery statement;
    /**
     * Only used to reach the database through the static DownloadDao_Impl.getDatabase accessor; it
     * must be set before call or the query has nothing to run against.
     */
    public DownloadDao_Impl dao;

    /**
     * Gets its result by running statement once and mapping every row in cursor order. An empty
     * result gives an empty list, never null. A missing column or a read failure propagates to the
     * caller as an exception, after the cursor has been closed.
     */
    @Override
    public List<DownloadEntity> call() throws Exception {
        // Passing false asks DBUtil not to copy the result into an in-memory cursor, and the null
        // cancellation signal means the query cannot be cancelled from here.
        final Cursor cursor = DBUtil.query(
                DownloadDao_Impl.getDatabase(dao),
                statement,
                false,
                null
        );

        // The try begins as soon as the cursor exists, so the finally block closes it on every
        // path, including a throw from one of the column lookups below.
        try {
            // Indexes are resolved by name once, before the loop. A schema change that renames or
            // drops any of these columns therefore fails here with an IllegalArgumentException,
            // instead of silently reading a wrong position on every row.
            final int contentId = getColumnIndexOrThrow(cursor, "content_id");
            final int userId = getColumnIndexOrThrow(cursor, "user_id");
            final int downloadableAssetId = getColumnIndexOrThrow(cursor, "downloadable_asset_id");
            final int manifestUrl = getColumnIndexOrThrow(cursor, "manifest_url");
            final int downloadId = getColumnIndexOrThrow(cursor, "download_id");
            final int contentType = getColumnIndexOrThrow(cursor, "content_type");
            final int resolution = getColumnIndexOrThrow(cursor, "resolution");
            final int ratingType = getColumnIndexOrThrow(cursor, "rating_type");
            final int contentGenreId = getColumnIndexOrThrow(cursor, "content_genre_id");
            final int contentTitle = getColumnIndexOrThrow(cursor, "content_title");
            final int contentHasPrev = getColumnIndexOrThrow(cursor, "content_has_prev");
            final int contentHasNext = getColumnIndexOrThrow(cursor, "content_has_next");
            final int contentCopyright = getColumnIndexOrThrow(cursor, "content_copyright");
            final int contentAttribute = getColumnIndexOrThrow(cursor, "content_attribute");
            final int contentImageUrlJacketHl = getColumnIndexOrThrow(cursor, "content_image_url_jacket_hl");
            final int contentImageUrlMain = getColumnIndexOrThrow(cursor, "content_image_url_main");
            final int itemId = getColumnIndexOrThrow(cursor, "item_id");
            final int contentCommentShort = getColumnIndexOrThrow(cursor, "content_comment_short");
            final int contentCommentLong = getColumnIndexOrThrow(cursor, "content_comment_long");
            final int contentCatchCopy = getColumnIndexOrThrow(cursor, "content_catch_copy");
            final int contentInfoDetail = getColumnIndexOrThrow(cursor, "content_info_detail");
            final int contentLength = getColumnIndexOrThrow(cursor, "content_length");
            final int contentCaption = getColumnIndexOrThrow(cursor, "content_caption");
            final int contentHasDubbed = getColumnIndexOrThrow(cursor, "content_has_dubbed");
            final int pointAve = getColumnIndexOrThrow(cursor, "point_ave");
            final int information = getColumnIndexOrThrow(cursor, "information");
            final int alert = getColumnIndexOrThrow(cursor, "alert");
            final int supportedDevice = getColumnIndexOrThrow(cursor, "supported_device");
            final int hasSubtitleOrDubbedContent = getColumnIndexOrThrow(cursor, "has_subtitle_or_dubbed_content");
            final int memberId = getColumnIndexOrThrow(cursor, "encrypt_member_id");
            final int orderIndex = getColumnIndexOrThrow(cursor, "downloadable_asset_order_index");
            final int dlName = getColumnIndexOrThrow(cursor, "downloadable_asset_dl_name");
            // A different column from bitrate further down: this one is read with getLong, while
            // bitrate is read as a nullable String.
            final int bitRate = getColumnIndexOrThrow(cursor, "downloadable_asset_bitrate");
            final int nextContentTitle = getColumnIndexOrThrow(cursor, "next_content_title");
            final int nextContentDetailUrl = getColumnIndexOrThrow(cursor, "next_content_detail_url");
            final int nextContentImageUrl = getColumnIndexOrThrow(cursor, "next_content_image_url");
            final int resumeResumeEnabled = getColumnIndexOrThrow(cursor, "resume_resume_enabled");
            final int resumePollingTime = getColumnIndexOrThrow(cursor, "resume_polling_time");
            final int singleSessionEnabled = getColumnIndexOrThrow(cursor, "single_session_enabled");
            final int singleSessionToken = getColumnIndexOrThrow(cursor, "single_session_token");
            final int attributeName = getColumnIndexOrThrow(cursor, "attribute_name");
            final int contentPathModelAttribute = getColumnIndexOrThrow(cursor, "content_path_model_attribute");
            final int isMultiplePath = getColumnIndexOrThrow(cursor, "is_multiple_path");
            // Holds a blob, so the loop reads it with getBlob and keeps SQL NULL as a null array
            // rather than an empty one.
            final int drmHeader = getColumnIndexOrThrow(cursor, "drm_header");
            final int startPos = getColumnIndexOrThrow(cursor, "start_pos");
            final int endPos = getColumnIndexOrThrow(cursor, "end_pos");
            final int downloadableOrderIndex = getColumnIndexOrThrow(cursor, "downloadable_order_index");
            final int downloadableAssetSize = getColumnIndexOrThrow(cursor, "downloadable_asset_size");
            final int downloadablePath = getColumnIndexOrThrow(cursor, "downloadable_path");
            final int oIndex = getColumnIndexOrThrow(cursor, "o_index");
            final int currentDuration = getColumnIndexOrThrow(cursor, "current_duration");
            final int totalDuration = getColumnIndexOrThrow(cursor, "total_duration");
            final int mainImageByteArray = getColumnIndexOrThrow(cursor, "main_image_byte_array");
            final int licenseUri = getColumnIndexOrThrow(cursor, "license_uri");
            final int filterName = getColumnIndexOrThrow(cursor, "filter_name");
            final int bitrate = getColumnIndexOrThrow(cursor, "bitrate");
            final int inDownloadStatus = getColumnIndexOrThrow(cursor, "in_download_status");
            final int thumbnailUrl = getColumnIndexOrThrow(cursor, "thumbnail_url");
            final int contentSize = getColumnIndexOrThrow(cursor, "content_size");
            final int duration = getColumnIndexOrThrow(cursor, "duration");
            // The only column read with getFloat, so a stored value such as 42.5 comes through as
            // 42.5f without rounding to an int.
            final int downloadPercentage = getColumnIndexOrThrow(cursor, "download_percentage");
            final int resumePosition = getColumnIndexOrThrow(cursor, "resume_position");
            final int postDownloadSuccess = getColumnIndexOrThrow(cursor, "post_download_success");
            final int contentStatus = getColumnIndexOrThrow(cursor, "content_status");
            final int downloadDate = getColumnIndexOrThrow(cursor, "download_date");
            final int indexId = getColumnIndexOrThrow(cursor, "index_id");
            // Unlike the other names here, this one is camel case; the string must keep the
            // spelling of the table's column. This column and the next are applied through setters
            // after construction rather than passed to the constructor.
            final int latestDownloadStartTime = getColumnIndexOrThrow(cursor, "latestDownloadStartTime");
            final int downloadStatus = getColumnIndexOrThrow(cursor, "download_status");

            // Capacity is set to the row count, so adding one entity per row never has to grow the
            // list.
            final List<DownloadEntity> downloadListItems = new ArrayList<>(cursor.getCount());
            // A fresh cursor sits before the first row, so the first moveToNext lands on row 0 and
            // the loop stops when it returns false after the last row; with no rows the body never
            // runs.
            while (cursor.moveToNext()) {
                // Arguments are positional and must follow the constructor's parameter order
                // exactly; swapping two same-typed values would compile and silently misfile data.
                // Text and blob columns go through isNull so SQL NULL becomes Java null. Integer,
                // long and float columns are read directly, so NULL there becomes 0. Flag columns
                // are stored as integers and any non-zero value maps to true, so 2 gives true and
                // 0 gives false.
                final DownloadEntity downloadItem = new DownloadEntity(
                        cursor.getInt(contentId),
                        !cursor.isNull(userId) ? cursor.getString(userId) : null,
                        cursor.getLong(downloadableAssetId),
                        !cursor.isNull(manifestUrl) ? cursor.getString(manifestUrl) : null,
                        !cursor.isNull(downloadId) ? cursor.getString(downloadId) : null,
                        !cursor.isNull(contentType) ? cursor.getString(contentType) : null,
                        cursor.getInt(resolution),
                        cursor.getInt(ratingType),
                        !cursor.isNull(contentGenreId) ? cursor.getString(contentGenreId) : null,
                        !cursor.isNull(contentTitle) ? cursor.getString(contentTitle) : null,
                        cursor.getInt(contentHasPrev) != 0,
                        cursor.getInt(contentHasNext) != 0,
                        !cursor.isNull(contentCopyright) ? cursor.getString(contentCopyright) : null,
                        !cursor.isNull(contentAttribute) ? cursor.getString(contentAttribute) : null,
                        !cursor.isNull(contentImageUrlJacketHl) ? cursor.getString(contentImageUrlJacketHl) : null,
                        !cursor.isNull(contentImageUrlMain) ? cursor.getString(contentImageUrlMain) : null,
                        !cursor.isNull(itemId) ? cursor.getString(itemId) : null,
                        !cursor.isNull(contentCommentShort) ? cursor.getString(contentCommentShort) : null,
                        !cursor.isNull(contentCommentLong) ? cursor.getString(contentCommentLong) : null,
                        !cursor.isNull(contentCatchCopy) ? cursor.getString(contentCatchCopy) : null,
                        !cursor.isNull(contentInfoDetail) ? cursor.getString(contentInfoDetail) : null,
                        !cursor.isNull(contentLength) ? cursor.getString(contentLength) : null,
                        !cursor.isNull(contentCaption) ? cursor.getString(contentCaption) : null,
                        cursor.getInt(contentHasDubbed) != 0,
                        !cursor.isNull(pointAve) ? cursor.getString(pointAve) : null,
                        !cursor.isNull(information) ? cursor.getString(information) : null,
                        !cursor.isNull(alert) ? cursor.getString(alert) : null,
                        cursor.getInt(supportedDevice),
                        cursor.getInt(hasSubtitleOrDubbedContent) != 0,
                        !cursor.isNull(memberId) ? cursor.getString(memberId) : null,
                        cursor.getInt(orderIndex),
                        !cursor.isNull(dlName) ? cursor.getString(dlName) : null,
                        cursor.getLong(bitRate),
                        !cursor.isNull(nextContentTitle) ? cursor.getString(nextContentTitle) : null,
                        !cursor.isNull(nextContentDetailUrl) ? cursor.getString(nextContentDetailUrl) : null,
                        !cursor.isNull(nextContentImageUrl) ? cursor.getString(nextContentImageUrl) : null,
                        !cursor.isNull(resumeResumeEnabled) ? cursor.getString(resumeResumeEnabled) : null,
                        !cursor.isNull(resumePollingTime) ? cursor.getString(resumePollingTime) : null,
                        cursor.getInt(singleSessionEnabled) != 0,
                        !cursor.isNull(singleSessionToken) ? cursor.getString(singleSessionToken) : null,
                        !cursor.isNull(attributeName) ? cursor.getString(attributeName) : null,
                        !cursor.isNull(contentPathModelAttribute) ? cursor.getString(contentPathModelAttribute) : null,
                        cursor.getInt(isMultiplePath) != 0,
                        !cursor.isNull(drmHeader) ? cursor.getBlob(drmHeader) : null,
                        cursor.getInt(startPos),
                        cursor.getInt(endPos),
                        cursor.getInt(downloadableOrderIndex),
                        cursor.getLong(downloadableAssetSize),
                        !cursor.isNull(downloadablePath) ? cursor.getString(downloadablePath) : null,
                        cursor.getInt(oIndex),
                        cursor.getLong(currentDuration),
                        cursor.getLong(totalDuration),
                        !cursor.isNull(mainImageByteArray) ? cursor.getBlob(mainImageByteArray) : null,
                        !cursor.isNull(licenseUri) ? cursor.getString(licenseUri) : null,
                        !cursor.isNull(filterName) ? cursor.getString(filterName) : null,
                        !cursor.isNull(bitrate) ? cursor.getString(bitrate) : null,
                        cursor.getInt(inDownloadStatus),
                        !cursor.isNull(thumbnailUrl) ? cursor.getString(thumbnailUrl) : null,
                        cursor.getLong(contentSize),
                        cursor.getInt(duration),
                        cursor.getFloat(downloadPercentage),
                        !cursor.isNull(resumePosition) ? cursor.getString(resumePosition) : null,
                        cursor.getInt(postDownloadSuccess) != 0,
                        cursor.getInt(contentStatus),
                        cursor.getLong(downloadDate),
                        cursor.getInt(indexId));
                // Set after construction because the constructor does not take these two values.
                // As with the other numeric reads, a NULL start time comes through as 0.
                downloadItem.setLatestDownloadStartTime(cursor.getLong(latestDownloadStartTime));
                downloadItem.setDownloadStatus(cursor.getInt(downloadStatus));
                // Each entity is added only after both setters have run, so no list entry lacks
                // its start time or status.
                downloadListItems.add(downloadItem);
            }

            // The list is returned before finally closes the cursor, but it holds only values
            // already copied out of the rows, so it stays valid after the close.
            return downloadListItems;
        } finally {
            // Closing here frees the cursor's resources on success and on failure alike; nothing
            // reads from the cursor after this point.
            cursor.close();
        }
    }

    /**
     * Releases the prepared query back to Room only when the garbage collector finalizes this
     * object, so statement remains usable for repeated calls until then. Java does not guarantee
     * when finalize runs or that it runs at all.
     */
    @Override
    public void finalize() {
        statement.release();
    }
}
