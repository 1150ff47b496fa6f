// Stand-in for ExoPlayer 2.10 (not served by any registry): its wrapper over the platform's
// MediaDrm. No device DRM is here, so creating one always fails as an unsupported scheme.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

public final class FrameworkMediaDrm {
  private FrameworkMediaDrm() {}

  public static ExoMediaDrm<FrameworkMediaCrypto> newInstance(UUID uuid)
      throws UnsupportedDrmException {
    throw new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME);
  }
}
