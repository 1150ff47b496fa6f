/*
 * A completion callback that does nothing, for callers that need no completion signal.
 */
package events.dispatch

object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
