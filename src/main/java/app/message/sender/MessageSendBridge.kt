/*
 * Declares the hooks a message sender calls back into: signals for the start and stop of
 * background and worker phases, plus creating a user message, reporting file progress and
 * reporting sent messages. The threading annotations mark which thread each hook is expected to
 * run on.
 */
package app.message.sender

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import app.handler.ProgressHandler
import app.handler.RequestResultHandler
import app.emoji.FileMessage
import app.emoji.UserMessage
import channel.BaseChannel
import com.sendbird.android.params.UserMessageCreateParams

interface MessageSendBridge {

    @AnyThread
    fun onBackgroundStart()

    @AnyThread
    fun onBackgroundStop()

    @WorkerThread
    fun onWorkerStart()

    @WorkerThread
    fun onWorkerStop()

    fun createMessage(
        channel: BaseChannel,
        params: UserMessageCreateParams,
        handler: RequestResultHandler?
    ): UserMessage

    fun notifyProgress(
        channel: BaseChannel,
        message: FileMessage,
        handler: ProgressHandler
    )

    fun notifySent(
        channel: BaseChannel,
        message: UserMessage,
        handler: RequestResultHandler?
    )

}
