/*
 * Serializes an outgoing MESG text message. The shared fields from buildBaseBody come first,
 * followed by the text, target languages, silent flag, poll id and mention template. The callback
 * given to the constructor is handed back through getCallback.
 */
package app.command

import app.util.putCollectionIfNotEmpty

import app.util.putAny

import app.emoji.CriticalAlertOptions
import app.emoji.MessageMetaArray
import app.util.JsonUtils
import com.sendbird.android.message.MentionType
import com.sendbird.android.message.PushNotificationDeliveryOption
import com.google.gson.JsonObject
import protocol.CommandType

/**
 * Send from the client.
 */
class TranslateMessageCommand internal constructor(
  requestId: String?,
  parentMessageId: Long,
  channelUrl: String,
  private val message: String,
  data: String?,
  customType: String?,
  mentionType: MentionType?,
  private val mentionedMessageTemplate: String?,
  mentionedUserIds: List<String>?,
  pushOption: PushNotificationDeliveryOption?,
  mentions: List<MessageMetaArray>?,
  private val targetLangs: List<String>?,
  private val silent: Boolean,
  appleAlertOptions: CriticalAlertOptions?,
  private val pollId: Long?,
  replyToChannel: Boolean,
  pinMessage: Boolean,
  private val callback: CommandFactory?
) : SendCommand(
  CommandType.MESG,
  requestId,
  parentMessageId,
  channelUrl,
  data,
  customType,
  mentionType,
  mentionedUserIds,
  pushOption,
  mentions,
  appleAlertOptions,
  replyToChannel,
  pinMessage
) {

  /**
   * The body starts from the base fields, so the message-specific keys below are added on top of
   * the common ones; the message text itself is always set.
   */
  override fun toJson(): JsonObject {
    val body = buildBaseBody()

    // append message
    body.addProperty("message", message)

    JsonUtils.putCollectionIfNotEmpty(body, "target_langs", targetLangs)

    // silent is sent only when true, so a non-silent message has no such key.
    if (silent) {
      JsonUtils.putAny(body, "silent", silent)
    }

    JsonUtils.putAny(body, "poll_id", pollId)

    JsonUtils.putAny(body, "mentioned_message_template", mentionedMessageTemplate)

    return body
  }

  /**
   * Overrides the base default of null with the callback given at construction.
   */
  override fun getCallback(): CommandFactory? {
    return callback
  }
}
