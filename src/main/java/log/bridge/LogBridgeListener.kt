/*
 * Forwards each line from OkHttp's logging interceptor to the current OkHttp Platform logger.
 */
package log.bridge

import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor

internal class LogBridgeListener : HttpLoggingInterceptor.Logger {
    override fun log(s: String) {
        Platform.get().log(s)
    }
}
