/*
 * Works on the real SQLite queue behind DatabaseManager's singleton, emptied at the start of each
 * test; events come from SendEvent with most number fields zero.
 */
package com.lannebex.vdc

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The monitor agent's event queue: events wait in SQLite, trimmed to the newest ones. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventQueueStoreTest {

    /**
     * The timestamp goes in twice, also as the sixth argument, and the properties map holds the
     * event's name under seq so it can be checked after a round trip.
     */
    private fun event(config: Configuration, name: String, timestamp: Long) =
        SendEvent(RuntimeEnvironment.getApplication(), config, name, timestamp, mapOf("seq" to name),
            timestamp, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)

    @Test
    fun queueKeepsTheNewestEventsWithTheirProperties() {
        val context = RuntimeEnvironment.getApplication()
        DatabaseManager.init(context)
        val queue = DatabaseManager.getInstance()
        queue.deleteAllEvents()
        val config = Configuration()

        // keepLimit 2: each insert keeps the newest event and the two before it
        listOf(5L, 1L, 4L, 2L, 3L).forEach { queue.addEvent(event(config, "e$it", it * 1000), 2) }

        // The trim goes by time, not insertion order: 5, 1 and 4 all stay, 2 pushes out 1, and 3
        // pushes out 2, leaving 3, 4 and 5; keeping the last three inserted would have left 4, 2
        // and 3.
        val stored = queue.getEvents(context, config).sortedBy { it.timestamp }
        assertEquals(listOf("e3", "e4", "e5"), stored.map { it.name })
        assertEquals(mapOf("seq" to "e4"), stored[1].properties)
        assertEquals(3, queue.eventsCount)

        // Only the listed events go: e3 and e4 are deleted and e5 stays.
        queue.deleteEvents(stored.take(2))
        assertEquals(listOf("e5"), queue.getEvents(context, config).map { it.name })
    }

    @Test
    fun limitedReadKeepsSqAndMdAndDeleteSparesAnEventWithTheSameTimestamp() {
        val context = RuntimeEnvironment.getApplication()
        DatabaseManager.init(context)
        val queue = DatabaseManager.getInstance()
        queue.deleteAllEvents()
        val config = Configuration()
        // two events queued in the same millisecond, as the heartbeat's tx and rx statistics are
        fun sent(name: String, eid: Long) = SendEvent(context, config, name, 7000, mapOf("seq" to name),
            eid, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 4)
        // Both share timestamp 7000 but differ in the sixth argument, 194 and 190; rx, added
        // second, has the smaller one.
        queue.addEvent(sent("tx", 194), 10)
        queue.addEvent(sent("rx", 190), 10)

        // A read with a limit still fills sq and md, from the last two constructor arguments, 3
        // and 4.
        val stored = queue.getEvents(context, config, 10)
        assertEquals(listOf(3L, 3L), stored.map { it.sq })
        assertEquals(listOf(4L, 4L), stored.map { it.md })

        // Deleting tx leaves rx, so deletion does not go by timestamp alone.
        queue.deleteEvents(stored.filter { it.name == "tx" })
        assertEquals(listOf("rx"), queue.getEvents(context, config).map { it.name })
    }
}
