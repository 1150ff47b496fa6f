/*
 * Rewrites every column of one stored entity, found by its id, inside a transaction.
 * ValnoraDao_Impl.update sets dao and entity and hands this object to CoroutinesRoom.execute.
 */
package jp.co.valvilio.video.showtimeplayer.data.source.local.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.ValnoraEntity;

import kotlin.Unit;

class UpdateEntityCallable implements Callable<Unit> {
    public ValnoraDao_Impl dao;
    public ValnoraEntity entity;

    @Override
    public Unit call() throws Exception {
        RoomDatabase database = ValnoraDao_Impl.getDatabase(dao);
        database.beginTransaction();
        try {
            EntityDeletionOrUpdateAdapter<ValnoraEntity> entityDeletionOrUpdateAdapter = ValnoraDao_Impl.getUpdateAdapter(dao);
            entityDeletionOrUpdateAdapter.handle(entity);
            // Marking success before the finally block is what lets endTransaction commit. A throw
            // from handle skips this line, and the update is rolled back.
            ValnoraDao_Impl.getDatabase(dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            ValnoraDao_Impl.getDatabase(dao).endTransaction();
        }
    }
}
