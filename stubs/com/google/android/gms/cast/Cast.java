// Stand-in for the Google Cast SDK (not served by any registry): receiver message callbacks.
package com.google.android.gms.cast;

public final class Cast {
  private Cast() {}

  public interface MessageReceivedCallback {
    void onMessageReceived(CastDevice castDevice, String namespace, String message);
  }
}
