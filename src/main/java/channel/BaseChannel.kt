/*
 * Holds the state every channel kind shares and moves it to and from Gson JSON: fromJson fills the
 * fields from a server-style object, toJson writes them back, and the companion deserializer turns
 * a JSON object into a channel through the channel cache manager. Getters for cover URL, data,
 * frozen and ephemeral throw for feed channels, so toJson, describe and toString branch on
 * FeedChannel before reading them. Metadata lives in a timestamped map that is only replaced when
 * a payload carries both "metadata" and "ts". Two channels are equal when their URL and creation
 * time match.
 */
package channel


import app.chat.ClientContext
import app.message.sender.MessageSendBridge
import app.handler.RequestResultHandler
import app.emoji.UserMessage
import app.chat.handlers.ChannelManager
import app.init.SdkInitializer
import channel.member.User
import com.sendbird.android.exception.SendbirdNotSupportedException
import com.sendbird.android.params.UserMessageCreateParams
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.util.JsonUtils
import app.log.Logger2 as Logger
import network.MessageDeserializer
import utils.TimestampedMap
import app.util.hashOf
import java.util.LinkedHashMap

/**
 * Converts this element with [convert]; a failed conversion is logged (unless the element is JSON null) and yields null.
 */
private inline fun <T> JsonElement.convertOrNull(typeName: String, convert: (JsonElement) -> T): T? {
    // Gson's as-accessors throw on a type mismatch or on JsonNull; the exception is turned into
    // null here.
    return try {
        convert(this)
    } catch (e: Exception) {
        // A JSON null is an expected empty value rather than a bad type, so it is not logged.
        if (this !is JsonNull) {
            Logger.w("Json parse expected : $typeName, actual: $this")
        }
        null
    }
}

/**
 * Reads [key] as [T]: primitives go through [convert], objects and arrays are cast directly, anything else is null.
 */
private inline fun <reified T : Any> JsonObject.getAsOrNull(key: String, convert: (JsonElement) -> T): T? {
    // A missing key gives null without a log entry, unlike a key whose value has the wrong type.
    if (!has(key)) return null
    return try {
        // Objects and arrays ignore convert and are cast to T as they are; a mismatched cast
        // throws ClassCastException, which is logged and becomes null. JsonNull matches no branch
        // and gives null.
        when (val element = get(key)) {
            is JsonPrimitive -> element.convertOrNull(T::class.java.simpleName, convert)
            is JsonObject -> element as T
            is JsonArray -> element as T
            else -> null
        }
    } catch (e: Exception) {
        Logger.e(e)
        null
    }
}

