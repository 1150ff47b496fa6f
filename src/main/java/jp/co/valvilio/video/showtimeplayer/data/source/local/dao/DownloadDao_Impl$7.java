package jp.co.valvilio.video.showtimeplayer.data.source.local.dao;

import java.util.List;
import java.util.concurrent.Callable;

import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity;

import kotlin.Unit;

/**
 * Deletes every entity in the list in a single transaction, so a failure on one entry keeps all
 * the listed rows.
 */
class DownloadDao_Impl$7 implements Callable<Unit> {
    private final DownloadDao_Impl dao;
    private final List<DownloadEntity> val$listEntity;

    DownloadDao_Impl$7(DownloadDao_Impl downloadDao_Impl, List<DownloadEntity> list) {
        this.dao = downloadDao_Impl;
        this.val$listEntity = list;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() throws Exception {
        // An empty list still opens and commits a transaction but deletes nothing.
        DownloadDao_Impl.getDatabase(this.dao).beginTransaction();
        try {
            DownloadDao_Impl.getDeletionAdapter(this.dao).handleMultiple(this.val$listEntity);
            DownloadDao_Impl.getDatabase(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            DownloadDao_Impl.getDatabase(this.dao).endTransaction();
        }
    }
}
