package app.command

import app.emoji.CriticalAlertOptions
import app.emoji.MessageMetaArray
import app.message.sender.ServerSideFileData
import app.util.JsonUtils
import com.google.gson.JsonObject as JsonObject2
import com.sendbird.android.message.MentionType as a_2
import com.sendbird.android.message.PushNotificationDeliveryOption as b_2
import protocol.CommandType

/**
 * The FILE command that sends a file message for a file already on the server ([fileData]).
 */
class FileMessageSendCommand(
    requestId: String?,
    parentMessageId: Long,
    channelUrl: String,
    data: String?,
    customType: String?,
    mentionType: a_2?,
    mentionedUserIds: List<String>?,
    pushOption: b_2?,
    metaArrays: List<MessageMetaArray>?,
    appleAlertOptions: CriticalAlertOptions?,
    replyToChannel: Boolean,
    pinMessage: Boolean,
    private val fileData: ServerSideFileData?,
    private val fileName: String?,
    private val mimeType: String?,
    private val fileSize: Int?,
    private val fallback: CommandFactory?,
) : SendCommand(
    CommandType.FILE, requestId, parentMessageId, channelUrl, data, customType, mentionType,
    mentionedUserIds, pushOption, metaArrays, appleAlertOptions, replyToChannel, pinMessage
) {
    override fun toJson(): JsonObject2 = buildBaseBody().apply {
        fileData?.toJson()?.entrySet()?.forEach { (k, v) -> add(k, v) }
        JsonUtils.putAny(this, "name", fileName)
        JsonUtils.putAny(this, "type", mimeType)
        if (fileData?.fileSize == null) JsonUtils.putAny(this, "size", fileSize)
    }

    override fun getCallback(): CommandFactory? = fallback
}
