// Stand-in for the Google Cast SDK (not served by any registry): the current session and its
// listeners. startSession stands in for picking a device in the route dialog.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SessionManager {
  private final List<Object[]> listeners = new ArrayList<>();
  private CastSession currentSession;

  public CastSession getCurrentCastSession() {
    return currentSession;
  }

  public Session getCurrentSession() {
    return currentSession;
  }

  public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener,
      Class<T> sessionClass) {
    if (listener == null) throw new NullPointerException("SessionManagerListener can't be null");
    removeSessionManagerListener(listener, sessionClass);
    listeners.add(new Object[] {listener, sessionClass});
  }

  public <T extends Session> void removeSessionManagerListener(
      SessionManagerListener<T> listener, Class<T> sessionClass) {
    for (int i = listeners.size() - 1; i >= 0; i--) {
      if (listeners.get(i)[0] == listener) listeners.remove(i);
    }
  }

  @SuppressWarnings("unchecked")
  private List<SessionManagerListener<CastSession>> castListeners() {
    List<SessionManagerListener<CastSession>> result = new ArrayList<>();
    for (Object[] entry : listeners) {
      if (((Class<?>) entry[1]).isAssignableFrom(CastSession.class)) {
        result.add((SessionManagerListener<CastSession>) entry[0]);
      }
    }
    return result;
  }

  /** Stand-in: starts a session with the device (ending the current one first). */
  public CastSession startSession(CastDevice device) {
    if (currentSession != null) endCurrentSession(true);
    CastSession session = new CastSession(UUID.randomUUID().toString(), device);
    currentSession = session;
    // Starting, connecting and both rounds of callbacks all happen inside this one call, while the
    // real manager starts a session asynchronously after a route is picked and reports it later.
    for (SessionManagerListener<CastSession> l : castListeners()) l.onSessionStarting(session);
    session.setConnected(true);
    for (SessionManagerListener<CastSession> l : castListeners()) {
      l.onSessionStarted(session, session.getSessionId());
    }
    return session;
  }

  public void endCurrentSession(boolean stopCasting) {
    CastSession session = currentSession;
    if (session == null) return;
    for (SessionManagerListener<CastSession> l : castListeners()) l.onSessionEnding(session);
    if (stopCasting) session.getRemoteMediaClient().stop();
    session.setConnected(false);
    currentSession = null;
    for (SessionManagerListener<CastSession> l : castListeners()) l.onSessionEnded(session, 0);
  }
}
