/*
 * Counts started activities under the object's lock. The first start moves the state to
 * FOREGROUND, and the count falling to zero moves it to BACKGROUND. Listeners get onBackground on
 * the switch to foreground and onWakeUp on the switch to background. Because the Broadcaster is
 * built with onMainThread false, they run synchronously inside the lock on the caller's thread.
 */
package network

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.chat.AppState
import java.util.concurrent.atomic.AtomicReference

/** Told when the app's activities come to the front or all leave it. */
interface AppStateListener {
    /** An activity of the app came to the front (the connection may resume). */
    fun onBackground()

    /** No activity of the app is at the front any more (the connection may be dropped). */
    fun onWakeUp()
}

/**
 * Follows the app's started activities to tell foreground from background, and tells the
 * listeners when that changes.
 */
class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    val listeners: Broadcaster<AppStateListener> = Broadcaster(false)

    /** True once an activity was seen, so the state below is known. */
    @Volatile
    var isTracking: Boolean = false
        private set

    /**
     * getAndSet returns the old state, so listeners are called only when the state actually
     * changes.
     */
    val state: AtomicReference<AppState> = AtomicReference(AppState.BACKGROUND)

    private var startedActivities = 0

    /**
     * The SDK started while an activity was already showing (so its start went unseen): the app
     * counts as in the foreground from now on.
     */
    @Synchronized
    fun handle() {
        isTracking = true
        // Counting the unseen activity as one lets its later stop bring the count to zero and
        // switch the state to background.
        if (startedActivities == 0) startedActivities = 1
        if (state.getAndSet(AppState.FOREGROUND) != AppState.FOREGROUND) {
            listeners.broadcast { onBackground() }
        }
    }

    @Synchronized
    override fun onActivityStarted(activity: Activity) {
        isTracking = true
        // Example: A starts (count 1, foreground, broadcast), B starts (2, no broadcast), A stops
        // (1), then B stops (0, background, broadcast).
        startedActivities++
        if (state.getAndSet(AppState.FOREGROUND) != AppState.FOREGROUND) {
            listeners.broadcast { onBackground() }
        }
    }

    @Synchronized
    override fun onActivityStopped(activity: Activity) {
        // A stop with no counted start leaves the count at zero instead of letting it go negative.
        if (startedActivities > 0) startedActivities--
        if (startedActivities == 0 && state.getAndSet(AppState.BACKGROUND) != AppState.BACKGROUND) {
            listeners.broadcast { onWakeUp() }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
