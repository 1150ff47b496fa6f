/*
 * Builds the POST request that creates a file message in an open or a group channel, for a file
 * already stored at fileUrl. The endpoint is chosen and formatted once in init. requestBody
 * assembles a fresh JSON object from the constructor values each time it is read. Several fields
 * are written only in their active case, so the server sees missing keys rather than zero or
 * false.
 */
package app.request.message

import app.api.ApiEndpoint
import util.SessionUtils
import app.emoji.CriticalAlertOptions
import app.emoji.MessageMetaArray
import r2.IdentifiedPostRequest
import app.util.putAny
import app.util.putCollectionIfNotEmpty
import app.util.putStringIfNotEmpty
import app.util.toRequestBody
import channel.MessageType
import channel.member.User
import com.sendbird.android.message.MentionType
import com.sendbird.android.message.PushNotificationDeliveryOption
import com.google.gson.JsonParser
import okhttp3.RequestBody
import com.google.gson.JsonObject

class FileMessageCreateRequest(
    isOpenChannel: Boolean,
    override val requestId: String,
    private val parentMessageId: Long,
    channelUrl: String,
    private val fileUrl: String,
    private val fileName: String?,
    private val fileSize: Int,
    private val fileType: String?,
    private val customType: String?,
    private val data: String?,
    private val thumbnails: String?,
    private val requireAuth: Boolean,
    private val mentionType: MentionType?,
    private val mentionedUserIds: List<String>?,
    private val pushOption: PushNotificationDeliveryOption?,
    private val metaArrays: List<MessageMetaArray>?,
    private val appleCriticalAlertOptions: CriticalAlertOptions?,
    private val replyToChannel: Boolean,
    private val pinMessage: Boolean,
    private val user: User?
) : IdentifiedPostRequest {
    private val requestUrl: String
    override val url: String get() = requestUrl
    override val currentUser get() = user

    fun shouldRetry() = true

    fun requiresAuth() = true

    fun retryOnFailure() = true

    fun useCache() = true

    fun getPath() = requestUrl
    fun requestUser() = user

    override val requestBody: RequestBody get() {
        val body = JsonObject()
        body.addProperty("message_type", MessageType.FILE.value)
        body.putAny("user_id", user?.userId)
        body.putStringIfNotEmpty("req_id", requestId)
        // Ids of 0 or below mean there is no parent, so the key is left out: 1234 is sent, 0 is
        // not.
        if (parentMessageId > 0) {
            body.putAny("parent_message_id", parentMessageId)
        }
        body.addProperty("url", fileUrl)
        body.putAny("file_name", fileName)
        // A size of 0 or less is treated as unknown and is not sent.
        if (fileSize > 0) {
            body.putAny("file_size", fileSize)
        }
        body.putAny("file_type", fileType)
        body.putAny("custom_type", customType)
        body.putAny("data", data)
        // thumbnails arrives as JSON text and is parsed so that it nests as a JSON value instead
        // of a quoted string. Malformed text makes JsonParser throw while the body is being built.
        body.putAny("thumbnails", thumbnails?.let {
            JsonParser.parseString(it)
        })
        if (requireAuth) {
            body.putAny("require_auth", true)
        }
        body.putAny("mention_type", mentionType?.value)
        // Mentioned ids only matter when mentioning specific users, so for any other mention type
        // the list is dropped even if one was given.
        if (mentionType == MentionType.USERS) {
            body.putCollectionIfNotEmpty("mentioned_user_ids", mentionedUserIds)
        }
        // Only the suppress option is written; any other delivery option adds no push_option key.
        if (pushOption == PushNotificationDeliveryOption.SUPPRESS) {
            body.putAny("push_option", "suppress")
        }
        body.putAny("sorted_metaarray", metaArrays?.map {
            it.toJson()
        })
        body.putAny("apple_critical_alert_options", appleCriticalAlertOptions)
        if (replyToChannel) {
            body.putAny("reply_to_channel", true)
        }
        if (pinMessage) {
            body.putAny("pin_message", true)
        }
        return body.toRequestBody()
    }

    init {
        requestUrl = when (isOpenChannel) {
            true -> ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl()
            else -> ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl()
        }.format(SessionUtils.urlEncode(channelUrl))
    }
}
