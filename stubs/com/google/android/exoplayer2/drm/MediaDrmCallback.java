// Stand-in for ExoPlayer 2.10 (not served by any registry): sends DRM requests to a server.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

public interface MediaDrmCallback {
  byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request)
      throws Exception;

  byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws Exception;
}
