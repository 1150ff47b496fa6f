// Stand-in for ExoPlayer 2.10 (not served by any registry): the platform media crypto's data.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

public final class FrameworkMediaCrypto implements ExoMediaCrypto {
  public final UUID uuid;
  public final byte[] sessionId;
  public final boolean forceAllowInsecureDecoderComponents;

  public FrameworkMediaCrypto(UUID uuid, byte[] sessionId,
      boolean forceAllowInsecureDecoderComponents) {
    this.uuid = uuid;
    this.sessionId = sessionId;
    this.forceAllowInsecureDecoderComponents = forceAllowInsecureDecoderComponents;
  }
}
