/*
 * Builds the chat client's object graph inside a Callable and publishes it as
 * SdkInitializer.chatMainInstance. It reads the cache options and lifecycle callbacks from
 * SdkInitializer and creates one connection-handler Broadcaster and one EventDispatcher. It hands
 * those same instances to ClientContext, ChannelManager, UnreadManager and ChatMain, so they all
 * share them. The steps run in a fixed order because SessionKeyManager, WebSocketClient and the
 * managers all take the ClientContext that is built first.
 */
package app.init

import android.content.Context
import app.util.Breadcrumbs
import app.chat.AppState
import app.chat.ChatMain
import app.chat.ClientContext
import app.channel.fetch.UnreadManager
import app.command2.SessionKeyManager
import cache.LocalCacheConfig
import app.handler.ConnectionHandler
import app.chat.handlers.ChannelManager
import app.websocket.WebSocketClient
import events.dispatch.EventDispatcher
import java.util.Objects
import java.util.concurrent.Callable
import network.Broadcaster
import network.NetworkMonitor

class ClientInitTask(
    private val appId: String,
    private val context: Context,
    private val networkReceiver: NetworkMonitor,
    private val useLocalCache: Boolean,
    private val localCacheConfig: LocalCacheConfig
) : Callable<Unit> {

    override fun call() {
        val cacheOptions = SdkInitializer.cacheOptions
        val applicationContext = context.applicationContext
        val appStateHandler = SdkInitializer.lifecycleCallbacks
        // Throws NullPointerException before anything is built if the cache options were never
        // set.
        Objects.requireNonNull(cacheOptions)
        Breadcrumbs.mark("a")
        val broadcaster: Broadcaster<ConnectionHandler> = Broadcaster<ConnectionHandler>(true)
        Breadcrumbs.mark("b")
        // The last argument is true when lifecycle tracking is off or the app is in the
        // foreground, so an untracked app counts as foreground.
        val clientContext: ClientContext = ClientContext(
            appId,
            useLocalCache,
            localCacheConfig,
            applicationContext,
            broadcaster,
            !appStateHandler.isTracking || appStateHandler.state.get() === AppState.FOREGROUND
        )
        Breadcrumbs.mark("c")
        val eventDispatcher: EventDispatcher = EventDispatcher()
        Breadcrumbs.mark("d")
        val sessionManager = SessionKeyManager(clientContext)
        Breadcrumbs.mark("e")
        Objects.requireNonNull(cacheOptions.webSocketClientProvider)
        val webSocketClient: WebSocketClient = WebSocketClient(clientContext)
        Breadcrumbs.mark("f")
        val localCachingManager: ChannelManager = ChannelManager(clientContext, eventDispatcher)
        Breadcrumbs.mark("g")
        val unreadManager: UnreadManager = UnreadManager(applicationContext, clientContext, eventDispatcher)
        Breadcrumbs.mark("h")
        val chatMain: ChatMain = ChatMain(
            appId,
            appStateHandler,
            networkReceiver,
            broadcaster,
            clientContext,
            eventDispatcher,
            sessionManager,
            webSocketClient,
            unreadManager,
            localCachingManager,
            cacheOptions.requestQueueProvider,
            cacheOptions.apiClientProvider
        )
        Breadcrumbs.mark("i")
        // Assigned only after every constructor above returns; if one throws, nothing is
        // published.
        SdkInitializer.chatMainInstance = chatMain
    }
}
