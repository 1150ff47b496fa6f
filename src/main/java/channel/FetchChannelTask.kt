/*
 * Fetches one channel by URL from the API and stores it in the channel cache. The outcome goes to
 * an ErrorHandler through Dispatcher: null on success, or the Sendbird exception on failure. It
 * runs as a Function0, which ChannelResponseHandler hands to a new thread, because it waits on the
 * request result with get().
 */
package channel

import app.chat.handlers.ChannelManager
import app.command2.RequestSender
import app.dispatch.Dispatcher
import app.dispatch.SendResult
import app.handler.ErrorHandler
import com.google.gson.JsonObject
import app.log.Logger2
import api.ApiRequest
import app.request.GroupChannelRequest
import app.request.OpenChannelRequest
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException

class FetchChannelTask(
        private val channelManager: ChannelManager,
        private val channelType: ChannelType,
        forceRefresh: Boolean,
        private val channelUrl: String,
        ignoreCache: Boolean,
        private val callback: ErrorHandler) :
        Function0<Unit> {

    override fun invoke() {
        val apiRequest: ApiRequest
        try {
            if (channelUrl.isEmpty()) {
                val invalid = SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
                Logger2.warn(invalid.message)
                throw invalid
            }

            // The cached entry is deleted before the request, so a failed fetch leaves no copy of
            // this channel in the cache.
            channelManager.channelCache.deleteChannel(listOf(channelUrl))
            apiRequest = when (channelType) {
                ChannelType.OPEN -> OpenChannelRequest(channelUrl, false)
                // Group and feed both use GroupChannelRequest and differ only in the last
                // argument.
                ChannelType.GROUP -> GroupChannelRequest(channelUrl, false, 1)
                ChannelType.FEED -> GroupChannelRequest(channelUrl, false, 0)
            }
            Logger2.debug("fetching channel from api: $channelUrl")
            val result = channelManager.requestQueue.submitApiRequest(apiRequest).get()

            // Rethrowing the failure's error lets the single catch below handle both an empty URL
            // and API failures in the same way.
            if (result is SendResult.Failure) {
                throw result.error
            }

            Logger2.debug("return from remote")
            val json = (result as SendResult.Success<JsonObject>).value
            // The cache builds or updates the channel of the requested type from the fetched
            // JSON; its concrete class depends on channelType.
            val channel = channelManager.channelCache.createOrUpdateChannel(channelType, json, false, true)
        } catch (e: SendbirdException) {
            Dispatcher.dispatch(callback, ExceptionNotifier(e))
            return
        }
        Dispatcher.dispatch(callback, ExceptionNotifier(null))
    }
}
