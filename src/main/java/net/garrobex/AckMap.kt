/*
 * Keeps each waiting command in a concurrent map with a timer armed by add. The timer, onResponse
 * and onConnectionLost all remove before completing, so whichever removes first calls the handler,
 * and the others find nothing. A response for an id that was never added, or that is already gone,
 * is dropped.
 */
package net.garrobex

import app.chat.ClientContext
import app.command.ReceiveSBCommand
import app.command.SendSBCommand
import app.dispatch.SendResult
import app.log.Logger2
import app.util.CancelableTimer
import com.sendbird.android.exception.SendbirdAckTimeoutException
import com.sendbird.android.exception.SendbirdConnectionClosedException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The sent commands that wait for the server's ack, by request id. Each gets its answer once:
 * the ack, a timeout after the read timeout, or a failure when the connection is lost.
 */
class AckMap(private val context: ClientContext) {
    val pendingAcks: MutableMap<String, AckEntry> = ConcurrentHashMap()

    /** Registers the command before it is sent; the handler gets the result. */
    fun add(command: SendSBCommand, handler: ResultCallback<ReceiveSBCommand>): AckEntry {
        // readTimeoutSec is in seconds and the timer takes milliseconds, for example 10 becomes
        // 10000.
        val timeout = TimeUnit.SECONDS.toMillis(context.schedulerConfig.readTimeoutSec.toLong())
        lateinit var entry: AckEntry
        val timer = CancelableTimer("ack-${command.requestId}", timeout) {
            Logger2.debug(">> AckMap::onTimeout(${command.requestId})")
            pendingAcks.remove(command.requestId)?.complete(
                SendResult.Failure(SendbirdAckTimeoutException("ack timeout[$command]"), false)
            )
        }
        entry = AckEntry(command.requestId, command, timer, handler)
        // A second add with the same request id replaces the stored entry.
        pendingAcks[command.requestId] = entry
        // Started only after the entry is in the map, so a timeout cannot fire before the entry
        // can be found.
        timer.start()
        return entry
    }

    /** An answer that the server sent for a request (a fallback response). */
    fun onResponse(requestId: String, result: SendResult<ReceiveSBCommand>) {
        pendingAcks.remove(requestId)?.complete(result)
    }

    /** The socket went away: every waiting command fails. */
    fun onConnectionLost() {
        // Entries are copied and the map is cleared before any handler runs, so commands that a
        // handler adds in reply are kept and not failed too.
        val entries = ArrayList(pendingAcks.values)
        pendingAcks.clear()
        entries.forEach {
            it.complete(SendResult.Failure(SendbirdConnectionClosedException("Connection lost before the ack of ${it.requestId}."), false))
        }
    }

    class AckEntry(
        val requestId: String,
        val command: SendSBCommand,
        val timer: CancelableTimer,
        val handler: ResultCallback<ReceiveSBCommand>,
    ) {
        fun complete(result: SendResult<ReceiveSBCommand>) {
            timer.cancel(false)
            handler.onResult(result)
        }
    }
}
