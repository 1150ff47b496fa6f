// Stand-in for the Google Cast SDK (not served by any registry): a session with a receiver.
package com.google.android.gms.cast.framework;

public abstract class Session {
  private final String sessionId;
  private boolean connected;
  private boolean connecting = true;

  /**
   * Takes only the session id, while the real constructor also takes a context and a route
   * category.
   */
  protected Session(String sessionId) {
    this.sessionId = sessionId;
  }

  public final String getSessionId() {
    return sessionId;
  }

  public boolean isConnected() {
    return connected;
  }

  public boolean isConnecting() {
    return connecting;
  }

  public boolean isDisconnected() {
    return !connected && !connecting;
  }

  void setConnected(boolean connected) {
    this.connected = connected;
    this.connecting = false;
  }
}
