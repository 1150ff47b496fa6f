/*
 * Inserts a list of entities into tb_valnora in one transaction through the insert-or-replace
 * adapter of ValnoraDao_Impl. The caller must set dao and entities before call() runs.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.local.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.ValnoraEntity;

import kotlin.Unit;

class InsertEntitiesCallable implements Callable<Unit> {
    public ValnoraDao_Impl dao;
    public List<? extends ValnoraEntity> entities;

    @Override
    public Unit call() throws Exception {
        RoomDatabase database = ValnoraDao_Impl.getDatabase(dao);
        database.beginTransaction();
        try {
            EntityInsertionAdapter<ValnoraEntity> entityInsertionAdapter = ValnoraDao_Impl.getInsertionAdapter(dao);
            // Every entity goes through the same INSERT OR REPLACE. An entity with id 0 is
            // inserted with a NULL id, and one that conflicts with a stored row replaces that row;
            // a throw rolls back the whole batch.
            entityInsertionAdapter.insert(entities);
            ValnoraDao_Impl.getDatabase(dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            ValnoraDao_Impl.getDatabase(dao).endTransaction();
        }
    }
}
