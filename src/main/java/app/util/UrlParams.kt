/*
 * Helpers for building connection addresses: the choice of socket host, and a StringBuilder step
 * that adds a query piece only when a value is present.
 */
package app.util

import app.dispatch.Dispatcher

/** The socket host: the custom one when given, else the default of the app id. */
fun buildWsHost(customWsHostUrl: String?, appId: String): String =
    if (customWsHostUrl.isNullOrEmpty()) Dispatcher.defaultWsHost(appId) else customWsHostUrl

/** Appends the parameter the format makes of the value, unless the value is null. */
fun <T> StringBuilder.paramOr(value: T?, format: (T) -> String): StringBuilder {
    // format runs only for a non-null value; for example, paramOr(5) { "&limit=$it" } appends
    // "&limit=5", while paramOr(null) { ... } appends nothing and still returns the builder for
    // chaining.
    if (value != null) append(format(value))
    return this
}
