/*
 * Queues stats and decides when to send them. addStat passes each allowed stat to a
 * CollectStatTask on a single-thread collect executor. Commands set the state and, on login, the
 * allowed stat types. sendStats schedules a SendStatsTask on a separate scheduled executor once
 * the state is ENABLED and enough stats are held. The stats and pendingStats lists, statPrefs and
 * recordPrefs are shared with SendStatsTask and FlushCallback, and each is guarded by locking on
 * that object. isFlushing allows one send at a time: sendStats sets it and FlushCallback clears
 * it.
 */
package app.stats

import app.util.isEnabled

import app.util.submitIfEnabled

import android.content.Context
import androidx.annotation.AnyThread
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import app.command.LoginResult
import app.init.CollectStatTask
import app.command.Command
import app.command.ChangelogCommand
import app.command.ClearUnreadCommand
import app.command.SessionRefreshCommand
import app.command.SessionResponseCommand
import app.dispatch.Dispatcher
import app.util.Breadcrumbs
import app.dispatch.SendResult
import events.dispatch.CommandHandler
import com.google.gson.JsonObject
import app.log.Logger2
import preferences.RecordPrefs
import android.content.SharedPreferences
import threading.NamedThreadFactory
import java.time.Duration
import java.time.Instant
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Stat collection/queuing mechanism.
 */
