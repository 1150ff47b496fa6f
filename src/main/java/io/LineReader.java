package io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    public final InputStream inputStream;
    public final Charset charset;
    public byte[] buffer;
    public int bufferLimit;
    public int readPos;

    /**
     * Reads lines from the given input stream using the given charset for decoding (only
     * US-ASCII is accepted).
     *
     * @param inputStream to read from
     * @param charset     for decoding the stream
     */

    public LineReader(InputStream inputStream, Charset charset) {
        // throw null raises NullPointerException, so a missing charset is rejected before anything
        // else.
        if (charset == null)
            throw null;
        // With single-byte ASCII every '\n' byte is a line break, so scanning raw bytes is exact.
        if (!charset.equals(FileUtils.asciiCharset))
            throw new IllegalArgumentException("Unsupported encoding");
        this.inputStream = inputStream;
        this.charset = charset;
        // A line longer than what remains in this buffer takes the slower collecting path below.
        this.buffer = new byte[8192];
    }

    /**
     * Fills the buffer with more data.
     */
    public final void fillBuffer() throws IOException {
        // At end of stream this throws EOFException, so readLine signals the end by throwing and
        // never returns null.
        int result = inputStream.read(buffer, 0, buffer.length);
        if (result == -1)
            throw new EOFException();
        readPos = 0;
        bufferLimit = result;
    }

    /**
     * Returns the next line in the stream
     */
    public String readLine() throws IOException {
        // Locks on the stream so readLine and close never interleave.
        synchronized (inputStream) {
            if (buffer == null)
                throw new IOException("LineReader is closed");

            // Read more data if the buffer is exhausted
            if (readPos >= bufferLimit)
                fillBuffer();

            // Search for the first newline character (\r\n or \n)
            for (int i = readPos; i != bufferLimit; ++i) {
                if (buffer[i] == '\n') {
                    // '\r' is stripped only when it lies inside the current line, so "ab\r\n"
                    // gives "ab".
                    int lineEnd = (i != readPos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, readPos, lineEnd - readPos, charset.name());
                    readPos = i + 1;
                    return res;
                }
            }

            // No newline found in the buffer, collect the line across refills
            ByteArrayOutputStream out = new ByteArrayOutputStream(80 + (bufferLimit - readPos)) {
                @Override
                public String toString() {
                    // Drops a '\r' left at the end of the collected bytes. This covers a "\r\n"
                    // split across two refills.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen
                    }
                }
            };

            // Each pass copies the unread rest of the buffer, then refills. Only a '\n' or an
            // EOFException ends the loop.
            while (true) {
                // Write available data to the byte-array output buffer
                out.write(buffer, readPos, bufferLimit - readPos);

                // Invalidate the limit before refilling, so a failed read leaves no stale data
                bufferLimit = -1;
                fillBuffer();

                // Search for line end again
                for (int i = readPos; i != bufferLimit; ++i) {
                    if (buffer[i] == '\n') {
                        // A '\n' at the very start of the refill adds nothing more.
                        if (i != readPos)
                            out.write(buffer, readPos, i - readPos);
                        readPos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (inputStream) {
            // A second close does nothing. After close, readLine throws IOException.
            if (buffer != null) {
                buffer = null;
                inputStream.close();
            }
        }
    }
}
