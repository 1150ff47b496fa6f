// Stand-in for ExoPlayer 2.10 (not served by any registry): hands events to registered listeners.
package com.google.android.exoplayer2.util;

import android.os.Handler;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher<T> {

  public interface Event<T> {
    void sendTo(T listener);
  }

  private final CopyOnWriteArrayList<HandlerAndListener<T>> listeners = new CopyOnWriteArrayList<>();

  public void addListener(Handler handler, T listener) {
    listeners.add(new HandlerAndListener<>(handler, listener));
  }

  public void removeListener(T listener) {
    for (HandlerAndListener<T> entry : listeners) {
      if (entry.listener == listener) {
        listeners.remove(entry);
      }
    }
  }

  /** Sends the event to each listener on its handler's thread. */
  public void dispatch(Event<T> event) {
    for (HandlerAndListener<T> entry : listeners) {
      // An event posted before removeListener still reaches that listener here, while ExoPlayer
      // marks removed entries released and drops their pending events.
      entry.handler.post(() -> event.sendTo(entry.listener));
    }
  }

  private static final class HandlerAndListener<T> {
    final Handler handler;
    final T listener;

    HandlerAndListener(Handler handler, T listener) {
      this.handler = handler;
      this.listener = listener;
    }
  }
}
