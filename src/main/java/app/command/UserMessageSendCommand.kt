package app.command

import app.emoji.CriticalAlertOptions
import app.emoji.MessageMetaArray
import app.util.JsonUtils
import com.google.gson.JsonObject as JsonObject2
import com.sendbird.android.message.MentionType as a_2
import com.sendbird.android.message.PushNotificationDeliveryOption as b_2
import protocol.CommandType

/**
 * The MESG command that sends a user message; [fallback] sends it through the API when the
 * socket can't.
 */
class UserMessageSendCommand(
    requestId: String?,
    parentMessageId: Long,
    channelUrl: String,
    private val message: String,
    data: String?,
    customType: String?,
    mentionType: a_2?,
    private val mentionedMessageTemplate: String?,
    mentionedUserIds: List<String>?,
    pushOption: b_2?,
    metaArrays: List<MessageMetaArray>?,
    private val translationTargetLanguages: List<String>?,
    private val silent: Boolean,
    appleAlertOptions: CriticalAlertOptions?,
    private val pollId: Long?,
    replyToChannel: Boolean,
    pinMessage: Boolean,
    private val fallback: CommandFactory?,
) : SendCommand(
    CommandType.MESG, requestId, parentMessageId, channelUrl, data, customType, mentionType,
    mentionedUserIds, pushOption, metaArrays, appleAlertOptions, replyToChannel, pinMessage
) {
    override fun toJson(): JsonObject2 = buildBaseBody().apply {
        addProperty("message", message)
        JsonUtils.putAny(this, "mentioned_message_template", mentionedMessageTemplate)
        JsonUtils.putCollectionIfNotEmpty(this, "target_langs", translationTargetLanguages)
        if (silent) addProperty("silent", true)
        JsonUtils.putAny(this, "poll_id", pollId)
    }

    override fun getCallback(): CommandFactory? = fallback
}
