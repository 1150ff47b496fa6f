// Stand-in for ExoPlayer 2.10 (not served by any registry): opens a DRM session through the given
// ExoMediaDrm and MediaDrmCallback (open, key request, server round trip, key response) in the
// calling thread, which is the player's playback thread.
package com.google.android.exoplayer2.drm;

import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DefaultDrmSessionManager<T extends ExoMediaCrypto> implements DrmSessionManager<T> {
  public static final int MODE_PLAYBACK = 0;
  public static final int MODE_QUERY = 1;
  public static final int MODE_DOWNLOAD = 2;
  public static final int MODE_RELEASE = 3;

  private final UUID uuid;
  private final ExoMediaDrm<T> mediaDrm;
  private final MediaDrmCallback callback;
  private final HashMap<String, String> optionalKeyRequestParameters;
  private int mode = MODE_PLAYBACK;
  private byte[] offlineLicenseKeySetId;

  public DefaultDrmSessionManager(UUID uuid, ExoMediaDrm<T> mediaDrm, MediaDrmCallback callback,
      HashMap<String, String> optionalKeyRequestParameters) {
    this.uuid = uuid;
    this.mediaDrm = mediaDrm;
    this.callback = callback;
    this.optionalKeyRequestParameters = optionalKeyRequestParameters;
  }

  public void setMode(int mode, byte[] offlineLicenseKeySetId) {
    if (mode == MODE_QUERY || mode == MODE_RELEASE) {
      if (offlineLicenseKeySetId == null) throw new IllegalArgumentException();
    }
    this.mode = mode;
    this.offlineLicenseKeySetId = offlineLicenseKeySetId;
  }

  private List<DrmInitData.SchemeData> schemeDatas(DrmInitData drmInitData) {
    List<DrmInitData.SchemeData> matching = new ArrayList<>();
    for (int i = 0; i < drmInitData.schemeDataCount; i++) {
      DrmInitData.SchemeData data = drmInitData.get(i);
      if (data.matches(uuid)) matching.add(data);
    }
    return matching;
  }

  @Override
  public boolean canAcquireSession(DrmInitData drmInitData) {
    return offlineLicenseKeySetId != null || !schemeDatas(drmInitData).isEmpty();
  }

  @Override
  public DrmSession<T> acquireSession(Looper playbackLooper, DrmInitData drmInitData) {
    // The looper is ignored and every call opens a new session; ExoPlayer reuses an open session
    // and counts acquisitions, closing it on the last release.
    Session session = new Session();
    session.open(drmInitData == null ? new ArrayList<>() : schemeDatas(drmInitData));
    return session;
  }

  @Override
  public void releaseSession(DrmSession<T> drmSession) {
    ((Session) drmSession).release();
  }

  private final class Session implements DrmSession<T> {
    private int state = STATE_OPENING;
    private byte[] sessionId;
    private T mediaCrypto;
    private byte[] keySetId;
    private DrmSessionException error;

    void open(List<DrmInitData.SchemeData> schemeDatas) {
      try {
        sessionId = mediaDrm.openSession();
        mediaCrypto = mediaDrm.createMediaCrypto(sessionId);
        state = STATE_OPENED;
        // MODE_RELEASE also lands here and only restores keys, while ExoPlayer sends a key request
        // of type KEY_TYPE_RELEASE.
        if (offlineLicenseKeySetId != null && mode != MODE_DOWNLOAD) {
          mediaDrm.restoreKeys(sessionId, offlineLicenseKeySetId);
          keySetId = offlineLicenseKeySetId;
        } else {
          // Here this leaves the session in STATE_ERROR around IllegalStateException; ExoPlayer
          // returns an ErrorStateDrmSession holding MissingSchemeDataException.
          if (schemeDatas.isEmpty()) {
            throw new IllegalStateException("Media does not support uuid: " + uuid);
          }
          int keyType = mode == MODE_DOWNLOAD ? ExoMediaDrm.KEY_TYPE_OFFLINE
              : ExoMediaDrm.KEY_TYPE_STREAMING;
          ExoMediaDrm.KeyRequest request = mediaDrm.getKeyRequest(sessionId, schemeDatas, keyType,
              optionalKeyRequestParameters);
          byte[] response = callback.executeKeyRequest(uuid, request);
          byte[] result = mediaDrm.provideKeyResponse(sessionId, response);
          if (keyType == ExoMediaDrm.KEY_TYPE_OFFLINE) keySetId = result;
        }
        state = STATE_OPENED_WITH_KEYS;
      } catch (Exception e) {
        error = new DrmSessionException(e);
        state = STATE_ERROR;
      }
    }

    void release() {
      if (sessionId != null) mediaDrm.closeSession(sessionId);
      sessionId = null;
      state = STATE_RELEASED;
    }

    @Override
    public int getState() {
      return state;
    }

    @Override
    public DrmSessionException getError() {
      return state == STATE_ERROR ? error : null;
    }

    @Override
    public T getMediaCrypto() {
      return mediaCrypto;
    }

    @Override
    public Map<String, String> queryKeyStatus() {
      return sessionId == null ? null : mediaDrm.queryKeyStatus(sessionId);
    }

    @Override
    public byte[] getOfflineLicenseKeySetId() {
      return keySetId;
    }
  }
}
