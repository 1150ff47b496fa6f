// Stand-in for ExoPlayer 2.10 (not served by any registry): an input stream over an opened data source.
package com.google.android.exoplayer2.upstream;

import com.google.android.exoplayer2.C;
import java.io.IOException;
import java.io.InputStream;

public final class DataSourceInputStream extends InputStream {
  private final DataSource dataSource;
  private final DataSpec dataSpec;
  private final byte[] single = new byte[1];
  private boolean opened;
  private boolean closed;

  public DataSourceInputStream(DataSource dataSource, DataSpec dataSpec) {
    this.dataSource = dataSource;
    this.dataSpec = dataSpec;
  }

  public void open() throws IOException {
    if (!opened) {
      dataSource.open(dataSpec);
      opened = true;
    }
  }

  @Override
  public int read() throws IOException {
    int length = read(single, 0, 1);
    return length == -1 ? -1 : single[0] & 0xFF;
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    // Reading after close throws IOException here, where ExoPlayer fails a state check with
    // IllegalStateException.
    if (closed) {
      throw new IOException("closed");
    }
    open();
    int read = dataSource.read(buffer, offset, length);
    return read == C.RESULT_END_OF_INPUT ? -1 : read;
  }

  @Override
  public void close() throws IOException {
    if (!closed) {
      dataSource.close();
      closed = true;
    }
  }
}
