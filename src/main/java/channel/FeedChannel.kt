/*
 * Represents a feed channel by wrapping a GroupChannel built from the same JSON. It forwards
 * createdAt, name, url and JSON conversion to that wrapped channel. Code that needs group
 * behaviour, such as withChannel, reaches it through groupChannel.
 */
package channel

import app.chat.ClientContext
import app.chat.handlers.ChannelManager
import com.google.gson.JsonObject
import app.message.sender.MessageSendBridge

class FeedChannel(
    context: ClientContext,
    channelManager: ChannelManager,
    messageManager: MessageSendBridge,
    obj: JsonObject
) : BaseChannel(context, messageManager, channelManager, obj) {
    /**
     * The overridden properties read and write this object, so its values are the ones that count.
     */
    val groupChannel = GroupChannel(context, channelManager, messageManager, obj)

    override var createdAt: Long
        get() = groupChannel.createdAt
        set(value) {groupChannel.createdAt = value}

    override var name: String
        get() = groupChannel.name
        set(value) {groupChannel.name = value}

    override var url: String
        get() = groupChannel.url
        set(value) {groupChannel.url = value}

    override fun describe(): String {
        return "FeedChannel(groupChannel=${groupChannel.describe()} ${super.describe()}"
    }

    override fun toJson(obj: JsonObject): JsonObject {
        synchronized(this) {
            groupChannel.toJson(obj)
            // This is written after the group fields, so it replaces any channel_type that
            // groupChannel.toJson put in and the JSON reads feed.
            obj.addProperty("channel_type", ChannelType.FEED.value)
            return obj
        }
    }

    override fun fromJson(obj: JsonObject) {
        groupChannel.fromJson(obj)
    }

    override fun toString(): String {
        return "FeedChannel(groupChannel=$groupChannel) ${super.toString()}"
    }

}
