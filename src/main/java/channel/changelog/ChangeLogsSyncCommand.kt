/*
 * Runs the changelog catch-up for group channels on the calling thread, with one blocking request
 * per page. The first page is requested by the handler's token or, when it has none, by its
 * timestamp, and each later page by the token the previous page returned. The loop ends on the
 * last page, on a failed request, or when the command or the client context stops running, and the
 * lifecycle is then set to DONE in every case.
 */
package channel.changelog

import app.chat.ClientContext
import sync.ChangeLogsSyncHandler
import app.chat.handlers.ChannelManager
import app.dispatch.SendResult
import app.log.LogCategory
import app.log.Logger2
import app.request.message.ChangeLogsRequest
import app.util.AuthCredential
import com.sendbird.android.exception.SendbirdException
import net.garrobex.TimeoutProfile
import params.GroupChannelChangeLogsParams

/**
 * Pages through the group channel changelogs from the handler's token (else its timestamp),
 * applying each page to the channel cache, until the server has no more.
 */
class ChangeLogsSyncCommand(
    context: ClientContext,
    channelManager: ChannelManager,
    private val params: GroupChannelChangeLogsParams,
    private val handler: ChangeLogsSyncHandler,
) : SyncCommand<ChannelChangeLogsResult>(context, channelManager, null) {

    override fun getName(): String = ChangeLogsSyncCommand::class.simpleName.orEmpty()

    override fun canRun(): Boolean = super.canRun() && context.isActive

    @Throws(SendbirdException::class)
    fun run() {
        changeLifeCycle(State.RUNNING)
        // The token is kept locally; if a page returns an empty or null token, the next request
        // falls back to the handler's timestamp.
        var token: String? = handler.getToken()
        try {
            while (canRun()) {
                val credential: AuthCredential<String, Long> =
                    if (token.isNullOrEmpty()) AuthCredential.Right(handler.getTimestamp()) else AuthCredential.Left(token)
                val request = ChangeLogsRequest(credential, params, context.currentUser, TimeoutProfile.BACK_SYNC)
                // get() blocks until the response arrives; a failure is thrown out of run after
                // the finally block sets DONE.
                val result = when (val response = context.requestQueue.submitApiRequest(request).get()) {
                    is SendResult.Success -> ChannelChangeLogsResult.fromJson(channelManager, response.value)
                    is SendResult.Failure -> throw response.e
                }
                Logger2.debugFor(LogCategory.CHANNEL_SYNC, "changelogs page: ${result.updatedChannels.size} updated, ${result.deletedChannelUrls.size} deleted, hasMore: ${result.hasMore}")
                token = result.token
                if (!result.hasMore) {
                    // Called only after the last page; a loop ended by stop or by an inactive
                    // context does not call it.
                    handler.onChangeLogsSynced()
                    break
                }
            }
        } finally {
            changeLifeCycle(State.DONE)
        }
    }
}
