/*
 * Handles the reply to a stat send on behalf of StatManager. On success it drops the sent
 * in-memory stats, saves the rest to statPrefs, records the send time and marks each sent daily
 * record key in recordPrefs as "deleted". A failure with code 403200 moves the manager to
 * COLLECT_ONLY. Whatever the outcome, isFlushing is cleared last, so sendStats can schedule the
 * next flush.
 */
package app.stats

import androidx.core.content.edit
import app.dispatch.SendResult
import com.google.gson.JsonObject

class FlushCallback(
    private val statManager: StatManager,
    private val datedStats: List<DatedStat>,
    private val localStats: List<LocalStat>
) : (SendResult<JsonObject>) -> Unit {
    override fun invoke(response: SendResult<JsonObject>) {
        with(statManager) {
            if (response is SendResult.Success) {
                synchronized(stats) {
                    try {
                        // Stats queued after the batch was taken sit past localStats.size and are
                        // kept; e.g. 12 queued with 10 sent leaves the last 2.
                        stats.subList(
                            localStats.size,
                            stats.size
                        ).toList()
                    } catch (e: Exception) {
                        // If the list shrank below localStats.size, subList throws and the queue
                        // is emptied.
                        emptyList<LocalStat>()
                    }.also {
                        stats.clear()
                        stats.addAll(it)
                    }
                }.also {
                    synchronized(statPrefs) {
                        statPrefs.updateLastSentAt(System.currentTimeMillis())
                    }
                    synchronized(statPrefs) {
                        statPrefs.clearStats()
                    }
                    statPrefs.saveStats(it).also {
                        synchronized(recordPrefs) {
                            with(recordPrefs) {
                                datedStats.map {
                                    it.dateKey()
                                }.toSet().let {
                                    // Every date key seen in the sent batch is overwritten once,
                                    // since the keys were collected into a set.
                                    prefs.edit {
                                        for (key in it) {
                                            putString(key, "deleted")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (response is SendResult.Failure) {
                if (response.error.code == 403200) {
                    // Keep collecting but stop sending when 403200 returns.
                    setState(StatManager.StatState.COLLECT_ONLY)
                }
            }

            // Reset after any outcome so the next sendStats can run.
            isFlushing.set(false)
        }
    }
}
