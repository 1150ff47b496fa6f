/*
 * Holds the cache retention period: three days, in milliseconds.
 */
package channel.cache

import java.util.concurrent.TimeUnit

object CacheConstants {
    val RETENTION_MILLIS: Long = TimeUnit.DAYS.toMillis(3L)
}
