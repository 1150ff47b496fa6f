package app.emoji

import app.chat.ClientContext
import app.chat.handlers.ChannelManager
import app.init.SdkInitializer
import channel.ChannelType
import channel.member.Sender
import channel.member.User
import com.google.gson.JsonObject as JsonObject2
import network.MessageDeserializer
import scheduled.ScheduledInfo

abstract class BaseMessage internal constructor(
    channel: ChannelManager?,
) {
    internal var context: ClientContext? = null

    @JvmField
    var channel: ChannelManager? = null

    @JvmField
    var flags: Int = 0

    @JvmField
    var appleCriticalAlertOptions: CriticalAlertOptions? = null
    /**
     * These collections start empty and are never null, so reads need no null checks.
     */
    private val mentionedUserIds: MutableList<String> = mutableListOf()
    private val mentionedUsers: MutableList<User> = mutableListOf()
    private val attachments: MutableList<Reaction> = mutableListOf()
    private var customType: String? = null
    private val metaArrays: MutableList<MessageMetaArray> = mutableListOf()
    private var channelType: ChannelType? = null
    private var message: String? = null
    private var data: String? = null
    private var customType2: String? = null
    private var mentionType: com.sendbird.android.message.a_2? = null
    private var recipientMeta: com.sendbird.android.message.e_2? = null
    private var extendedMessage: MutableMap<String, String>? = null
    private var channelUrl: String? = null
    private var createdAt: Long = 0
    private var parentMessageId: Long = 0
    private var pinnedAt: Long = 0
    private var editState: EditState? = null
    private var isOperatorMessage = false
    private var isGlobalBlocked = false
    private var errorCode = 0
    private var createdAt2: Long = 0
    private var metadata: Sender? = null
    private var mentionedMessageTemplate: String? = null
    private var fileInfo: ThreadInfo? = null
    private var scheduledMessage: ScheduledInfo? = null
    private var isEdited: Boolean = false
    private var parentMessage: BaseMessage? = null
    var autoResendRegistered: Boolean = false
    private var isDeleted = false
    private var forceUpdateLastMessage: Boolean = false
    private var messageEvents: MessageEvents? = null

    companion object {
        /**
         * Error codes are checked by membership here; cancelableErrorCodeSubset should stay
         * contained in this set.
         */
        private val cancelableErrorCodes: Set<Int> = setOf(
            800101,
            800120,
            800180,
            800200,
            800210,
            800400,
        )

        // Subset of cancelableErrorCodes.
        private val cancelableErrorCodeSubset: Set<Int> = setOf(
            800101,
            800200,
            800210,
        )

        internal val serializer: MessageDeserializer<BaseMessage> =
            object : MessageDeserializer<BaseMessage> {
                override fun deserialize(jsonObject: JsonObject2): BaseMessage? {
                    // A payload without channel_url yields no message, so callers of deserialize
                    // must handle null rather than expect a partially built message.
                    val channelUrl: String =
                        jsonObject.getSafely<String>("channel_url") ?: return null

                    // channel_type may be absent; in that case null is passed on to fromValue
                    // instead of failing here.
                    val channelType =
                        ChannelType.fromValue(jsonObject.getSafely<String>("channel_type"))

                    // Building the message uses the executor and app context of the main SDK
                    // instance, read through requireMainInstance(false).
                    return MessageFactory.createMessageFromJson(
                        SdkInitializer.requireMainInstance(false).executor,
                        SdkInitializer.requireMainInstance(false).appContext,
                        jsonObject,
                        channelUrl,
                        channelType
                    )
                }

                // For a round trip, toJson must write channel_url, or deserializing its output
                // returns null.
                override fun serialize(instance: BaseMessage): JsonObject2 {
                    return instance.toJson()
                }
            }
    }
}
