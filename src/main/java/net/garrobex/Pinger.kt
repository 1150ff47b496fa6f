/*
 * Detects a dead connection by pinging it. `start` runs a repeating timer that, on each tick,
 * sends a ping unless onActive recorded traffic within the last interval, then arms a one-shot
 * pong timer. If no traffic arrives before that timer fires, onPongTimedOut receives a "Server is
 * unreachable." exception; any traffic reported through onActive cancels it. Timer fields change
 * only under the instance lock, while the atomic active flag lets ping bail out without taking it.
 */
package net.garrobex

import app.chat.ClientContext
import app.command.PingCommand
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.atomic.AtomicBoolean
import app.log.LogCategory
import app.log.Logger2 as Logger
import app.util.CancelableTimer

class Pinger(
    private val context: ClientContext,
    private val pingInterval: Int,
    private val pongTimeout: Int,
    private val send: (PingCommand) -> Unit,
    private val onPongTimedOut: (SendbirdException) -> Unit
) {
    private var pingTimer: CancelableTimer? = null
    /**
     * Epoch milliseconds of the last onActive. It starts at 0, so the first tick after start
     * always sends a ping.
     */
    private var lastActiveTime: Long = 0
    private var pongTimer: CancelableTimer? = null
    private val active = AtomicBoolean(true)

    fun onActive() {
        Logger.debug(LogCategory.PINGER, ">> Pinger::onActive()")

        lastActiveTime = System.currentTimeMillis()
        stopPongTimer()
    }

    @Synchronized
    fun stopPongTimer() {
        Logger.debug(LogCategory.PINGER, "++ stopPongTimer() pongTimer: $pongTimer")

        pongTimer?.cancel(true)
        pongTimer = null
    }

    /** Sends a ping every pingInterval; a pong (any traffic) must follow within pongTimeout. */
    @Synchronized
    fun start() {
        Logger.debug(LogCategory.PINGER, ">> Pinger::start()")
        active.set(true)
        // Cancelling the old timer first means calling start twice leaves only one repeating ping.
        pingTimer?.cancel(true)
        pingTimer = CancelableTimer("pinger-p", pingInterval.toLong(), pingInterval.toLong(), false) { ping() }
            .also { it.start() }
    }

    @Synchronized
    fun stop() {
        Logger.debug(LogCategory.PINGER, ">> Pinger::stop()")
        active.set(false)
        pingTimer?.cancel(true)
        pingTimer = null
        stopPongTimer()
    }

    private fun ping() {
        // Traffic seen within the last interval already proves the link is alive.
        if (!active.get() || System.currentTimeMillis() - lastActiveTime < pingInterval) return
        try {
            send(PingCommand(true))
        } catch (e: SendbirdException) {
            Logger.debug(LogCategory.PINGER, "ping failed: $e")
            // A ping that fails to send arms no pong timer, so a send failure alone never triggers
            // onPongTimedOut.
            return
        }
        synchronized(this) {
            // An armed pong timer is kept, so the deadline counts from the first unanswered ping
            // rather than being pushed back by later pings.
            if (pongTimer != null) return
            pongTimer = CancelableTimer("pinger-t", pongTimeout.toLong()) {
                onPongTimedOut(SendbirdException("Server is unreachable.", 800120))
            }.also { it.start() }
        }
    }
}
