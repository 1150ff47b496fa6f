/*
 * Ties the chat client's connection, session and local-cache components together and reacts to app
 * lifecycle, network and session events. Construction builds the stats, HTTP and socket-routing
 * helpers in a fixed order, hands the caller's channel manager its database, and registers this
 * object and its collaborators with the event dispatcher. The connection state manager is
 * optional: every lifecycle and network callback does nothing until one is assigned. Cache work
 * moves through startLocalCachingJobs and stopLocalCachingJobs, which share the cache manager's
 * connected flag so that disk data is loaded only once per start/stop cycle.
 */
package app.chat

import app.util.Breadcrumbs

import android.content.Context
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import app.session.CacheConfig
import app.chat.handlers.ChannelManager
import app.command.ChangelogCommand
import app.command.ChangelogUpdateCommand
import app.command.ClearUnreadCommand
import app.command.Command
import r2.CommandFactory
import app.command.ConnectionCommand
import app.command.ConnectionStateCommand
import app.command.SessionErrorCommand
import app.command.SessionRefreshCommand
import app.command.SessionResponseCommand
import app.command2.RequestManager
import app.command2.RequestSender
import app.command2.SessionManager
import app.connection.state.LogiEventState
import app.channel.fetch.UnreadManager
import app.handler.ConnectionHandler
import app.log.LogCategory
import app.log.Logger2 as Logger
import prefs.LegacyPrefs
import app.stats.DatedStat
import app.stats.FlushStatsRequest
import app.stats.LocalCacheStat
import app.stats.Stat
import app.stats.StatManager
import app.util.CancelableTimer
import app.util.executeIfEnabled
import app.dispatch.SendResult
import com.google.gson.JsonObject
import net.garrobex.ResultCallback
import threading.NamedThreadFactory
import app.handler.UserResultHandler
import app.dispatch.Dispatcher
import app.websocket.WebSocketClient
import channel.cache.CacheDatabase
import channel.cache.CacheMode
import channel.cache.DatabaseManager
import channel.cache.PreferenceStore
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.push.PushManager
import connection.ConnectTask
import connection.ConnectionStateManager
import connection.ReconnectTask
import events.dispatch.CommandHandler
import events.dispatch.EventDispatcher
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import network.AppStateListener
import network.AppLifecycleCallbacks
import network.Broadcaster
import network.ConnectionListener
import network.NetworkMonitor
import net.garrobex.HttpApiClient
import net.garrobex.SocketEventHandler
import channel.OpenChannel
import channel.member.User
import app.poll.PollManager
import app.init.SdkInitializer
import app.request.RequestQueueProvider
import app.request.ApiClientProvider

/**
 * Property initializers and the init block run in declaration order, so statsCollector must exist
 * before apiClient, apiClient before commandRouter, and commandRouter before sessionHandler.
 */
