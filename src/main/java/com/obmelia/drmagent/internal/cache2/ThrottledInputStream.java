/*
 * Rate-limits reads from a wrapped stream for CachingTask. Only the array read is throttled,
 * because the single-byte read() inherited from FilterInputStream is neither counted nor delayed.
 */
package com.obmelia.drmagent.internal.cache2;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

// Counts the bits read and, once the limit is passed, sleeps out the rest of the current one-second window.
public final class ThrottledInputStream extends FilterInputStream {

    private long maxBytesPerWindow = 0;
    private long windowStart = System.currentTimeMillis();
    private int bytesInWindow = 0;

    public ThrottledInputStream(InputStream stream, long maxBitrate) {
        super(stream);
        maxBytesPerWindow = maxBitrate;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (maxBytesPerWindow == Long.MAX_VALUE) {
            return super.read(buffer, offset, length);
        } else {
            try {
                // The limit is checked before each read, so a window can overshoot by one read:
                // with a limit of 8000 bits, one 4096-byte read adds 32768 bits and the next read
                // waits out the second.
                if (bytesInWindow > maxBytesPerWindow) {
                    long now = System.currentTimeMillis();
                    // If the window has already passed, there is no sleep and a new window starts
                    // at once.
                    if (windowStart + 1000 >= now) {
                        Thread.sleep(windowStart + 1000 - now);
                    }
                    windowStart = System.currentTimeMillis();
                    bytesInWindow = 0;
                }
                int count = super.read(buffer, offset, length);
                if (count >= 0) {
                    bytesInWindow += count * 8;
                }
                return count;
            } catch (InterruptedException e) {
                // Sleep interruption surfaces as InterruptedIOException, which CachingTask maps to
                // INTERRUPTED.
                throw new InterruptedIOException();
            }
        }
    }
}
