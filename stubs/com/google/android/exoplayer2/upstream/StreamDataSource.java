// Stand-in for ExoPlayer 2.10 (not served by any registry): shared body of the stand-in data
// sources that read an InputStream and tell a TransferListener about it.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import com.google.android.exoplayer2.C;
import java.io.IOException;
import java.io.InputStream;

abstract class StreamDataSource implements DataSource {
  private final boolean isNetwork;
  private final TransferListener listener;
  private InputStream stream;
  private DataSpec dataSpec;
  private long bytesRemaining;

  StreamDataSource(boolean isNetwork, TransferListener listener) {
    this.isNetwork = isNetwork;
    this.listener = listener;
  }

  /** Opens the stream; returns its length or C.LENGTH_UNSET. */
  protected abstract long openStream(DataSpec dataSpec) throws IOException;

  protected final void setStream(InputStream stream) {
    this.stream = stream;
  }

  @Override
  public final long open(DataSpec dataSpec) throws IOException {
    this.dataSpec = dataSpec;
    if (listener != null) listener.onTransferInitializing(this, dataSpec, isNetwork);
    long length = openStream(dataSpec);
    bytesRemaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length : length;
    if (listener != null) listener.onTransferStart(this, dataSpec, isNetwork);
    return bytesRemaining;
  }

  @Override
  public final int read(byte[] buffer, int offset, int readLength) throws IOException {
    if (readLength == 0) return 0;
    if (bytesRemaining == 0) return C.RESULT_END_OF_INPUT;
    int toRead = bytesRemaining == C.LENGTH_UNSET ? readLength
        : (int) Math.min(bytesRemaining, readLength);
    int read = stream.read(buffer, offset, toRead);
    // A stream that ends early gives end of input even when bytes are still expected; ExoPlayer's
    // HTTP source throws EOFException then.
    if (read == -1) return C.RESULT_END_OF_INPUT;
    if (bytesRemaining != C.LENGTH_UNSET) bytesRemaining -= read;
    if (listener != null) listener.onBytesTransferred(this, dataSpec, isNetwork, read);
    return read;
  }

  @Override
  public Uri getUri() {
    return dataSpec == null ? null : dataSpec.uri;
  }

  @Override
  public void close() throws IOException {
    try {
      if (stream != null) stream.close();
    } finally {
      boolean wasOpen = stream != null;
      stream = null;
      closeConnection();
      if (wasOpen && listener != null) listener.onTransferEnd(this, dataSpec, isNetwork);
    }
  }

  protected void closeConnection() {}

  /** Reads a whole resource into memory (stand-in helper for manifest loads). */
  public static byte[] readAll(DataSource dataSource, DataSpec dataSpec) throws IOException {
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    try {
      dataSource.open(dataSpec);
      byte[] buffer = new byte[8192];
      int read;
      while ((read = dataSource.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT) {
        out.write(buffer, 0, read);
      }
    } finally {
      dataSource.close();
    }
    return out.toByteArray();
  }
}
