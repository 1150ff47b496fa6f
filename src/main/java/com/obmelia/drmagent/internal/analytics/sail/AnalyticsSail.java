/*
 * Process-wide singleton that sends launch and playback events to native methods and turns a false
 * native result into a DRMAgentException with DRMError.DRM_OPERATION_FAILURE. getInstance creates
 * it on the first call and returns the same object afterwards.
 */
package com.obmelia.drmagent.internal.analytics.sail;

import android.content.Context;

import com.obmelia.drmagent.DRMAgentException;
import com.obmelia.drmagent.DRMError;
import com.obmelia.drmagent.internal.analytics.event.NonPlaybackEvent;
import com.obmelia.drmagent.internal.analytics.event.PlaybackEvent;

public class AnalyticsSail {

    private Context context;

    private static final String TAG = "AnalyticsSail";

    private static AnalyticsSail instance;

    private AnalyticsSail(final Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads calling first at once cannot create two instances; the Context
     * from the first call is kept and later arguments are ignored.
     */
    public static synchronized AnalyticsSail getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsSail(context);
        }
        return instance;
    }

    /**
     * Provides information regarding an application launch.
     * @param event the information about the application launch
     */
    public final void sendAppLaunchEvent(NonPlaybackEvent event) {

        if (!nativeSendAppLaunchEvent(event)) {
            throw new DRMAgentException("Error sending SAIL application launch event", DRMError.DRM_OPERATION_FAILURE);
        }
    }

    /**
     * Provides information regarding protected or unprotected media playback.
     * @param event the information about the playback event
     */
    public final void sendPlaybackEvent(PlaybackEvent event) {

        if (!nativeSendPlaybackEvent(event)) {
            // The message names the protection flag, for example "unprotected" when the event was
            // built with a CLEARTEXT scheme.
            throw new DRMAgentException("Error sending SAIL ".concat(event._isProtected ? "protected" : "unprotected").concat(" playback event"), DRMError.DRM_OPERATION_FAILURE);
        }
    }

    private native boolean nativeSendAppLaunchEvent(NonPlaybackEvent playbackEvent);

    private native boolean nativeSendPlaybackEvent(PlaybackEvent playbackEvent);
}
