// Stand-in for ExoPlayer 2.10's DefaultDrmSession (not served by any registry), as the DRM agent's
// own DefaultDrmSessionManager drives it: a session of one scheme opened through the given
// ExoMediaDrm, provisioned through its manager's queue when the device asks for it, its keys
// fetched through the MediaDrmCallback (retried up to maxRetries times), restored or released for
// offline licences, and its events sent to the manager's listeners. Work runs in the calling
// thread, as in the stand-in's own session manager.
package com.google.android.exoplayer2.drm;

import android.media.NotProvisionedException;
import android.os.Looper;
import com.google.android.exoplayer2.util.EventDispatcher;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DefaultDrmSession<T extends ExoMediaCrypto> implements DrmSession<T> {

  /** Provisions the device for the sessions that need it, one at a time. */
  public interface ProvisioningManager<T extends ExoMediaCrypto> {
    void addPendingSession(DefaultDrmSession<T> session);

    void onProvisionSuccess();

    void onProvisionFailure(Exception e);
  }

  public final List<DrmInitData.SchemeData> schemeDatas;
  private final UUID uuid;
  private final ExoMediaDrm<T> mediaDrm;
  private final ProvisioningManager<T> provisioningManager;
  private final int mode;
  private final HashMap<String, String> keyRequestParameters;
  private final MediaDrmCallback callback;
  private final EventDispatcher<DefaultDrmSessionEventListener> eventDispatcher;
  private final int maxRetries;
  private byte[] offlineLicenseKeySetId;
  private int state = STATE_OPENING;
  private int openCount;
  private byte[] sessionId;
  private T mediaCrypto;
  private DrmSessionException error;

  public DefaultDrmSession(UUID uuid, ExoMediaDrm<T> mediaDrm,
      ProvisioningManager<T> provisioningManager, List<DrmInitData.SchemeData> schemeDatas,
      int mode, byte[] offlineLicenseKeySetId, HashMap<String, String> keyRequestParameters,
      MediaDrmCallback callback, Looper playbackLooper,
      EventDispatcher<DefaultDrmSessionEventListener> eventDispatcher, int maxRetries) {
    this.uuid = uuid;
    this.mediaDrm = mediaDrm;
    this.provisioningManager = provisioningManager;
    this.schemeDatas = schemeDatas;
    this.mode = mode;
    this.offlineLicenseKeySetId = offlineLicenseKeySetId;
    this.keyRequestParameters = keyRequestParameters;
    this.callback = callback;
    this.eventDispatcher = eventDispatcher;
    this.maxRetries = maxRetries;
  }

  /** Takes a reference; the first one opens the session and loads its keys. */
  public void acquire() {
    if (++openCount == 1 && state != STATE_ERROR && openSession(true)) {
      loadKeys();
    }
  }

  /** Drops a reference; true when it was the last, and the session is closed. */
  public boolean canRelease() {
    if (--openCount != 0) return false;
    state = STATE_RELEASED;
    if (sessionId != null) {
      mediaDrm.closeSession(sessionId);
      sessionId = null;
      eventDispatcher.dispatch(DefaultDrmSessionEventListener::onDrmSessionReleased);
    }
    mediaCrypto = null;
    return true;
  }

  public boolean hasSessionId(byte[] sessionId) {
    return Arrays.equals(this.sessionId, sessionId);
  }

  /** An event of the device's DRM for this session (ExoMediaDrm.EVENT_*). */
  public void onMessage(int what) {
    if (!isOpen()) return;
    switch (what) {
      case ExoMediaDrm.EVENT_PROVISION_REQUIRED:
        state = STATE_OPENED;
        provisioningManager.addPendingSession(this);
        break;
      case ExoMediaDrm.EVENT_KEY_REQUIRED:
        loadKeys();
        break;
      case ExoMediaDrm.EVENT_KEY_EXPIRED:
        if (state == STATE_OPENED_WITH_KEYS) {
          state = STATE_OPENED;
          onError(new KeysExpiredException());
        }
        break;
      default:
        break;
    }
  }

  /** Asks the provisioning server for the device's provisioning, as the head of the queue. */
  public void provision() {
    try {
      ExoMediaDrm.ProvisionRequest request = mediaDrm.getProvisionRequest();
      mediaDrm.provideProvisionResponse(callback.executeProvisionRequest(uuid, request));
    } catch (Exception e) {
      provisioningManager.onProvisionFailure(e);
      return;
    }
    provisioningManager.onProvisionSuccess();
  }

  public void onProvisionCompleted() {
    if (openSession(false)) loadKeys();
  }

  public void onProvisionError(Exception e) {
    onError(e);
  }

  private boolean isOpen() {
    return state == STATE_OPENED || state == STATE_OPENED_WITH_KEYS;
  }

  /** Opens the device's session; a device that needs provisioning first joins the queue. */
  private boolean openSession(boolean allowProvisioning) {
    if (isOpen()) return true;
    try {
      sessionId = mediaDrm.openSession();
      mediaCrypto = mediaDrm.createMediaCrypto(sessionId);
      state = STATE_OPENED;
      eventDispatcher.dispatch(DefaultDrmSessionEventListener::onDrmSessionAcquired);
      return true;
    } catch (NotProvisionedException e) {
      if (allowProvisioning) {
        provisioningManager.addPendingSession(this);
      } else {
        onError(e);
      }
    } catch (Exception e) {
      onError(e);
    }
    return false;
  }

  /** Restores the offline keys, or asks the licence server for keys of the session's mode. */
  private void loadKeys() {
    try {
      if (offlineLicenseKeySetId != null
          && mode != DefaultDrmSessionManager.MODE_DOWNLOAD && mode != DefaultDrmSessionManager.MODE_RELEASE) {
        mediaDrm.restoreKeys(sessionId, offlineLicenseKeySetId);
        state = STATE_OPENED_WITH_KEYS;
        eventDispatcher.dispatch(DefaultDrmSessionEventListener::onDrmKeysRestored);
        return;
      }
      int keyType = mode == DefaultDrmSessionManager.MODE_RELEASE ? ExoMediaDrm.KEY_TYPE_RELEASE
          : mode == DefaultDrmSessionManager.MODE_DOWNLOAD ? ExoMediaDrm.KEY_TYPE_OFFLINE
          : ExoMediaDrm.KEY_TYPE_STREAMING;
      byte[] scope = keyType == ExoMediaDrm.KEY_TYPE_RELEASE ? offlineLicenseKeySetId : sessionId;
      ExoMediaDrm.KeyRequest request =
          mediaDrm.getKeyRequest(scope, schemeDatas, keyType, keyRequestParameters);
      byte[] response = executeKeyRequest(request);
      byte[] keySetId = mediaDrm.provideKeyResponse(scope, response);
      if (keyType == ExoMediaDrm.KEY_TYPE_RELEASE) {
        eventDispatcher.dispatch(DefaultDrmSessionEventListener::onDrmKeysRemoved);
        return;
      }
      if (keyType == ExoMediaDrm.KEY_TYPE_OFFLINE && keySetId != null && keySetId.length != 0) {
        offlineLicenseKeySetId = keySetId;
      }
      state = STATE_OPENED_WITH_KEYS;
      eventDispatcher.dispatch(DefaultDrmSessionEventListener::onDrmKeysLoaded);
    } catch (NotProvisionedException e) {
      provisioningManager.addPendingSession(this);
    } catch (Exception e) {
      onError(e);
    }
  }

  /** The licence server's answer; a failed request is sent again up to maxRetries times. */
  private byte[] executeKeyRequest(ExoMediaDrm.KeyRequest request) throws Exception {
    for (int attempt = 0; ; attempt++) {
      try {
        return callback.executeKeyRequest(uuid, request);
      } catch (Exception e) {
        if (attempt >= maxRetries) throw e;
      }
    }
  }

  private void onError(Exception e) {
    error = new DrmSessionException(e);
    state = STATE_ERROR;
    eventDispatcher.dispatch(listener -> listener.onDrmSessionManagerError(e));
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
    return offlineLicenseKeySetId;
  }

  /** The session's keys expired. */
  public static final class KeysExpiredException extends Exception {}
}
