/*
 * Base class for the pipeline steps. Each step decides per request whether to defer it, applies
 * itself to the ones that run, and notifies its registered listeners after changing state.
 */
package app.filter

import http.HttpRequest

/**
 * One step of the analytics library's request pipeline: it may hold requests back until it is
 * ready, changes the requests it lets through, and tells its listeners when it changes state.
 */
abstract class Transform {
    /**
     * A plain ArrayList that callers fill directly. A listener must not add or remove listeners
     * from onUpdate, because the loop in notifyUpdate iterates this same list.
     */
    @JvmField
    val listeners: MutableList<Listener> = ArrayList(1)

    /** 2 drops the request; any other value lets it run. */
    open val status: Int
        get() = 0

    abstract fun shouldDefer(request: HttpRequest?): Boolean

    abstract fun apply(request: HttpRequest?)

    /** Tells the listeners that this transform changed, so held requests are tried again. */
    fun notifyUpdate() {
        // Listeners are called in the order they were added, on the caller's thread.
        for (listener in listeners) {
            listener.onUpdate(this)
        }
    }

    interface Listener {
        fun onUpdate(transform: Transform)
    }
}
