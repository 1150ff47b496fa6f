// Stand-in for ExoPlayer 2.10 (not served by any registry): encryption data of one sample.
package com.google.android.exoplayer2.decoder;

public final class CryptoInfo {
  public byte[] iv;
  public byte[] key;
  public int mode;
  public int[] numBytesOfClearData;
  public int[] numBytesOfEncryptedData;
  public int numSubSamples;
  public int encryptedBlocks;
  public int clearBlocks;
  public long timeStamp;

  /**
   * This stub only stores the values, while ExoPlayer's set also copies them into the platform
   * MediaCodec.CryptoInfo.
   */
  public void set(int numSubSamples, int[] numBytesOfClearData, int[] numBytesOfEncryptedData,
      byte[] key, byte[] iv, int mode, int encryptedBlocks, int clearBlocks) {
    this.numSubSamples = numSubSamples;
    this.numBytesOfClearData = numBytesOfClearData;
    this.numBytesOfEncryptedData = numBytesOfEncryptedData;
    this.key = key;
    this.iv = iv;
    this.mode = mode;
    this.encryptedBlocks = encryptedBlocks;
    this.clearBlocks = clearBlocks;
  }
}
