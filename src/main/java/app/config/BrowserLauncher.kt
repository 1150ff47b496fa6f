/*
 * Holds a single policy object fixed at construction: a connection pool built from a size, a
 * duration and a time unit, or a supplied pool, client context, browser package info or launch
 * policy. The field is typed Any, so callers must cast it back to whichever type they passed in.
 */
package app.config

import app.chat.ClientContext
import browser.BrowserPackageInfo
import concurrent.TaskRunner
import connection.RealConnectionPool
import pooling.PooledConnections
import scheduling.TaskScheduler
import java.util.concurrent.TimeUnit

open class BrowserLauncher {
    val policy: Any

    // Variant 3 selects the alternate pool implementation.
    constructor(
        amountToAdd: Int,
        timeDistance: Long,
        timeUnit: TimeUnit,
        variant: Int,
    ) {
        policy = if (variant != 3) {
            RealConnectionPool(TaskRunner.INSTANCE, amountToAdd, timeDistance, timeUnit)
        } else {
            PooledConnections(TaskScheduler.INSTANCE, amountToAdd, timeDistance, timeUnit)
        }
    }

    constructor(delegate: RealConnectionPool) {
        policy = delegate
    }

    constructor(context: ClientContext) {
        policy = context
    }

    constructor(browserPackageInfo: BrowserPackageInfo) {
        policy = browserPackageInfo
    }

    constructor(policy: LaunchPolicy) {
        this.policy = policy
    }

    constructor(pool: PooledConnections) {
        policy = pool
    }

    /**
     * Any Int other than 3 becomes variant 2, so this builds a RealConnectionPool with 5 and 5
     * minutes; only 3 builds PooledConnections with the same values.
     */
    constructor(variant: Int) : this(5, 5L, TimeUnit.MINUTES, if (variant != 3) 2 else 3)
}
