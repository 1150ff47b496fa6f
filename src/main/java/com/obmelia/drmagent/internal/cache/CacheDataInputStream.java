/*
 * Data input stream that also reports how many bytes it has consumed, taken from the counting
 * stream it wraps.
 */
package com.obmelia.drmagent.internal.cache;

import java.io.DataInputStream;

public final class CacheDataInputStream extends DataInputStream {

    private CountingInputStream in;

    public CacheDataInputStream(final CountingInputStream in) {
        super(in);

        this.in = in;
    }

    public final long getPosition() {
        return in.getPosition();
    }
}
