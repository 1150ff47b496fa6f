/*
 * Runs a prepared Room query and turns every result row into a ValnoraEntity, returning them as a
 * list. Columns are read by position, so the query in statement must select id, accountCode, url,
 * username, transaction, device, created_at and modified_at in exactly that order, as the aliased
 * guest query in ValnoraDao_Impl does. dao and statement must be set before call(). The statement
 * is released when the call ends, so each instance serves a single call.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.local.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.ValnoraEntity;

class GuestEntriesCallable implements Callable<java.util.List<ValnoraEntity>> {
    public ValnoraDao_Impl dao;
    public RoomSQLiteQuery statement;

    @Override
    public java.util.List<ValnoraEntity> call() throws Exception {
        Cursor cursor = DBUtil.query(ValnoraDao_Impl.getDatabase(dao), statement, false, null);
        java.util.List<ValnoraEntity> list;
        try {
            // The list is sized by the row count so it never has to grow; an empty result gives an
            // empty list, not null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);

                String accountCode;
                if (cursor.isNull(1)) {
                    accountCode = null;
                } else {
                    accountCode = cursor.getString(1);
                }

                String url;
                if (cursor.isNull(2)) {
                    url = null;
                } else {
                    url = cursor.getString(2);
                }

                String username;
                if (cursor.isNull(3)) {
                    username = null;
                } else {
                    username = cursor.getString(3);
                }

                String transaction;
                if (cursor.isNull(4)) {
                    transaction = null;
                } else {
                    transaction = cursor.getString(4);
                }

                String device;
                if (cursor.isNull(5)) {
                    device = null;
                } else {
                    device = cursor.getString(5);
                }

                long createdAt = cursor.getLong(6);
                long modifiedAt = cursor.getLong(7);

                ValnoraEntity entity = new ValnoraEntity(id, accountCode, url, username, transaction, device, createdAt, modifiedAt);
                list.add(entity);
            }
        } finally {
            // Closing the cursor and releasing the statement in finally frees both even when
            // reading a row throws partway through.
            cursor.close();
            statement.release();
        }
        return list;
    }
}