abstract class BaseChannel constructor(
    val context: ClientContext,
    private val messageManager: MessageSendBridge,
    val channelManager: ChannelManager,
    channelJson: JsonObject,
) {
    companion object {
        val deserializer: MessageDeserializer<BaseChannel> = object : MessageDeserializer<BaseChannel> {
            // Returns null when channel_type is missing or is not a primitive; otherwise the cache
            // manager creates or updates the instance, so the result may be an existing channel
            // object.
            override fun deserialize(jsonObject: JsonObject): BaseChannel? {
                var channel: BaseChannel? = null
                val channelType: String? = jsonObject.getAsOrNull("channel_type") { it.asString }
                if (channelType != null) {
                    val channelManager = SdkInitializer.requireMainInstance(false).channelManager
                    channel = channelManager.channelCacheManager.createOrUpdateChannel(
                        ChannelType.fromValue(channelType),
                        jsonObject,
                        true,
                        false
                    ) as BaseChannel
                }
                return channel
            }

            override fun serialize(instance: BaseChannel): JsonObject {
                return instance.toJson(JsonObject())
            }
        }
    }

    /**
     * Held in milliseconds, while the JSON "created_at" is in seconds.
     */
    open var createdAt: Long = 0

    open var url: String = ""

    open var name: String = ""

    var coverUrl: String = ""
        get() {
            preventFeedChannelException()
            return field
        }

    /**
     * The getters below only throw on read; fromJson still assigns them on a feed channel.
     */
    var data: String = ""
        get() {
            preventFeedChannelException()
            return field
        }

    var isFrozen = false
        get() {
            preventFeedChannelException()
            return field
        }

    var isEphemeral = false
        get() {
            preventFeedChannelException()
            return field
        }

    var isDirty = false

    /**
     * Any subclass that is neither OpenChannel nor FeedChannel is reported as GROUP.
     */
    val channelType: ChannelType
        get() = when (this) {
            is OpenChannel -> ChannelType.OPEN
            is FeedChannel -> ChannelType.FEED
            else -> ChannelType.GROUP
        }

    protected val metaDataCache = TimestampedMap<String, String>()
    var operatorsUpdatedAt: Long = 0
        protected set

    var messageCollectionLastAccessedAt: Long = 0

    /**
     * Guards every member a feed channel does not support; it is called before a message is handed
     * to the sender and inside the getters above.
     */
    @Throws(SendbirdNotSupportedException::class)
    fun preventFeedChannelException() {
        if (channelType == ChannelType.FEED) {
            throw SendbirdNotSupportedException("The Feed Channel doesn't support this.")
        }
    }

    fun sendUserMessage(params: UserMessageCreateParams, handler: RequestResultHandler?): UserMessage {
        preventFeedChannelException()
        // Passes params.copy() rather than the caller's own params object.
        return messageManager.createMessage(this, params.copy(), handler)
    }

    fun toByteArray(): ByteArray {
        return deserializer.toBytes(this)
    }

    /**
     * Subclass is not compared, so any two channels with the same url and createdAt are equal;
     * hashCode uses the same two fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is BaseChannel) {
            url == other.url && createdAt == other.createdAt
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return hashOf(url, createdAt)
    }

    open fun getAccessLevel(): Role = Role.NONE

    /** The current user's role in this channel. */
    val myRole: Role get() = getAccessLevel()

    /**
     * Feed channels and non-ephemeral group channels give true; ephemeral group channels and every
     * other kind give false. The ephemeral check is skipped for feeds because their isEphemeral
     * getter would throw.
     */
    fun isMessageCacheSupported(): Boolean {
        return if (this is GroupChannel || this is FeedChannel) {
            if (this !is FeedChannel) {
                if (this.isEphemeral) {
                    return false
                }
            }
            true
        } else {
            false
        }
    }

    /**
     * Synchronized so that the compare and the write happen together. Only a strictly newer
     * timestamp wins: with operatorsUpdatedAt at 500, a call with 500 returns false and one with
     * 501 stores it and returns true.
     */
    @Synchronized
    open fun setOperatorsUpdatedAtIfNewer(operators: List<User>, updatedAt: Long): Boolean {
        if (updatedAt > operatorsUpdatedAt) {
            operatorsUpdatedAt = updatedAt
            return true
        }
        return false
    }

    open fun toJson(channelJson: JsonObject): JsonObject {
        channelJson.addProperty("channel_url", url)
        channelJson.addProperty("name", name)
        // Converts milliseconds back to whole seconds, so 1,700,999 ms is written as 1700 and the
        // sub-second part is lost.
        channelJson.addProperty("created_at", createdAt / 1000)
        val meta = metaDataCache.values
        // "metadata" and "ts" are written together, and only when the cache is non-empty, which
        // matches fromJson needing both keys.
        if (meta.isNotEmpty()) {
            val souce = JsonUtils.fromMap(meta)
            channelJson.add("metadata", souce)
            channelJson.addProperty("ts", metaDataCache.lastUpdatedAt)
        }
        // Zero means never set and is left out of the JSON.
        if (messageCollectionLastAccessedAt > 0) {
            JsonUtils.addIfNonNull(channelJson, "message_collection_last_accessed_at", messageCollectionLastAccessedAt)
        }
        // Skipped for feed channels because reading these getters would throw.
        if (this !is FeedChannel) {
            channelJson.addProperty("cover_url", coverUrl)
            channelJson.addProperty("data", data)
            channelJson.addProperty("freeze", isFrozen)
            channelJson.addProperty("is_ephemeral", isEphemeral)
        }
        return channelJson
    }

    open fun fromJson(channelJson: JsonObject) {
        url = channelJson.getAsOrNull("channel_url") { it.asString } ?: ""
        name = channelJson.getAsOrNull("name") { it.asString } ?: ""
        // Seconds to milliseconds: "created_at": 1700 becomes 1,700,000. A missing or non-numeric
        // value gives 0.
        createdAt = (channelJson.getAsOrNull("created_at") { it.asLong } ?: 0L) * 1000
        coverUrl = channelJson.getAsOrNull("cover_url") { it.asString } ?: ""
        data = channelJson.getAsOrNull("data") { it.asString } ?: ""
        isFrozen = channelJson.getAsOrNull("freeze") { it.asBoolean } ?: false
        isEphemeral = channelJson.getAsOrNull("is_ephemeral") { it.asBoolean } ?: false
        // Metadata is applied only when "ts" is also present; without it the cached metadata stays
        // as it was.
        if (channelJson.has("metadata")) {
            if (channelJson.has("ts")) {
                val metadata: JsonObject = channelJson.getAsOrNull("metadata") { it.asJsonObject } ?: JsonObject()
                val metaMap = LinkedHashMap<String, String>()
                for ((key, value) in metadata.entrySet()) {
                    // Each value goes through asString; a numeric primitive is kept as its text,
                    // while an object, array or null value is dropped.
                    value.convertOrNull(String::class.java.simpleName) { it.asString }?.let { metaMap[key] = it }
                }

                val ts = channelJson.getAsOrNull("ts") { it.asLong } ?: 0L
                updateMetaDataCache(metaMap, ts)
            }
        }
        // Only overwritten when present and numeric, so an older value survives a payload without
        // the key.
        channelJson.getAsOrNull("message_collection_last_accessed_at") { it.asLong }?.let { messageCollectionLastAccessedAt = it }
    }

    fun updateMetaDataCache(metaDataMap: Map<String, String>, ts: Long) {
        // An empty map leaves the cache untouched rather than clearing it.
        if (metaDataMap.isEmpty()) {
            return
        }
        metaDataCache.putAll(metaDataMap, ts)
    }

    /**
     * Feed channels get a shorter string that leaves out the fields whose getters would throw.
     */
    open fun describe(): String {
        return if (this !is FeedChannel) {
            "BaseChannel{" +
                "createdAt=$createdAt" +
                ", type=$channelType" +
                ", url='$url'" +
                ", name='$name'" +
                ", coverUrl='$coverUrl'" +
                ", data='$data'" +
                ", isFrozen=$isFrozen" +
                ", isEphemeral=$isEphemeral" +
                ", isDirty=$isDirty" +
                ", _cachedMetaData=$metaDataCache" +
                ", messageCollectionLastAccessedAt=$messageCollectionLastAccessedAt" +
                "}"
        } else {
            "BaseChannel{" +
                "createdAt=$createdAt" +
                ", type=$channelType" +
                ", url='$url'" +
                ", name='$name'" +
                ", isDirty=$isDirty" +
                ", _cachedMetaData=$metaDataCache" +
                ", messageCollectionLastAccessedAt=$messageCollectionLastAccessedAt" +
                "}"
        }
    }

    /**
     * Short form showing only the class name, url, name and dirty flag.
     */
    fun toSummaryString(): String = "${javaClass.simpleName}(url='$url', name='$name', isDirty=$isDirty)"

    override fun toString(): String {
        // Unlike describe, this omits the channel type and, for non-feed channels, adds
        // operatorsUpdatedAt.
        return if (this !is FeedChannel) {
            "BaseChannel{" +
                "createdAt=$createdAt" +
                ", url='$url'" +
                ", name='$name'" +
                ", coverUrl='$coverUrl'" +
                ", data='$data'" +
                ", isFrozen=$isFrozen" +
                ", isEphemeral=$isEphemeral" +
                ", isDirty=$isDirty" +
                ", _cachedMetaData=$metaDataCache" +
                ", operatorsUpdatedAt='$operatorsUpdatedAt'" +
                ", messageCollectionLastAccessedAt='$messageCollectionLastAccessedAt'" +
                "}"
        } else {
            "BaseChannel{" +
                "createdAt=$createdAt" +
                ", url='$url'" +
                ", name='$name'" +
                ", isDirty=$isDirty" +
                ", _cachedMetaData=$metaDataCache" +
                ", messageCollectionLastAccessedAt='$messageCollectionLastAccessedAt'" +
                "}"
        }
    }

}
