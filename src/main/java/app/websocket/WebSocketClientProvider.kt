/*
 * A token type with a single instance, since the private constructor leaves DEFAULT as the only
 * value.
 */
package app.websocket

/** Where the SDK gets its socket client; DEFAULT is the SDK's own (WebSocketClient). */
class WebSocketClientProvider private constructor() {
    companion object {
        /**
         * JvmField exposes DEFAULT as a plain static field to Java callers.
         */
        @JvmField
        val DEFAULT = WebSocketClientProvider()
    }
}
