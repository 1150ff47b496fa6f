package app.emoji

import app.chat.ClientContext
import app.chat.handlers.ChannelManager
import channel.BaseChannel
import channel.MessageType
import channel.member.Sender
import com.sendbird.android.message.SendingStatus
import com.sendbird.android.params.BaseMessageCreateParams
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.ScheduledFileMessageCreateParams
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.util.addIfNotNull
import app.util.asOrNull
import app.util.getAsOrNull
import app.util.toJsonArray
import network.GsonProvider
import app.dispatch.Dispatcher.generateRequestId
import kotlin.jvm.JvmField

/**
 * A file message built either from a JSON payload or locally from create params; each file getter
 * returns the first non-null value from fileParams, then scheduled file params, then the parsed
 * field.
 */
class FileMessage : BaseMessage {
    @JvmField
    val fileUrl: String
    val requireAuth: Boolean
    @JvmField
    val name: String
    val size: Int
    @JvmField
    val mimeType: String

    @JvmField
    var fileParams: FileMessageCreateParams? = null

    private val thumbnails: List<Thumbnail>
    private val customThumbnails: List<Thumbnail>?

    constructor(context: ClientContext, channelManager: ChannelManager, messageJson: JsonObject) :
            super(context, channelManager, messageJson) {
        // When the message has no "file" object, each field below falls back to the same key at
        // the top level of the message.
        val fileInfo = messageJson.getAsOrNull<JsonObject>("file")
        // Values come from the "file" object when present, otherwise from the message itself.
        fileUrl = if (fileInfo != null) {
            fileInfo.getAsOrNull<String>("url") ?: ""
        } else {
            messageJson.getAsOrNull<String>("url") ?: ""
        }
        // Only a missing or non-boolean value falls through the chain, so an explicit false inside
        // "file" is kept.
        requireAuth = fileInfo?.getAsOrNull<Boolean>("require_auth")
            ?: messageJson.getAsOrNull<Boolean>("require_auth")
            ?: false
        name = if (fileInfo != null) {
            // Unlike the other string fields, a missing name defaults to "File" rather than an
            // empty string.
            fileInfo.getAsOrNull<String>("name") ?: "File"
        } else {
            messageJson.getAsOrNull<String>("name") ?: "File"
        }
        size = if (fileInfo != null) {
            fileInfo.getAsOrNull<Int>("size") ?: 0
        } else {
            messageJson.getAsOrNull<Int>("size") ?: 0
        }
        mimeType = if (fileInfo != null) {
            fileInfo.getAsOrNull<String>("type") ?: ""
        } else {
            messageJson.getAsOrNull<String>("type") ?: ""
        }
        // The params are read with GsonProvider.gson here but written with
        // GsonProvider.defaultGson in toJson.
        fileParams = messageJson.getAsOrNull<JsonObject>("params")?.let {
            GsonProvider.gson.fromJson(it, FileMessageCreateParams::class.java)
        }

        // Array entries that are not JSON objects are dropped before thumbnails are built.
        val thumbnailPayloads = messageJson.getAsOrNull<JsonArray>("thumbnails")
            ?.mapNotNull { it.asOrNull<JsonObject>() }
        thumbnails = (thumbnailPayloads ?: emptyList()).map {
            // Each thumbnail takes the message-level requireAuth value.
            Thumbnail(context, it, requireAuth)
        }
        // Messages parsed from JSON have no custom thumbnails, so getThumbnails returns the parsed
        // list.
        customThumbnails = null
    }

    /**
     * Builds a not-yet-sent message with a new request id, the current time and PENDING status.
     */
    constructor(
        context: ClientContext,
        channelManager: ChannelManager,
        channel: BaseChannel,
        params: FileMessageCreateParams
    ) : super(
        context,
        channelManager,
        channel,
        generateRequestId(),
        System.currentTimeMillis(),
        context.currentUser.let { currentUser ->
            val role = channel.myRole
            // The sender is null when there is no current user.
            currentUser?.let { user ->
                val senderJson = user.toJson()
                // The user's role in this channel is added to the sender JSON.
                senderJson.addProperty("role", role.value)
                Sender(user.context, senderJson)
            }
        },
        SendingStatus.PENDING
    ) {
        // These placeholders show only when the matching fileParams and scheduled values are null,
        // because the getters read those first.
        fileUrl = ""
        requireAuth = false
        name = ""
        size = 0
        mimeType = ""
        thumbnails = emptyList()
        // Creates one placeholder thumbnail per requested size, with real dimensions -1 and an
        // empty URL; if thumbnailSizes is null, getThumbnails returns the empty list.
        customThumbnails = params.thumbnailSizes?.map { thumbnailSize ->
            Thumbnail(context, JsonObject(), requireAuth).apply {
                maxWidth = thumbnailSize.maxWidth
                maxHeight = thumbnailSize.maxHeight
                realWidth = -1
                realHeight = -1
                plainUrl = ""
            }
        }
        fileParams = params
    }

