// Stand-in for ExoPlayer 2.10 (not served by any registry): opens DRM sessions for protected media.
package com.google.android.exoplayer2.drm;

import android.os.Looper;

public interface DrmSessionManager<T extends ExoMediaCrypto> {
  boolean canAcquireSession(DrmInitData drmInitData);

  DrmSession<T> acquireSession(Looper playbackLooper, DrmInitData drmInitData);

  void releaseSession(DrmSession<T> drmSession);
}
