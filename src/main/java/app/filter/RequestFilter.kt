/*
 * Adapts accept and onEvent to the Transform contract. After every deferral check it tells the
 * listeners when the filter has just switched itself off.
 */
package app.filter

import http.HttpRequest

/**
 * A transform that holds every request back while it is enabled; [accept] decides, and
 * [onEvent] sees each request that it lets through.
 */
abstract class RequestFilter : Transform() {
    var enabled: Boolean = true

    abstract fun accept(request: HttpRequest?): Boolean

    abstract fun onEvent(request: HttpRequest?)

    override fun shouldDefer(request: HttpRequest?): Boolean {
        // Taken before accept runs because accept may clear enabled. Only a change from true to
        // false triggers notifyUpdate, so listeners retry the held requests.
        val wasEnabled = enabled
        val defer = accept(request)
        if (wasEnabled && !enabled) {
            notifyUpdate()
        }
        return defer
    }

    override fun apply(request: HttpRequest?) = onEvent(request)
}
