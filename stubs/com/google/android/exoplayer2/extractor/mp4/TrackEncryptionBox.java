// Stand-in for ExoPlayer 2.10 (not served by any registry): the default encryption of a track.
package com.google.android.exoplayer2.extractor.mp4;

public final class TrackEncryptionBox {
  public final boolean isEncrypted;
  public final String schemeType;
  public final int perSampleIvSize;
  public final byte[] keyId;
  public final int defaultEncryptedBlocks;
  public final int defaultClearBlocks;
  public final byte[] defaultInitializationVector;

  public TrackEncryptionBox(boolean isEncrypted, String schemeType, int perSampleIvSize,
      byte[] keyId, int defaultEncryptedBlocks, int defaultClearBlocks,
      byte[] defaultInitializationVector) {
    // No cryptoData field is built and no argument check is made here, unlike ExoPlayer, which
    // requires exactly one of a per-sample IV size or a default IV.
    this.isEncrypted = isEncrypted;
    this.schemeType = schemeType;
    this.perSampleIvSize = perSampleIvSize;
    this.keyId = keyId;
    this.defaultEncryptedBlocks = defaultEncryptedBlocks;
    this.defaultClearBlocks = defaultClearBlocks;
    this.defaultInitializationVector = defaultInitializationVector;
  }
}
