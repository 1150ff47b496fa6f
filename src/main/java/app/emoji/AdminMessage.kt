/*
 * AdminMessage is a BaseMessage whose status, operator flag, error code, request id and send
 * parameters are fixed: SUCCEEDED, false, -1, empty and null. Its setters and update methods drop
 * every write. Because the BaseMessage constructor assigns sendingStatus, errorCode and
 * isOperatorMessage through these overridden setters, values parsed from JSON for them never take
 * effect. toJson adds the admin type on top of the base fields.
 */
package app.emoji

import app.chat.ClientContext
import app.chat.handlers.ChannelManager
import com.google.gson.JsonObject
import channel.MessageType
import channel.member.Sender
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.params.BaseMessageCreateParams

class AdminMessage(
    context: ClientContext,
    channelManager: ChannelManager,
    source: JsonObject
) : BaseMessage(context, channelManager, source) {
    /**
     * Reads always give SUCCEEDED, so the base constructor's parsed request_state and later
     * updateSendingStatus calls change nothing.
     */
    override var sendingStatus: SendingStatus
        get() = SendingStatus.SUCCEEDED
        set(@Suppress("UNUSED_PARAMETER") value) {}

    /**
     * The base JSON is built first, and "type" is added to that same object, so the returned
     * object carries both.
     */
    override fun toJson(): JsonObject {
        return super.toJson().apply {
            MessageType.ADMIN.value.also { type ->
                this.addProperty("type", type)
            }
        }
    }

    override fun sender(): Sender? {
        return null
    }

    override var isOperatorMessage: Boolean
        get() = false
        set(@Suppress("UNUSED_PARAMETER") value) {}

    override val requestId: String
        get() = ""

    override var errorCode: Int
        get() = -1
        set(@Suppress("UNUSED_PARAMETER") value) {}

    override fun messageCreateParams(): BaseMessageCreateParams? {
        return null
    }

    override fun updateSendingStatus(value: SendingStatus) {

    }

    override fun updateErrorCode(value: Int) {

    }

    override fun toString(): String {
        return """
            ${super.toString()}
            AdminMessage{}
        """.trimIndent()
    }
}
