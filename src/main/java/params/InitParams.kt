package params

import android.content.Context
import app.log.LogLevel
import cache.LocalCacheConfig

/**
 * A set of configuration used to initialize the chat SDK,
 * such as application ID, app version, log level and so on.
 */
data class InitParams @JvmOverloads constructor(
    /** The short token identifying the application. */
    val appId: String,
    /** The context of the application that the SDK runs in. */
    val context: Context,
    /** Whether or not cache is used. */
    val useCaching: Boolean,
    var logLevel: LogLevel = LogLevel.DEV,
    var isForeground: Boolean = false,
    /** The version of the application that the SDK runs in. */
    var appVersion: String? = null,
    var localCacheConfig: LocalCacheConfig
)
