/*
 * Holds the process-wide chat client state in one singleton: the ChatMain instance, a
 * single-thread executor, the lifecycle callbacks, the network monitor and an initialized flag.
 * initialize checks the params and reuses the current ChatMain when the appId, the caching flag
 * and the cache config all match. Otherwise it replaces the executor, starts Conscrypt
 * installation, registers listeners, prepares both preference stores and builds a new ChatMain
 * through ClientInitTask. With caching, initialized stays false until openDatabase finishes on the
 * executor; without caching it turns true at once. connect and the accessors need a successful
 * initialize first, and results reach callers through Dispatcher.dispatch.
 */
package app.init

import app.util.getStringOrNull

import app.util.shutdownAndAwait

import app.util.submitIfEnabled

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import androidx.annotation.WorkerThread
import app.chat.ChatMain
import app.chat.ConnectResultHandler
import app.chat.LoginTask
import app.chat.SessionConnectTask
import app.connection.state.*
import app.handler.ErrorHandler
import app.handler.TaskCallback
import app.handler.UserResultHandler
import channel.cache.CacheMode
import channel.cache.PreferenceStore
import channel.member.User
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import prefs.LegacyPrefs
import app.client.ClientProviders
import java.security.Security
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import app.session.CacheConfig
import app.log.LogLevel
import app.log.Logger2
import app.dispatch.SendResult
import app.dispatch.Dispatcher
import app.util.Breadcrumbs
import network.AppLifecycleCallbacks
import network.NetworkMonitor
import android.database.sqlite.SQLiteDatabaseCorruptException
import org.conscrypt.Conscrypt
import params.InitParams
import threading.NamedThreadFactory

object SdkInitializer {

    /**
     * Set true right away when caching is off, after openDatabase succeeds, or after openDatabase
     * falls back to no-cache mode; set back to false while a cached start is pending.
     * isInitialized also requires chatMainInstance to be non-null.
     */
    @JvmField
    var initialized = false

    @JvmField
    var chatMainInstance: ChatMain? = null

    /**
     * A new single-thread executor is created on every full initialize. Because it has one thread,
     * ClientInitTask, SqlcipherResetTask, CollectStatTask and openDatabase run strictly in the
     * order they are submitted.
     */
    @JvmField
    var executor: ExecutorService? = null

    @JvmField
    var cacheOptions = ClientProviders()

    /**
     * This same object is registered with the Application in initialize and unregistered on
     * database corruption, so it must stay a single instance.
     */
    @JvmField
    val lifecycleCallbacks = AppLifecycleCallbacks()

    /**
     * Kept so the corruption path in openDatabase can unregister the monitor's callback or
     * receiver.
     */
    @JvmField
    var networkMonitor: NetworkMonitor? = null

