// Stand-in for ExoPlayer 2.10 (not served by any registry): a DRM session that failed to open.
package com.google.android.exoplayer2.drm;

import java.util.Map;

public final class ErrorStateDrmSession<T extends ExoMediaCrypto> implements DrmSession<T> {
  private final DrmSessionException error;

  public ErrorStateDrmSession(DrmSessionException error) {
    this.error = error;
  }

  @Override
  public int getState() {
    return STATE_ERROR;
  }

  @Override
  public DrmSessionException getError() {
    return error;
  }

  @Override
  public T getMediaCrypto() {
    return null;
  }

  @Override
  public Map<String, String> queryKeyStatus() {
    return null;
  }

  @Override
  public byte[] getOfflineLicenseKeySetId() {
    return null;
  }
}
