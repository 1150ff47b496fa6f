/*
 * Loads one page of older messages per execute call for one channel, using filters copied from
 * PreviousMessageListQueryParams at construction. execute checks started and hasNext, then builds
 * MessageListParams and a MessageListRequest anchored at oldestCreatedAt. It sends them through
 * the context's request queue, passing both this loader and the caller's handler to
 * ResponseHandler.
 */
package app.query

import app.chat.ClientContext
import app.chat.handlers.ChannelManager
import app.handler.MessageListHandler
import app.request.message.MessageListRequest
import fetch.ResponseHandler
import channel.BaseChannel
import channel.ChannelType
import com.sendbird.android.exception.SendbirdException
import params.MessageListParams
import params.PreviousMessageListQueryParams
import app.util.AuthCredential
import app.dispatch.Dispatcher

class MessageLoader(
    internal val context: ClientContext,
    internal val channelManager: ChannelManager,
    params: PreviousMessageListQueryParams
) {
    internal val channelType = params.channelType
    internal val channelUrl = params.channelUrl
    private val userIds = params.customTypesFilter
    private val pageToken = params.messageTimestamp
    internal val limit = params.limit
    private val reverse = params.reverse
    private val queryFilter = params.messageTypeFilter
    private val customTypes = params.senderUserIdsFilter
    private val messageFilter = params.replyType
    private val cacheOptions = params.messagePayloadFilter
    private val includeMetaData = params.showSubchannelMessagesOnly
    internal var started = false

    /** The creation time of the oldest message loaded so far; the next page ends before it. */
    internal var oldestCreatedAt = pageToken
    var channel: BaseChannel? = null
    var hasNext = true

    /**
     * Synchronized so that two concurrent calls cannot both see started as false and send two
     * requests.
     */
    @Synchronized
    fun execute(handler: MessageListHandler) {
        // While started is true, a repeat call gets error 800170 through Dispatcher instead of an
        // exception.
        if (started) {
            Dispatcher.dispatch(handler) {
                it.onResult(
                    null, SendbirdException(
                        "Query in progress.",
                        800170
                    )
                )
            }
            return
        }
        // Once hasNext is false, the handler gets an empty list with no error, and no request is
        // sent.
        if (!hasNext) {
            Dispatcher.dispatch(handler) {
                it.onResult(mutableListOf(), null)
            }
            return
        }
        // Set before sending, so any later call lands in the error branch above.
        started = true
        // With previousResultSize = limit and nextResultSize = 0, only messages before the anchor
        // are fetched; isInclusive false leaves out a message at exactly oldestCreatedAt.
        val messageListParams = MessageListParams(
            previousResultSize = limit,
            nextResultSize = 0,
            messageType = queryFilter,
            customTypes = userIds,
            senderUserIds = customTypes?.toList(),
            isInclusive = false,
            isReverse = reverse,
            messagePayloadFilter = cacheOptions,
            replyType = messageFilter,
            showSubchannelMessagesOnly = includeMetaData
        )
        // The first argument is true only for open channels; the anchor timestamp is wrapped in
        // AuthCredential.Right.
        val request = MessageListRequest(
            channelType == ChannelType.OPEN,
            channelUrl,
            0L,
            AuthCredential.Right(oldestCreatedAt),
            messageListParams
        )
        // ResponseHandler receives this loader as well as the handler, so the response path can
        // reach its fields.
        context.requestQueue.sendRequest(
            request,
            null,
            ResponseHandler(this, handler)
        )
    }
}