    /**
     * An absent reqId is reported as an empty string.
     */
    override val requestId: String
        get() = reqId ?: ""

    /**
     * The getters supply the values, so params override the stored fields in the output, and the
     * first constructor can read the result back.
     */
    override fun toJson(): JsonObject {
        val messageJson = super.toJson()
        messageJson.addProperty("type", MessageType.FILE.value)
        messageJson.addProperty("require_auth", requireAuth)

        val fileJson = JsonObject()
        fileJson.addProperty("url", getFileUrl())
        fileJson.addProperty("name", getFileName())
        fileJson.addProperty("type", getMimeType())
        fileJson.addProperty("size", getFileSize())
        fileJson.addProperty("data", data)
        messageJson.add("file", fileJson)

        // The thumbnails written here come back as ordinary thumbnails when parsed, and
        // customThumbnails is then null.
        val thumbnailPayloads = getThumbnails().map { thumbnail ->
            JsonObject().apply {
                addProperty("width", thumbnail.maxWidth)
                addProperty("height", thumbnail.maxHeight)
                addProperty("real_width", thumbnail.realWidth)
                addProperty("real_height", thumbnail.realHeight)
                addProperty("url", thumbnail.plainUrl)
            }
        }
        messageJson.add("thumbnails", thumbnailPayloads.toJsonArray())
        // The "params" key is left out when fileParams is null.
        messageJson.addIfNotNull(
            "params",
            fileParams?.let { GsonProvider.defaultGson.toJsonTree(it) }
        )
        return messageJson
    }

    /**
     * The copy is made by serializing to JSON and parsing again, so it holds only what toJson
     * writes.
     */
    fun copy(): FileMessage = FileMessage(context, channelManager, toJson())

    /**
     * For example, if fileParams.fileName is null and the scheduled params name is "a.png", the
     * result is "a.png" even when name is set.
     */
    fun getFileName(): String =
        fileParams?.fileName
            ?: getScheduledFileParams()?.fileName
            ?: name

    fun getFileUrl(): String =
        fileParams?.fileUrl
            ?: getScheduledFileParams()?.fileUrl
            ?: fileUrl

    fun isRequireAuth(): Boolean = requireAuth

    /**
     * This is null when there is no scheduled info or its params are not scheduled file params.
     */
    fun getScheduledFileParams(): ScheduledFileMessageCreateParams? =
        scheduledInfo?.scheduledMessageParams as? ScheduledFileMessageCreateParams

    fun getFileSize(): Int =
        fileParams?.fileSize
            ?: getScheduledFileParams()?.fileSize
            ?: size

    /**
     * A non-null custom list wins even when it is empty.
     */
    fun getThumbnails(): List<Thumbnail> = customThumbnails ?: thumbnails

    fun getMimeType(): String =
        fileParams?.mimeType
            ?: getScheduledFileParams()?.mimeType
            ?: mimeType

    fun getName(): String = getFileName()

    /**
     * Create params are exposed only while the sending status is not from the server.
     */
    override val messageCreateParams: BaseMessageCreateParams?
        get() = if (sendingStatus.isFromServer) null else fileParams

    /**
     * The name, size and type shown here are the effective getter values, not the raw fields.
     */
    override fun toString(): String =
        super.toString() +
            ", FileMessage(" +
            "requireAuth=$requireAuth" +
            ", name='${getFileName()}'" +
            ", size=${getFileSize()}" +
            ", type='${getMimeType()}'" +
            ", thumbnails=${getThumbnails()}" +
            ", fileMessageCreateParams=$fileParams" +
            ")"
}
