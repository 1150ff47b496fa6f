/*
 * Cache entry for one stored media response: status code, content type, byte range, total size,
 * optional header text and a body. On load, readBody parses these fields and, when a body is
 * present, keeps an open stream over it instead of reading it. That stream runs either over the
 * rest of the cache stream or, for a DataSpec with a position and a positive length, over a window
 * of the cache file opened separately. loadData later reads that stream into a byte array once,
 * closes it, and removes the entry on failure. For writing, writeBody takes the body from a byte
 * array or a ByteBuffer, while store copies it straight from another stream.
 */
package com.obmelia.drmagent.internal.cache;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.utils.Assertions;
import com.obmelia.drmagent.internal.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Arrays;

@SuppressWarnings("LangRuntime")
public final class CachedMediaContent extends CacheItem {

    public int getBodySize() {
        return mBodySize;
    }

    public long from;

    public String type;

    public int responseCode;

    public long to;

    public long totalBytes;

    public String responseHeaders;

    /**
     * Body length in bytes as stored; -1 on disk means take whatever the stream has left.
     */
    private int mBodySize;

    private byte[] data;

    private InputStream inputStream;

    /**
     * Bytes left in the mapped window, counted down by the window stream's reads.
     */
    private int remaining;

    private ByteBuffer buffer;

    public CachedMediaContent() {
        this(10);
    }

    public CachedMediaContent(final int version) {
        super(CacheItemType.CACHED_MEDIA_CONTENT, version);

        allowOverwrite = false;
    }

    /**
     * Writes the response fields in the order readBody reads them for version 2 and up; type must
     * be non-null for writeUTF.
     */
    private void writeHeaders(DataOutputStream out) throws IOException {
        out.writeInt(responseCode);
        out.writeUTF(type);
        out.writeLong(totalBytes);
        out.writeLong(from);
        out.writeLong(to);

        final boolean hasHeaders = (responseHeaders != null);
        out.writeBoolean(hasHeaders);
        if (hasHeaders) {
            out.writeUTF(responseHeaders);
        }
    }

    @Override
    public boolean ownsStream() {
        // Once readBody keeps a body stream, ownership passes to this entry and CacheItem.read
        // leaves the stream open; entries without a body let read close it.
        return (inputStream == null);
    }

    // Names with a '-' live below one directory level per character of the part before it
    private static RandomAccessFile openCacheFile(final String cacheName) throws Exception {
        // Example: "abcdefgh-seg" opens cacheDir/a/b/c/d/e/f/g/seg. The prefix needs at least
        // seven characters or charAt throws, and any text after a second '-' is ignored.
        final String[] parts = cacheName.split("-");
        if (parts.length == 1) {
            return new RandomAccessFile(CacheManager.cacheDir + "/" + parts[0], "r");
        }

        final String prefix = parts[0];
        final String fileName = parts[1];
        final String root = CacheManager.cacheDir;
        String path = root + (root.endsWith("/") ? "" : "/");
        for (int i = 0; i <= 6; i++) {
            path = path + prefix.charAt(i) + "/";
        }

        return new RandomAccessFile(path + fileName, "r");
    }

