// Stand-in for ExoPlayer 2.10 (not served by any registry): reads local files.
package com.google.android.exoplayer2.upstream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileDataSource extends StreamDataSource {
  public static class FileDataSourceException extends IOException {
    public FileDataSourceException(IOException cause) {
      super(cause);
    }
  }

  public FileDataSource() {
    this(null);
  }

  public FileDataSource(TransferListener listener) {
    super(false, listener);
  }

  @Override
  protected long openStream(DataSpec dataSpec) throws IOException {
    try {
      File file = new File(dataSpec.uri.getPath());
      FileInputStream in = new FileInputStream(file);
      long skipped = in.skip(dataSpec.position);
      if (skipped < dataSpec.position) throw new java.io.EOFException();
      setStream(in);
      // dataSpec.length goes unread here, whereas ExoPlayer reads only that many bytes when it is
      // set.
      return file.length() - dataSpec.position;
    } catch (IOException e) {
      throw new FileDataSourceException(e);
    }
  }
}
