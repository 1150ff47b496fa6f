/*
 * Holds one ranged request and its downloaded bytes, and uses its own monitor to hand them between
 * threads: setData stores the bytes, clears the loading flag and wakes waiters, while awaitLoad
 * reports true whenever no data is present yet.
 */
package com.obmelia.drmagent.internal.dash.loader;

public class DashChunk implements DashChunkLoader.ChunkHandle {

    public int index;
    public RangedUrl request;
    public byte[] data;

    private boolean loading = false;

    public DashChunk(RangedUrl request) {
        this.request = request;
    }

    @Override
    public final RangedUrl getRequest() {
        return request;
    }

    @Override
    public final synchronized void setData(byte[] data) {
        this.data = data;
        loading = false;
        notifyAll();
    }

    @Override
    public final synchronized boolean awaitLoad() throws InterruptedException {
        if (loading) {
            wait();
        }
        return (data == null);
    }

    public final synchronized boolean isDone() {
        return data != null || loading;
    }
}