class StatManager @JvmOverloads constructor(
    context: Context,
    // Callback should be called when all dailyRecordStats & stats are sent.
    var onStatsFlushed: (
        deviceId: String,
        stats: List<Stat>,
        completionHandler: (SendResult<JsonObject>) -> Unit
    ) -> Unit,
    var maxBatchSize: Int = 100,
    var flushIntervalMs: Long = HOURS.toMillis(3),
    var maxStoredStats: Int = 1000,
    var lowerThreshold: Int = 10,
    private val allowedStatTypes: MutableSet<StatType> = Dispatcher.statTypesByKey.values.flatten().toMutableSet()
) : CommandHandler {
    /**
     * Current state of Stat manager.
     */
    enum class StatState {
        /** Initial state. */
        PENDING,
        /** Stat enabled. Collect and send. */
        ENABLED,
        /** Stat disabled. Do not collect, do not send. */
        DISABLED,
        /** Collect, but do not send. */
        COLLECT_ONLY
    }

    /**
     * One thread, so collection, pending-stat promotion and pruning tasks run one at a time in
     * submission order.
     */
    private val collectExecutor =
        Executors.newSingleThreadExecutor(
            NamedThreadFactory("sc-${"cw"}")
        )
    /**
     * A separate scheduled thread lets a send be delayed without holding up collection.
     */
    private val sendExecutor =
        Executors.newSingleThreadScheduledExecutor(
            NamedThreadFactory("sc-${"sw"}")
        )

    /**
     * Changed only through setState; while PENDING, sendStats schedules nothing.
     */
    var state = StatState.PENDING
        private set

    @VisibleForTesting
    internal val stats = mutableListOf<LocalStat>()

    /**
     * Kept apart from stats until onEnabled moves them over.
     */
    @VisibleForTesting
    internal val pendingStats = mutableListOf<LocalStat>()

    internal val statPrefs = StatStore(context, 0)

    internal val recordPrefs = RecordPrefs(context)

    /**
     * Set while a SendStatsTask is scheduled or its reply is awaited; sendStats returns early
     * while it is true.
     */
    @VisibleForTesting
    internal val isFlushing = AtomicBoolean(false)

    /**
     * At start-up the collect thread checks the last send time and calls sendStats if it is over
     * three hours old. A stored 0 (never sent) passes the first takeIf but is dropped by the
     * second, so nothing is triggered.
     */
    init {
        Breadcrumbs.mark("sc0")
        collectExecutor.submit {
            with(statPrefs) {
                (storage as SharedPreferences).getLong("PREFERENCE_KEY_LAST_SENT_AT", 0).takeIf {
                    // Check if last stats were sent more than three hours ago.
                    Duration.between(Instant.ofEpochMilli(it), Instant.now()).also { diff ->
                        Logger2.info("collect() state: $state, lastSentAt elapsed: $diff")
                    }.toMillis() > HOURS.toMillis(3)
                }.takeIf { (it ?: 0L) > 0L }?.also {
                    // Should send stat.
                    Logger2.info("collect() sendWorker: ${sendExecutor.isEnabled()}")
                    sendStats()
                }
            }
        }
        Breadcrumbs.mark("sc1")
    }

    /**
     * Add stat. Thread-safe.
     */
    @AnyThread
    fun addStat(stat: Stat): Future<Unit>? {
        Logger2.info("append(stat: $stat) state: $state, collectWorker: ${collectExecutor.isEnabled()}")
        // Types outside allowedStatTypes are dropped with no task submitted.
        if (stat.type !in allowedStatTypes) {
            return null
        }

        @Suppress("UNCHECKED_CAST")
        return collectExecutor.submitIfEnabled(CollectStatTask(this, stat)) as Future<Unit>?
    }

    /** Stops collecting and sending; stats still held stay stored for the next start. */
    fun destroy() {
        // shutdown lets already queued tasks finish, unlike the shutdownNow used on DISABLED.
        collectExecutor.shutdown()
        sendExecutor.shutdown()
    }

    @VisibleForTesting
    @WorkerThread
    fun clearAll() {
        // Wipes both memory queues and every key in both stores, including the saved device id and
        // last send time.
        synchronized(stats) { stats.clear() }
        synchronized(pendingStats) { pendingStats.clear() }

        // Clear the stored stats.
        synchronized(statPrefs) {
            Logger2.log(Logger2.defaultCategory, "clearAll()")
            (statPrefs.storage as SharedPreferences).edit().clear().apply()
        }

        synchronized(recordPrefs) {
            recordPrefs.prefs.edit().clear().apply()
        }
    }

    /**
     * Default handler.
     */
    override fun handle(command: Command, completionHandler: () -> Unit) {
        // Commands not listed change nothing, but completionHandler still runs for them.
        when (command) {
            is ChangelogCommand -> setState(StatState.PENDING)
            is SessionResponseCommand, is SessionRefreshCommand ->
                collectExecutor.submitIfEnabled { sendStats() }
            is LoginResult.Success -> {
                // 1. Update allowed stat types.
                val pinnedFeatureKeys = command.appInfo.featureKeys()
                // Matching feature keys with statsEnabled true give ENABLED, while false or null
                // give COLLECT_ONLY. No matching key gives DISABLED, which stops both executors
                // and clears everything.
                setState(
                    when {
                        pinnedFeatureKeys.intersect(Dispatcher.statTypesByKey.keys).isNotEmpty() -> {
                            when (command.appInfo.statsEnabled) {
                                true -> StatState.ENABLED
                                else -> StatState.COLLECT_ONLY
                            }
                        }
                        else -> StatState.DISABLED
                    }
                )

                // The set is replaced after setState, so the clearDisallowedStats task below is
                // queued after any task that onEnabled queued.
                allowedStatTypes.clear()
                allowedStatTypes.addAll(
                    command.appInfo.featureKeys().intersect(Dispatcher.statTypesByKey.keys).mapNotNull {
                        Dispatcher.statTypesByKey[it]
                    }.flatten()
                )

                // 2. Clear disallowed daily stats.
                collectExecutor.submitIfEnabled { clearDisallowedStats() }
            }
            is ClearUnreadCommand -> setState(StatState.DISABLED)
        }
        completionHandler()
    }

    /**
     * Clear stat types that are not allowed.
     */
    @AnyThread
    fun clearDisallowedStats() {
        // All four stores are pruned against the current allowedStatTypes, each under its own
        // lock.
        synchronized(stats) { stats.removeAll { it.type !in allowedStatTypes } }
        synchronized(pendingStats) { pendingStats.removeAll { it.type !in allowedStatTypes } }
        synchronized(statPrefs) {
            Logger2.log(Logger2.defaultCategory, "clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")
            statPrefs.saveStats(statPrefs.getStats().filter { it.type in allowedStatTypes })
        }
        synchronized(recordPrefs) {
            Logger2.log(Logger2.defaultCategory, "clearDisallowedStats(allowedStatTypes: $allowedStatTypes)")
            // An entry whose value is not a String or fails to parse also counts as disallowed,
            // because only an exact true keeps it.
            val disallowedEntries = recordPrefs.prefs.all
                .filterNot { stat ->
                    stat.value.let { it as? String }?.let { parseStat(it) }?.let { it.type in allowedStatTypes } == true
                }
            val editor = recordPrefs.prefs.edit()
            for (entry in disallowedEntries) {
                editor.remove(entry.key)
            }
            editor.apply()
        }
    }

    private fun onEnabled() {
        Logger2.info("onEnabled. pendingStats: ${pendingStats.size}")
        // Stats collected while pending join the others, then a send is tried.
        collectExecutor.submitIfEnabled {
            // Both locks are held while moving, so no stat is in both lists or in neither.
            synchronized(pendingStats) {
                synchronized(stats) { stats.addAll(pendingStats) }
                pendingStats.clear()
            }
            sendStats()
        }
    }

    /**
     * Locking on the manager makes the isFlushing check and set one step among concurrent
     * sendStats calls.
     */
    @AnyThread
    @Synchronized
    internal fun sendStats(delayMs: Long = 0L) {
        // Counts in-memory stats plus stored daily records; e.g. 4 queued and 6 records give 10,
        // which meets the default lowerThreshold.
        with(stats.size + with(recordPrefs) { count() }) {
            Logger2.info("sendStats(delayMs: $delayMs) state: $state, count: $this, isFlushing: ${isFlushing.get()}, lowerThreshold: $lowerThreshold")

            if (isFlushing.get()) {
                return
            }
            // COLLECT_ONLY, PENDING and DISABLED never schedule, whatever the count.
            if (state == StatState.ENABLED && this >= lowerThreshold) {
                isFlushing.set(true)
                Logger2.info("sendStats() sendWorker: ${sendExecutor.isEnabled()}")
                try {
                    if (sendExecutor.isEnabled()) {
                        sendExecutor.schedule(
                            SendStatsTask(this@StatManager),
                            when {
                                // Negative delays are scheduled as 0.
                                delayMs > 0 -> delayMs
                                else -> 0L
                            },
                            MILLISECONDS
                        )
                    }
                } catch (e: Exception) {
                    // Scheduling failures are ignored.
                }
            }
        }
    }

    /**
     * ENABLED and COLLECT_ONLY both run onEnabled, while PENDING only records the state.
     */
    internal fun setState(value: StatState) {
        state = value
        if (value == StatState.ENABLED) {
            onEnabled()
        } else if (value == StatState.DISABLED) {
            with(statPrefs) {
                Logger2.info("onDisabled. statCount: ${(storage as SharedPreferences).getInt("PREFERENCE_KEY_STAT_COUNT", 0)}")

                // shutdownNow discards queued collection and send tasks, so they do not run after
                // the wipe.
                collectExecutor.shutdownNow()
                sendExecutor.shutdownNow()

                // Clear all preferences.
                clearAll()
            }
        } else if (value == StatState.COLLECT_ONLY) {
            // COLLECT_ONLY runs the same setup as ENABLED; sendStats still refuses to send unless
            // the state is ENABLED.
            onEnabled()
        }
    }
}
