package app.filter

import http.HttpRequest

open class PathFilter : RequestFilter() {
    companion object {
        // Once a request to one of these paths is seen, the filter stops accepting.
        val ignoredPaths = listOf(
            "/init",
            "/start",
            "/offlineEvents"
        )
    }

    /**
     * Returns false for "/error" without disabling; after any ignored path it always returns
     * false. A null request just returns the current state.
     */
    override fun accept(request: HttpRequest?): Boolean {
        if (enabled && request != null) {
            if (ignoredPaths.contains(request.path)) {
                enabled = false
            } else if ("/error" == request.path) {
                return false
            }
        }
        return enabled
    }

    override fun onEvent(request: HttpRequest?) {}
}
