/*
 * Sends API requests on a five-thread pool and websocket commands on one ordered thread, and
 * tracks pending request ids. API sends wait on apiCommandQueue and check the session before going
 * out. Connection commands arriving through handle switch both queues and the reconnecting flag,
 * start sync requests and clear pending state. Failed websocket commands can fall back to a
 * deferred API task.
 */
package app.command2

import api.ApiRequest
import app.chat.ClientContext
import app.chat.DeferredRunnable
import app.command.Command
import app.command.ReceiveSBCommand
import app.emoji.BaseMessage
import app.websocket.SendCommand
import app.command.SendSBCommand
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import app.command.ChangelogCommand
import app.command.ChangelogUpdateCommand
import app.command.ClearUnreadCommand
import app.command.ConnectionCommand
import app.command.ConnectionStateCommand
import app.command.SessionErrorCommand
import app.command.SessionRefreshCommand
import app.command.SessionResponseCommand
import events.dispatch.CommandHandler
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.log.Logger2
import net.garrobex.ResultCallback
import net.garrobex.SocketEventHandler
import net.garrobex.TimeoutProfile
import app.util.Breadcrumbs
import app.dispatch.SendResult
import sync.SyncApiRequest
import task.ApiRequestTask
import threading.NamedThreadFactory
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class RequestManager(
    val context: ClientContext,
    val commandRouter: SocketEventHandler,
    val sessionManager: SessionManager,
    val wsCommandQueue: CommandQueue = CommandQueue(context),
    val apiCommandQueue: CommandQueue = CommandQueue(context)
) : RequestSender, CommandHandler {

    val apiTaskExecutor: ExecutorService = Executors.newFixedThreadPool(5, NamedThreadFactory("rq-at"))
    val wsExecutor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory("rq-wt"))

    /**
     * Thread-safe set read by hasRequest; adding an id that is already present keeps one copy and
     * add returns false.
     */
    val pendingRequestIds: MutableSet<String?> = CopyOnWriteArraySet()
    private var sessionHandler: (() -> Unit)? = null
    /**
     * Set only in handle; it is true only after a ChangelogUpdateCommand with lazyCallNotAllowed
     * set.
     */
    var reconnecting = false

    init {
        Breadcrumbs.trace("rq1")
        // Starting suspended means API requests do not block in awaitLatch before any connection
        // command arrives.
        apiCommandQueue.setSuspended(true)
        Breadcrumbs.trace("rq2")
    }

    fun addRequestId(requestId: String?): Boolean {
        return pendingRequestIds.add(requestId).also {
            Logger2.debug("add requestId: %s", requestId)
        }
    }

    /**
     * The stored session handler runs only when a session key is held and caching is enabled.
     */
    fun notifySessionReady() {
        if (sessionManager.hasSessionKey() && context.cacheEnabled) {
            sessionHandler?.invoke()
        }
    }

    fun removeRequestId(requestId: String): Boolean {
        return pendingRequestIds.remove(requestId).also {
            Logger2.debug("remove requestId: %s", requestId)
        }
    }

    fun sendApiRequest(request: ApiRequest): SendResult<JsonObject> {
        Logger2.debugWithTag(
            Logger2.logTag,
            "sendApiRequest. isSessionKeyRequired: " + request.isSessionKeyRequired
                    + ", hasSessionKey: " + sessionManager.hasSessionKey()
        )
        if (context.shouldFailNetwork(request.url())) {
            val e = SendbirdNetworkException(
                "Mock internet failure when sending a request. (" + request.url() + ')', null
            )
            Logger2.warn(e.message)
            return SendResult.Failure(e, false)
        }
        // Blocks while apiCommandQueue is unsuspended, which is the state after a
        // ChangelogCommand, until a connection command suspends it again or the wait times out.
        apiCommandQueue.awaitLatch(true)
        // Fails when a session key is required and none is held, unless the request carries its
        // own Session-Key header and the user is logged in.
        if (request.isSessionKeyRequired &&
            !sessionManager.hasSessionKey() &&
            (request.headers()["Session-Key"] == null || !sessionManager.isLoggedIn())
        ) {
            val e = SendbirdConnectionRequiredException(
                "Can't send a request (" + request.url() + ") when the user is logged out."
            )
            Logger2.warn(e.message)
            return SendResult.Failure(e, false)
        }
        return try {
            SendResult.Success(
                commandRouter.apiClient.send(request, sessionManager.getSessionKey())
            )
        } catch (e: SendbirdException) {
            // The session manager decides whether the failed request is sent again
            val retry = try {
                // If shouldRetry itself throws, that new error is returned in place of the
                // original one.
                sessionManager.shouldRetry(request, e)
            } catch (retryError: SendbirdException) {
                return SendResult.Failure(retryError, false)
            }
            if (retry) {
                // The retry goes through the whole method again, including the latch wait and the
                // session check. How many times it repeats depends only on shouldRetry.
                sendApiRequest(request)
            } else {
                SendResult.Failure(e, false)
            }
        }
    }

    fun sendFallback(
        cause: SendbirdException,
        command: SendSBCommand,
        callback: ResultCallback<ReceiveSBCommand>?
    ) {
        Logger2.debug("sendFallback. command: [" + command.commandType + "], fallback: " + command.getCallback() + ", cause: " + cause)
        // The fallback is used only when the command has a callback and the error code is
        // cancelable. The request id is then registered and a DeferredRunnable is queued on the
        // API pool. In every other case the caller's callback receives the failure directly.
        command.getCallback()?.takeIf { BaseMessage.cancelableErrorCodes.contains(cause.code) }?.also {
            addRequestId(command.requestId)
            apiTaskExecutor.submit(DeferredRunnable(it, callback, cause, command, this))
        } ?: callback?.onResult(SendResult.Failure(cause, false))
    }

    /**
     * Only ConnectionCommand subtypes change state here; completionHandler is invoked for every
     * command, handled or not.
     */
    override fun handle(command: Command, completionHandler: () -> Unit) {
        if (command is ConnectionCommand) {
            when {
                command is SessionResponseCommand -> {
                    wsCommandQueue.setSuspended(true)
                    apiCommandQueue.setSuspended(true)
                    reconnecting = false
                    // A new session starts a default sync, and a back sync as well when the
                    // context is active.
                    submitApiRequest(SyncApiRequest(TimeoutProfile.DEFAULT))
                    if (context.isActive) submitApiRequest(SyncApiRequest(TimeoutProfile.BACK_SYNC))
                }

                // Matches either a session error or the single ConnectionStateCommand object
                // itself.
                command is SessionErrorCommand || command == ConnectionStateCommand -> {
                    wsCommandQueue.setSuspended(true)
                    apiCommandQueue.setSuspended(true)
                    reconnecting = false
                }

                command is SessionRefreshCommand -> {
                    wsCommandQueue.setSuspended(true)
                    apiCommandQueue.setSuspended(true)
                    reconnecting = false
                }

                // Changes only the API queue and takes the reconnecting flag from the command
                // before evicting the API client's entries.
                command is ChangelogUpdateCommand -> {
                    apiCommandQueue.setSuspended(true)
                    reconnecting = command.lazyCallNotAllowed
                    commandRouter.apiClient.evictAll()
                }

                // Beyond resetting the queues, this drops every pending request id and has the
                // router cancel all outstanding acks.
                command is ClearUnreadCommand -> {
                    wsCommandQueue.setSuspended(true)
                    apiCommandQueue.setSuspended(true)
                    reconnecting = false
                    pendingRequestIds.clear()
                    wsCommandQueue.releaseAll()
                    commandRouter.cancelAllAcks()
                }

                // Unsuspending the API queue makes later sendApiRequest calls wait in awaitLatch.
                command is ChangelogCommand -> {
                    apiCommandQueue.setSuspended(false)
                }
            }
        }
        completionHandler.invoke()
    }

    override fun hasRequest(requestId: String): Boolean {
        return pendingRequestIds.contains(requestId)
    }

    override fun submitApiRequest(request: ApiRequest, requestId: String?): Future<SendResult<JsonObject>> {
        Logger2.debug("send(request: $request). requestId: $requestId")
        notifySessionReady()
        // The id is registered before submission, so hasRequest is true while the request is
        // queued; it is removed once sendApiRequest returns, whether with success or failure.
        requestId?.let { addRequestId(it) }
        return apiTaskExecutor.submit<SendResult<JsonObject>> {
            sendApiRequest(request).also { requestId?.let { removeRequestId(it) } }
        }
    }

    override fun sendCommand(lazy: Boolean, command: SendSBCommand, callback: ResultCallback<ReceiveSBCommand>?) {
        Logger2.debug("Send: " + command.commandType + command.toJson2() + " (lazy: " + lazy + ")")
        // The single-thread executor runs websocket commands one at a time in the order they were
        // sent.
        wsExecutor.execute(SendCommand(this@RequestManager, lazy, callback, command))
    }

    override fun setSessionHandler(handler: (() -> Unit)?) {
        sessionHandler = handler
    }

    override fun sendRequest(request: ApiRequest, requestId: String?, callback: ResultCallback<JsonObject>?) {
        Logger2.debug("Request: " + request.url() + " (request: $request). requestId: $requestId")
        notifySessionReady()
        if (requestId != null) {
            addRequestId(requestId)
        }
        // Unlike submitApiRequest, no Future is returned; the task receives the callback and the
        // request id.
        apiTaskExecutor.submit(ApiRequestTask(this, request, callback, requestId))
    }
}
