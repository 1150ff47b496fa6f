/*
 * Runs automatic reconnection. Each attempt is scheduled on a Timer, and timeouts, socket
 * failures, revoked sessions and failed logins all go to handleConnectionFailed, which either
 * schedules the next attempt with a longer delay or leaves for LogoutState or
 * InternalDisconnectedState. Handlers passed to connect wait in pendingCalls until a login
 * succeeds, a disconnect, a move to the background, or the final failure. attemptCount drives both
 * the delay and the retry limit, and it goes back to zero when the state stops or a new trigger
 * asks for an immediate attempt.
 */
package app.connection.state

import app.command.LoginResult
import app.handler.ActionHandler
import app.handler.UserResultHandler
import com.sendbird.android.exception.SendbirdConnectionCanceledException
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdSessionRevokedException
import connection.ConnectionHandler
import connection.ConnectionStateManager
import connection.DisconnectReason
import app.log.LogCategory
import app.log.Logger2
import util.MapUtils
import java.util.Timer
import java.util.TimerTask
import kotlin.math.min

class ReconnectingState(
    val lazyCallNotAllowed: Boolean,
    private val callReconnectionStarted: Boolean = true
) : Command {

    /**
     * scheduleReconnect cancels the old Timer before it makes a new one, so at most one attempt is
     * waiting at a time.
     */
    private var timer: Timer? = null
    private val pendingCalls: MutableList<UserResultHandler> = mutableListOf()
    /**
     * Counts failures since the last reset. scheduleReconnect uses it for the delay, and
     * handleConnectionFailed checks it against the retry limit.
     */
    private var attemptCount = 0

    override fun onStart(context: ConnectionHandler) {
        super.onStart(context)
        // Clean up previous timer if any.
        timer?.cancel()
        context.reconnect()
    }

    override fun onStop(context: ConnectionHandler) {
        super.onStop(context)
        // Reset reconnect attempt count.
        attemptCount = 0
        timer?.cancel()
    }

    override fun connect(context: ConnectionHandler, handler: UserResultHandler?) {
        super.connect(context, handler)
        if (handler != null) {
            pendingCalls.add(handler)
        }
        // Reset reconnect attempt count.
        attemptCount = 0
        // Reconnect immediately.
        scheduleReconnect(context)
    }

    override fun onForegroundChanged(context: ConnectionHandler, foreground: Boolean) {
        super.onForegroundChanged(context, foreground)
        // Reset reconnect attempt count.
        attemptCount = 0
        // Reconnect immediately.
        scheduleReconnect(context)
    }

    override fun onConnectTimeout(context: ConnectionHandler) {
        super.onConnectTimeout(context)
        handleConnectionFailed(
            context,
            SendbirdException("WebSocket Connection failure [TIMEOUT]", 800190),
            stopReason = null
        )
    }

    override fun onSocketFailed(context: ConnectionHandler, e: SendbirdException) {
        super.onSocketFailed(context, e)
        // The socket's own exception e is dropped and a closed-connection exception is reported
        // instead. The null stop reason keeps the retries going.
        handleConnectionFailed(
            context,
            SendbirdConnectionClosedException(
                "onWebSocketFailedUnexpectedly() called when in ReconnectingState."
            ), null
        )
    }

    override fun onSessionTokenRevoked(context: ConnectionHandler) {
        super.onSessionTokenRevoked(context)
        // A revoked token is a reasoned stop, so no further attempt is made and the state moves to
        // LogoutState with SESSION_TOKEN_REVOKED.
        handleConnectionFailed(
            context,
            SendbirdSessionRevokedException("Revoked when trying to reconnect."),
            ReconnectStopReason.ReasonedStop(DisconnectReason.SESSION_TOKEN_REVOKED)
        )
    }

    override fun onLoggedIn(context: ConnectionHandler, newSession: Boolean) {
        super.onLoggedIn(context, newSession)
        // Reset reconnect attempt count.
        attemptCount = 0
        // Reconnect immediately.
        scheduleReconnect(context)
    }

    override fun disconnect(context: ConnectionHandler, handler: ActionHandler?) {
        Logger2.debug("[${describe()}] disconnect(handler: $handler)")
        val newState = LogoutState(DisconnectReason.NORMAL)
        context.send(newState)
        // Fail pending calls. (e.g. connect())

        MapUtils.notifyPendingCalls(pendingCalls, context, currentUser = null, exception =
            SendbirdConnectionCanceledException(
                "disconnect() called when in ReconnectingState."
            )
        )
        context.runWhenConnected { handler?.onDone() }
    }

    override fun onSocketClosed(context: ConnectionHandler) {
        super.onSocketClosed(context)
        handleConnectionFailed(
            context,
            SendbirdConnectionClosedException(
                "onWebSocketClosedUnexpectedly() called when in ReconnectingState."
            ), null
        )
    }

    override fun onCommand(context: ConnectionHandler, command: LoginResult) {
        super.onCommand(context, command)
        when (command) {
            is LoginResult.Success -> {
                context.send(LogiEventState(command))

                (context as ConnectionStateManager).broadcastConnectedState()

                MapUtils.notifyPendingCalls(pendingCalls, context, currentUser = command.user, exception = null)

            }
            is LoginResult.Failure -> {
                // For these two codes the connection is reset and the session refreshed without
                // counting a failed attempt. Any other code takes the normal retry path.
                if (command.exception.code == 400309 || command.exception.code == 400302) {
                    context.shutdown()
                    context.reconnect()
                    (context as ConnectionStateManager).refreshSession(command.exception)
                } else {
                    handleConnectionFailed(context, command.exception, stopReason = null)
                }
            }
        }
    }

    override fun onBackground(context: ConnectionHandler) {
        super.onBackground(context)
        // Going to the background ends reconnection: the state becomes InternalDisconnectedState
        // with no cause and no bypass, and the waiting callers get a canceled exception.
        context.send(InternalDisconnectedState())
        MapUtils.notifyPendingCalls(
            pendingCalls,
            context,
            currentUser = null,
            exception = SendbirdConnectionCanceledException(
                "Moved to background when in ReconnectingState."
            )
        )
    }

    override fun onStartConnect(context: ConnectionHandler) {
        super.onStartConnect(context)
        context as ConnectionStateManager

        if (callReconnectionStarted) {
            context.broadcastDisconnectedState()
        }

        scheduleReconnect(context)
        Logger2.info(
            LogCategory.CONNECTION,
            "reconnect timer start(delay: ${context.timeoutMillis})"
        )
        context.startStateTimer(context.timeoutMillis)
    }

    override fun onError(context: ConnectionHandler, e: SendbirdException) {
        super.onError(context, e)
        // A general error is a plain stop, unlike a socket failure, so it ends reconnection at
        // once and leads to InternalDisconnectedState carrying e.
        handleConnectionFailed(context, e, ReconnectStopReason.PlainStop)
    }

    /**
     * Reports e, resets the connection, then either retries or stops. With maxRetries 3 and no
     * stop reason, the first two failures raise attemptCount to 1 and 2, both below 3, so another
     * attempt is scheduled. The third raises it to 3 and stops. With maxRetries 0 the first
     * failure stops, and any non-null stopReason stops at once, whatever the count.
     */
    private fun handleConnectionFailed(
        context: ConnectionHandler,
        e: SendbirdException,
        stopReason: ReconnectStopReason?
    ) {
        Logger2.error("onConnectionFailed(stopRetry: $stopReason")
        // Track error
        context.getErrorTracker().reportException(e)

        context.shutdown()

        context.reconnect()

        val retryConfig = context.getSession().config.retryConfig
        // A limit of -1 means unlimited attempts.
        val maxReconnectAttemptCount =
            if (retryConfig.maxRetries == -1) Int.MAX_VALUE else retryConfig.maxRetries
        if (++attemptCount < maxReconnectAttemptCount && stopReason == null) {
            // During retries, waiting callers are kept until reconnection succeeds or stops.
            scheduleReconnect(context)
        } else {
            val isReasonedStop = stopReason is ReconnectStopReason.ReasonedStop
            // A reasoned stop logs out with its reason. A plain stop, or a retry count that has
            // run out, moves to InternalDisconnectedState with e as its cause.
            val nextState = if (isReasonedStop) {
                val reasonedStop = stopReason as ReconnectStopReason.ReasonedStop
                LogoutState(reasonedStop.reason)
            } else {
                InternalDisconnectedState(cause = e)
            }
            context.send(nextState)
            context.disconnect()

            failPendingCalls(context, e, isReasonedStop)
        }
    }

    /**
     * Callers get the connected user along with the error only when the handler is still
     * connecting, the code is not in ConnectingState's ignored list, and the stop has no reason.
     * Otherwise they get a null user.
     */
    private fun failPendingCalls(context: ConnectionHandler, e: SendbirdException, isReasonedStop: Boolean) {
        val isConnecting = context.isConnecting() && !ConnectingState.ignoredErrorCodes.contains(e.code) && !isReasonedStop
        if (isConnecting) {
            MapUtils.notifyPendingCalls(
                pendingCalls,
                context,
                currentUser = context.getSession().config.connectedUser,
                exception = e
            )
        } else {
            MapUtils.notifyPendingCalls(pendingCalls, context, currentUser = null, exception = e)
        }
    }

    /**
     * Example with initialDelay 1, delayIncrement 2 and maxDelay 10: count 0 gives min(0, 1) = 0
     * ms, count 3 gives min(10, 7) * 1000 = 7000 ms, and count 5 gives min(10, 11) * 1000 = 10000
     * ms.
     */
    private fun scheduleReconnect(context: ConnectionHandler) {
        // First attempt runs at once; later ones wait initialDelay + attempts * delayIncrement, capped at maxDelay.
        val reconnectConfig = context.getSession().config.retryConfig
        val delay = min(
            if (attemptCount == 0) 0f else reconnectConfig.maxDelay,
            reconnectConfig.initialDelay + attemptCount * reconnectConfig.delayIncrement
        ) * 1000
        val msg = "tryReconnect delay: $delay"
        Logger2.log(Logger2.logLevel, msg)

        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                try {
                    Logger2.log(Logger2.logLevel, "scheduled tryReconnect after $delay ms")
                    // connect runs on the timer's thread. A SendbirdException thrown there counts
                    // as a plain stop, so no further attempt is scheduled.
                    context.connect()
                } catch (e: SendbirdException) {
                    handleConnectionFailed(context, e, ReconnectStopReason.PlainStop)
                }
            }
        }, delay.toLong())
    }

    override fun toString(): String {
        return "${describe()}(lazyCallNotAllowed=${lazyCallNotAllowed},callReconnectionStated=${callReconnectionStarted})"
    }

    sealed class ReconnectStopReason {

        /**
         * Carries the reason LogoutState is built with, which is RECONNECTION_FAILED when no
         * argument is given.
         */
        class ReasonedStop(val reason: DisconnectReason = DisconnectReason.RECONNECTION_FAILED) :
            ReconnectStopReason()
        object PlainStop : ReconnectStopReason()
    }
}
