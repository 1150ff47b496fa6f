/*
 * Builds commands straight from JSON payload strings and checks what the SDK derives from them:
 * error code and message, expire reason, request ids, and the JSON a sent command writes.
 */
package app.command

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The chat socket's commands as the SDK reads and writes them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReceiveCommandTest {

    @Test
    fun errorCommandCarriesServerCodeAndMessage() {
        // The code lands both on the command and on the exception it builds.
        val command = ErrorCommand("""{"code":400108,"message":"Not authorized"}""")
        assertEquals(400108, command.code)
        assertEquals(400108, command.exception.code)
        assertEquals("Not authorized", command.exception.message)

        val empty = ErrorCommand("{}")
        // An empty object gives code 0 and an empty message, not null.
        assertEquals(0, empty.exception.code)
        assertEquals("", empty.exception.message)
    }

    @Test
    fun expireCommandFallsBackToSessionExpiredReason() {
        // Without a numeric reason, whether absent or a string, the reason code falls back to
        // 400309; a numeric reason is taken as it is.
        assertEquals(400309, ExpireCommand("""{"expires_in":0}""").reasonCode)
        assertEquals(400310, ExpireCommand("""{"reason":400310}""").reasonCode)
        assertEquals(400309, ExpireCommand("""{"reason":"soon"}""").reasonCode)
    }

    @Test
    fun unreadablePayloadGivesEmptyBody() {
        // Text that isn't JSON gives an empty body instead of throwing, and fields read from it
        // are null.
        val command = ReceivedDeleteMessageCommand("not json")
        assertTrue(command.json.entrySet().isEmpty())
        assertEquals(null, command.messageId)
    }

    @Test
    fun ackRequiredCommandTakesRequestIdFromPayload() {
        val message = MessageCommand("""{"request_id":"rq-1","message":"hi"}""")
        // fillRequestId copies request_id into the command and writes it back into the payload
        // under req_id.
        message.fillRequestId()
        assertEquals("rq-1", message.requestId)
        assertTrue(message.payload.contains("\"req_id\":\"rq-1\""))

        val delete = ReceivedDeleteMessageCommand("""{"request_id":"rq-2","msg_id":5}""")
        // The delete command does not take request_id, yet still reads msg_id.
        delete.fillRequestId()
        assertEquals(null, delete.requestId)
        assertEquals(5L, delete.messageId)
    }

    @Test
    fun sentCommandGetsRequestIdOnlyWhenAckIsRequired() {
        val exit = ExitCommand("open_channel_url")
        // An exit command built locally gets a fresh non-empty id, written into its JSON as
        // req_id.
        assertTrue(exit.requestId.isNotEmpty())
        assertTrue(exit.toJson2().contains("\"req_id\":\"${exit.requestId}\""))
        assertTrue(exit.sessionKeyRequired)

        val ping = PingCommand(true)
        // A ping gets an empty id, and its flag true is written as 1.
        assertEquals("", ping.requestId)
        assertTrue(ping.toJson2().contains("\"active\":1"))
    }
}
