// Stand-in for ExoPlayer 2.10 (not served by any registry): downloads an offline licence through a
// DefaultDrmSessionManager in download mode.
package com.google.android.exoplayer2.drm;

import android.os.Looper;
import java.util.HashMap;
import java.util.UUID;

public final class OfflineLicenseHelper<T extends ExoMediaCrypto> {
  private final DefaultDrmSessionManager<T> drmSessionManager;

  public OfflineLicenseHelper(UUID uuid, ExoMediaDrm<T> mediaDrm, MediaDrmCallback callback,
      HashMap<String, String> optionalKeyRequestParameters) {
    drmSessionManager =
        new DefaultDrmSessionManager<>(uuid, mediaDrm, callback, optionalKeyRequestParameters);
  }

  public synchronized byte[] downloadLicense(DrmInitData drmInitData)
      throws DrmSession.DrmSessionException {
    if (drmInitData == null) throw new IllegalArgumentException();
    drmSessionManager.setMode(DefaultDrmSessionManager.MODE_DOWNLOAD, null);
    // The request runs on the calling thread; ExoPlayer's helper runs it on its own handler thread
    // and blocks until it ends.
    DrmSession<T> session = drmSessionManager.acquireSession(Looper.myLooper(), drmInitData);
    DrmSession.DrmSessionException error = session.getError();
    byte[] keySetId = session.getOfflineLicenseKeySetId();
    drmSessionManager.releaseSession(session);
    if (error != null) throw error;
    return keySetId;
  }
}
