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
 * Runs one prepared query and turns every row into a DownloadEntity; the list is empty, never
 * null, when no row matches.
 */
class DownloadDao_Impl$15 implements Callable<List<DownloadEntity>> {
    private final DownloadDao_Impl dao;
    private final RoomSQLiteQuery statement;

    /**
     * The statement is owned by this object once passed in and is released only in finalize, so
     * the same query can be run again by each call.
     */
    DownloadDao_Impl$15(DownloadDao_Impl downloadDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = downloadDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    /**
     * Releasing the statement here rather than after call() keeps it usable for repeated calls; it
     * is returned to Room only when this object is collected.
     */
    @Override
    public void finalize() {
        this.statement.release();
    }

    @Override // java.util.concurrent.Callable
    public List<DownloadEntity> call() throws Exception {
        // The third argument false means the cursor is not wrapped for cancellation, and null
        // means no cancellation signal is checked while rows are read.
        Cursor query = DBUtil.query(DownloadDao_Impl.getDatabase(this.dao), this.statement, false, null);
        try {
            // All column positions are looked up by name once before the loop, so a column missing
            // from the result throws at once, before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "content_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "user_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "downloadable_asset_id");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "manifest_url");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "download_id");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "content_type");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "resolution");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "rating_type");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "content_genre_id");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "content_title");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "content_has_prev");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "content_has_next");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "content_copyright");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "content_attribute");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "content_image_url_jacket_hl");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "content_image_url_main");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "item_id");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "content_comment_short");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "content_comment_long");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "content_catch_copy");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "content_info_detail");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "content_length");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "content_caption");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "content_has_dubbed");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "point_ave");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "information");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "alert");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "supported_device");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "has_subtitle_or_dubbed_content");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "encrypt_member_id");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "downloadable_asset_order_index");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "downloadable_asset_dl_name");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "downloadable_asset_bitrate");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "next_content_title");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "next_content_detail_url");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "next_content_image_url");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "resume_resume_enabled");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "resume_polling_time");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "single_session_enabled");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "single_session_token");
            int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query, "attribute_name");
            int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(query, "content_path_model_attribute");
            int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(query, "is_multiple_path");
            int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(query, "drm_header");
            int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(query, "start_pos");
            int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(query, "end_pos");
            int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(query, "downloadable_order_index");
            int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(query, "downloadable_asset_size");
            int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(query, "downloadable_path");
            int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(query, "o_index");
            int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(query, "current_duration");
            int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(query, "total_duration");
            int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(query, "main_image_byte_array");
            int columnIndexOrThrow54 = CursorUtil.getColumnIndexOrThrow(query, "license_uri");
            int columnIndexOrThrow55 = CursorUtil.getColumnIndexOrThrow(query, "filter_name");
            int columnIndexOrThrow56 = CursorUtil.getColumnIndexOrThrow(query, "bitrate");
            int columnIndexOrThrow57 = CursorUtil.getColumnIndexOrThrow(query, "in_download_status");
            int columnIndexOrThrow58 = CursorUtil.getColumnIndexOrThrow(query, "thumbnail_url");
            int columnIndexOrThrow59 = CursorUtil.getColumnIndexOrThrow(query, "content_size");
            int columnIndexOrThrow60 = CursorUtil.getColumnIndexOrThrow(query, "duration");
            int columnIndexOrThrow61 = CursorUtil.getColumnIndexOrThrow(query, "download_percentage");
            int columnIndexOrThrow62 = CursorUtil.getColumnIndexOrThrow(query, "resume_position");
            int columnIndexOrThrow63 = CursorUtil.getColumnIndexOrThrow(query, "post_download_success");
            int columnIndexOrThrow64 = CursorUtil.getColumnIndexOrThrow(query, "content_status");
            int columnIndexOrThrow65 = CursorUtil.getColumnIndexOrThrow(query, "download_date");
            int columnIndexOrThrow66 = CursorUtil.getColumnIndexOrThrow(query, "index_id");
            int columnIndexOrThrow67 = CursorUtil.getColumnIndexOrThrow(query, "latestDownloadStartTime");
            int columnIndexOrThrow68 = CursorUtil.getColumnIndexOrThrow(query, "download_status");
            // The count is only a starting capacity; an empty result gives a list of size zero.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Primitive columns are read without a null check, so a SQL NULL in them comes
                // back as 0, 0L, 0.0f or false rather than failing.
                int i = query.getInt(columnIndexOrThrow);
                // Text and blob columns are checked for NULL first so that a missing value becomes
                // Java null instead of an empty or default value.
                String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                long j = query.getLong(columnIndexOrThrow3);
                String string2 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String string3 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String string4 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                int i2 = query.getInt(columnIndexOrThrow7);
                int i3 = query.getInt(columnIndexOrThrow8);
                String string5 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                String string6 = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                // Boolean columns are stored as integers; any non-zero value counts as true, for
                // example 2 reads as true and 0 as false.
                boolean z = query.getInt(columnIndexOrThrow11) != 0;
                boolean z2 = query.getInt(columnIndexOrThrow12) != 0;
                String string7 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                String string8 = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                String string9 = query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15);
                String string10 = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                String string11 = query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17);
                String string12 = query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18);
                String string13 = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
                String string14 = query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20);
                String string15 = query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21);
                String string16 = query.isNull(columnIndexOrThrow22) ? null : query.getString(columnIndexOrThrow22);
                String string17 = query.isNull(columnIndexOrThrow23) ? null : query.getString(columnIndexOrThrow23);
                boolean z3 = query.getInt(columnIndexOrThrow24) != 0;
                String string18 = query.isNull(columnIndexOrThrow25) ? null : query.getString(columnIndexOrThrow25);
                String string19 = query.isNull(columnIndexOrThrow26) ? null : query.getString(columnIndexOrThrow26);
                String string20 = query.isNull(columnIndexOrThrow27) ? null : query.getString(columnIndexOrThrow27);
                int i4 = query.getInt(columnIndexOrThrow28);
                boolean z4 = query.getInt(columnIndexOrThrow29) != 0;
                String string21 = query.isNull(columnIndexOrThrow30) ? null : query.getString(columnIndexOrThrow30);
                int i5 = query.getInt(columnIndexOrThrow31);
                String string22 = query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32);
                long j2 = query.getLong(columnIndexOrThrow33);
                String string23 = query.isNull(columnIndexOrThrow34) ? null : query.getString(columnIndexOrThrow34);
                String string24 = query.isNull(columnIndexOrThrow35) ? null : query.getString(columnIndexOrThrow35);
                String string25 = query.isNull(columnIndexOrThrow36) ? null : query.getString(columnIndexOrThrow36);
                String string26 = query.isNull(columnIndexOrThrow37) ? null : query.getString(columnIndexOrThrow37);
                String string27 = query.isNull(columnIndexOrThrow38) ? null : query.getString(columnIndexOrThrow38);
                boolean z5 = query.getInt(columnIndexOrThrow39) != 0;
                String string28 = query.isNull(columnIndexOrThrow40) ? null : query.getString(columnIndexOrThrow40);
                String string29 = query.isNull(columnIndexOrThrow41) ? null : query.getString(columnIndexOrThrow41);
                String string30 = query.isNull(columnIndexOrThrow42) ? null : query.getString(columnIndexOrThrow42);
                boolean z6 = query.getInt(columnIndexOrThrow43) != 0;
                byte[] blob = query.isNull(columnIndexOrThrow44) ? null : query.getBlob(columnIndexOrThrow44);
                int i6 = query.getInt(columnIndexOrThrow45);
                int i7 = query.getInt(columnIndexOrThrow46);
                int i8 = query.getInt(columnIndexOrThrow47);
                long j3 = query.getLong(columnIndexOrThrow48);
                String string31 = query.isNull(columnIndexOrThrow49) ? null : query.getString(columnIndexOrThrow49);
                int i9 = query.getInt(columnIndexOrThrow50);
                long j4 = query.getLong(columnIndexOrThrow51);
                long j5 = query.getLong(columnIndexOrThrow52);
                byte[] blob2 = query.isNull(columnIndexOrThrow53) ? null : query.getBlob(columnIndexOrThrow53);
                String string32 = query.isNull(columnIndexOrThrow54) ? null : query.getString(columnIndexOrThrow54);
                String string33 = query.isNull(columnIndexOrThrow55) ? null : query.getString(columnIndexOrThrow55);
                String string34 = query.isNull(columnIndexOrThrow56) ? null : query.getString(columnIndexOrThrow56);
                int i10 = query.getInt(columnIndexOrThrow57);
                String string35 = query.isNull(columnIndexOrThrow58) ? null : query.getString(columnIndexOrThrow58);
                long j6 = query.getLong(columnIndexOrThrow59);
                int i11 = query.getInt(columnIndexOrThrow60);
                // The percentage is read as a float, so a stored value such as 42.5 keeps its
                // fraction.
                float f = query.getFloat(columnIndexOrThrow61);
                String string36 = query.isNull(columnIndexOrThrow62) ? null : query.getString(columnIndexOrThrow62);
                boolean z7 = query.getInt(columnIndexOrThrow63) != 0;
                int i12 = query.getInt(columnIndexOrThrow64);
                long j7 = query.getLong(columnIndexOrThrow65);
                int i13 = query.getInt(columnIndexOrThrow66);
                // The argument order must match the constructor exactly; columns 1 to 66 are
                // passed here by position, so reordering either side silently swaps values of the
                // same type.
                DownloadEntity downloadEntity = new DownloadEntity(i, string, j, string2, string3, string4, i2, i3, string5, string6, z, z2, string7, string8, string9, string10, string11, string12, string13, string14, string15, string16,
                        string17, z3, string18, string19, string20, i4, z4, string21, i5, string22, j2, string23, string24, string25, string26, string27, z5, string28, string29, string30, z6, blob, i6, i7, i8, j3, string31, i9, j4, j5,
                        blob2, string32, string33, string34, i10, string35, j6, i11, f, string36, z7, i12, j7, i13);
                // These last two columns are set after construction because the constructor takes
                // no parameter for them; without these calls they keep whatever default the entity
                // gives them.
                downloadEntity.setLatestDownloadStartTime(query.getLong(columnIndexOrThrow67));
                downloadEntity.setDownloadStatus(query.getInt(columnIndexOrThrow68));
                arrayList.add(downloadEntity);
            }
            return arrayList;
        } finally {
            // The cursor is closed on every path, including when a column lookup or row read
            // throws.
            query.close();
        }
    }
}
