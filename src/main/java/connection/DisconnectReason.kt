/*
 * Lists the causes a disconnection can be tagged with, NORMAL among them.
 */
package connection

enum class DisconnectReason {
    NORMAL,
    SESSION_KEY_EXPIRED,
    SESSION_TOKEN_REVOKED,
    LOGI_EXCEPTION,
    WEB_SOCKET_NOT_CONNECTED,
    RECONNECTION_FAILED,
    EXTERNAL_DISCONNECT;
}
