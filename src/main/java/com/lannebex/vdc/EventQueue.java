/*
 * Singleton that forwards named events to MonitorCore's queue, but only while the host application
 * is in the foreground.
 */
package com.lannebex.vdc;

import android.text.TextUtils;
import android.util.Log;

final class EventQueue {
    private static final String TAG = EventQueue.class.getSimpleName();

    public EventQueue() {}

    public static EventQueue getInstance() {
        return EventQueueHolder.INSTANCE;
    }

    public void add(SendEvent sendEvent) {

        // Defaults to true, so when the foreground state can't be read the event is still queued.
        boolean isAppForeground = true;
        try {
            isAppForeground = Foreground.get().isForeground();
        } catch (IllegalStateException | NullPointerException e) {
            Log.d(TAG, "Can't detect parent application foreground state");
        }

        if (isAppForeground) {
            // Null events and events with an empty name are dropped without logging.
            if (sendEvent != null && !TextUtils.isEmpty(sendEvent.getName())) {
                MonitorCore.addEventToQueue(sendEvent.c, sendEvent.configuration, sendEvent);
                Log.d(TAG, "[content_id] send event with R0=" + sendEvent.getR0() + ", R1=" + sendEvent.getR1() + ", R2(mediaType)=" + sendEvent.getR2());
            }
        }
    }

    public static final class EventQueueHolder {
        // Init EventQueue instance here
        private static final EventQueue INSTANCE = new EventQueue();

        private EventQueueHolder() {}
    }
}
