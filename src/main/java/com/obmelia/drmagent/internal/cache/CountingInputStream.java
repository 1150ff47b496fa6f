package com.obmelia.drmagent.internal.cache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Tracks a byte position that starts at 2, not 0, because the mapped read in CachedMediaContent
 * seeks in the file using this value.
 */
public final class CountingInputStream extends InputStream {

    private InputStream in;

    private long position;

    private long markPosition = -1;

    public CountingInputStream(InputStream in) {
        this.in = in;

        position = 2; // Start after 2 bytes
    }

    public final long getPosition() {
        return position;
    }

    @Override
    public int available() throws IOException {
        return in.available();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }

    @Override
    public void mark(int readLimit) {
        in.mark(readLimit);

        markPosition = position;
    }

    @Override
    public boolean markSupported() {
        return in.markSupported();
    }

    @Override
    public int read() throws IOException {
        final int b = in.read();
        // Only a positive byte value advances the position, so a 0 byte read this way is not
        // counted.
        if (b > 0) {
            ++position;
        }
        return b;
    }

    @Override
    public void reset() throws IOException {
        in.reset();

        // If mark was never called, the position becomes -1.
        position = markPosition;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        final long s = in.skip(byteCount);
        if (s > 0) {
            position += s;
        }
        return s;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        final int n = in.read(buffer);
        // A successful bulk read adds only one to the position, whatever the number of bytes it
        // read.
        if (n > 0) {
            ++position;
        }
        return n;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        final int n = in.read(buffer, byteOffset, byteCount);
        if (n > 0) {
            position += Math.min(n, byteCount);
        }
        return n;
    }
}
