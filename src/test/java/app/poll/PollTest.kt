/*
 * Builds a poll from JSON with malformed entries mixed in, then applies vote events, checking that
 * only an event for the same poll changes it.
 */
package app.poll

import app.chat.ClientContext
import app.handler.ConnectionHandler
import cache.LocalCacheConfig
import com.google.gson.JsonParser
import network.ListenerStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A poll as the SDK reads it from a message and applies vote events to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PollTest {

    private val context = ClientContext(
        "app", false, LocalCacheConfig(), RuntimeEnvironment.getApplication(),
        object : ListenerStore<ConnectionHandler> {
            override fun register(listener: ConnectionHandler?) = listener
            override fun unregister(listener: ConnectionHandler) {}
            override fun put(key: String, listener: ConnectionHandler?, isInternal: Boolean) {}
            override fun get(key: String): ConnectionHandler? = null
        },
        false
    )

    /**
     * Each call parses a fresh poll: options hold two objects and the string "x", and voted ids
     * mix a number, a string and null.
     */
    private fun poll() = Poll.fromJson(context, JsonParser.parseString(
        """{"id":7,"message_id":3,"title":"Best?","voter_count":2,"status":"open",
           "options":[{"poll_id":7,"id":1,"text":"a","vote_count":2},{"poll_id":7,"id":2,"text":"b","vote_count":0},"x"],
           "voted_option_ids":[1,"x",null]}""").asJsonObject)

    @Test
    fun readsPollFromJsonSkippingBadEntries() {
        val poll = poll()
        assertEquals(7L, poll.pollId)
        // The string option is skipped, leaving 2 options; of the voted ids only 1 is kept.
        assertEquals(2, poll.options.size)
        assertEquals(listOf(1L), poll.votedOptionIds)
        assertEquals(PollStatus.OPEN, poll.status)
        // An empty object still yields a poll instead of failing.
        val empty = Poll.fromJson(context, JsonParser.parseString("{}").asJsonObject)
        assertEquals(-1L, empty.pollId)
        assertEquals("DEFAULT_POLL_TITLE", empty.title)
    }

    @Test
    fun voteOfAnotherPollChangesNothing() {
        val poll = poll()
        val vote = JsonParser.parseString(
            """{"updated_vote_counts":[{"option_id":2,"vote_count":5}],"voter_count":4,"status":"closed"}""").asJsonObject
        // The event's first argument, 8, is not the poll's id 7, so nothing is applied and false
        // is returned; option 2 keeps its 0 votes.
        assertFalse(poll.applyVote(PollVoteEvent(8, 3, vote)))
        assertEquals(0L, poll.options[1].voteCount)

        // With id 7 the event applies: option 2 takes 5, option 1 is not in updated_vote_counts
        // and keeps 2, voter count and status are replaced, and the title is untouched.
        assertTrue(poll.applyVote(PollVoteEvent(7, 3, vote)))
        assertEquals(5L, poll.options[1].voteCount)
        assertEquals(2L, poll.options[0].voteCount)
        assertEquals(4L, poll.voterCount)
        assertEquals(PollStatus.CLOSED, poll.status)
        assertEquals("Best?", poll.title)
    }
}
