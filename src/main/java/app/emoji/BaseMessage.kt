/*
 * BaseMessage is the shared model for chat messages. It is filled either from server or socket
 * JSON by the first constructor, or, for a message being sent, by the second constructor, which
 * runs the first on an empty object and then overwrites the local fields. toJson writes the state
 * back out. Converter and serializer turn bytes or JSON into messages through MessageFactory,
 * using the main SdkInitializer instance's context and channel manager. Many getters return a
 * value from messageCreateParams (null here, overridden by subclasses) first, then from
 * scheduledInfo's params, and only then the stored field. The sender and mentioned users are
 * refreshed from the cached channel's member info when ClientContext.useMemberInfoInMessage is
 * set.
 */
package app.emoji

import channel.BaseChannel
import channel.ChannelType
import channel.Role
import channel.withChannel
import com.sendbird.android.message.MentionType
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.params.BaseMessageCreateParams
import com.sendbird.android.params.ScheduledUserMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import app.util.JsonUtils
import com.google.gson.JsonObject
import app.log.Logger2
import app.chat.ClientContext
import app.chat.handlers.ChannelManager
import scheduled.ScheduledInfo
import app.init.SdkInitializer
import serialization.ByteSerializer
import network.GsonProvider
import app.util.getAsOrNull
import channel.member.Sender
import channel.member.User
import app.util.HashUtil
import channel.GroupChannel
import network.MessageDeserializer

public abstract class BaseMessage {

    /**
     * Converts between bytes and messages. The JSON form is whatever toJson produces. Decoding
     * hands the object to MessageFactory with the context and channel manager the main instance
     * holds at that moment.
     */
    public class Converter : ByteSerializer<BaseMessage>() {

        override fun toJsonObject(instance: BaseMessage): JsonObject {
            return instance.toJson()
        }

        override fun fromJsonObject(jsonObject: JsonObject): BaseMessage? {
            val main = SdkInitializer.mainInstance
            return MessageFactory.createMessage(main.context, main.channelManager, jsonObject)
        }
    }

