/*
 * Holds the login state and tells observers on the main thread when it changes. initialize takes
 * the state from the stored session without notifying anyone, and setLoggedIn notifies only when
 * the value actually changes.
 */
package jp.co.valvilio.video.showtimeplayer.util.observer

import android.os.Handler
import android.os.Looper
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils

/**
 * Holds whether the user is logged in and tells each observer when that changes.
 */
object LoginStatus {
    private val observers = LinkedHashSet<(Boolean) -> Unit>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    var isLoggedIn: Boolean = false
        private set

    /**
     * Starts from the stored session: logged in when a token is stored.
     */
    fun initialize() {
        // Sets the field directly, so observers hear nothing.
        isLoggedIn = RTVUtils.hasStoredTokenAndId()
    }

    fun addObserver(observer: (Boolean) -> Unit) {
        observers.add(observer)
    }

    fun removeObserver(observer: (Boolean) -> Unit) {
        observers.remove(observer)
    }

    /**
     * Observers hear only a change, on the main thread.
     */
    fun setLoggedIn(isLoggedIn: Boolean) {
        // Repeating the current state is a no-op, so observers never hear the same value twice in
        // a row.
        if (this.isLoggedIn == isLoggedIn) return
        this.isLoggedIn = isLoggedIn
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The loop runs over a copy, so an observer can remove itself during the call.
            observers.toList().forEach { it(isLoggedIn) }
        } else {
            // The posted delivery reads the state as it is when it runs on the main thread, which
            // a later call may already have changed.
            mainHandler.post { observers.toList().forEach { it(this.isLoggedIn) } }
        }
    }

    fun logOut(isLoggedIn: Boolean) = setLoggedIn(isLoggedIn)
}
