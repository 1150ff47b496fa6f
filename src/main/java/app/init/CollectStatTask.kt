/*
 * Runs one of three background jobs, picked by constructor: clearing local cache data for an
 * InitParams, passing a connection error to the current connection state, or appending a stat to a
 * StatManager. The stat path sends a DatedStat to recordPrefs and a LocalStat to an in-memory list
 * plus statPrefs. It picks the pending list or the live list from the manager's state. Once enough
 * records have built up, it may call sendStats.
 */
package app.init

import app.chat.ChatMain
import app.log.Logger2
import params.InitParams
import app.stats.DatedStat
import app.stats.LocalStat
import app.stats.Stat
import app.stats.StatManager
import app.stats.StatManager.StatState
import channel.cache.CacheMode
import channel.cache.PreferenceStore
import com.sendbird.android.exception.SendbirdException
import connection.ConnectionStateManager
import java.util.concurrent.Callable
import prefs.LegacyPrefs

class CollectStatTask : Callable<Any> {
    /**
     * Set to 0, 1 or 2 by the constructor; call() casts target and argument back to the matching
     * types.
     */
    private val kind: Int
    private val target: Any
    private val argument: Any

    constructor(initParams: InitParams, chatMain: ChatMain) {
        kind = 0
        this.target = initParams
        this.argument = chatMain
    }

    constructor(stateManager: ConnectionStateManager, e: SendbirdException) {
        kind = 1
        target = stateManager
        argument = e
    }

    constructor(statManager: StatManager, stat: Stat) {
        kind = 2
        target = statManager
        argument = stat
    }

    override fun call(): Any {
        when (kind) {
            0 -> {
                val initParams = target as InitParams
                val chatMain = argument as ChatMain
                Logger2.dev("isDatabaseSetupFinished: " + SdkInitializer.initialized)
                // Before database setup has finished, the blocking cache clear is used instead,
                // and a null result becomes Unit.
                if (!SdkInitializer.initialized) {
                    return SdkInitializer.clearCachedDataBlocking(initParams.context) ?: Unit
                }
                // Otherwise, local caching jobs stop first for both database and memory, and then
                // both preference stores are cleared.
                chatMain.stopLocalCachingJobs(CacheMode.DB_AND_MEMORY)
                PreferenceStore.preferences?.edit()?.clear()?.apply()
                LegacyPrefs.preferences?.edit()?.clear()?.apply()
                return Unit
            }

            1 -> {
                val stateManager = target as ConnectionStateManager
                val e = argument as SendbirdException
                // Whatever state object is current at this moment handles the error and receives
                // the manager itself.
                stateManager.state.get().onError(stateManager, e)
                return Unit
            }

            else -> {
                val statManager = target as StatManager
                val stat = argument as Stat
                when (statManager.state) {
                    // While stats are pending, a LocalStat is queued under the list's lock and
                    // also written to statPrefs; no send is attempted.
                    StatState.PENDING -> {
                        val pendingStats = statManager.pendingStats
                        if (stat is DatedStat) {
                            statManager.recordPrefs.add(stat)
                        } else if (stat is LocalStat) {
                            synchronized(pendingStats) {
                                pendingStats.add(stat)
                            }
                            statManager.statPrefs.addStat(stat)
                        }
                    }

                    StatState.ENABLED, StatState.COLLECT_ONLY -> {
                        val currentState = statManager.state
                        if (currentState == StatState.ENABLED || currentState == StatState.COLLECT_ONLY) {
                            val stats = statManager.stats
                            if (stat is DatedStat) {
                                statManager.recordPrefs.add(stat)
                            } else if (stat is LocalStat) {
                                synchronized(stats) {
                                    stats.add(stat)
                                }
                                statManager.statPrefs.addStat(stat)
                            }
                            // The total counts the live list plus the stored dated records, so
                            // both kinds move toward the batch threshold.
                            var dailyStatRecords: Int = stats.size
                            val count = statManager.recordPrefs.count() + dailyStatRecords
                            Logger2.dev("appendStatAsJson. count: " + count + ", minStatCount: " + statManager.maxBatchSize)
                            val minStatCount = statManager.maxBatchSize
                            if (count >= minStatCount) {
                                // Reaching the threshold exactly sends at once; above it, a send
                                // happens only at each multiple of 20.
                                if (count == minStatCount) {
                                    statManager.sendStats(0L)
                                } else {
                                    dailyStatRecords = count % 20
                                    // The bit expression adds zero for any remainder from 0 to 19,
                                    // so this is true only when count % 20 is 0. With a threshold
                                    // of 20, count 40 sends and count 41 does not.
                                    if (dailyStatRecords + (((dailyStatRecords xor 0x14) and (-dailyStatRecords or dailyStatRecords)) shr 31 and 0x14) == 0) {
                                        statManager.sendStats(0L)
                                    }
                                }
                            }
                        }
                    }

                    // Disabled stats are dropped, and the closing log line is skipped.
                    StatState.DISABLED -> return Unit
                    else -> {}
                }
                Logger2.dev("append(stat: " + stat + ") finished. pendingDefaultStats: " + statManager.pendingStats.size + ", cachedDefaultStats: " + statManager.stats.size + ", dailyRecordStats: " + statManager.recordPrefs.count())
                return Unit
            }
        }
    }
}
