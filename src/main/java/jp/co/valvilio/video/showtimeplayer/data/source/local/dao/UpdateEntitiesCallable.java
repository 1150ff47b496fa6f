/*
 * Rewrites a list of entities in tb_valnora, each found by its id, inside one transaction. The
 * caller must set dao and entities before call() runs.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.ValnoraEntity;

import kotlin.Unit;

class UpdateEntitiesCallable implements Callable<Unit> {
    public ValnoraDao_Impl dao;
    public List<? extends ValnoraEntity> entities;

    @Override
    public Unit call() throws Exception {
        RoomDatabase database = ValnoraDao_Impl.getDatabase(dao);
        database.beginTransaction();
        try {
            EntityDeletionOrUpdateAdapter<ValnoraEntity> entityDeletionOrUpdateAdapter = ValnoraDao_Impl.getUpdateAdapter(dao);
            // handleMultiple runs the UPDATE OR REPLACE once per entity. An entity whose id has no
            // row changes nothing, and the returned count of changed rows is discarded.
            entityDeletionOrUpdateAdapter.handleMultiple(entities);
            ValnoraDao_Impl.getDatabase(dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            ValnoraDao_Impl.getDatabase(dao).endTransaction();
        }
    }
}
