/*
 * Keeps a bounded, thread-safe log of start-up marks. mark, trace and log are aliases of add.
 */
package app.util

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Marks left at each step of the SDK's start, so a failed start can report how far it came.
 * Only the latest marks are kept.
 */
object Breadcrumbs {
    private const val MAX_MARKS = 100

    @JvmStatic
    val pending: ConcurrentLinkedQueue<String> = ConcurrentLinkedQueue()

    @JvmStatic
    fun add(mark: String) {
        pending.add(mark)
        // ConcurrentLinkedQueue.size walks the whole queue. Under concurrent adds, several threads
        // may trim at once, and each stops once there are 100 marks or fewer, dropping the oldest
        // first.
        while (pending.size > MAX_MARKS) pending.poll()
    }

    @JvmStatic
    fun mark(mark: String) = add(mark)

    @JvmStatic
    fun trace(mark: String) = add(mark)

    @JvmStatic
    fun log(mark: String) = add(mark)
}
