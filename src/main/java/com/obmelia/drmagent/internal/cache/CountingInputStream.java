package com.obmelia.drmagent.internal.cache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Tracks the byte position in the file, which the mapped read in CachedMediaContent seeks to. The
 * two header bytes peeked by CacheManager.load are pushed back, so it starts at 0.
 */
public final class CountingInputStream extends InputStream {

    private InputStream in;

    private long position;

    private long markPosition = -1;

    public CountingInputStream(InputStream in) {
        this.in = in;

        position = 0;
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
        // Any byte value read advances the position; end of stream does not.
        if (b >= 0) {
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
        // A successful bulk read adds the number of bytes it read to the position.
        if (n > 0) {
            position += n;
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