class ChatMain(
    appId: String,
    private val applicationStateHandler: AppLifecycleCallbacks,
    private val networkReceiver: NetworkMonitor,
    private val connectionHandlerBroadcaster: Broadcaster<ConnectionHandler>,
    val context: ClientContext,
    private val eventDispatcher: EventDispatcher,
    internal val sessionManager: SessionManager,
    private val webSocketClient: WebSocketClient,
    internal val currentUserManager: UnreadManager,
    channelManager: ChannelManager,
    requestQueueProvider: RequestQueueProvider,
    apiClientProvider: ApiClientProvider,
) : AppStateListener, ConnectionListener, CommandHandler {
    private val statsCollector: StatManager = StatManager(
        context.applicationContext,
        ::onStatsFlushed
    )
    /**
     * The base URL is the API host saved by an earlier successful call when one is stored, and
     * otherwise the dispatcher's default for appId.
     */
    internal val apiClient: HttpApiClient =
        HttpApiClient(context, resolveBaseUrl(appId), statsCollector)
    private val commandRouter: SocketEventHandler = SocketEventHandler(
        context, apiClient, webSocketClient, eventDispatcher, CommandFactory(context)
    )

    private val sessionHandler: RequestSender = RequestManager(context, commandRouter, sessionManager)
    /**
     * A single worker thread, so cache jobs submitted from setupLocalCachingDataAndNotify run one
     * at a time and in submission order.
     */
    internal val dbExecutor: ExecutorService = Executors.newSingleThreadExecutor(
        NamedThreadFactory("scm-dbt")
    )
    internal val localDb: CacheDatabase

    internal val localCachingManager: ChannelManager

    /**
     * Stays null until a caller assigns the result of createConnectionManager; the connection and
     * lifecycle callbacks skip their work while it is null.
     */
    var connectionStateManager: ConnectionStateManager? = null

    /** Sends the poll calls of the channels. */
    internal lateinit var pollManager: PollManager

    fun getChannelManager(): ChannelManager = localCachingManager

    /**
     * JvmName keeps this getter from clashing on the JVM with the explicit getChannelManager
     * function above; both return the same instance.
     */
    val channelManager: ChannelManager
        @JvmName("channelManagerOf") get() = localCachingManager

    init {
        Breadcrumbs.trace("scm1")
        Logger.log(
            LogCategory.DB,
            "No SqlcipherConfig. try initialize plain db"
        )
        localDb = DatabaseManager()
        Breadcrumbs.trace("scm3")
        applicationStateHandler.listeners.register(this)
        Breadcrumbs.trace("scm4")
        networkReceiver.broadcaster.register(this)
        Breadcrumbs.trace("scm5")
        context.requestQueue = sessionHandler
        Breadcrumbs.trace("scm6")
        // Inside init, channelManager resolves to the constructor parameter rather than the
        // property, because the property's getter would read localCachingManager before it is
        // assigned.
        channelManager.db = localDb
        localCachingManager = channelManager
        Breadcrumbs.trace("scm7")
        /** initialize manager  */
        pollManager = PollManager(context, sessionHandler, localCachingManager)
        Breadcrumbs.trace("scm8")
        statsCollector.addStat(
            LocalCacheStat(context.isActive, null)
        )
        Breadcrumbs.trace("scm9")
        eventDispatcher.addListener(sessionHandler)
        eventDispatcher.addListener(sessionManager)
        eventDispatcher.addListener(localCachingManager)
        eventDispatcher.addListener(currentUserManager)
        eventDispatcher.addListener(statsCollector)
        // For the three command types below, sessionManager alone is given as the ordered listener
        // list.
        eventDispatcher.addListener(this)
        /** order by event */
        eventDispatcher.setOrderedListeners(
            ChangelogCommand::class.java,
            listOf(sessionManager)
        )
        eventDispatcher.setOrderedListeners(
            SessionResponseCommand::class.java,
            listOf(sessionManager)
        )
        eventDispatcher.setOrderedListeners(
            SessionRefreshCommand::class.java,
            listOf(sessionManager)
        )
        Breadcrumbs.trace("scm10")
    }

    //region app state listener
    override fun onBackground() {
        context.isInBackground = true
        // Cancels any disconnect timer started by onWakeUp before queuing a ReconnectTask with
        // argument 0.
        connectionStateManager?.run {
            backgroundDisconnectTimer?.cancel(true)
            backgroundDisconnectTimer = null
            eventExecutor.executeIfEnabled(ReconnectTask(this, 0))
        }
    }

    override fun onWakeUp() {
        context.isInBackground = false
        // If the current state is a LogiEventState, that state's onBackground is called before the
        // delayed task is scheduled.
        connectionStateManager?.let { manager ->
            if (manager.state.get() is LogiEventState) {
                manager.state.get().onBackground(manager)
            }
            // Delay before the connection is dropped while the app stays in the background
            val delay = context.connectionConfig.backgroundDisconnectDelay - 500L
            if (delay > 0L) {
                val timer = CancelableTimer("csm-bcd", maxOf(delay, 0L)) { manager.eventExecutor.executeIfEnabled(ReconnectTask(manager, 1)) }
                manager.backgroundDisconnectTimer = timer
                timer.start()
            } else {
                manager.eventExecutor.executeIfEnabled(ReconnectTask(manager, 1))
            }
        }
    }
    //endregion

    //region connection listener
    override fun onConnected() {
        // The push-token flag follows the network: set on connect, cleared on disconnect, with a
        // ConnectTask queued with 0 or 1 respectively.
        context.isPushTokenRequested = true
        connectionStateManager?.let {
            it.eventExecutor.executeIfEnabled(ConnectTask(it, 0))
        }
    }

    override fun onDisconnected() {
        context.isPushTokenRequested = false
        connectionStateManager?.let {
            it.eventExecutor.executeIfEnabled(ConnectTask(it, 1))
        }
    }
    //endregion

    //region command handler
    override fun handle(command: Command, complete: () -> Unit) {
        // Commands other than ConnectionCommand are acknowledged at once, and every
        // ConnectionCommand branch below reaches the single complete() call at the end.
        if (command !is ConnectionCommand) {
            complete()
            return
        }
        when (command) {
            is ClearUnreadCommand -> {
                handleLogout()
            }

            is SessionErrorCommand,
            is ConnectionStateCommand,
                -> {
                Logger.log(
                    LogCategory.GENERAL,
                    "handleDisconnect : ${connectionStateManager?.userId}"
                )
                // With CacheMode.NONE only the subscription manager's background work is stopped;
                // memory, the connected flag and the database are left untouched.
                stopLocalCachingJobs(CacheMode.NONE)
            }

            is SessionRefreshCommand -> {
                // The nanoTime suffix gives each refresh its own connect id in the cache logs.
                startLocalCachingJobs(null, "Re-" + System.nanoTime().toString())
                // Refresh open channels
                val enterChannels = synchronized(OpenChannel.cache) {
                    OpenChannel.cache.values.toList()
                }
                Logger.debug("Enter open channels: " + enterChannels.size)
                // Only while in the background is each entered open channel refreshed; channels
                // whose refresh throws are evicted after the loop, so the cache is not changed
                // during iteration.
                if (SdkInitializer.mainInstance.context.isInBackground) {
                    val refreshFailedChannels = mutableListOf<OpenChannel>()
                    for (channel in enterChannels) {
                        try {
                            OpenChannel.refreshSync(channel)
                        } catch (e: Exception) {
                            refreshFailedChannels.add(channel)
                        }
                    }
                    for (channel in refreshFailedChannels) {
                        OpenChannel.evictFromCache(channel.url)
                    }
                }

                // Refresh push token
                PushManager.refresh()
            }

            is SessionResponseCommand -> {
                // Refresh push token
                PushManager.refresh()
            }

            is ChangelogCommand -> {
            }

            is ChangelogUpdateCommand -> {
            }
        }
        complete()
    }
    //endregion

    //region connection management

    fun createConnectionManager(userId: String): ConnectionStateManager {
        // The new manager is not stored in connectionStateManager here, so the caller must assign
        // it. Its reconnectIfDisconnected becomes the session callback for sessionHandler, and it
        // is subscribed to the event dispatcher.
        val manager = ConnectionStateManager(
            context,
            userId,
            eventDispatcher,
            webSocketClient,
            currentUserManager,
            sessionManager,
            statsCollector,
            connectionHandlerBroadcaster
        )
        sessionHandler.setSessionHandler(manager::reconnectIfDisconnected)
        eventDispatcher.addListener(manager)
        return manager
    }

    fun destroy() {
        // Teardown runs in this order: close the broadcasters, flush the memory cache, drop the
        // connection manager, destroy the managers, cancel pending acks, unregister the listeners,
        // and close the database last, after everything that might still use it is gone.
        connectionHandlerBroadcaster.close(true)
        currentUserManager.broadcaster.close(true)
        Logger.debug("SendbirdChatMain destroy called")
        sessionManager.setSessionListener(null)
        stopLocalCachingJobs(CacheMode.MEMORY_ONLY)
        clearConnectionManager()
        localCachingManager.destroy()
        statsCollector.destroy()
        commandRouter.cancelAllAcks()
        eventDispatcher.removeListener(this)
        applicationStateHandler.listeners.unregister(this)
        networkReceiver.broadcaster.unregister(this)
        localDb.close()
    }

    @VisibleForTesting
    fun clearConnectionManager() {
        Logger.log(LogCategory.GENERAL, "destroy CSM: $connectionStateManager")
        // The manager is removed from the dispatcher before it is destroyed, so it gets no further
        // events during teardown.
        connectionStateManager?.run {
            eventDispatcher.removeListener(this)
            destroy()
        }
        connectionStateManager = null
    }

    @WorkerThread
    fun handleLogout() {
        Logger.log(LogCategory.GENERAL, "handleLogout()")
        // The ekey and connected user are cleared only when a connection manager exists, but the
        // cache and the preference store are wiped in both cases.
        if (connectionStateManager != null) {
            context.ekey = ""
            context.connectedUser = null
            clearConnectionManager()
        }

        stopLocalCachingJobs(CacheMode.DB_AND_MEMORY)
        PreferenceStore.clear()
    }

    //endregion
    //region local caching

    fun registerHandler(context: Context, handler: CacheConfig) {
        // Opens the database that init gave to the channel manager, using the supplied cache
        // configuration.
        localCachingManager.db.open(context, handler)
    }

    /**
     * Setups the local caching and notifies the result
     * @param user      User as a result of the main API call.
     * @param apiHost   API host.
     * @param e         Exception that could be returned by the main API call.
     * @param requestId Request ID.
     * @param handler   callback for the API call. If null, it won't be called.
     */
    fun setupLocalCachingDataAndNotify(
        user: User?,
        apiHost: String?,
        e: SendbirdException?,
        requestId: String,
        handler: UserResultHandler?,
    ) {
        Logger.debug(
            "[$requestId] >> setupLocalCachingDataAndNotify(). useLocalCaching: %s, e: %s",
            context.isActive,
            Log.getStackTraceString(e)
        )
        // The host is saved only for a successful call that returned both a user and a host;
        // resolveBaseUrl reads it back the next time this class is constructed.
        if (user != null && apiHost != null) {
            LegacyPrefs.getPreferences()?.edit()
                ?.putString("KEY_CURRENT_API_HOST", apiHost)?.apply()
        }
        // With local caching inactive, the handler is called directly on the caller's thread.
        if (!context.isActive) {
            handler?.onResult(user, e)
            return
        }
        try {
            // The handler runs on the database thread after the cache jobs finish, so the caller
            // sees the result only once cached data is loaded.
            dbExecutor.submit {
                startLocalCachingJobs(e, requestId)
                handler?.onResult(user, e)
            }
        } catch (ex: Exception) {
            Logger.error(LogCategory.GENERAL, ex)
            // Returning anyway with the main result.
            handler?.onResult(user, e)
        }
    }

    @WorkerThread
    fun startLocalCachingJobs(e: SendbirdException?, connectId: String) {
        Logger.log(
            LogCategory.GENERAL,
            ("[" + connectId + "] "
                    + "startLocalCachingJobs(), exception: " + e
                    + ", useLocalCache: " + context.isActive + ", isLoggedOut: " + context.isDisconnected)
        )
        Logger.debug("[$connectId] startLocalCachingJobs(), exception: " + Log.getStackTraceString(e))
        if (!context.isActive || context.isDisconnected) {
            return
        }
        val cache = localCachingManager
        Logger.log(LogCategory.GENERAL, "[$connectId] startLocalCachingJobs(), exception: $e")
        Logger.error(LogCategory.GENERAL, e)

        // The connected flag makes the disk load, message purge and worker start happen once until
        // stopLocalCachingJobs clears it with MEMORY_ONLY or DB_AND_MEMORY. DB_ONLY leaves it set,
        // so a later start does not reload.
        if (!cache.connected.get()) {
            Logger.debug("[$connectId] loading from db")
            cache.channelCache.channelDataSource.loadAll()
            cache.channelCache.messageDataSource.purgeAll()
            cache.subscriptionManager.onWorkerStart()

            cache.connected.set(true)

            cache.channelCache.reduceDbSizeIfExceedsMaxSize()
        }

        // When the connect failed, cached data is still loaded above, but channel sync and
        // background subscription work start only on success.
        if (e == null) {
            cache.channelCache.onConnected()

            cache.subscriptionManager.onBackgroundStart()
        }
    }

    @WorkerThread
    fun stopLocalCachingJobs(clearCache: CacheMode) {
        Logger.log(LogCategory.GENERAL, "stopLocalCachingJobs(), clearCache: $clearCache")
        val cache = localCachingManager
        Logger.log(LogCategory.GENERAL, "stopLocalCachingJobs() clearCache=$clearCache")

        // This step runs in every mode; the two checks below add the memory part, the database
        // part, or both (DB_AND_MEMORY).
        cache.subscriptionManager.onBackgroundStop()

        if (clearCache == CacheMode.MEMORY_ONLY || clearCache == CacheMode.DB_AND_MEMORY) {
            cache.channelCache.flush()

            cache.connected.set(false)
        }

        if (clearCache == CacheMode.DB_ONLY || clearCache == CacheMode.DB_AND_MEMORY) {
            cache.channelCache.stopSyncManagers()
            Logger.debug("clearing db caches.")
            cache.subscriptionManager.onWorkerStop()
            cache.channelCache.clear()
            // Cached preferences are cleared while the changelog base is kept.
            PreferenceStore.clearKeepingChangelogBase()
        }
    }

    private fun onStatsFlushed(
        url: String,
        stats: List<Stat>,
        onResult: (SendResult<JsonObject>) -> Unit
    ) {
        // Each stat is turned into JSON and sent as a single FlushStatsRequest through the request
        // manager, and the result is passed unchanged to the stat manager's callback.
        val statsPayload = stats.map {
            it.toJson()
        }
        sessionHandler.sendRequest(
            FlushStatsRequest(url, statsPayload), callback = ResultCallback { onResult(it) }
        )
    }

    private fun resolveBaseUrl(appId: String): String {
        // Falls back to the default URL when the preferences are unavailable or hold no saved
        // host.
        return LegacyPrefs.getPreferences()
            ?.takeIf {
                it.contains("KEY_CURRENT_API_HOST")
            }
            ?.getString("KEY_CURRENT_API_HOST", "")
            ?: Dispatcher.defaultBaseUrl(appId)
    }
}
