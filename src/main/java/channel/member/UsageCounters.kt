/*
 * Holds mutable tallies: per-key counts in a concurrent map, plus success, failure, retry and byte
 * totals.
 */
package channel.member

import java.util.concurrent.ConcurrentHashMap

class UsageCounters {
    val countsByKey: MutableMap<String, Int> = ConcurrentHashMap()
    var successCount: Int = 0
    var failureCount: Int = 0
    var retryCount: Int = 0
    var totalBytes: Long = 0
}
