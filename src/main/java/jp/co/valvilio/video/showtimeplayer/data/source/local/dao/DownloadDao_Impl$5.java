package jp.co.valvilio.video.showtimeplayer.data.source.local.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts a whole list in one transaction, so either every entity is written or, if any insert
 * throws, none is.
 */
class DownloadDao_Impl$5 implements Callable<Unit> {
    private final DownloadDao_Impl dao;
    private final List val$entity;

    DownloadDao_Impl$5(DownloadDao_Impl downloadDao_Impl, List list) {
        this.dao = downloadDao_Impl;
        this.val$entity = list;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() throws Exception {
        // The transaction is ended in finally, so a failure partway through the list rolls back
        // the rows already inserted.
        DownloadDao_Impl.getDatabase(this.dao).beginTransaction();
        try {
            DownloadDao_Impl.getInsertionAdapter(this.dao).insert(this.val$entity);
            DownloadDao_Impl.getDatabase(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            DownloadDao_Impl.getDatabase(this.dao).endTransaction();
        }
    }
}
