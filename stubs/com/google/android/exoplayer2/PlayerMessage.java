// Stand-in for ExoPlayer 2.10 (not served by any registry): a message to a renderer, delivered on the playback thread.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.CountDownLatch;

public final class PlayerMessage {

  public interface Target {
    void handleMessage(int messageType, Object payload) throws ExoPlaybackException;
  }

  private final Target target;
  private final Looper looper;
  private final CountDownLatch delivered = new CountDownLatch(1);
  private int type;
  private Object payload;

  public PlayerMessage(Target target, Looper looper) {
    this.target = target;
    this.looper = looper;
  }

  public PlayerMessage setType(int messageType) {
    this.type = messageType;
    return this;
  }

  public PlayerMessage setPayload(Object payload) {
    this.payload = payload;
    return this;
  }

  /** Hands the message to the target on the looper's thread. */
  public PlayerMessage send() {
    new Handler(looper).post(() -> {
      try {
        // An ExoPlaybackException from the target is dropped here; ExoPlayer's playback thread
        // reports it through onPlayerError.
        target.handleMessage(type, payload);
      } catch (ExoPlaybackException e) {
        // the renderer reports its own errors
      } finally {
        delivered.countDown();
      }
    });
    return this;
  }

  public boolean blockUntilDelivered() throws InterruptedException {
    delivered.await();
    return true;
  }
}