    @Override
    public void readBody(final DataInputStream inputStream, final DataSpec dataSpec) throws IOException {
        final int version = getVersion();

        // Versions below 5 carried the name in the body rather than in the shared header.
        if (version < 5) {
            cacheName = inputStream.readUTF();

            // Two legacy strings, skipped
            inputStream.readUTF();
            inputStream.readUTF();
        }

        responseCode = inputStream.readInt();
        type = inputStream.readUTF();
        totalBytes = inputStream.readLong();
        from = inputStream.readLong();
        to = inputStream.readLong();

        // Version 2 and up store a presence flag before the header text, version 1 always stores
        // the text, and version 0 stores none.
        if (version >= 2) {
            final boolean hasHeaders = inputStream.readBoolean();
            if (hasHeaders) {
                responseHeaders = inputStream.readUTF();
            }
        } else if (version == 1) {
            responseHeaders = inputStream.readUTF();
        }

        mBodySize = inputStream.readInt();

        // A zero or negative size other than -1 means no body; the stream is left unset, so
        // ownsStream stays true and read closes it.
        if (!(mBodySize > 0 || mBodySize == -1)) {
            return;
        }

        if (mBodySize == -1) {
            mBodySize = inputStream.available();
        }

        // The body must run exactly to the end of what the stream reports as available; for
        // example, a stored size of 5000 needs exactly 5000 bytes available.
        if (inputStream.available() != mBodySize) {
            throw new DRMAgentException("Mismatch in data: " + inputStream.available() + " != " + mBodySize, DRMError.CACHE_CONSISTENCY_ERROR);
        }

        // Mapped mode needs a DataSpec with a non-negative position and a positive length;
        // otherwise the whole body is streamed from the cache stream.
        final boolean mapped = (dataSpec != null && dataSpec.position >= 0 && dataSpec.length > 0);
        if (mapped) {
            try {
                final RandomAccessFile raf = openCacheFile(cacheName);
                // The counting position is where the body starts, so the seek adds the requested
                // offset: a body starting at 120 with position 1000 seeks to 1120. The cast needs
                // the stream that CacheItem.read passes in, which is a CacheDataInputStream.
                raf.seek(((CacheDataInputStream) inputStream).getPosition() + dataSpec.position);

                remaining = (int) dataSpec.length;

                // The overridden reads take bytes from the file, not from the wrapped stream,
                // which is only closed.
                this.inputStream = new BufferedInputStream(inputStream) {
                    @Override
                    public int read() throws IOException {
                        if (remaining <= 0) {
                            return -1; // EOF
                        }
                        final int c = raf.read();
                        if (c >= 0) {
                            remaining--;
                        }
                        return c;
                    }

                    @Override
                    public int read(byte[] b) throws IOException {
                        return read(b, 0, b.length);
                    }

                    @Override
                    public int read(byte[] b, int off, int len) throws IOException {
                        // Every read overload counts down remaining and stops at the limit.
                        final int n = Math.min(remaining, len);
                        if (n > 0) {
                            final int s = raf.read(b, off, n);
                            if (s > 0) {
                                remaining -= s;
                            }
                            return s;
                        }
                        return -1; // EOF
                    }

                    @Override
                    public void close() throws IOException {
                        try {
                            raf.close();
                        } finally {
                            inputStream.close();
                        }
                    }
                };
            } catch (Exception e) {
                throw new DRMAgentException("Error while loading cached data: " + e.getMessage(), DRMError.IO_ERROR, e);
            }
        } else {
            // Unmapped: the body is whatever remains of the cache stream after the fields above.
            this.inputStream = new BufferedInputStream(inputStream);
        }
    }

