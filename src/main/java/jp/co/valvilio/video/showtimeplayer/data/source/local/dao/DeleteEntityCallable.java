/*
 * Deletes one entity from tb_valnora by its id inside a transaction. ValnoraDao_Impl.delete sets
 * dao and entity and then hands this object to CoroutinesRoom.execute.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.ValnoraEntity;

import kotlin.Unit;

class DeleteEntityCallable implements Callable<Unit> {
    public ValnoraDao_Impl dao;
    public ValnoraEntity entity;

    @Override
    public Unit call() throws Exception {
        RoomDatabase database = ValnoraDao_Impl.getDatabase(dao);
        database.beginTransaction();
        try {
            EntityDeletionOrUpdateAdapter<ValnoraEntity> entityDeletionOrUpdateAdapter = ValnoraDao_Impl.getDeletionAdapter(dao);
            // The deletion adapter binds only the id, so the entity's other fields are ignored. An
            // id with no stored row deletes nothing and raises no error.
            entityDeletionOrUpdateAdapter.handle(entity);
            ValnoraDao_Impl.getDatabase(dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            ValnoraDao_Impl.getDatabase(dao).endTransaction();
        }
    }
}
