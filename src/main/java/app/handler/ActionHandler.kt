/*
 * One required hook, onDone, which takes no result or error.
 */
package app.handler

@JvmSuppressWildcards
interface ActionHandler {
    fun onDone()
}
