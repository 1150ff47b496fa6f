// Stand-in for ExoPlayer 2.10 (not served by any registry): a byte array read from a position up to
// a limit.
package com.google.android.exoplayer2.util;

public final class ParsableByteArray {
  public byte[] data;
  private int position;
  private int limit;

  public ParsableByteArray(byte[] data) {
    this.data = data;
    this.limit = data.length;
  }

  public int bytesLeft() {
    return limit - position;
  }

  public void skipBytes(int bytes) {
    position += bytes;
  }

  public void readBytes(byte[] buffer, int offset, int length) {
    System.arraycopy(data, position, buffer, offset, length);
    position += length;
  }
}
