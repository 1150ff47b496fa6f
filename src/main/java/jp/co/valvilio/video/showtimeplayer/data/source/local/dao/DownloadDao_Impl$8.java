package jp.co.valvilio.video.showtimeplayer.data.source.local.dao;

import java.util.concurrent.Callable;

import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity;

import kotlin.Unit;

/**
 * Updates one entity in its own transaction; the update adapter finds the row by the entity's key
 * and overwrites its other columns.
 */
class DownloadDao_Impl$8 implements Callable<Unit> {
    private final DownloadDao_Impl dao;
    private final DownloadEntity val$entity;

    public DownloadDao_Impl$8(DownloadDao_Impl downloadDao_Impl, DownloadEntity downloadEntity) {
        this.dao = downloadDao_Impl;
        this.val$entity = downloadEntity;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() throws Exception {
        // Because endTransaction runs in finally, the update is committed only when the adapter
        // call returns normally.
        DownloadDao_Impl.getDatabase(this.dao).beginTransaction();
        try {
            DownloadDao_Impl.getUpdateAdapter(this.dao).handle(this.val$entity);
            DownloadDao_Impl.getDatabase(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            DownloadDao_Impl.getDatabase(this.dao).endTransaction();
        }
    }
}
