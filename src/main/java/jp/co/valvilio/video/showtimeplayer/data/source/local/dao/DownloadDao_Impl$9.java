package jp.co.valvilio.video.showtimeplayer.data.source.local.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Updates every entity in the list in one transaction, so either all listed rows change or, if one
 * update throws, none do.
 */
class DownloadDao_Impl$9 implements Callable<Unit> {
    private final DownloadDao_Impl dao;
    private final List val$entity;

    DownloadDao_Impl$9(DownloadDao_Impl downloadDao_Impl, List list) {
        this.dao = downloadDao_Impl;
        this.val$entity = list;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() throws Exception {
        // Ending the transaction in finally without the success mark rolls back updates already
        // applied from earlier list entries.
        DownloadDao_Impl.getDatabase(this.dao).beginTransaction();
        try {
            DownloadDao_Impl.getUpdateAdapter(this.dao).handleMultiple(this.val$entity);
            DownloadDao_Impl.getDatabase(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            DownloadDao_Impl.getDatabase(this.dao).endTransaction();
        }
    }
}
