/*
 * Handles JSON responses through one ResultCallback whose behaviour depends on an integer kind set
 * by the constructor that was used. Kind 0 applies a successful response to the client context's
 * current user, then reports either success or the failure to an optional ErrorHandler. Any other
 * kind treats the response as a page of messages for a MessageLoader. It parses the messages
 * array, builds message objects and advances the loader's oldest timestamp and hasNext flag. It
 * then resolves the channel from the loader, the cache or the API, stores the messages, clears
 * started and dispatches the list or the error to the MessageListHandler.
 */
package fetch

import channel.BaseChannel
import channel.ChannelType
import net.garrobex.ResultCallback
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import app.chat.ClientContext
import channel.member.User
import app.request.GroupChannelRequest
import app.handler.ErrorHandler
import app.handler.MessageListHandler
import kotlin.math.min
import app.query.MessageLoader
import app.log.Logger2
import app.emoji.MessageFactory
import app.request.OpenChannelRequest
import app.dispatch.Dispatcher
import app.dispatch.SendResult

class ResponseHandler : ResultCallback<JsonObject>
{
    /**
     * owner and callback are typed Any, so onResult casts them back without checking. kind, owner
     * and callback must therefore always come from the same constructor: ClientContext with
     * ErrorHandler for kind 0, MessageLoader with MessageListHandler for kind 1.
     */
    @JvmField
    val owner: Any
    @JvmField
    val callback: Any?
    @JvmField
    val kind: Int

    constructor(clientContext: ClientContext, errorHandler: ErrorHandler?)
    {
        // Kind 0 pairs the client context (whose current user is updated) with an optional ErrorHandler; onResult casts owner and callback
        // back to these types.
        kind = 0
        owner = clientContext
        callback = errorHandler
    }

    constructor(messageLoader: MessageLoader, messageListHandler: MessageListHandler)
    {
        // Kind 1 pairs a loader whose paging state is updated with the handler that receives the
        // loaded messages.
        kind = 1
        owner = messageLoader
        callback = messageListHandler
    }

