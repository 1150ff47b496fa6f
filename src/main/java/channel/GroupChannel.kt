package channel

import app.chat.ClientContext
import app.chat.handlers.ChannelManager
import app.chat.handlers.ChannelSnapshot
import app.emoji.BaseMessage
import app.emoji.MessageFactory
import app.init.ChannelSortOrder
import app.message.sender.MessageChunk
import app.message.sender.MessageSendBridge
import app.util.getAsOrNull
import channel.member.Member
import channel.member.MemberState
import channel.member.User
import channel.query.ChannelListOrder
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * A group channel: members, the last message, unread counts and the range of messages synced
 * into the local cache.
 */
class GroupChannel(
    context: ClientContext,
    channelManager: ChannelManager,
    messageManager: MessageSendBridge,
    obj: JsonObject,
) : BaseChannel(context, messageManager, channelManager, obj) {

    var isSuper = false
    var isBroadcast = false
    var isExclusive = false
    var isPublic = false
    var isDistinct = false
    var customType: String? = null
    var memberCount = 0
    var myMemberState = MemberState.NONE
    var unreadMessageCount = 0
    var unreadMentionCount = 0
    var isDelivered = false
    var hiddenState = HiddenState.UNHIDDEN
        private set
    private val members = LinkedHashMap<String, Member>()
    private var _lastMessage: BaseMessage? = null
    private var messageChunk: MessageChunk? = null

    val lastMessage: BaseMessage? get() = _lastMessage

    var unreadCount: Int
        get() = unreadMessageCount
        set(value) { unreadMessageCount = value }

    /** True once a range of this channel's messages is held in the local cache. */
    val isSynced: Boolean get() = messageChunk != null

    /** The current user has joined the channel. */
    val isReady: Boolean get() = myMemberState == MemberState.JOINED

    /** The cached copy may be older than the server's. */
    val isStale: Boolean get() = isDirty

    init {
        fromJson(obj)
    }

    fun setLastMessage(message: BaseMessage?) {
        _lastMessage = message
    }

    /**
     * Takes [message] as the last message when it is newer than the current one; null clears it.
     * Returns whether the last message changed.
     */
    @Synchronized
    fun updateLastMessage(message: BaseMessage?): Boolean {
        if (message == null) {
            val had = _lastMessage != null
            _lastMessage = null
            return had
        }
        val current = _lastMessage
        if (current != null && current.createdAt > message.createdAt) return false
        _lastMessage = message
        return true
    }

    /** A new message of this channel: the last message moves and the synced range grows. */
    @Synchronized
    fun addMessage(message: BaseMessage): Boolean {
        messageChunk?.let { if (message.createdAt > it.end) it.end = message.createdAt }
        return updateLastMessage(message)
    }

    fun getMessageChunk(): MessageChunk? = messageChunk

    @Synchronized
    fun updateMessageChunk(chunk: MessageChunk?): Boolean {
        if (chunk == messageChunk) return false
        val current = messageChunk
        if (current == null || chunk == null || !current.merge(chunk)) messageChunk = chunk
        return true
    }

    fun setHiddenState(state: HiddenState) {
        hiddenState = state
    }

    /** A channel hidden until its next message shows again when one arrives. */
    fun refresh() {
        if (hiddenState == HiddenState.HIDDEN_ALLOW_AUTO_UNHIDE) hiddenState = HiddenState.UNHIDDEN
    }

    fun findMember(userId: String?): Member? = userId?.let { synchronized(members) { members[it] } }

    /** Refreshes [user] from this channel's member of the same id; false when there is none. */
    fun updateMemberInfo(user: User): Boolean = findMember(user.userId)?.let { user.updateProperties(it) } ?: false

    /**
     * Orders this channel against [other] for [order]: by last message (or creation) time, by
     * creation time, or by name; ties fall back to the url. DESC puts the greater first.
     */
    fun compareWith(other: ChannelSnapshot, order: ChannelListOrder, sortOrder: ChannelSortOrder): Int {
        val c = when (order) {
            ChannelListOrder.LATEST_LAST_MESSAGE ->
                (lastMessage?.createdAt ?: createdAt).compareTo(other.lastMessage?.createdAt ?: other.createdAt)
            ChannelListOrder.CHANNEL_NAME_ALPHABETICAL -> name.compareTo(other.name)
            else -> createdAt.compareTo(other.createdAt)
        }.let { if (it != 0) it else url.compareTo(other.url) }
        return if (sortOrder == ChannelSortOrder.DESC) -c else c
    }

    override fun fromJson(channelJson: JsonObject) {
        super.fromJson(channelJson)
        synchronized(this) {
            channelJson.getAsOrNull<Boolean>("is_super")?.let { isSuper = it }
            channelJson.getAsOrNull<Boolean>("is_broadcast")?.let { isBroadcast = it }
            channelJson.getAsOrNull<Boolean>("is_exclusive")?.let { isExclusive = it }
            channelJson.getAsOrNull<Boolean>("is_public")?.let { isPublic = it }
            channelJson.getAsOrNull<Boolean>("is_distinct")?.let { isDistinct = it }
            channelJson.getAsOrNull<String>("custom_type")?.let { customType = it }
            channelJson.getAsOrNull<Int>("unread_message_count")?.let { unreadMessageCount = it }
            channelJson.getAsOrNull<Int>("unread_mention_count")?.let { unreadMentionCount = it }
            channelJson.getAsOrNull<String>("member_state")?.let { myMemberState = MemberState.fromValue(it) }
            channelJson.getAsOrNull<String>("hidden_state")?.let { hiddenState = HiddenState.fromValue(it) }
            channelJson.getAsOrNull<JsonArray>("members")?.let { array ->
                val list = array.filter { it.isJsonObject }.map { Member(context, it.asJsonObject) }
                synchronized(members) {
                    members.clear()
                    list.forEach { members[it.userId] = it }
                }
                memberCount = list.size
            }
            channelJson.getAsOrNull<Int>("member_count")?.let { memberCount = it }
            channelJson.getAsOrNull<JsonObject>("last_message")?.let {
                _lastMessage = MessageFactory.createMessageFromJson(context, channelManager, it, url, ChannelType.GROUP)
            }
        }
    }

    override fun toJson(channelJson: JsonObject): JsonObject {
        super.toJson(channelJson)
        synchronized(this) {
            channelJson.addProperty("channel_type", ChannelType.GROUP.value)
            channelJson.addProperty("is_super", isSuper)
            channelJson.addProperty("is_broadcast", isBroadcast)
            channelJson.addProperty("is_exclusive", isExclusive)
            channelJson.addProperty("is_public", isPublic)
            channelJson.addProperty("is_distinct", isDistinct)
            customType?.let { channelJson.addProperty("custom_type", it) }
            channelJson.addProperty("unread_message_count", unreadMessageCount)
            channelJson.addProperty("unread_mention_count", unreadMentionCount)
            channelJson.addProperty("member_state", myMemberState.value)
            channelJson.addProperty("hidden_state", hiddenState.value)
            channelJson.add("members", JsonArray().also { a -> synchronized(members) { members.values.forEach { a.add(it.toJson()) } } })
            channelJson.addProperty("member_count", memberCount)
            _lastMessage?.let { channelJson.add("last_message", it.toJson()) }
        }
        return channelJson
    }

    override fun describe(): String = super.describe() + "\nGroupChannel{isSuper=$isSuper, isBroadcast=$isBroadcast" +
        ", isExclusive=$isExclusive, isPublic=$isPublic, customType=$customType, memberCount=$memberCount" +
        ", myMemberState=$myMemberState, unreadMessageCount=$unreadMessageCount" +
        ", unreadMentionCount=$unreadMentionCount, hiddenState=$hiddenState, lastMessage=$_lastMessage" +
        ", messageChunk=$messageChunk}"
}
