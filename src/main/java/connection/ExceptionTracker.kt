/*
 * Turns a SendbirdException into a failed WebSocketConnectionStat, keyed by session id and app id,
 * and hands it to the StatManager. Callers set startTimeMillis, and each report clears it.
 */
package connection

import app.chat.ClientContext
import app.stats.WebSocketConnectionStat
import app.stats.StatManager
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.Future
import util.SessionUtils

class ExceptionTracker(private val context: ClientContext, private val statCollector: StatManager) {
    var sessionId: String? = null
    var startTimeMillis: Long = 0

    @Synchronized
    fun reportException(e: SendbirdException): Future<Unit>? {
        // A zero start time means no timing was started and is reported as -1. For example, a
        // start of 1,000 and a current time of 1,250 gives 250.
        val elapsedMillis = if (startTimeMillis == 0L) -1L else (System.currentTimeMillis() - startTimeMillis)
        val errorCode = e.code
        val description = e.message
        val stat = WebSocketConnectionStat(SessionUtils.buildKey(sessionId, context.appId), false, errorCode = errorCode, elapsedMillis = elapsedMillis, description = description)
        startTimeMillis = 0
        return statCollector.addStat(stat)
    }
}
