/*
 * Lists the threads results can be delivered on; UI_THREAD is the only one.
 */
package app.init

/** The thread the SDK hands its results to the app on. */
enum class ResultThread {
    UI_THREAD,
}