    @Override
    public void writeBody(final DataOutputStream outputStream) throws IOException {
        // The layout after the header is the response fields, an int size, and then bytes from
        // data if set, else from buffer, else no bytes at all.
        writeHeaders(outputStream);

        outputStream.writeInt(mBodySize);
        if (data != null) {
            outputStream.write(data);
        } else if (buffer != null) {
            try {
                IoUtils.copyBufferToStream(buffer, mBodySize, outputStream);
            } catch (InterruptedException e) {
                throw new IOException("Interrupted while storing data");
            }
        }
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setBuffer(final ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Returns the stream set by readBody; fails whenever data is set, as it is after loadData has
     * consumed and closed that stream.
     */
    public InputStream getInputStream() {
        if (data != null) {
            throw new DRMAgentException("Input stream has already been retrieved", DRMError.INVALID_STATE);
        }

        return inputStream;
    }

    public void setBodySize(final int bodySize) {
        mBodySize = bodySize;
    }

    /**
     * Writes a complete entry by copying the given stream; a bodySize of -1 skips the length
     * check, and readBody then takes the size from the bytes available.
     */
    public void store(final DataOutputStream outputStream, InputStream inputStream, final int bodySize) throws IOException, InterruptedException {
        writeHeader(outputStream);
        writeHeaders(outputStream);

        outputStream.writeInt(bodySize);

        inputStream = new BufferedInputStream(inputStream);

        final long length = IoUtils.copyStream(inputStream, outputStream, 0, 51200);

        if (length != bodySize && bodySize != -1) {
            throw new IOException("Written data length does not match expected length (" + length + (" != " + bodySize) + ")");
        }
    }

    /**
     * Reads the body into a new array of mBodySize bytes on the first call and returns that same
     * array afterwards.
     */
    public byte[] loadData() throws InterruptedException {
        if (data == null) {
            loadData(new byte[mBodySize]);
        }

        return data;
    }

    private void loadData(byte[] buffer) throws InterruptedException {
        Assertions.checkArgument(inputStream != null);

        Exception error;
        try {
            // Whether the read succeeds or fails, the finally block closes and clears the stream,
            // so the body is read at most once.
            try {
                final int length = loadData(inputStream, buffer, mBodySize);

                if (length != mBodySize) {
                    throw new DRMAgentException("Mismatch in expected vs actual data size for CachedMediaSegment, invalidating entry", DRMError.IO_ERROR);
                }

                data = buffer;
            } finally {
                inputStream.close();
                inputStream = null;
            }
            return;
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            error = e;
        }

        // The stream is still set here only if the close in the finally block threw.
        if (inputStream != null) {
            try {
                inputStream.close();
                inputStream = null;
            } catch (InterruptedIOException e) {
                Thread.currentThread().interrupt();

                throw new DRMAgentException("Interrupted IO exception occurred while closing input stream: " + e.getMessage(), DRMError.INTERRUPTED);
            } catch (IOException e) {
                // Ignored, the entry is removed below
            }
        }

        // Any other failure drops the entry from the cache before reporting the error.
        CacheManager.removeItem(cacheName);

        throw new DRMAgentException("Error occurred while loading cached data: " + error.getMessage(), DRMError.IO_ERROR, error);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CachedMediaContent)) return false;
        if (!super.equals(o)) return false;

        CachedMediaContent that = (CachedMediaContent) o;

        if (from != that.from) return false;
        if (responseCode != that.responseCode) return false;
        if (to != that.to) return false;
        if (totalBytes != that.totalBytes) return false;
        // Body bytes count only once they are loaded into data; mBodySize and open streams are not
        // compared.
        if (!Arrays.equals(data, that.data)) return false;
        if (responseHeaders != null ? !responseHeaders.equals(that.responseHeaders) : that.responseHeaders != null)
            return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + responseCode;
        result = 31 * result + (int) (from ^ (from >>> 32));
        result = 31 * result + (int) (to ^ (to >>> 32));
        result = 31 * result + (int) (totalBytes ^ (totalBytes >>> 32));
        result = 31 * result + (responseHeaders != null ? responseHeaders.hashCode() : 0);
        result = 31 * result + (data != null ? Arrays.hashCode(data) : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CachedMediaContent{");
        sb.append("mFrom=").append(from);
        sb.append(", mType='").append(type).append('\'');
        sb.append(", mResponseCode=").append(responseCode);
        sb.append(", mTo=").append(to);
        sb.append(", mTotalBytes=").append(totalBytes);
        sb.append(", mResponseHeaders='").append(responseHeaders).append('\'');
        sb.append(", mResponseBodySize=").append(mBodySize);
        sb.append("} ").append(super.toString());
        return sb.toString();
    }

    /**
     * Fills b from the stream until bodySize bytes are read or the stream ends, checking for
     * interruption between reads.
     */
    private static int loadData(final InputStream in, final byte[] b, final int bodySize) throws Exception {
        if (b.length < bodySize) {
            throw new DRMAgentException("Specified buffer with size %d" + b.length + " is too small to fit " + bodySize + " byte(s)", DRMError.INVALID_PARAMETER);
        }

        int length = in.read(b, 0, b.length);
        int total = length;

        // Example: a bodySize of 10 with reads of 6 and then 4 ends at a total of 10; if the first
        // read returns -1, total is -1 and the size check throws.
        while (length != -1 && total != bodySize) {
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedException("Interrupted after " + total + " byte(s)");
            }

            length = in.read(b, total, b.length - total);
            if (length != -1) {
                total += length;
            }
        }

        if (total != bodySize) {
            throw new DRMAgentException("Mismatch in read data: " + total + " != " + bodySize, DRMError.IO_ERROR);
        }

        return total; // Number of bytes loaded
    }
}
