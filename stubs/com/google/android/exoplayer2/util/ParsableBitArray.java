// Stand-in for ExoPlayer 2.10 (not served by any registry): reads a byte array bit by bit, most
// significant bit first.
package com.google.android.exoplayer2.util;

public final class ParsableBitArray {
  public byte[] data;
  private int bitPosition;

  public ParsableBitArray(byte[] data) {
    this.data = data;
  }

  public int bitsLeft() {
    return data.length * 8 - bitPosition;
  }

  public void setPosition(int bitPosition) {
    this.bitPosition = bitPosition;
  }

  public void skipBits(int numBits) {
    bitPosition += numBits;
  }

  public int readBits(int numBits) {
    int value = 0;
    for (int i = 0; i < numBits; i++, bitPosition++) {
      value = (value << 1) | ((data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1);
    }
    return value;
  }

  public void readBytes(byte[] buffer, int offset, int length) {
    for (int i = 0; i < length; i++) {
      buffer[offset + i] = (byte) readBits(8);
    }
  }
}
