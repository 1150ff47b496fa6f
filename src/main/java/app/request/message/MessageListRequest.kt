/*
 * Builds the GET request that loads messages around an anchor, given as a message id or a
 * timestamp, in an open or a group channel, optionally within a thread. The URL and the retry flag
 * are fixed in init. params and listParams are rebuilt from messageListParams each time they are
 * read. Custom types and sender ids travel as list parameters, and params sends a wildcard only
 * when no custom types are set.
 */
package app.request.message

import app.api.ApiEndpoint
import app.util.AuthCredential
import util.SessionUtils
import r2.GetRequest
import channel.MessageType
import net.garrobex.TimeoutProfile
import params.BaseMessageListParams
import params.MessageListParams

class MessageListRequest(
    private val isOpenChannel: Boolean,
    channelUrl: String,
    private val parentMessageId: Long,
    private val idOrTimestamp: AuthCredential<Long, Long>,
    private val messageListParams: BaseMessageListParams,
    private val cacheEnabled: Boolean = true,
    private val checkingContinuousMessages: Boolean = false,
    override val okHttpType: TimeoutProfile = TimeoutProfile.DEFAULT
) : GetRequest {
    override val url: String
    private val allowsRetry: Boolean

    fun requiresAuth() = true

    fun timeoutProfile() = okHttpType

    fun getPath() = url

    override val params: Map<String, String> get() {
        val params = mutableMapOf<String, String>()
        params["is_sdk"] = "true"
        if (parentMessageId > 0) {
            params["parent_message_id"] = parentMessageId.toString()
        }
        (idOrTimestamp as? AuthCredential.Left<*>)?.let {
            params["message_id"] = it.value.toString()
        } ?: (idOrTimestamp as? AuthCredential.Right<*>)?.let {
            params["message_ts"] = it.value.toString()
        }
        params["prev_limit"] = messageListParams.previousResultSize.toString()
        params["next_limit"] = messageListParams.nextResultSize.toString()
        params["reverse"] = messageListParams.isReverse.toString()
        // && binds tighter than ||, so the anchor is included when isInclusive asks for it or when
        // both directions have a limit. With isInclusive false, prev 10 and next 10 give true,
        // while prev 10 and next 0 give false.
        params["include"] =
            (messageListParams.isInclusive || messageListParams.previousResultSize > 0 && messageListParams.nextResultSize > 0).toString()

        // The ALL filter sends no message_type, so messages of every type are returned.
        val messageType = messageListParams.messageTypeFilter.takeIf {
            it != MessageType.ALL
        }?.value
        messageType?.let { params["message_type"] = it }
        // With no custom types the wildcard is sent here; otherwise listParams sends the actual
        // list under the same key.
        if (messageListParams.refinedCustomTypes.isNullOrEmpty()) {
            params["custom_types"] = "*"
        }
        params.putAll(messageListParams.messagePayloadFilter.toParams())
        // to receive poll details.
        params["include_poll_details"] = "true"
        // to receive reply type.
        if (messageListParams is MessageListParams) {
            params["include_reply_type"] = messageListParams.replyType.value
            if (messageListParams.showSubchannelMessagesOnly && isOpenChannel) {
                params["show_subchannel_messages_only"] = "true"
            }
        }
        if (checkingContinuousMessages) {
            params["checking_continuous_messages"] = checkingContinuousMessages.toString()
        }
        return params
    }

    override val listParams: Map<String, Collection<String>> get() {
        val params = mutableMapOf<String, Collection<String>>()
        val customTypes = messageListParams.refinedCustomTypes
        // Duplicates are removed, so [a, b, a] is sent as [a, b].
        val senderUserIds = messageListParams.senderUserIdsFilter?.distinct()
        if (!customTypes.isNullOrEmpty()) {
            params["custom_types"] = customTypes
        }
        if (!senderUserIds.isNullOrEmpty()) {
            params["sender_ids"] = senderUserIds
        }
        return params
    }

    fun useCache() = cacheEnabled

    fun shouldRetry() = allowsRetry

    fun retryOnFailure() = false

    init {
        val urlFormat = when (isOpenChannel) {
            true -> ApiEndpoint.OPENCHANNELS_CHANNELURL_MESSAGES
            else -> ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES
        }.publicUrl()
        url = String.format(urlFormat, SessionUtils.urlEncode(channelUrl))
        allowsRetry = okHttpType != TimeoutProfile.BACK_SYNC
    }
}
