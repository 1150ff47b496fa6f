package app.chat

import android.content.Context
import android.os.Build
import cache.LocalCacheConfig
import app.command2.CompressionType
import app.command2.RequestSender
import app.command2.SessionPreferences
import app.handler.ConnectionHandler
import app.init.AppInfo
import app.util.Breadcrumbs
import channel.member.User
import connection.ConnectionConfig
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import network.ListenerStore

class ClientContext(
    internal val appId: String,
    isActive: Boolean,
    internal var localCacheConfig: LocalCacheConfig,
    internal val applicationContext: Context,
    internal val connectionHandlerBroadcaster: ListenerStore<ConnectionHandler>,
    cacheEnabled: Boolean,
) {
    internal var sessionToken: String? = null
    internal var connectedUser: User? = null
    internal var currentAppInfo: AppInfo? = null
    internal lateinit var requestQueue: RequestSender

    internal val active = AtomicBoolean(isActive)
    internal val sdkVersion: String = "4.8.3"
    internal val platformVersion: String = Build.VERSION.SDK_INT.toString()
    internal val userAgentParts = ConcurrentHashMap<ScopeType, String>()
    internal var connectionConfig: ConnectionConfig = ConnectionConfig()
    internal var ekey: String = ""
    /**
     * Starts at Long.MAX_VALUE rather than zero, so before any activity is recorded it never reads
     * as old.
     */
    internal var lastActivityTime: Long = Long.MAX_VALUE
    internal val reconnecting: AtomicBoolean = AtomicBoolean(false)
    internal var pollingEnabled: Boolean = true
    internal var pushEnabled: Boolean = true
    internal val schedulerConfig: SchedulerConfig = SchedulerConfig()
    internal var retryConfig: ReconnectConfig = ReconnectConfig()
    /** Set by the app-state listener of ChatMain; open channels are refreshed after a reconnect while it is set. */
    @Volatile
    internal var isInBackground: Boolean = false
    /** Set while the network is up, so a push token may be registered. */
    @Volatile
    internal var isPushTokenRequested: Boolean = false
    /** URLs whose requests fail as if the network were down (none unless a test sets them). */
    internal val failingNetworkUrls: MutableSet<String> = mutableSetOf()

    internal fun shouldFailNetwork(url: String): Boolean = failingNetworkUrls.any { url.startsWith(it) }
    internal var cacheEnabled: Boolean = cacheEnabled
    internal val compression: CompressionType = CompressionType.GZIP
    /**
     * The trace calls bracket construction of the preferences, which needs the application context
     * passed in.
     */
    internal val sessionPreferences: SessionPreferences = run {
        Breadcrumbs.trace("sct1")
        SessionPreferences(applicationContext)
    }.also { Breadcrumbs.trace("sct2") }

    val isActive: Boolean get() = this.active.get()

    /**
     * Having no connection user is what counts as disconnected here.
     */
    val isDisconnected get() = connectedUser == null

    /** A request the socket can't carry may be sent through the REST API instead. */
    internal var fallbackEnabled: Boolean = true

    /** What the server told of the application at login. */
    internal val appInfo: AppInfo? get() = currentAppInfo

    /** The logged-in user (the connection's user). */
    internal val currentUser: User? get() = connectedUser

    /** Messages take their sender's and mentioned users' details from the cached channel members. */
    internal var useMemberInfoInMessage: Boolean = true

    /**
     * Output is "Android" then "/"-separated parts, core first; the extra parts follow in map
     * iteration order, which ConcurrentHashMap does not fix.
     */
    internal fun buildUserAgent(): String {
        return with(StringBuilder()) {
            append("Android")
            ScopeType.Core.getValue(sdkVersion).also { scopeParam ->
                append("/")
                append(scopeParam)
            }
            for (scopeParam in userAgentParts) {
                append("/")
                scopeParam.key.getValue(scopeParam.value).also { append(it) }
            }
            toString()
        }
    }

    /**
     * Sets the flag to expected only when it currently holds the opposite value, so the result is
     * true only for the caller that actually flipped it; a repeat call with the same value returns
     * false.
     */
    internal fun compareAndSetActive(expected: Boolean): Boolean {
        return this.active.compareAndSet(expected.not(), expected)
    }
}