    /**
     * Throws RuntimeException before initialize has succeeded. An empty userId is reported through
     * InvalidUserIdNotifier and nothing else happens. Otherwise the call takes one of three paths:
     * a login when no connection manager exists, an update for the same user, or a session switch
     * for a different user.
     */
    @JvmStatic
    @JvmOverloads
    fun connect(userId: String, accessToken: String? = null, callback: UserResultHandler?) {
        Logger2.debug("-- isInitialized=" + SdkInitializer.isInitialized)

        if (!isInitialized) {
            Logger2.warn("SendbirdChat instance hasn't been initialized. Try SendbirdChat.init().")
            throw RuntimeException("SendbirdChat instance hasn't been initialized.")
        }

        if (userId.isEmpty()) {
            Dispatcher.dispatch(callback, InvalidUserIdNotifier)
            return
        }

        // The nanoTime string tags every log line and task of this one connect call, so that
        // concurrent calls can be told apart in the logs.
        var heading = System.nanoTime().toString()
        val chatMain = SdkInitializer.mainInstance
        // Stays null when no callback is given, and the tasks below then receive null.
        val connectHandler = callback?.let { app.init.ConnectResultHandler(it, heading) }

        // Locking on chatMain stops two connect calls from resetting the API client and reading
        // connectionStateManager at the same time.
        synchronized(chatMain) {
            // The stored API host is dropped so each connect resolves it again, as the socket host is.
            LegacyPrefs.remove("KEY_CURRENT_API_HOST")
            // The base URL and headers are rebuilt from the appId on each connect, right after the
            // stored host is removed.
            chatMain.apiClient.setBaseUrl(Dispatcher.defaultBaseUrl(chatMain.context.appId))
            chatMain.apiClient.setHeaders(Dispatcher.createHeaders(chatMain.context.appId))

            val connectionManager = chatMain.connectionStateManager
            Logger2.debug("[$heading] SendbirdChatMain connect with $userId")

            // With no manager there is no current session, so a LoginTask is queued on chatMain's
            // dbExecutor.
            if (connectionManager == null) {
                Logger2.debug("[$heading] No connected user")
                chatMain.dbExecutor.submit(
                    LoginTask(
                        chatMain,
                        userId,
                        heading,
                        accessToken,
                        null,
                        null,
                        connectHandler,
                    ),
                )
            } else {
                // For the same userId the existing connection is kept and only given the new
                // accessToken. The result is wrapped in app.chat's ConnectResultHandler, which is
                // a different class from the app.init one built above.
                if (connectionManager.userId == userId) {
                    Logger2.debug("[$heading] Connect with same user $userId")
                    connectionManager.updateConnectionInfo(
                        accessToken,
                        null,
                        heading,
                        ConnectResultHandler(
                            chatMain,
                            null,
                            heading,
                            connectHandler,
                            0,
                        ),
                    )
                } else {
                    Logger2.debug(
                        "[$heading] Connect with different user ${connectionManager.userId}, $userId",
                    )
                    // For a different user a SessionConnectTask runs on the manager's own connect
                    // thread, so it is ordered with that manager's other connection work.
                    connectionManager.runOnConnectThread(
                        SessionConnectTask(
                            chatMain,
                            connectionManager,
                            userId,
                            accessToken,
                            null,
                            heading,
                            null,
                            connectHandler,
                        ),
                    )
                }
            }
        }
    }

    /** Tells the SDK the app is in the foreground (for a start after the first activity showed). */
    val appIdErrorHandler: AppLifecycleCallbacks get() = lifecycleCallbacks

    /** Loads the application's emoji (stamp) categories; the handler runs on the main thread. */
    @JvmStatic
    fun getAllEmoji(handler: (app.emoji.EmojiContainer?, SendbirdException?) -> Unit) {
        // An anonymous GetRequest whose url is the emoji categories endpoint's public URL.
        val request = object : r2.GetRequest {
            override val url: String = app.api.ApiEndpoint.EMOJI_CATEGORIES.publicUrl()
        }
        // Exactly one handler argument is non-null: on success the value is wrapped in an
        // EmojiContainer, and on failure the exception is passed through.
        mainInstance.context.requestQueue.sendRequest(request, null) { result ->
            when (result) {
                is SendResult.Success -> Dispatcher.dispatch(handler) { it(app.emoji.EmojiContainer(result.value), null) }
                is SendResult.Failure -> Dispatcher.dispatch(handler) { it(null, result.e) }
            }
        }
    }

    /**
     * Before initialize has succeeded this returns CLOSED without touching mainInstance, which
     * would throw if no instance existed.
     */
    @JvmStatic
    fun getConnectionState(): ConnectionState {
        if (!isInitialized) {
            return ConnectionState.CLOSED
        }
        val connection = SdkInitializer.mainInstance.connectionStateManager

        // Internal states are folded into three public values. For example, ReconnectingState
        // gives CONNECTING and LogoutState gives CLOSED, and any state not listed also gives
        // CLOSED.
        return when (connection?.state?.get()) {
            is LogiEventState -> ConnectionState.OPEN
            is ConnectingState, is ReconnectingState -> ConnectionState.CONNECTING
            is InitializedState, null, is InternalDisconnectedState, is ClosedState, is LogoutState -> ConnectionState.CLOSED
            else -> ConnectionState.CLOSED
        }
    }

    /**
     * Returns the context's connectedUser. It goes through mainInstance, so it throws when
     * chatMainInstance is null.
     */
    @JvmStatic
    val messageQueue: User?
        get() = mainInstance.context.connectedUser

