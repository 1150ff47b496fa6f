/*
 * Handles the server reply to an open-channel request. On success it may cache the channel and
 * then starts a background re-fetch of it; on failure it passes the error on. Every outcome
 * reaches the ErrorHandler through Dispatcher, either directly or later from FetchChannelTask.
 */
package channel

import app.command.ReceiveSBCommand
import app.dispatch.Dispatcher
import app.dispatch.SendResult
import app.handler.ErrorHandler
import app.init.SdkInitializer
import app.log.Logger2
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import net.garrobex.ResultCallback
import kotlin.concurrent.thread

class ChannelResponseHandler(val channel: OpenChannel, val handler: ErrorHandler) :
        ResultCallback<ReceiveSBCommand> {
    override fun onResult(response: SendResult<ReceiveSBCommand>) {
        when (response) {
            is SendResult.Success<*> -> {
                if (SdkInitializer.chatMainInstance != null) {
                    // The cache is shared through the OpenChannel companion, so the put locks on
                    // it; nothing is cached while no main instance exists.
                    synchronized(OpenChannel.cache) {
                        OpenChannel.cache.put(channel.url, channel)
                    }
                }
                val adapter = handler
                val channelManager = channel.channelManager
                val channelUrl = channel.url
                // An empty URL gets the same warning and error that FetchChannelTask would raise,
                // but no thread is started.
                if (channelUrl.isEmpty()) {
                    val invalid = SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
                    Logger2.warn(invalid.message)
                    Dispatcher.dispatch(adapter, ExceptionNotifier(invalid))
                } else {
                    // re-fetch the open channel from the server on a background thread
                    thread(block = FetchChannelTask(channelManager, ChannelType.OPEN, false, channelUrl, false, adapter))
                }
            }
            is SendResult.Failure -> {
                Dispatcher.dispatch(handler, FailureNotifier(response as SendResult<ReceiveSBCommand>))
            }
        }
    }

}
