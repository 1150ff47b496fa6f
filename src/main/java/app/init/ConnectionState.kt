/*
 * The three stages a connection can be in.
 */
package app.init

enum class ConnectionState {
    CONNECTING, OPEN, CLOSED
}
