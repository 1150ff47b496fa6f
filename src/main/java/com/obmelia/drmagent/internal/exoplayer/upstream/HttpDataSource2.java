/*
 * Wraps one DefaultHttpDataSource and forwards every HttpDataSource call to it. The DataSpec given
 * to open is kept, so that failures during read and close are reported against the same request.
 * Calls follow the usual data source order: open, then reads, then close.
 */
package com.obmelia.drmagent.internal.exoplayer.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * The agent's HTTP data source: plain HTTP through ExoPlayer's source, with open, read and close
 * left open to subclasses (the caching source answers from the cache in their place). Failures
 * come out as HttpDataSourceException.
 */
public class HttpDataSource2 implements HttpDataSource {

    private final DefaultHttpDataSource http;
    private DataSpec dataSpec;

    public HttpDataSource2(String userAgent, TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis) {
        // Each instance owns its own DefaultHttpDataSource, so one instance carries one request at
        // a time.
        http = new DefaultHttpDataSource(userAgent, listener, connectTimeoutMillis, readTimeoutMillis, true, null);
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        // Stored before opening, so that a failing open and any later read or close failure carry
        // this request; before the first open it is null.
        this.dataSpec = dataSpec;
        try {
            return http.open(dataSpec);
        } catch (HttpDataSourceException e) {
            // HttpDataSourceException is itself an IOException, so it must be caught first and
            // rethrown as is; otherwise it would be wrapped a second time and lose its own data.
            throw e;
        } catch (IOException e) {
            // Any other IOException becomes an HttpDataSourceException of type TYPE_OPEN for the
            // stored request.
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_OPEN);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
        try {
            // Returns whatever the wrapped source returns, including C.RESULT_END_OF_INPUT at the
            // end of the data.
            return http.read(buffer, offset, readLength);
        } catch (HttpDataSourceException e) {
            throw e;
        } catch (IOException e) {
            // TYPE_READ here and TYPE_CLOSE in close let callers tell at which stage the transfer
            // failed.
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_READ);
        }
    }

    @Override
    public void close() throws HttpDataSourceException {
        try {
            http.close();
        } catch (HttpDataSourceException e) {
            throw e;
        } catch (IOException e) {
            throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_CLOSE);
        }
    }

    @Override
    public Uri getUri() {
        return http.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return http.getResponseHeaders();
    }

    @Override
    public void setRequestProperty(String name, String value) {
        http.setRequestProperty(name, value);
    }

    @Override
    public void clearRequestProperty(String name) {
        http.clearRequestProperty(name);
    }

    @Override
    public int getResponseCode() {
        return http.getResponseCode();
    }
}
