/*
 * Holds scheduling and connection settings with defaults. These are a cached thread pool with
 * named threads, reconnect enabled, results on the UI thread, 10 retries, a connect timeout of 30
 * and a read timeout of 60.
 */
package app.chat

import app.init.ResultThread
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import threading.NamedThreadFactory

class SchedulerConfig {
    internal val executor: ExecutorService =
            Executors.newCachedThreadPool(NamedThreadFactory("o-toe"))
    internal var reconnectEnabled: Boolean = true
    internal var dispatcher: ResultThread = ResultThread.UI_THREAD
    internal var retryCount: Int = 10
    internal var connectTimeoutSec: Int = 30
    internal var readTimeoutSec: Int = 60

}
