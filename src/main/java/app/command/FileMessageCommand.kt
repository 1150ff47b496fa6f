/*
 * Serializes an outgoing file message. The shared message fields come from
 * SendCommand.buildBaseBody, and the file fields are then added from the uploaded-file data and
 * from the name and type given to the constructor. The callback supplied at construction is handed
 * back through getCallback.
 */
package app.command

import app.util.putAny

import app.emoji.CriticalAlertOptions
import app.emoji.MessageMetaArray
import app.message.sender.ServerSideFileData
import app.util.JsonUtils
import com.sendbird.android.message.MentionType
import com.sendbird.android.message.PushNotificationDeliveryOption
import com.google.gson.JsonParser
import com.google.gson.JsonObject
import protocol.CommandType

class FileMessageCommand(
  requestId: String?,
  parentMessageId: Long,
  channelUrl: String,
  data: String?,
  customType: String?,
  mentionType: MentionType?,
  mentionedUserIds: List<String>?,
  pushOption: PushNotificationDeliveryOption?,
  mentions: List<MessageMetaArray>?,
  appleAlertOptions: CriticalAlertOptions?,
  replyToChannel: Boolean,
  pinMessage: Boolean,
  private val serverSideData: ServerSideFileData,
  private val name: String?,
  private val type: String?,
  private val size: Int,
  callback: CommandFactory?
) : SendCommand(
  CommandType.FILE, requestId, parentMessageId, channelUrl, data, customType, mentionType,
  mentionedUserIds, pushOption, mentions, appleAlertOptions, replyToChannel, pinMessage
) {

  // Starts out as the constructor argument.
  private var callback: CommandFactory? = callback

  override fun toJson(): JsonObject {
    val body = buildBaseBody()
    JsonUtils.putAny(body, "url", serverSideData.fileUrl)
    JsonUtils.putAny(body, "name", name)
    JsonUtils.putAny(body, "type", type)
    body.addProperty("size", serverSideData.fileSize)
    if (serverSideData.thumbnails != null) {
      // Thumbnails arrive as a JSON string and are parsed into a JSON element, so a malformed
      // string makes parseString throw while the body is being built.
      body.add("thumbnails", JsonParser.parseString(serverSideData.thumbnails))
    }
    val requireAuth = serverSideData.requireAuth
    // require_auth is written only when it is true, so a file that needs no auth has no such key.
    if (serverSideData.requireAuth) {
      JsonUtils.putAny(body, "require_auth", requireAuth)
    }
    return body
  }

  /**
   * Overrides the base default of null with the stored callback.
   */
  override fun getCallback(): CommandFactory? {
    return callback
  }
}
