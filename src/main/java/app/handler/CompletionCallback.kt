/*
 * Abstract class with one required no-argument hook, onComplete.
 */
package app.handler

@JvmSuppressWildcards
abstract class CompletionCallback {
    abstract fun onComplete()
}
