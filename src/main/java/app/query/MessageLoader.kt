package app.query

import app.chat.ClientContext as AppContext
import app.chat.handlers.ChannelManager
import app.handler.MessageListHandler
import app.request.message.MessageListRequest
import callbacks.MessageListResponseHandler
import channel.BaseChannel
import channel.ChannelType
import com.sendbird.android.exception.SendbirdException
import params.MessageListParams
import params.PreviousMessageListQueryParams
import app.util.AuthCredential
import app.dispatch.Dispatcher.dispatch

class MessageLoader(
    private val context: AppContext,
    private val channelManager: ChannelManager,
    params: PreviousMessageListQueryParams
) {
    private val channelType = params.channelType
    private val channelUrl = params.channelUrl
    private val userIds = params.customTypesFilter
    private val pageToken = params.messageTimestamp
    private val limit = params.limit
    private val reverse = params.reverse
    private val queryFilter = params.messageTypeFilter
    private val customTypes = params.senderUserIdsFilter
    private val messageFilter = params.replyType
    private val cacheOptions = params.messagePayloadFilter
    private val includeMetaData = params.showSubchannelMessagesOnly
    private var started = false
    var channel: BaseChannel? = null
    var hasNext = true

    /**
     * Synchronized so the started check and set are atomic; two concurrent calls on one loader
     * cannot both submit a request.
     */
    @Synchronized
    fun execute(handler: MessageListHandler) {
        // One request runs at a time; a repeated call fails with code 800170 rather than queuing.
        if (started) {
            handler.dispatch {
                it.onResult(
                    null, SendbirdException(
                        message = "Query in progress.",
                        code = 800170
                    )
                )
            }
            return
        }
        // With no more pages, callers get an empty list and no request is sent.
        if (!hasNext) {
            handler.dispatch {
                it.onResult(emptyList(), null)
            }
            return
        }
        started = true
        // Only older messages are fetched: limit before the anchor, none after it.
        val messageListParams = MessageListParams(
            previousResultSize = limit,
            nextResultSize = 0,
            messageType = queryFilter,
            senderIds = userIds,
            channelUrl = customTypes?.toList(),
            includeThreads = false,
            reverse = reverse,
            payloadFilter = cacheOptions,
            replyType = messageFilter,
            includeMetaData = includeMetaData
        )
        val request = MessageListRequest(
            channelType == ChannelType.OPEN,
            channelUrl,
            0L,
            AuthCredential.KeyCredential(pageToken),
            messageListParams
        )
        // The response handler receives this loader along with the caller's handler.
        context.requestQueue.submitApiRequest(
            request,
            listener = MessageListResponseHandler(this, handler)
        )
    }
}
