// Stand-in for the Google Cast SDK (not served by any registry): a session with a cast device. No
// device exists here; the receiver side is the stand-in RemoteMediaClient.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public class CastSession extends Session {
  private final CastDevice castDevice;
  private final RemoteMediaClient remoteMediaClient;

  CastSession(String sessionId, CastDevice castDevice) {
    super(sessionId);
    this.castDevice = castDevice;
    this.remoteMediaClient = new RemoteMediaClient(this);
  }

  private boolean mute;
  private double volume = 1.0;

  public boolean isMute() {
    return mute;
  }

  /**
   * Mute and volume are only kept in fields here. The real session sends them to the device and
   * its setters can throw IOException or IllegalStateException.
   */
  public void setMute(boolean mute) {
    this.mute = mute;
  }

  public double getVolume() {
    return volume;
  }

  public void setVolume(double volume) {
    if (volume < 0 || volume > 1) throw new IllegalArgumentException("Volume out of range");
    this.volume = volume;
  }

  public CastDevice getCastDevice() {
    return castDevice;
  }

  public RemoteMediaClient getRemoteMediaClient() {
    return isConnected() ? remoteMediaClient : null;
  }

  /**
   * When connected, the message is reported as sent at once but goes nowhere, while the real
   * session delivers it to the receiver on that namespace.
   */
  public PendingResult<Status> sendMessage(String namespace, String message) {
    if (!isConnected()) {
      return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.INTERNAL_ERROR, "Not connected"));
    }
    return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
  }

  public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) {
    if (!isConnected()) throw new IllegalStateException("Not connected to a device");
    // no receiver here sends messages
  }

  public void removeMessageReceivedCallbacks(String namespace) {}
}