    @JvmStatic
    val isInitialized: Boolean
        get() = chatMainInstance != null && initialized

    /**
     * Calls requireMainInstance(true): this throws when there is no instance, but only logs a
     * warning when the instance exists and initialized is false.
     */
    val mainInstance: ChatMain
        get() = requireMainInstance(true)

    /**
     * Returns true when setup goes ahead or the current instance is reused. Returns false for a
     * blank appId, a failed or timed-out ClientInitTask, or a missing instance afterwards. The log
     * level is only changed while the current level's order is above DEV's.
     */
    fun initialize(params: InitParams, callback: TaskCallback): Boolean {
        if (Logger2.level.order > LogLevel.DEV.order) {
            val logLevel =
                when (params.logLevel) {
                    LogLevel.VERBOSE -> LogLevel.VERBOSE
                    LogLevel.DEBUG -> LogLevel.DEBUG
                    LogLevel.INFO -> LogLevel.INFO
                    LogLevel.WARN -> LogLevel.WARN
                    LogLevel.ERROR -> LogLevel.ERROR
                    LogLevel.NONE -> LogLevel.NONE
                    else -> params.logLevel
                }
            // INTERNAL is never applied as is; for example, params.logLevel INTERNAL sets
            // Logger2.level to VERBOSE.
            Logger2.level = if (logLevel == LogLevel.INTERNAL) LogLevel.VERBOSE else logLevel
        }

        Logger2.info("init: $params")

        val context: Context = params.context
        val appId = params.appId
        val useLocalCache = params.useCaching
        // take(30) trims the value, so a 40-character version keeps its first 30 characters; null
        // stays null. The result is stored as the context's sessionToken.
        val appVersion: String? = params.appVersion?.take(30)
        val localCacheConfig = params.localCacheConfig
        val str = "context: $context, appId: $appId, useCaching: $useLocalCache, appVersion: $appVersion, localCacheConfig: $localCacheConfig"

        Logger2.log(Logger2.category, str)

        // A blank appId fails before any state changes: the failure goes to the callback and
        // nothing is torn down.
        if (appId.isBlank()) {
            Logger2.warn("App ID should contain a valid value.")
            Dispatcher.dispatch(callback) {
                val exception = SendbirdInvalidArgumentsException("App ID should contain a valid value.")
                Logger2.error(exception.message)
                callback.onFailure(exception)
            }
            return false
        }

        val previousAppId: String? = chatMainInstance?.context?.appId

        if (chatMainInstance != null) {
            val appState = chatMainInstance!!.context

            Objects.requireNonNull(appState)
            // Fast path for an identical configuration. If caching is on and initialized is still
            // false, onStart is queued on the executor so it runs after the pending openDatabase.
            // If no task is obtained, onStart is dispatched directly.
            if (params.appId == appState.appId && params.useCaching == appState.isActive && params.localCacheConfig == appState.localCacheConfig) {
                Logger2.log(
                    Logger2.category,
                    "Same appId(" + appState.appId + ") & useCaching value(" + appState.isActive + ") & localCacheConfig(" + appState.localCacheConfig + ").",
                )

                chatMainInstance!!.context.sessionToken = appVersion
                if (useLocalCache && !initialized) {
                    val resumeTask = executor?.let { it.submitIfEnabled(Runnable { Dispatcher.dispatch(callback) { cb -> cb.onStart() } }) }
                    if (resumeTask == null) {
                        Dispatcher.dispatch(callback) { callback.onStart() }
                    }
                } else {
                    Dispatcher.dispatch(callback) { callback.onStart() }
                }
                return true
            }
        }

        // The old executor is shut down before a new one replaces it. The new thread name carries
        // the current time in milliseconds, so pools from successive initializations differ.
        executor?.let { it.shutdownAndAwait(0L) }

        val poolName = "sbc_cme_" + System.currentTimeMillis()
        val executorService = Executors.newSingleThreadExecutor(NamedThreadFactory(poolName))
        executor = executorService

        // Conscrypt is installed on its own plain thread, so initialize does not wait for it.
        thread(block = (ConscryptInstaller))

        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(lifecycleCallbacks)

        // The monitor is registered through reregister(context) before being stored, so it is live
        // by the time the ChatMain is built.
        val network = NetworkMonitor(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        network.reregister(context)
        networkMonitor = network

        val applicationContext: Context = context.applicationContext

        // Initialize the PreferenceStore if it isn't initialized yet.
        synchronized(PreferenceStore) {
            // Loading runs on a helper thread while get() blocks until it finishes. Any exception
            // is swallowed, so initialize continues even if loading failed, and the helper thread
            // is always shut down.
            if (PreferenceStore.isUninitialized()) {
                val executorService = Executors.newSingleThreadExecutor(NamedThreadFactory("lcp_init"))
                try {
                    executorService.submit(Runnable {
                        PreferenceStore.preferences = applicationContext.getSharedPreferences("com.sendbird.sdk.messaging.local_cache_preference", Context.MODE_PRIVATE)
                    }).get()
                } catch (e: Throwable) {
                    // Don't care about result.
                } finally {
                    executorService.shutdown()
                }
            }
        }

        // Initialize the legacy SharedPreferences if they aren't initialized yet.
        synchronized(LegacyPrefs) {
            // Same pattern for LegacyPrefs, guarded by its own lock, and done only when its
            // preferences are still null.
            if (LegacyPrefs.preferences == null) {
                val executorService = Executors.newSingleThreadExecutor(NamedThreadFactory("lcp_init"))
                try {
                    executorService.submit(
                        Runnable { LegacyPrefs.init(applicationContext) },
                    ).get()
                } catch (e: Throwable) {
                    // Don't care about result.
                } finally {
                    executorService.shutdown()
                }
            }
        }

        // Migration if required.
        var preferenceUtilsKey = PreferenceStore.getStringOrNull("KEY_CURRENT_APPID")
        // Each key found in PreferenceStore is copied into LegacyPrefs; a key that is absent
        // leaves the LegacyPrefs value as it was.
        if (preferenceUtilsKey != null) {
            LegacyPrefs.set("KEY_CURRENT_APPID", preferenceUtilsKey)
        }

        val sqlCipherEnabled = PreferenceStore.getBooleanOrNull("KEY_SQLCIPHER_ENABLED")
        if (sqlCipherEnabled != null) {
            LegacyPrefs.set("KEY_SQLCIPHER_ENABLED", sqlCipherEnabled)
        }

        preferenceUtilsKey = PreferenceStore.getStringOrNull("KEY_CURRENT_API_HOST")
        if (preferenceUtilsKey != null) {
            LegacyPrefs.set("KEY_CURRENT_API_HOST", preferenceUtilsKey)
        }

        // previousAppId was read before any teardown, so a null previous instance also counts as a
        // changed appId and forces a fresh ChatMain.
        val previousAppIdIsDeleted = appId != previousAppId
        // Breadcrumbs are cleared so that a failure message lists only this attempt's entries.
        // ClientInitTask gets at most 5 seconds. A timeout or any other exception shuts the
        // executor down, reports code 800100 with the breadcrumbs, and returns false.
        if (previousAppIdIsDeleted) {
            chatMainInstance?.destroy()
            chatMainInstance = null
            Breadcrumbs.pending.clear()
            try {
                executor?.let {
                    it.submitIfEnabled(ClientInitTask(appId, context, network, useLocalCache, localCacheConfig))
                }?.get(5, TimeUnit.SECONDS)
            } catch (e: Exception) {
                executor?.shutdownNow()
                Dispatcher.dispatch(callback) {
                    val builder = StringBuilder()
                    builder.append("SendbirdChatMain initialize failed. $e ")
                    builder.append(e.message)
                    builder.append('\n')
                    builder.append(Breadcrumbs.pending.toList())
                    it.onFailure(SendbirdException(builder.toString(), e, 800100))
                }
                return false
            }
        }

        // The failure is reported when no ChatMain exists after the step above.
        val appState = chatMainInstance
        if (appState == null) {
            val exception: Exception = IllegalStateException(
                "SendbirdChatMain null. Current init process interrupted from consecutive SendbirdChat.init() call.",
            )
            Dispatcher.dispatch(callback) {
                it.onFailure(SendbirdException(exception, 800100))
            }
            return false
        }

        // Applied on both paths, since the same appId with a different caching flag or config
        // reaches this point with the old instance.
        appState.context.compareAndSetActive(useLocalCache)
        appState.context.sessionToken = appVersion
        appState.context.localCacheConfig = localCacheConfig

        if (useLocalCache) {
            Objects.requireNonNull(localCacheConfig)

            var sqlCipherStatus: Boolean? = null
            // The legacy SQLCipher flag is read only when LegacyPrefs is not migrated. If it is
            // true, SqlcipherResetTask is queued before openDatabase, so it runs first on the
            // single thread.
            if (!LegacyPrefs.isMigrated) {
                val preferences = LegacyPrefs.preferences!!
                if (preferences.contains("KEY_SQLCIPHER_ENABLED")) {
                    sqlCipherStatus = preferences.getBoolean("KEY_SQLCIPHER_ENABLED", false)
                }
            }
            if (sqlCipherStatus != null && sqlCipherStatus) {
                executor?.let { it.submitIfEnabled(SqlcipherResetTask(sqlCipherStatus, false, params)) }
            }

            val savedAppId = LegacyPrefs.getString("KEY_CURRENT_APPID")
            Logger2.info("savedAppId: $savedAppId")
            // A non-empty saved appId that differs from the current one only queues a
            // CollectStatTask; the start itself goes on.
            if (!savedAppId.isNullOrEmpty() && savedAppId != appId) {
                Logger2.error("-- The previous app id and current app id is not matched.")
                executor?.let { it.submitIfEnabled(CollectStatTask(params, appState)) }
            }
            // initialized stays false until openDatabase sets it on the executor thread.
            initialized = false
            Logger2.log(Logger2.category, "setupLocalCache")
            val resumeTask = executor?.let {
                it.submitIfEnabled() {
                    openDatabase(appState, context, appId, callback)
                }
            }
            // When no task is obtained, onStart is reported at once even though initialized stays
            // false.
            if (resumeTask == null) {
                Dispatcher.dispatch(callback, InitSuccessCallback)
            }
        } else {
            // Without caching the SDK counts as started at once; both stores are emptied and the
            // database is deleted on a separate thread, with no handler.
            initialized = true
            PreferenceStore.clear()
            LegacyPrefs.clear()
            clearCachedData(context, null)
            Dispatcher.dispatch(callback, InitSuccessCallback)
        }
        return true
    }

    /**
     * A reusable function object for Dispatcher.dispatch that calls onStart.
     */
    private object InitSuccessCallback : (TaskCallback) -> Unit {
        override fun invoke(p1: TaskCallback) {
            p1.onStart()
        }
    }

    /**
     * Refuses while the SDK is initialized with the cache active, and reports code 800700 through
     * ClearCacheErrorHandler. Otherwise clearing runs on a one-shot thread, and the handler's
     * onError receives null on success or the exception on failure.
     */
    @JvmStatic
    fun clearCachedData(context: Context, callback: ErrorHandler?) {
        val instance = SdkInitializer
        Logger2.log(Logger2.category, "clearCachedData(). initialized: ${instance.isInitialized}, useCache: ${instance.chatMainInstance?.context?.isActive}")
        if (instance.isInitialized && instance.mainInstance.context.isActive) {
            Logger2.error("clearCachedData() should be called before initializing the SDK.")
            Dispatcher.dispatch(callback, ClearCacheErrorHandler)
            return
        }

        val executorService = Executors.newSingleThreadExecutor(NamedThreadFactory("sb_ccm"))
        executorService.execute {
            // Clearing blocks this thread; its result goes to the handler.
            val t = clearCachedDataBlocking(context)
            Dispatcher.dispatch(callback) { it.onError(t) }
        }

        // shutdown lets the already-submitted clear finish, after which the thread ends.
        executorService.shutdown()
    }

    // Installs Conscrypt as the first security provider.
    private object ConscryptInstaller : () -> Unit {
        /**
         * Inserts the provider at position 1, so it is preferred over the others; insertProviderAt
         * returns -1 if the provider was already installed. Errors are logged and not rethrown, so
         * only this thread is affected.
         */
        override fun invoke() {
            Logger2.log(Logger2.category, "initConscrypt")
            try {
                val position = Security.insertProviderAt(Conscrypt.newProvider(), 1)
                Logger2.log(Logger2.category, "conscrypt inserted at $position")
            } catch (e: NoClassDefFoundError) {
                // Conscrypt is missing from the classpath.
                println("[SendbirdChat] To enable TLS 1.3, do not exclude conscrypt from your build.gradle")
                Logger2.logException(e)
            } catch (e: Throwable) {
                println("[SendbirdChat] TLS 1.3 might be disabled for some unknown reason.")
                Logger2.logException(e)
            }
        }
    }

    // Stops local caching and deletes the cache database.
    @WorkerThread
    fun clearCachedDataBlocking(context: Context): SendbirdException? {
        // Returns null on success. If the file delete returns false, it returns code 800700. If an
        // exception is thrown, the database is closed and the wrapped exception is returned. A
        // missing database file counts as success.
        Logger2.debug("clearCachedDataBlocking")

        val result =
            try {
                // Caching jobs are stopped and the database is closed before the file is deleted,
                // so nothing is writing to it during the delete.
                chatMainInstance?.run {
                    stopLocalCachingJobs(CacheMode.DB_ONLY)
                    localDb.close()
                }

                Logger2.debug("deleteDatabase()")

                val dbFile = context.getDatabasePath("sendbird_master.db")

                val deleted =
                    when {
                        dbFile.exists() -> {
                            Logger2.debug("deleteDatabase() dbFile exists")
                            dbFile.delete()
                        }

                        else -> {
                            Logger2.debug("deleteDatabase() dbFile doesn't exist")
                            true
                        }
                    }

                // Reached only when no exception was thrown, so a failed delete attempt leaves the
                // stored preferences untouched.
                PreferenceStore.clearKeepingChangelogBase()
                SendResult.Success(deleted)
            } catch (e: Throwable) {
                Logger2.debug("Exception in deleting database. %s", Log.getStackTraceString(e))
                chatMainInstance?.localDb?.close()
                SendResult.Failure(SendbirdException(e, 0), false)
            }

        // For example, Success(true) gives null, Success(false) gives the 800700 exception, and
        // Failure gives its wrapped exception.
        return when (result) {
            is SendResult.Success -> {
                if (result.value) {
                    null
                } else {
                    SendbirdException("Failed to clear cached data.", 800700)
                }
            }

            is SendResult.Failure -> {
                result.e
            }
        }
    }

    /**
     * Fixed error object dispatched when clearCachedData is called while the cache is active.
     */
    private object ClearCacheErrorHandler : (ErrorHandler) -> Unit {
        override fun invoke(callback: ErrorHandler) {
            callback.onError(
                SendbirdException(
                    "clearCachedData() should be called before initializing the SDK.",
                    800700,
                ),
            )
        }
    }

    /**
     * Dispatched once the database has opened; it calls onStart.
     */
    private object DbOpenedCallback : (TaskCallback) -> Unit {
        override fun invoke(p1: TaskCallback) {
            p1.onStart()
        }
    }

    /**
     * Dispatched from onUpgrade so the caller learns that a schema migration has begun.
     */
    private object UpgradeCallback : (TaskCallback) -> Unit {
        override fun invoke(p1: TaskCallback) {
            p1.onMigrationStarted()
        }
    }

    // Opens the local cache database and reports the result to the callback.
    private fun openDatabase(mainInstance: ChatMain, context: Context, appId: String, callback: TaskCallback) {
        try {
            // The latch is counted down only by onCompleted. The CacheConfig supplies OPEN_DB_NAME
            // and OPEN_DB_VERSION, and onUpgrade notifies the callback through UpgradeCallback.
            val latch = CountDownLatch(1)
            mainInstance.registerHandler(
                context.applicationContext,
                object : CacheConfig {
                    override fun version(): Int {
                        return OPEN_DB_VERSION
                    }

                    override fun fileName(): String {
                        return OPEN_DB_NAME
                    }

                    override fun onOpened() {
                        Logger2.debug(">> SendbirdChat database has been opened")
                    }

                    override fun onStarted() {
                        Logger2.debug(">> SendbirdChat database onStarted")
                    }

                    override fun onUpgrade(oldVersion: Int, newVersion: Int) {
                        Logger2.debug(
                            ">> onUpgrade, oldVersion=$oldVersion, newVersion=$newVersion",
                        )
                        Dispatcher.dispatch(callback, UpgradeCallback)
                    }

                    override fun onCreate() {
                        Logger2.debug(">> SendbirdChat database onCreate")
                    }

                    override fun onCompleted() {
                        Logger2.debug(">> SendbirdChat database onCompleted")
                        latch.countDown()
                    }
                },
            )
            // Blocks the executor thread for up to 60 seconds. A timeout throws, and since it is
            // not a corruption exception it lands in the fallback branch below.
            val isCompleted: Boolean = latch.await(60L, TimeUnit.SECONDS)
            if (!isCompleted) {
                throw SendbirdException("Db initialize took more than 60 seconds.", 800700)
            }
            // On success the appId is recorded and the SQLCipher flag is reset to false before
            // initialized becomes true and onStart is dispatched.
            LegacyPrefs.set("KEY_CURRENT_APPID", appId)
            Objects.requireNonNull(mainInstance.context.localCacheConfig)
            LegacyPrefs.set("KEY_SQLCIPHER_ENABLED", false)
            initialized = true
            Dispatcher.dispatch(callback, DbOpenedCallback)
        } catch (e: Throwable) {
            // Handle Database(SQLite) error case.
            if (e is SQLiteDatabaseCorruptException) {
                // On corruption the instance is destroyed and its listeners are unregistered: the
                // network callback on API 26 and above, the receiver below that. The instance is
                // nulled last because its context is needed for unregistering. initialized stays
                // false and the failure carries code 800700.
                chatMainInstance?.destroy()
                chatMainInstance?.context?.applicationContext?.let { ctx ->
                    (ctx as? Application)?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)

                    networkMonitor?.let { monitor ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            monitor.connectivityManager.unregisterNetworkCallback(monitor.networkCallback)
                        } else {
                            ctx.unregisterReceiver(monitor.networkReceiver)
                        }
                    }
                }
                chatMainInstance = null
                Logger2.error(
                    "++ SQLiteDatabaseCorruptException occurred. It's highly likely that the password was wrong:\n" + Log.getStackTraceString(
                        e,
                    ),
                )

                Dispatcher.dispatch(callback) { it.onFailure(SendbirdException(e, 800700)) }
            } else {
                // For other errors the cache is marked inactive and cleared. initialized is still
                // false here, so clearCachedData's guard does not reject the call. Its handler
                // ignores the passed error, sets initialized and reports onSuccess.
                Logger2.error("++ Changing to useLocalCache=false mode from exception:\n" + Log.getStackTraceString(e))
                mainInstance.context.compareAndSetActive(false)
                clearCachedData(context) {
                    // The SDK goes on without its local cache, so the start counts as done.
                    initialized = true
                    Dispatcher.dispatch(callback) { it.onSuccess() }
                }
            }
        }
    }

    /**
     * Throws when no instance exists. When checkInitialized is true and initialized is false, it
     * only warns and still returns the instance.
     */
    fun requireMainInstance(checkInitialized: Boolean): ChatMain {
        val instance = chatMainInstance
        if (instance == null) {
            Logger2.warn("SendbirdChat instance hasn't been initialized. Try SendbirdChat.init().")
            throw RuntimeException("SendbirdChat instance hasn't been initialized.")
        }
        if (checkInitialized && !initialized) {
            Logger2.warn("SendbirdChat instance hasn't been initialized. Try SendbirdChat.init().")
        }
        return instance
    }

    /**
     * The same file name is deleted in clearCachedDataBlocking, so the two must stay equal.
     */
    private const val OPEN_DB_NAME: String = "sendbird_master.db"
    /**
     * Passed as the schema version to the CacheConfig; a higher stored version triggers onUpgrade.
     */
    private const val OPEN_DB_VERSION: Int = 4005
}
