/*
 * Creates and shares DefaultDrmSession objects for one DRM scheme UUID and routes ExoMediaDrm
 * events to the session that owns them. acquireSession filters the init data down to this scheme,
 * returns an error session when nothing matches, and otherwise reuses or creates a session that it
 * keeps in a list. Events from the media DRM go through a handler on the playback looper, which
 * all acquires must share. Sessions needing provisioning queue up, only the first provisions, and
 * its result is fanned out to every waiting session.
 */
package com.obmelia.drmagent.internal.exoplayer.drm;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.google.android.exoplayer2.drm.DefaultDrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ErrorStateDrmSession;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.EventDispatcher;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class DefaultDrmSessionManager<T extends ExoMediaCrypto> implements DrmSessionManager<T>, DefaultDrmSession.ProvisioningManager<T> {
  private static final String TAG = "b";
  private final EventDispatcher<DefaultDrmSessionEventListener> eventDispatcher;
  private final List<DefaultDrmSession<T>> sessions;
  /**
   * Sessions waiting for provisioning; only the head has a provisioning request started.
   */
  private final List<DefaultDrmSession<T>> pendingSessions;
  private final UUID uuid;
  private final ExoMediaDrm<T> mediaDrm;
  private final MediaDrmCallback mediaDrmCallback;

  /**
   * The public constructor passes 0, the only mode in which DRM events are forwarded to sessions.
   */
  private final int mode;
  private final boolean multiSession;
  private final HashMap<String, String> keyRequestProperties;
  private final int maxRetries;
  /**
   * While null, init data must carry scheme data for this UUID; when set, filtering is skipped and
   * canAcquireSession accepts everything.
   */
  private byte[] offlineLicenseKeySetId;
  /**
   * Volatile because DrmEventListener reads it on whatever thread the media DRM reports events on.
   */
  public volatile SessionMessageHandler playbackHandler;

  private Looper playbackLooper;

  public DefaultDrmSessionManager(final UUID uuid, final ExoMediaDrm<T> mediaDrm, final MediaDrmCallback mediaDrmCallback, final HashMap<String, String> keyRequestProperties) {
    // Defaults: mode 0, a single shared session and 3 retries.
    this(uuid, mediaDrm, mediaDrmCallback, keyRequestProperties, 0, false, 3);
  }

  private DefaultDrmSessionManager(final UUID uuid, final ExoMediaDrm<T> mediaDrm, final MediaDrmCallback callback, final HashMap<String, String> keyRequestProperties,
                                   final int mode, final boolean multiSession, final int maxRetries) {
    Assertions.checkNotNull(uuid);
    Assertions.checkNotNull(mediaDrm);
    // The common PSSH UUID is rejected here; filterSchemeData still matches common PSSH entries
    // when the UUID is ClearKey.
    Assertions.checkArgument(!C.COMMON_PSSH_UUID.equals(uuid), "Use C.CLEARKEY_UUID instead");
    this.uuid = uuid;
    this.mediaDrm = mediaDrm;
    this.mediaDrmCallback = callback;
    this.keyRequestProperties = keyRequestProperties;
    this.eventDispatcher = new EventDispatcher<>();
    // CHECKSTYLE:OFF HiddenField
    this.multiSession = multiSession;
    this.maxRetries = maxRetries;
    this.mode = mode;
    // CHECKSTYLE:ON HiddenField
    this.sessions = new ArrayList<>();
    pendingSessions = new ArrayList<>();

    mediaDrm.setOnEventListener(new DrmEventListener());
  }

  @Override
  public DrmSession<T> acquireSession(final Looper playbackLooper, final DrmInitData drmInitData) {
    // Every acquire must come from the first looper seen, otherwise checkState throws
    // IllegalStateException.
    Assertions.checkState(this.playbackLooper == null || this.playbackLooper == playbackLooper);

    DefaultDrmSession<T> session;

    if (sessions.isEmpty()) {
      this.playbackLooper = playbackLooper;

      // The handler is made once and kept even after all sessions are released.
      if (playbackHandler == null) {
        playbackHandler = new SessionMessageHandler(playbackLooper);
      }
    }

    List<DrmInitData.SchemeData> schemeDatas = null;

    if (offlineLicenseKeySetId == null) {
      schemeDatas = filterSchemeData(drmInitData, uuid, false);

      if (schemeDatas.isEmpty()) {
        final UnsupportedUuidException ex = new UnsupportedUuidException(uuid);
        eventDispatcher.dispatch(listener -> notifyError(ex, listener));
        // The error session is not added to sessions, and releaseSession returns early for it.
        return new ErrorStateDrmSession<>(new DrmSession.DrmSessionException(ex));
      }
    }

    session = null;
    if (multiSession) {
      for (DefaultDrmSession<T> drmSession : sessions) {
        if (Util.areEqual(drmSession.schemeDatas, schemeDatas)) {
          session = drmSession;
          break;
        }
      }
    } else if (!sessions.isEmpty()) {
      // In single-session mode any existing session is reused, even if its scheme data differs.
      session = sessions.get(0);
    }

    if (session == null) {
      session = new DefaultDrmSession<>(uuid, mediaDrm, this, schemeDatas, mode, offlineLicenseKeySetId, keyRequestProperties, mediaDrmCallback, playbackLooper,
              eventDispatcher, maxRetries);
      // Sessions leave this list only in releaseSession, once canRelease reports true.
      sessions.add(session);
    }

    session.acquire();
    return session;
  }

  @Override
  public boolean canAcquireSession(final DrmInitData drmInitData) {
    if (offlineLicenseKeySetId != null) {
      return true;
    }

    List<DrmInitData.SchemeData> schemeDatas = filterSchemeData(drmInitData, uuid, true);

    if (schemeDatas.isEmpty()) {
      // Example: init data with one entry for the common PSSH UUID filters to nothing for a
      // Widevine UUID, yet support is assumed and only a warning is logged.
      if (drmInitData.schemeDataCount == 1 && drmInitData.get(0).matches(C.COMMON_PSSH_UUID)) {
        Log.w(TAG, "DrmInitData only contains common PSSH SchemeData. Assuming support for: " + uuid);
      } else {
        return false;
      }
    }

    final String schemeType = drmInitData.schemeType;

    // A null or cenc scheme type is accepted, cbc1, cbcs and cens need SDK 25 or later, and any
    // other type is accepted.
    if (schemeType == null || C.CENC_TYPE_cenc.equals(schemeType)) {
      return true;
    } else if (C.CENC_TYPE_cbc1.equals(schemeType) || C.CENC_TYPE_cbcs.equals(schemeType) || C.CENC_TYPE_cens.equals(schemeType)) {
      // Support for cbc1, cbcs and cens requires SDK 25 or later.
      return Util.SDK_INT >= 25;
    }

    return true;
  }

  @Override
  public void releaseSession(DrmSession<T> session) {
    if (session instanceof ErrorStateDrmSession) {
      return;
    }
    DefaultDrmSession drmSession = (DefaultDrmSession) session;
    if (drmSession.canRelease()) {
      sessions.remove(drmSession);
      // If the released session is at the head of a queue that others are still waiting in, the
      // next one is started before removal. Example: pending [A, B], releasing A calls
      // B.provision() and leaves [B].
      if (pendingSessions.size() > 1 && pendingSessions.get(0) == drmSession) {
        pendingSessions.get(1).provision();
      }
      pendingSessions.remove(drmSession);
    }
  }

  @Override
  public final void addPendingSession(DefaultDrmSession<T> session) {
    pendingSessions.add(session);
    // Only the first pending session starts provisioning; later ones wait for its result.
    if (pendingSessions.size() == 1) {
      session.provision();
    }
  }

  @Override
  public final void onProvisionSuccess() {
    // One provisioning success completes every waiting session, then the queue is emptied.
    for (DefaultDrmSession<T> session : pendingSessions) {
      session.onProvisionCompleted();
    }
    pendingSessions.clear();
  }

  @Override
  public final void onProvisionFailure(Exception e) {
    for (DefaultDrmSession<T> session : pendingSessions) {
      session.onProvisionError(e);
    }
    pendingSessions.clear();
  }

  /**
   * Keeps entries matching the UUID, plus common PSSH entries when the UUID is ClearKey. Entries
   * with null data are dropped unless allowMissingData is true. Example: for a ClearKey UUID, a
   * common PSSH entry with data is kept, while a ClearKey entry without data is kept only by
   * canAcquireSession.
   */
  private static List<DrmInitData.SchemeData> filterSchemeData(final DrmInitData drmInitData, final UUID uuid, final boolean allowMissingData) {
    ArrayList<DrmInitData.SchemeData> matchingSchemeDatas = new ArrayList<>(drmInitData.schemeDataCount);
    for (int i = 0; i < drmInitData.schemeDataCount; i++) {
      DrmInitData.SchemeData schemeData = drmInitData.get(i);
      boolean uuidMatches = schemeData.matches(uuid) || (C.CLEARKEY_UUID.equals(uuid) && schemeData.matches(C.COMMON_PSSH_UUID));
      if (uuidMatches && (schemeData.data != null || allowMissingData)) {
        matchingSchemeDatas.add(schemeData);
      }
    }
    return matchingSchemeDatas;
  }

  public final class SessionMessageHandler extends Handler {

    public SessionMessageHandler(Looper playbackLooper) {
      super(playbackLooper);
    }

    @Override
    public final void handleMessage(Message msg) {
      // msg.obj carries the session id and msg.what the event code; only the first session with
      // that id gets the event, and an unknown id is ignored.
      byte[] sessionId = (byte[]) msg.obj;
      for (DefaultDrmSession session : sessions) {
        if (session.hasSessionId(sessionId)) {
          session.onMessage(msg.what);
          return;
        }
      }
    }
  }

  public final class DrmEventListener implements ExoMediaDrm.OnEventListener<T> {

    private DrmEventListener() {}

    @Override
    public final void onEvent(ExoMediaDrm<? extends T> md, byte[] sessionId, int event, int extra, byte[] data) {
      if (DefaultDrmSessionManager.this.mode == 0) {
        // The session id is passed through as the message object and the event type as its what
        // field, which is how handleMessage decodes them.
        playbackHandler.obtainMessage(event, sessionId).sendToTarget();
      }
    }
  }

  public static final class UnsupportedUuidException extends Exception {

    private UnsupportedUuidException(final UUID uuid) {
      super("Media does not support uuid: " + uuid);
    }
  }

  private static void notifyError(final UnsupportedUuidException ex, final DefaultDrmSessionEventListener listener) {
    listener.onDrmSessionManagerError(ex);
  }
}
