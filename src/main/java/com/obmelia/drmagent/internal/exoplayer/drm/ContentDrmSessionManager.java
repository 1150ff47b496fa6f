/*
 * Gives the player one ContentDrmSession for the content, created on the first acquire and
 * returned again for every later acquire whatever init data is passed. Its timing values are read
 * from ConfigurationHelper only on that first call; every DrmInitData is accepted and release does
 * nothing, so the same session lasts as long as this manager.
 */
package com.obmelia.drmagent.internal.exoplayer.drm;

import android.os.Looper;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.obmelia.drmagent.DRMContent;
import com.obmelia.drmagent.internal.nativeplayer.ConfigurationHelper;

/**
 * Hands out a single {@link ContentDrmSession} for the DRM content.
 */
public final class ContentDrmSessionManager<T extends ExoMediaCrypto> implements DrmSessionManager<T> {

  private final DRMContent content;

  public ContentDrmSession<T> session;

  public ContentDrmSessionManager(final DRMContent content) {
    this.content = content;
  }
  
  @Override
  public final DrmSession<T> acquireSession(Looper playbackLooper, DrmInitData drmInitData) {
    // Make sure we only have one session
    if (session == null) {
      final String schemeType = drmInitData.schemeType;
      // Both values are unboxed into the session's int parameters, so the configuration must
      // supply them or construction throws a NullPointerException.
      final Integer cachedRightsReloadIntervalMs = (Integer) ConfigurationHelper.getValue(ConfigurationHelper.ExoPlayer.Extensions.CACHED_RIGHTS_RELOAD_INTERVAL_MS);
      final Integer awaitDecryptionDelayMs = (Integer) ConfigurationHelper.getValue(ConfigurationHelper.ExoPlayer.Extensions.AWAIT_DECRYPTION_DELAY_MS);
      session = new ContentDrmSession<>(content, cachedRightsReloadIntervalMs, awaitDecryptionDelayMs);
    } else {
      final String schemeType = drmInitData.schemeType;
    }

    return session;
  }

  /**
   * Always true, so this manager never turns media away because of its init data.
   */
  @Override
  public final boolean canAcquireSession(DrmInitData drmInitData) {
    return true;
  }

  /**
   * Nothing is released here, so acquireSession keeps returning the same session.
   */
  @Override
  public final void releaseSession(DrmSession<T> session) {
  }
}
