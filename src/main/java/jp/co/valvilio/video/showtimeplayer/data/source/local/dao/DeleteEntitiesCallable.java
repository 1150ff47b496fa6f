/*
 * Deletes a list of entities from tb_valnora by id, all inside one database transaction. The
 * caller must set dao and listEntity before call() runs.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.ValnoraEntity;

import kotlin.Unit;

class DeleteEntitiesCallable implements Callable<Unit> {
    public ValnoraDao_Impl dao;
    public List<? extends ValnoraEntity> listEntity;

    @Override
    public Unit call() throws Exception {
        RoomDatabase database = ValnoraDao_Impl.getDatabase(dao);
        // All deletions commit together or not at all: if one throws, endTransaction runs without
        // the success mark and rolls the whole batch back.
        database.beginTransaction();
        try {
            EntityDeletionOrUpdateAdapter<ValnoraEntity> entityDeletionOrUpdateAdapter = ValnoraDao_Impl.getDeletionAdapter(dao);
            entityDeletionOrUpdateAdapter.handleMultiple(listEntity);
            ValnoraDao_Impl.getDatabase(dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            ValnoraDao_Impl.getDatabase(dao).endTransaction();
        }
    }
}
