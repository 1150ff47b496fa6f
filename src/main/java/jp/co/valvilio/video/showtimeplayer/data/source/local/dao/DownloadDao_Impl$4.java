package jp.co.valvilio.video.showtimeplayer.data.source.local.dao;

import java.util.concurrent.Callable;

import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity;

/**
 * Inserts one entity inside its own transaction and returns the row id that the insertion adapter
 * reports.
 */
class DownloadDao_Impl$4 implements Callable<Long> {
    private final DownloadDao_Impl dao;
    private final DownloadEntity val$entity;

    public DownloadDao_Impl$4(DownloadDao_Impl downloadDao_Impl, DownloadEntity downloadEntity) {
        this.dao = downloadDao_Impl;
        this.val$entity = downloadEntity;
    }

    @Override // java.util.concurrent.Callable
    public Long call() throws Exception {
        // Without a successful mark before endTransaction, the insert is rolled back, so an
        // exception from the adapter leaves the table unchanged.
        DownloadDao_Impl.getDatabase(this.dao).beginTransaction();
        try {
            long insertAndReturnId = DownloadDao_Impl.getInsertionAdapter(this.dao).insertAndReturnId(this.val$entity);
            DownloadDao_Impl.getDatabase(this.dao).setTransactionSuccessful();
            return Long.valueOf(insertAndReturnId);
        } finally {
            DownloadDao_Impl.getDatabase(this.dao).endTransaction();
        }
    }
}
