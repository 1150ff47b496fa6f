/*
 * Runs on StatManager's send thread. It first prunes disallowed stats, then parses stored daily
 * records whose keys lack today's yyyyMMdd date and tops them up with in-memory stats, up to
 * maxStoredStats in all. It passes a device id to onStatsFlushed, read from statPrefs or generated
 * and saved on first use, along with the combined list and a FlushCallback. That callback gets
 * both parts, so it knows what to remove.
 */
package app.stats

import date.formatToYMD
import android.content.SharedPreferences
import app.log.Logger2
import java.util.UUID
import java.util.concurrent.Callable

/**
 * Gathers the stored stats and hands them to the flush callback.
 */
class SendStatsTask(
    private val statManager: StatManager
) : Callable<Unit> {
    override fun call() {
        with(statManager) {
            clearDisallowedStats()

            // Read the stats recorded on earlier days.
            with(recordPrefs) {
                // If formatToYMD returns null, no key counts as old and no daily records are sent.
                val oldKeys = prefs.all.keys.filter { key ->
                    System.currentTimeMillis().formatToYMD("yyyyMMdd")?.let { today -> !key.contains(today) } == true
                }
                // Values that are missing or fail to parse are skipped.
                oldKeys.mapNotNull { oldKey ->
                    prefs.getString(oldKey, null)?.let { parseStat(it) }
                }
            }.take(maxStoredStats).also { dailyRecordStats ->
                val stats = synchronized(stats) { stats.take(maxStoredStats - dailyRecordStats.size) }

                Logger2.info("sendStats() in worker. dailyRecordStats: ${dailyRecordStats.size}, stats: ${stats.size}")

                onStatsFlushed(
                    with(statPrefs) { (storage as SharedPreferences).getString("PREFERENCE_KEY_DEVICE_ID", null) } ?: UUID.randomUUID().toString().also { id ->
                        with(statPrefs) { (storage as SharedPreferences).edit().putString("PREFERENCE_KEY_DEVICE_ID", id).apply() }
                    },
                    dailyRecordStats + stats,
                    FlushCallback(this, dailyRecordStats, stats)
                )
            }
        }
    }
}