    override fun onResult(response: SendResult<JsonObject>)
    {
        // Only 0 is tested explicitly, so every other value takes the message-loading branch and
        // its casts.
        when (kind)
        {
            0 ->
            {
                val clientContext = owner as ClientContext
                val errorHandler = callback as ErrorHandler?
                when (response)
                {
                    is SendResult.Success ->
                    {
                        val responseData = response.value
                        val user = clientContext.currentUser
                        // With no current user the response data is dropped, but the handler is
                        // still told of success.
                        if (user != null)
                        {
                            // The answer holds the user's new nickname, profile image and metadata.
                            user.updateProperties(User(clientContext, responseData))
                        }

                        if (errorHandler != null)
                            // A null error is how success is signalled. On failure the exception
                            // itself is passed instead.
                            errorHandler.onError(null)
                    }

                    is SendResult.Failure ->
                    {
                        if (errorHandler != null)
                            errorHandler.onError(response.e)
                    }
                }
            }

            else ->
            {
                val loader = owner as MessageLoader
                val handler = callback as MessageListHandler
                when (response)
                {
                    is SendResult.Success ->
                    {
                        val result = response.value
                        // An absent, unreadable or mistyped messages field yields null, which
                        // later becomes an empty list. Any exception while reading the field is
                        // logged by the outer catch and also gives null.
                        val messagesArray: JsonArray? =
                            if (result.has("messages"))
                            {
                                try
                                {
                                    when (result.get("messages"))
                                    {
                                        is JsonPrimitive ->
                                        {
                                            val element = result.get("messages")
                                            try
                                            {
                                                element.asJsonArray
                                            } catch (e: Exception)
                                            {
                                                // JsonNull counts as a plain absence and is not
                                                // logged.
                                                if (element !is JsonNull)
                                                    Logger2.debug("Json parse expected : ${JsonArray::class.java.simpleName}, actual: $element")
                                                null
                                            }
                                        }

                                        is JsonObject -> result.get("messages") as JsonArray

                                        is JsonArray -> result.get("messages") as JsonArray

                                        else -> null
                                    }
                                } catch (e: Exception)
                                {
                                    Logger2.logException(e)
                                    null
                                }
                            }
                            else
                            {
                                null
                            }
                        // Entries that can't be read as JSON objects are skipped
                        val messageList = messagesArray?.mapNotNull {
                            try
                            {
                                it.asJsonObject
                            } catch (e: Exception)
                            {
                                if (it !is JsonNull)
                                    Logger2.debug("Json parse expected : ${JsonObject::class.java.simpleName}, actual: $it")
                                null
                            }
                        } ?: emptyList()
                        // createMessageFromJson may return null, and such entries are dropped.
                        // newMessages can therefore be shorter than messageList, which affects the
                        // limit check below.
                        val newMessages = messageList.mapNotNull { rawMessage ->
                            MessageFactory.createMessageFromJson(loader.context, loader.channelManager, rawMessage, loader.channelUrl, loader.channelType)
                        }

                        // For example, oldestCreatedAt 5000 with messages at 4800 and 4200 gives
                        // 4200. With no messages the old value stays unchanged.
                        loader.oldestCreatedAt = newMessages.fold(loader.oldestCreatedAt) { acc, message ->
                            min(acc, message.createdAt)
                        }

                        // A short page marks the end. For example, limit 30 with 12 built messages
                        // sets hasNext to false. Nothing here ever sets it back to true.
                        if (newMessages.size < loader.limit)
                        {
                            loader.hasNext = false
                        }

                        try
                        {
                            // A channel already held by the loader is reused. Otherwise the cache
                            // is checked, and the API is called only when the cached copy is
                            // missing or dirty.
                            val ch = loader.channel
                                ?: loader.channelManager.run {
                                    val type = loader.channelType
                                    val url = loader.channelUrl

                                    // The thrown exception is caught by the SendbirdException
                                    // handler below, so the messages are still delivered, but no
                                    // channel is set and nothing is cached.
                                    if (url.isEmpty())
                                    {
                                        val e = SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
                                        Logger2.warn(e.message)
                                        throw e
                                    }

                                    var cachedChannel = channelCache.getChannel(url)

                                    if (cachedChannel != null && !cachedChannel.isDirty)
                                    {
                                        Logger2.debug("fetching channel from cache: ${cachedChannel.url}")
                                    }
                                    else
                                    {
                                        val channelRequest = when (type)
                                        {
                                            ChannelType.GROUP -> GroupChannelRequest(url, true, 1)
                                            ChannelType.OPEN -> OpenChannelRequest(url, true)
                                            ChannelType.FEED -> GroupChannelRequest(url, true, 0)
                                        }
                                        Logger2.debug("fetching channel from api: $url")
                                        // get() blocks the thread running this callback until the
                                        // channel request finishes.
                                        val jsonResponse = requestQueue.submitApiRequest(channelRequest).get()
                                        when (jsonResponse)
                                        {
                                            is SendResult.Success ->
                                            {
                                                Logger2.debug("return from remote")
                                                val jsonResult = jsonResponse.value
                                                // The cache creates or updates the channel from the
                                                // response, and the instance it returns is the one
                                                // used.
                                                cachedChannel = channelCache.createOrUpdateChannel(type, jsonResult, false, true)
                                            }

                                            is SendResult.Failure ->
                                            {
                                                // A failed fetch falls back to the dirty cached
                                                // channel if one exists. The error propagates to the
                                                // catch below only when nothing is cached.
                                                if (cachedChannel == null)
                                                    throw jsonResponse.e
                                                //Fallback to cached channel

                                                Logger2.debug("remote failed. return dirty cache ${cachedChannel.url}")
                                            }
                                        }
                                    }

                                    cachedChannel
                                }

                            loader.channel = ch
                            // Messages are written to the channel cache only when the page is
                            // non-empty and a channel was resolved.
                            if (newMessages.isNotEmpty())
                            {
                                loader.channel?.run {
                                    loader.channelManager.channelCache.updateMessages(this, newMessages)
                                }
                            }
                        } catch (e: SendbirdException)
                        {
                            // The loaded messages are still delivered when the channel can't be resolved
                        }

                        // started is cleared before dispatch in both outcomes, so the loader is no
                        // longer marked as running when the handler is called.
                        loader.started = false

                        // The handler receives a fresh mutable copy of the list and a null error.
                        Dispatcher.dispatch(handler) { it.onResult(newMessages.toMutableList(), null) }
                    }


                    is SendResult.Failure ->
                    {
                        loader.started = false

                        // A failed request delivers a null list with the error. oldestCreatedAt
                        // and hasNext are left as they were.
                        Dispatcher.dispatch(handler) { it.onResult(null, response.e) }
                    }
                }
            }
        }
    }
}
