package jp.co.valvilio.video.showtimeplayer.data.source.local.dao;

import java.util.concurrent.Callable;

import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity;

import kotlin.Unit;

/**
 * Deletes one entity in its own transaction; the deletion adapter matches the row by the entity's
 * key, not by every field.
 */
class DownloadDao_Impl$6 implements Callable<Unit> {
    private final DownloadDao_Impl dao;
    private final DownloadEntity val$entity;

    public DownloadDao_Impl$6(DownloadDao_Impl downloadDao_Impl, DownloadEntity downloadEntity) {
        this.dao = downloadDao_Impl;
        this.val$entity = downloadEntity;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if the delete did not throw, so a failure
        // leaves the row in place when endTransaction runs.
        DownloadDao_Impl.getDatabase(this.dao).beginTransaction();
        try {
            DownloadDao_Impl.getDeletionAdapter(this.dao).handle(this.val$entity);
            DownloadDao_Impl.getDatabase(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            DownloadDao_Impl.getDatabase(this.dao).endTransaction();
        }
    }
}
