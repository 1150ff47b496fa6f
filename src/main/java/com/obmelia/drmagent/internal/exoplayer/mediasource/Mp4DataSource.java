/*
 * Serves Smooth Streaming fragment bytes from the native MP4 layer. open fetches one whole
 * fragment into a pooled ByteBuffer and returns its size. read copies successive slices of that
 * buffer until the size is reached, and close returns the buffer to the pool. Manifest URIs are
 * answered without fetching anything, and each open resets the fragment and the read offset.
 */
package com.obmelia.drmagent.internal.exoplayer.mediasource;

import android.net.Uri;
import android.util.Pair;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.DRMAgentNativeBridge;
import com.obmelia.drmagent.internal.DRMContentImpl;
import com.obmelia.drmagent.internal.media.ManifestLoader;
import com.obmelia.drmagent.internal.nativeplayer.mp4.MP4Manifest;
import com.obmelia.drmagent.internal.nativeplayer.mp4.MP4NativeBridge;
import com.obmelia.drmagent.internal.pool.ObjectPool;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Objects;

public final class Mp4DataSource implements DataSource {
    private static final String TAG = "MP4DataSource";

    private final MP4Manifest manifest;

    /**
     * Buffer holding the fragment and the count of valid bytes in it; it is null after open until
     * the native fetch succeeds, and it stays null for manifest requests.
     */
    private Pair<ByteBuffer, Integer> fragment;
    private DRMContentImpl content;
    private Uri uri;
    /**
     * Bytes already copied out of the current fragment; read stops once this reaches
     * fragment.second.
     */
    private int readOffset = 0;

    public Mp4DataSource(DRMContentImpl content) {
        this.content = content;
        manifest = (MP4Manifest) ((ManifestLoader) content.getMediaManifest()).getSelf();
    }

    @Override
    public final void close() throws IOException {
        // Returns the fragment buffer to the shared ByteBuffer pool; the pair itself is kept until
        // the next open clears it.
        if (fragment != null && fragment.first != null) {
            ObjectPool.getByteBufferObjectPool().releaseObject(fragment.first);
        }
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        fragment = null;
        readOffset = 0;
        uri = dataSpec.uri;
        // Paths ending in "manifest", in any letter case, return the requested length unchanged
        // without touching the native layer.
        if (uri.getPath().toLowerCase().endsWith("manifest")) {
            return (long) dataSpec.length;
        }

        // HTTP caching is enabled on the current thread only around the native fetch; the finally
        // block turns it off again on every exit, including exceptions.
        if (content.isDownloadAndPlay()) {
            DRMAgentNativeBridge.enableHTTPCachingForThread();
        }

        try {
            fragment = MP4NativeBridge.retrieveFragment(manifest, uri.getPath(), true);
            ((Buffer) fragment.first).rewind();
            // The returned length is the fragment size, which also bounds every later read.
            return (long) fragment.second;
        } catch (DRMAgentException e) {
            e.getMessage();
            Objects.toString(e.getDRMError());
            throw new IOException("Error while retrieving fragment: " + e.getMessage(), e);
        } catch (InterruptedIOException e) {
            Thread.currentThread().interrupt();
            throw new DRMAgentException("Interrupted while retrieving fragment: " + e.getMessage(), DRMError.INTERRUPTED);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            e.getMessage();
            throw new IOException("Error while retrieving fragment: " + e.getMessage(), e);
        } finally {
            if (content.isDownloadAndPlay()) {
                DRMAgentNativeBridge.disableHTTPCachingForThread();
            }
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (readOffset >= fragment.second)
            return -1;
        int fragSize = fragment.second - readOffset; //Size of the fragment ByteBuffer left to read
        int reqSize = length; //Size requested by ExoPlayer to read
        int size; //Size effectively read

        // The copy is clamped to what remains. For a 1000-byte fragment with readOffset 800, a
        // request for 500 bytes copies 200, readOffset becomes 1000, and the next call returns -1.
        if (reqSize > fragSize){
            size = fragSize;
        }
        else {
            size = reqSize;
        }
        // get advances the buffer position by size; after the rewind in open, this keeps the
        // position equal to readOffset.
        fragment.first.get(buffer, offset, size);
        readOffset += size;
        return size;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {

    }

    @Override
    public Map getResponseHeaders() {
        return java.util.Collections.emptyMap();
    }
}
