/*
 * Two values that mark whether the app runs in the foreground or the background.
 */
package app.chat

enum class AppState {
    FOREGROUND,
    BACKGROUND
}
