/*
 * Builds the JSON fields shared by outgoing message commands. Subclasses call buildBaseBody from
 * their own toJson and then add their type-specific keys. Most optional values are written only
 * when they are set or differ from their default.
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

sealed class SendCommand(
  commandType: CommandType,
  requestId: String?,
  private val parentMessageId: Long,
  private val channelUrl: String,
  private val data: String?,
  private val customType: String?,
  private val mentionType: MentionType?,
  private val mentionedUserIds: List<String>?,
  private val pushOption: PushNotificationDeliveryOption?,
  private val mentions: List<MessageMetaArray>?,
  private val appleAlertOptions: CriticalAlertOptions?,
  private val replyToChannel: Boolean,
  private val pinMessage: Boolean
) : SendSBCommand(commandType, requestId) {
  protected fun buildBaseBody(): JsonObject {
    val body = JsonObject()

    // A parent id of zero or below means there is no parent, so the key is left out.
    if (parentMessageId > 0) {
      JsonUtils.putAny(body, "parent_message_id", parentMessageId)
    }

    body.addProperty("channel_url", channelUrl)
    // data and custom_type are set even when null, unlike the conditional keys around them.
    body.addProperty("data", data)
    body.addProperty("custom_type", customType)
    JsonUtils.putAny(body, "mention_type", mentionType?.value)

    // Mentioned user ids are sent only for user mentions; with any other mention type the list is
    // ignored.
    if (mentionType == MentionType.USERS) {
      JsonUtils.putCollectionIfNotEmpty(body, "mentioned_user_ids", mentionedUserIds)
    }

    if (!mentions.isNullOrEmpty()) {
      body.add("metaarray", JsonUtils.toJsonArray(mentions.map { it.toJson() }))
    }

    // Only SUPPRESS is written; any other push option leaves push_option absent.
    if (pushOption == PushNotificationDeliveryOption.SUPPRESS) {
      JsonUtils.putAny(body, "push_option", "suppress")
    }

    // append metaarray
    if (!mentions.isNullOrEmpty()) {
      body.add("metaarray", JsonUtils.toJsonArray(mentions.map { it.toJson() }))
    }

    // append apple_critical_alert_options
    appleAlertOptions?.let { body.add("apple_critical_alert_options", it.toJson()) }

    // append reply_to_channel
    if (replyToChannel) {
      // Both flags are written only when true, so false and absent look the same in the body.
      JsonUtils.putAny(body, "reply_to_channel", replyToChannel)
    }

    if (pinMessage) {
      JsonUtils.putAny(body, "pin_message", pinMessage)
    }

    return body
  }
}
