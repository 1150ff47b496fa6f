/*
 * Keeps daily stats in one private SharedPreferences file, storing each day's merged stat as a
 * JSON string under its date key.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import app.stats.DatedStat
import app.stats.parseStat

/**
 * The stats counted per day, one entry a day and type: a new stat merges into the day's entry.
 * An entry that was sent is overwritten with "deleted".
 */
class RecordPrefs(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("com.sendbird.sdk.messaging.daily_record_preference", Context.MODE_PRIVATE)

    /**
     * Synchronized so that two add calls on one instance can't both read the old entry and lose
     * one merge; apply then writes to disk in the background.
     */
    @Synchronized
    fun add(stat: DatedStat) {
        val key = stat.dateKey()
        val stored = prefs.getString(key, null)?.let { parseStat(it) }
        // With nothing stored for that day, the new stat is saved as it is.
        val merged = stored?.merge(stat) ?: stat
        prefs.edit().putString(key, merged.toJson().toString()).apply()
    }

    /** The number of day entries not yet sent. */
    fun count(): Int = prefs.all.values.count { it is String && it != "deleted" }
}
