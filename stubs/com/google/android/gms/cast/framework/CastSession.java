// Stand-in for the Google Cast SDK (not served by any registry): a session with a cast device. No
// device exists here; the receiver side is the stand-in RemoteMediaClient, and messages sent to the
// receiver are kept in order.
package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CastSession extends Session {
  private final CastDevice castDevice;
  private final RemoteMediaClient remoteMediaClient;
  private final Map<String, Cast.MessageReceivedCallback> messageCallbacks = new HashMap<>();
  private final List<Pair<String, String>> sentMessages = new ArrayList<>();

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

  public PendingResult<Status> sendMessage(String namespace, String message) {
    if (!isConnected()) {
      return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.INTERNAL_ERROR, "Not connected"));
    }
    synchronized (sentMessages) {
      sentMessages.add(Pair.create(namespace, message));
    }
    return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
  }

  /** Stand-in: the messages sent to the receiver, as (namespace, message). */
  public List<Pair<String, String>> getSentMessages() {
    synchronized (sentMessages) {
      return new ArrayList<>(sentMessages);
    }
  }

  public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) {
    if (!isConnected()) throw new IllegalStateException("Not connected to a device");
    messageCallbacks.put(namespace, callback);
  }

  public void removeMessageReceivedCallbacks(String namespace) {
    messageCallbacks.remove(namespace);
  }

  /** Stand-in: a message the receiver sends, delivered on the main thread. */
  public void receiveMessage(String namespace, String message) {
    new Handler(Looper.getMainLooper()).post(() -> {
      Cast.MessageReceivedCallback callback = messageCallbacks.get(namespace);
      if (callback != null) callback.onMessageReceived(castDevice, namespace, message);
    });
  }
}
