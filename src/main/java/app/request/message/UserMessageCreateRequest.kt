/*
 * Builds the POST request that creates a text message in an open or a group channel from
 * UserMessageCreateParams. Unlike the file variant, the whole JSON body is filled once in init,
 * and each read of requestBody serializes that same object. Flags and mentions are added only in
 * their active case.
 */
package app.request.message

import app.api.ApiEndpoint
import util.SessionUtils
import r2.IdentifiedPostRequest
import app.util.putAny
import app.util.putCollectionIfNotEmpty
import app.util.putStringIfNotEmpty
import app.util.toRequestBody
import channel.MessageType
import channel.member.User
import com.sendbird.android.message.MentionType
import com.sendbird.android.message.PushNotificationDeliveryOption
import com.sendbird.android.params.UserMessageCreateParams
import com.google.gson.JsonObject

class UserMessageCreateRequest(
    isOpenChannel: Boolean,
    channelUrl: String,
    override val requestId: String,
    private val params: UserMessageCreateParams,
    private val user: User?
) : IdentifiedPostRequest {

    override val url: String
    /**
     * Only init writes to this object, so every requestBody read carries the values taken at
     * construction.
     */
    private val body: JsonObject = JsonObject()
    fun shouldRetry() = true
    fun retryOnFailure() = true
    fun requiresAuth() = true
    fun useCache() = true

    fun getPath() = url
    override val requestBody get() = body.toRequestBody()
    override val currentUser get() = user

    init {
        body.addProperty("message_type", MessageType.USER.value)
        body.putAny("user_id", user?.userId)
        body.putStringIfNotEmpty("req_id", requestId)

        // Parent ids of 0 or below mean a top-level message, so no parent_message_id is sent.
        if (params.parentMessageId > 0) {
            body.putAny("parent_message_id", params.parentMessageId)
        }

        body.addProperty("message", params.message)
        body.putAny("data", params.data)
        body.putAny("custom_type", params.customType)
        body.putAny("mention_type", params.mentionType.value)
        body.putAny("mentioned_message_template", params.mentionedMessageTemplate)
        // Mentioned ids are kept only for the USERS mention type; other types send just
        // mention_type.
        when (params.mentionType) {
            MentionType.USERS -> body.putCollectionIfNotEmpty(
                "mentioned_user_ids",
                params.mentionedUserIds
            )
            else -> {}
        }
        // Only suppression is written; other delivery options add no push_option key.
        if (params.pushNotificationDeliveryOption == PushNotificationDeliveryOption.SUPPRESS) {
            body.putAny("push_option", "suppress")
        }
        body.putAny("sorted_metaarray", params.metaArrays?.map {
            it.toJson()
        })
        body.putAny("target_langs", params.translationTargetLanguages)
        body.putAny("apple_critical_alert_options", params.appleCriticalAlertOptions)
        if (params.replyToChannel) {
            body.putAny("reply_to_channel", true)
        }
        body.putAny("poll_id", params.pollId)
        if (params.isPinnedMessage) {
            body.putAny("pin_message", true)
        }
        // The channel kind picks the endpoint, and the encoded channel URL fills its placeholder.
        url = when (isOpenChannel) {
            true -> ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES.publicUrl()
            else -> ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES.publicUrl()
        }.format(SessionUtils.urlEncode(channelUrl))
    }
}