    public companion object {

        /**
         * isResendable accepts a FAILED message only when its errorCode is in this set.
         */
        @JvmField
        public val RESENDABLE_ERROR_CODES: Set<Int> = setOf(800110)

        /**
         * isAutoResendable accepts a FAILED message only when its errorCode is in this set.
         */
        @JvmField
        public val AUTO_RESENDABLE_ERROR_CODES: Set<Int> = setOf(900031, 900040, 400121)

        @JvmField
        public val CONVERTER: Converter = Converter()

        internal val cancelableErrorCodes: Set<Int> = setOf(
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

        /**
         * Unlike Converter, this returns null at once when channel_url is missing. A missing
         * channel_type is passed on to ChannelType.fromValue as null.
         */
        internal val serializer: MessageDeserializer<BaseMessage> =
            object : MessageDeserializer<BaseMessage> {
                override fun deserialize(jsonObject: JsonObject): BaseMessage? {
                    val channelUrl: String =
                        jsonObject.getAsOrNull<String>("channel_url") ?: return null

                    val channelType =
                        ChannelType.fromValue(jsonObject.getAsOrNull<String>("channel_type"))

                    return MessageFactory.createMessageFromJson(
                        SdkInitializer.requireMainInstance(false).context,
                        SdkInitializer.requireMainInstance(false).channelManager,
                        jsonObject,
                        channelUrl,
                        channelType
                    )
                }

                override fun serialize(instance: BaseMessage): JsonObject {
                    return instance.toJson()
                }
            }

        /**
         * Compares against the parsed _sender directly, not the sender getter, so no cache refresh
         * happens. It is false for a null message, a null user, an empty user id or a message with
         * no sender. For example, user "u1" and a sender "u1" give true.
         */
        @JvmStatic
        public fun isSender(message: BaseMessage?, sendbirdUser: User?): Boolean {
            val userId = sendbirdUser?.userId ?: return false
            if (userId.isNotEmpty() && message != null && message._sender?.userId == userId) return true
            return false
        }

        @JvmStatic
        public fun fromBytes(byteArray: ByteArray): BaseMessage? {
            return CONVERTER.deserialize(byteArray) as BaseMessage?
        }

        /**
         * The copy is rebuilt from toJson output with the same context, channel manager, URL and
         * type. It holds only what toJson writes and the JSON constructor and factory read back.
         */
        @JvmStatic
        public fun copy(msg: BaseMessage): BaseMessage? {
            return MessageFactory.createMessageFromJson(
                msg.context,
                msg.channelManager,
                msg.toJson(),
                msg.channelUrl,
                msg.channelType
            )
        }
    }

    /**
     * Both constructors assign this first. Getters that reach the channel cache check
     * isLateinitInitialized before using it.
     */
    public lateinit var context: ClientContext internal set

    public lateinit var channelManager: ChannelManager internal set

    public open var messageSurvivalSeconds: Int = 0

    /**
     * The params' options win over the stored field. An assigned value is therefore only visible
     * when neither messageCreateParams nor the scheduled params supply one.
     */
    public var appleCriticalAlertOptions: CriticalAlertOptions? = null
        get() = messageCreateParams?.appleCriticalAlertOptions
            ?: scheduledInfo?.scheduledMessageParams?.appleCriticalAlertOptions
            ?: field

    internal val _mentionedUserIds: MutableList<String> = mutableListOf<String>()
    internal val _mentionedUsers: MutableList<User> = mutableListOf<User>()
    internal val _reactions: MutableList<Reaction> = mutableListOf<Reaction>()
    public var reqId: String? = null

    /**
     * Nothing here assigns the field, so without params this is an empty list, which toJson then
     * omits.
     */
    public val metaArrays: List<MessageMetaArray> = mutableListOf<MessageMetaArray>()
        get() = messageCreateParams?.metaArrays
            ?: scheduledInfo?.scheduledMessageParams?.metaArrays?.toMutableList()
            ?: field

    public var channelType: ChannelType = ChannelType.GROUP

    /**
     * The setter stores into the field, but while user-message params exist the getter keeps
     * returning their text instead.
     */
    public open var message: String = ""
        get() = (messageCreateParams as? UserMessageCreateParams)?.message
            ?: (scheduledInfo?.scheduledMessageParams as? ScheduledUserMessageCreateParams)?.message
            ?: field

    public var data: String = ""
        get() = messageCreateParams?.data
            ?: scheduledInfo?.scheduledMessageParams?.data
            ?: field

    public var customType: String = ""
        get() = messageCreateParams?.customType
            ?: scheduledInfo?.scheduledMessageParams?.customType
            ?: field

    public var mentionType: MentionType = MentionType.USERS
        get() = messageCreateParams?.mentionType
            ?: scheduledInfo?.scheduledMessageParams?.mentionType
            ?: field

    public open var sendingStatus: SendingStatus = SendingStatus.SUCCEEDED

    public var extendedMessage: Map<String, String>? = null

    public var channelUrl: String = ""

    public var messageId: Long = 0

    /**
     * Only messageCreateParams can override this, not the scheduled params.
     */
    public var parentMessageId: Long = 0
        get() = messageCreateParams?.parentMessageId ?: field

    public var updatedAt: Long = 0

    public var ogMetaData: OgMetaData? = null

    public open var isOperatorMessage: Boolean = false

    public var isGlobalBlocked: Boolean = false

    public open var errorCode: Int = 0

    public var createdAt: Long = 0

    internal var _sender: Sender? = null

    public var mentionedMessageTemplate: String? = null
        get() = (messageCreateParams as? UserMessageCreateParams)?.mentionedMessageTemplate ?: field

    public var threadInfo: ThreadInfo? = null

    public var scheduledInfo: ScheduledInfo? = null

    public var replyToChannel: Boolean = false
        get() = messageCreateParams?.replyToChannel ?: field

    public var parentMessage: BaseMessage? = null

    public var autoResendRegistered: Boolean = false

    public var isSilent: Boolean = false

    public var forceUpdateLastMessage: Boolean = false

    public var messageEvents: MessageEvents? = null

    /**
     * Null here, which makes every params-first getter fall back to its field. Subclasses override
     * this to feed those getters.
     */
    public open val messageCreateParams: BaseMessageCreateParams?
        get() = null

    public abstract val requestId: String

    public constructor(
        context: ClientContext,
        channelManager: ChannelManager,
        json: JsonObject,
    ) {
        this.context = context
        this.channelManager = channelManager
        // The fields the server sends (and toJson writes); the socket names some of them apart.
        channelUrl = json.getAsOrNull<String>("channel_url") ?: ""
        channelType = ChannelType.fromValue(json.getAsOrNull<String>("channel_type"))
        // "req_id" is preferred, and "request_id" is used only when it is absent.
        reqId = json.getAsOrNull<String>("req_id") ?: json.getAsOrNull<String>("request_id")
        // The socket's "msg_id" wins over "message_id". When both are missing the id is 0, which
        // later marks the message as unsent.
        messageId = json.getAsOrNull<Long>("msg_id") ?: json.getAsOrNull<Long>("message_id") ?: 0L
        parentMessageId = json.getAsOrNull<Long>("parent_message_id") ?: 0L
        // "ts" wins over "created_at", and the value is 0 when both are missing.
        createdAt = json.getAsOrNull<Long>("ts") ?: json.getAsOrNull<Long>("created_at") ?: 0L
        updatedAt = json.getAsOrNull<Long>("updated_at") ?: 0L
        message = json.getAsOrNull<String>("message") ?: ""
        data = json.getAsOrNull<String>("data") ?: ""
        customType = json.getAsOrNull<String>("custom_type") ?: ""
        mentionType = MentionType.fromValue(json.getAsOrNull<String>("mention_type"))
        mentionedMessageTemplate = json.getAsOrNull<String>("mentioned_message_template")
        // A missing value gives -1 here, not the property's initial 0. Messages built by the
        // second constructor therefore also get -1.
        messageSurvivalSeconds = json.getAsOrNull<Int>("message_survival_seconds") ?: -1
        isGlobalBlocked = json.getAsOrNull<Boolean>("is_global_block") ?: false
        errorCode = json.getAsOrNull<Int>("error_code") ?: 0
        isOperatorMessage = json.getAsOrNull<Boolean>("is_op_msg") ?: false
        replyToChannel = json.getAsOrNull<Boolean>("is_reply_to_channel") ?: false
        autoResendRegistered = json.getAsOrNull<Boolean>("auto_resend_registered") ?: false
        isSilent = json.getAsOrNull<Boolean>("silent") ?: false
        forceUpdateLastMessage = json.getAsOrNull<Boolean>("force_update_last_message") ?: false
        // This must run after messageId is set. An unknown or missing request_state falls back on
        // the id: {"msg_id": 12} gives SUCCEEDED, while {} or request_state "x" with no id gives
        // NONE.
        sendingStatus = json.getAsOrNull<String>("request_state")
            ?.let { state -> SendingStatus.values().firstOrNull { it.value == state } }
            ?: if (messageId > 0) SendingStatus.SUCCEEDED else SendingStatus.NONE
        _sender = json.getAsOrNull<JsonObject>("user")?.let { Sender(context, it) }
        // Array entries that are not objects are skipped.
        json.getAsOrNull<com.google.gson.JsonArray>("mentioned_users")?.forEach {
            if (it.isJsonObject) _mentionedUsers.add(User(context, it.asJsonObject))
        }
        // Only primitive entries are kept. asString turns a numeric id such as 42 into "42".
        json.getAsOrNull<com.google.gson.JsonArray>("mentioned_user_ids")?.forEach {
            if (it.isJsonPrimitive) _mentionedUserIds.add(it.asString)
        }
        json.getAsOrNull<com.google.gson.JsonArray>("reactions")?.forEach {
            if (it.isJsonObject) _reactions.add(Reaction(it.asJsonObject))
        }
        threadInfo = json.getAsOrNull<JsonObject>("thread_info")?.let { ThreadInfo(context, it) }
        ogMetaData = json.getAsOrNull<JsonObject>("og_tag")?.let { OgMetaData(it) }
        appleCriticalAlertOptions = json.getAsOrNull<JsonObject>("apple_critical_alert_options")?.let { CriticalAlertOptions.fromJson(it) }
        messageEvents = json.getAsOrNull<JsonObject>("message_events")?.let { MessageEvents(it) }
        // The nested parent is built through the factory in the same way. It inherits this
        // message's channel_url when it lacks one, and that is written into the incoming JSON
        // object itself.
        parentMessage = json.getAsOrNull<JsonObject>("parent_message_info")?.let {
            if (!it.has("channel_url")) it.addProperty("channel_url", channelUrl)
            MessageFactory.createMessage(context, channelManager, it)
        }
    }

    /**
     * Used for a message that is about to be sent. Delegating with an empty object leaves the
     * parsed fields at their missing-key values (messageId 0, status NONE, survival -1). The lines
     * after that overwrite URL, type, request id, time, sender and status, with the status written
     * last.
     */
    public constructor(
        context: ClientContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        requestId: String,
        createdAt: Long,
        sender: Sender?,
        sendingStatus: SendingStatus,
    ) : this(context, channelManager, JsonObject()) {
        this.channelUrl = channel.url
        this.channelType = channel.channelType
        this.reqId = requestId
        this.createdAt = createdAt
        _sender = sender
        // The message is flagged as an operator message only when the current user's role in the
        // channel is OPERATOR.
        isOperatorMessage = channel.myRole == Role.OPERATOR
        this.sendingStatus = sendingStatus
    }

    /**
     * For example, a CANCELED message with params is resendable. A FAILED one with params is
     * resendable only if its errorCode is 800110. Without params nothing is resendable.
     */
    public open fun isResendable(): Boolean {
        val hasParams = messageCreateParams != null
        val isCanceled = sendingStatus == SendingStatus.CANCELED
        val isResendableFailure = sendingStatus == SendingStatus.FAILED && errorCode in RESENDABLE_ERROR_CODES
        return hasParams && (isCanceled || isResendableFailure)
    }

    /**
     * This logs a warning instead of throwing, so callers can fall back quietly, for example to
     * false or to the uncached users.
     */
    public fun isLateinitInitialized(): Boolean {
        if (::context.isInitialized && ::channelManager.isInitialized) {
            return true
        }
        Logger2.warn(
            "lateinit properties are not initialized. Probably trying to do something that's not supported.($this)"
        )
        return false
    }

    public fun serialize(): ByteArray? {
        return CONVERTER.serialize(this)
    }

    /**
     * The getters are read here, so message may come from the params rather than the stored text.
     */
    public fun summarizedToString(): String {
        val sb = StringBuilder()
        sb.append("BaseMessage(reqId='")
        sb.append(reqId)
        sb.append("', requestId='")
        sb.append(requestId)
        sb.append("', messageId=")
        sb.append(messageId)
        sb.append(", message=")
        sb.append(message)
        sb.append(", sendingStatus=")
        sb.append(sendingStatus)
        sb.append(", createdAt=")
        sb.append(createdAt)
        sb.append(')')
        return sb.toString()
    }

    /**
     * Getter-backed properties are written through their getters, so params values replace the
     * stored ones. The id and time go out as "message_id" and "created_at", which the constructor
     * accepts as fallbacks.
     */
    public open fun toJson(): JsonObject {
        val json = JsonObject()

        json.addProperty("channel_url", channelUrl)
        json.addProperty("channel_type", channelType.value)
        JsonUtils.addIfNonNull(json, "req_id", reqId)
        json.addProperty("message_id", messageId)
        json.addProperty("parent_message_id", parentMessageId)
        json.addProperty("created_at", createdAt)
        json.addProperty("updated_at", updatedAt)
        json.addProperty("message", message)
        json.addProperty("data", data)
        json.addProperty("custom_type", customType)
        json.addProperty("mention_type", mentionType.value)

        JsonUtils.addIfNonNull(json, "mentioned_message_template", mentionedMessageTemplate)
        json.addProperty("message_survival_seconds", messageSurvivalSeconds)
        json.addProperty("is_global_block", isGlobalBlocked)
        json.addProperty("error_code", errorCode)
        JsonUtils.addIfNonNull(json, "thread_info", threadInfo?.toJson())
        json.addProperty("is_op_msg", isOperatorMessage)
        json.addProperty("request_state", sendingStatus.value)
        json.addProperty("is_reply_to_channel", replyToChannel)
        JsonUtils.addIfNonNull(json, "user", _sender?.toJson())
        // Empty lists are omitted. The lists are copied with toList before mapping.
        JsonUtils.addIfNonEmpty(json, "mentioned_user_ids", _mentionedUserIds.toList())
        JsonUtils.addIfNonEmpty(json, "mentioned_users", _mentionedUsers.toList().map { it.toJson() })
        JsonUtils.addIfNonEmpty(json, "reactions", _reactions.toList().map { it.toJson() })
        JsonUtils.addIfNonEmpty(json, "sorted_metaarray", metaArrays.map { it.toJson() })
        JsonUtils.addIfNonNull(json, "og_tag", ogMetaData?.toJson())
        JsonUtils.addIfNonNull(json, "apple_critical_alert_options", appleCriticalAlertOptions?.toJson())

        JsonUtils.addIfNonNull(json, "parent_message_info", parentMessage?.toJson())
        json.addProperty("auto_resend_registered", autoResendRegistered)

        // The scheduled fields are written only for a scheduled message. Its params are serialized
        // with the shared Gson instance.
        scheduledInfo?.let {
            json.addProperty("scheduled_message_id", it.scheduledMessageId)
            json.addProperty("scheduled_at", it.scheduledAt)
            JsonUtils.addIfNonNull(json, "scheduled_status", it.status.value)
            json.add("scheduled_params", GsonProvider.gson.toJsonTree(it.scheduledMessageParams))
        }

        json.addProperty("silent", isSilent)
        json.addProperty("force_update_last_message", forceUpdateLastMessage)

        // The message events are written as a nested object with three flags.
        val messageEventsJson = messageEvents?.let { events ->
            val eventsJson = JsonObject()
            eventsJson.addProperty("send_push_notification", events.sendPushNotification)
            eventsJson.addProperty("update_unread_count", events.updateUnreadCount)
            eventsJson.addProperty("update_last_message", events.updateLastMessage)
            eventsJson
        }
        JsonUtils.addIfNonNull(json, "message_events", messageEventsJson)

        JsonUtils.addIfNonNull(json, "extended_message", extendedMessage)

        return json
    }

    /**
     * This locks on the list itself while adding.
     */
    public fun addReaction(reaction: Reaction) {
        synchronized(_reactions) {
            _reactions.add(reaction)
        }
    }

    /**
     * The parent is applied only if its id matches parentMessageId and it is not older than the
     * current parent. For example, with a current updatedAt of 200, an incoming 150 is rejected,
     * while 200 or 250 replaces it.
     */
    public fun applyParentMessage(parentMessage: BaseMessage): Boolean {
        Logger2.debug("BaseMessage::applyParentMessage(). parentMessageId: " + parentMessage.messageId)
        if (parentMessageId != parentMessage.messageId) {
            Logger2.warn("parent is not applied : parentMessageId doesn't match")
            return false
        }
        val currentParent = this.parentMessage
        if (currentParent != null && currentParent.updatedAt > parentMessage.updatedAt) {
            Logger2.warn("parent is not applied : parentMessage is older than current parent message")
            return false
        }
        this.parentMessage = parentMessage
        return true
    }

    /**
     * Two messages are equal when messageId, channelUrl and createdAt all match. When both ids are
     * 0 (unsent), requestId must also match. For example, two pending messages at the same time
     * and channel with request ids "a" and "b" are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is BaseMessage) {
            if (messageId == other.messageId && channelUrl == other.channelUrl && createdAt == other.createdAt) {
                return if (messageId == 0L && other.messageId == 0L) requestId == other.requestId else true
            }
        }
        return false
    }

    /**
     * This uses the same three fields as equals, so equal messages hash alike. It ignores
     * requestId, which equals also checks only for unsent pairs.
     */
    override fun hashCode(): Int {
        return HashUtil.generateHashCode(messageId, channelUrl, createdAt)
    }

    /**
     * The ids come from the params, then the scheduled params. Otherwise, a message with a server
     * status derives them from mentionedUsers, dropping empty ids, and other messages use the
     * stored ids.
     */
    public val mentionedUserIds: List<String>
        get() = messageCreateParams?.mentionedUserIds?.toList()
            ?: scheduledInfo?.scheduledMessageParams?.mentionedUserIds?.toList()
            ?: if (sendingStatus.isFromServer) {
                mentionedUsers.filter { it.userId.isNotEmpty() }.map { it.userId }
            } else {
                _mentionedUserIds.toList()
            }

    // When enabled, mentioned users are refreshed from the cached channel's member info.
    public val mentionedUsers: List<User>
        get() {
            // onEach returns the same list, so the users are updated in place. When the params
            // supply users, those params objects are the ones that get modified.
            val users = messageCreateParams?.mentionedUsers ?: _mentionedUsers.toList()
            if (isLateinitInitialized() && context.useMemberInfoInMessage) {
                val cachedChannel = channelManager.channelCacheManager.getChannel(channelUrl)
                cachedChannel?.withChannel { groupChannel ->
                    users.onEach { user -> groupChannel.updateMemberInfo(user) }
                }
            }
            return users
        }

    // When enabled, the sender is refreshed from the cached channel's member info.
    public open val sender: Sender?
        get() {
            // A message with no parsed sender gives null without touching the cache. Otherwise the
            // same Sender object is updated and returned.
            val currentSender = _sender ?: return null

            if (isLateinitInitialized() && context.useMemberInfoInMessage) {
                val cachedChannel = channelManager.channelCacheManager.getChannel(channelUrl)
                cachedChannel?.withChannel { groupChannel ->
                    groupChannel.updateMemberInfo(currentSender)
                }
            }

            return currentSender
        }

    /**
     * Unlike the stored lists beside it, mentionedUsers is read through its getter, so printing
     * can trigger the member refresh.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("BaseMessage{reqId='")
        sb.append(reqId)
        sb.append("', message='")
        sb.append(message)
        sb.append("', messageId=")
        sb.append(messageId)
        sb.append(", isReplyToChannel='")
        sb.append(replyToChannel)
        sb.append("', parentMessageId='")
        sb.append(parentMessageId)
        sb.append("', channelUrl='")
        sb.append(channelUrl)
        sb.append("', channelType='")
        sb.append(channelType)
        sb.append("', data='")
        sb.append(data)
        sb.append("', customType='")
        sb.append(customType)
        sb.append("', createdAt=")
        sb.append(createdAt)
        sb.append(", updatedAt=")
        sb.append(updatedAt)
        sb.append(", mentionType=")
        sb.append(mentionType)
        sb.append(", mentionedMessageTemplate=")
        sb.append(mentionedMessageTemplate)
        sb.append(", mentionedUserIds=")
        sb.append(_mentionedUserIds)
        sb.append(", mentionedUsers=")
        sb.append(mentionedUsers)
        sb.append(", metaArrays=")
        sb.append(metaArrays)
        sb.append(", isGlobalBlocked=")
        sb.append(isGlobalBlocked)
        sb.append(", errorCode=")
        sb.append(errorCode)
        sb.append(", isSilent=")
        sb.append(isSilent)
        sb.append(", forceUpdateLastMessage=")
        sb.append(forceUpdateLastMessage)
        sb.append(", reactionList=")
        sb.append(_reactions)
        sb.append(", sendingStatus=")
        sb.append(sendingStatus)
        sb.append(", messageSurvivalSeconds=")
        sb.append(messageSurvivalSeconds)
        sb.append(", threadInfo=")
        sb.append(threadInfo)
        sb.append(", sender=")
        sb.append(_sender)
        sb.append(", ogMetaData=")
        sb.append(ogMetaData)
        sb.append(", isOperatorMessage=")
        sb.append(isOperatorMessage)
        sb.append(", parentMessage=")
        sb.append(parentMessage)
        sb.append('}')
        return sb.toString()
    }

    /**
     * Only a sent root message (positive id, no parent) can have a thread, and only once
     * threadInfo reports a lastRepliedAt above 0.
     */
    public fun hasThread(): Boolean {
        if (messageId > 0L && parentMessageId == 0L) {
            val lastRepliedAt = threadInfo?.lastRepliedAt
            return lastRepliedAt != null && lastRepliedAt > 0L
        }
        return false
    }

    /**
     * All three conditions must hold: send params exist, the status is FAILED, and the code is one
     * of the three auto-resendable codes.
     */
    public fun isAutoResendable(): Boolean {
        return messageCreateParams != null && sendingStatus == SendingStatus.FAILED && errorCode in AUTO_RESENDABLE_ERROR_CODES
    }

    /**
     * The result is false before initialization and for the user's own messages. A CHANNEL mention
     * counts for everyone else. Otherwise the current user's id must appear among the mentioned
     * users.
     */
    public fun isMentioningCurrentUser(): Boolean {
        if (!isLateinitInitialized()) {
            return false
        }
        val currentUser = context.currentUser
        if (isSender(this, currentUser)) {
            return false
        }
        if (mentionType != MentionType.CHANNEL) {
            return mentionedUsers.any { it.userId == currentUser?.userId }
        }
        return true
    }

    /**
     * This function form lets subclasses change the result without touching the property.
     * AdminMessage uses it to return null.
     */
    open fun sender(): Sender? = sender

    open fun messageCreateParams(): BaseMessageCreateParams? = messageCreateParams

    /**
     * Subclasses may override this to ignore the change, as AdminMessage does.
     */
    open fun updateSendingStatus(value: SendingStatus) {
        sendingStatus = value
    }

    open fun updateErrorCode(value: Int) {
        errorCode = value
    }

    private class MemberUpdateCallback(val users: List<User>) :
        Function1<GroupChannel, List<User>> {
        override fun invoke(groupChannel: GroupChannel): List<User> {
            for (user in users) {
                val member = groupChannel.findMember(user.userId)
                if (member != null) {
                    user.updateProperties(member)
                }
            }
            return users
        }
    }

    private class MemberUpdateSingleCallback(val user: Sender) :
        Function1<GroupChannel, Boolean?> {

        override fun invoke(groupChannel: GroupChannel): Boolean? {
            val member = groupChannel.findMember(user.userId) ?: return null
            return user.updateProperties(member)
        }
    }
}
