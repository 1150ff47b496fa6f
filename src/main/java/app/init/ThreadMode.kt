/*
 * Three choices of where work runs: the UI thread, a new thread or a handler.
 */
package app.init

enum class ThreadMode {
    UI_THREAD, NEW_THREAD, HANDLER
}
