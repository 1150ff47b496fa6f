// Stand-in for ExoPlayer 2.10 (not served by any registry): reads the input of an extractor from a data source.
package com.google.android.exoplayer2.extractor;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import java.io.EOFException;
import java.io.IOException;

/**
 * Unlike ExoPlayer's class, this one does not implement ExtractorInput and has no peek buffer, so
 * every read goes straight to the data source.
 */
public class DefaultExtractorInput {
  private final DataSource dataSource;
  private final long streamLength;
  private long position;

  public DefaultExtractorInput(DataSource dataSource, long position, long length) {
    this.dataSource = dataSource;
    this.position = position;
    this.streamLength = length;
  }

  public long getPosition() {
    return position;
  }

  public long getLength() {
    return streamLength;
  }

  /**
   * Reads into target at offset + bytesAlreadyRead; returns the bytes read in total, or
   * C.RESULT_END_OF_INPUT at the end of the input when nothing was read yet and allowEof.
   */
  public int readFromDataSource(byte[] target, int offset, int length, int bytesAlreadyRead,
      boolean allowEof) throws InterruptedException, IOException {
    if (Thread.interrupted()) {
      throw new InterruptedException();
    }
    int read = dataSource.read(target, offset + bytesAlreadyRead, length - bytesAlreadyRead);
    if (read == C.RESULT_END_OF_INPUT) {
      if (bytesAlreadyRead == 0 && allowEof) {
        return C.RESULT_END_OF_INPUT;
      }
      throw new EOFException();
    }
    return bytesAlreadyRead + read;
  }

  /** Reads exactly length bytes, or returns false at the end of the input when allowEof. */
  public boolean readFully(byte[] target, int offset, int length, boolean allowEof)
      throws IOException, InterruptedException {
    int read = 0;
    while (read < length) {
      read = readFromDataSource(target, offset, length, read, allowEof && read == 0);
      if (read == C.RESULT_END_OF_INPUT) {
        return false;
      }
    }
    position += length;
    return true;
  }
}
