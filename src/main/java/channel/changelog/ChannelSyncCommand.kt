/*
 * Pages through group channels from the server on a worker thread, saving each page to the channel
 * cache and passing it to a callback. runQuery loops while canRun holds and calls nextBlocking
 * once per page. nextBlocking builds request parameters from the query, blocks on the response,
 * moves the query's token and hasNext forward, stamps each channel with the response's ts and
 * writes the channels to the cache. The query is shared state: its token and hasNext are read and
 * changed by every method that runs a page or resets the sync.
 */
package channel.changelog

import androidx.annotation.WorkerThread
import app.chat.ClientContext
import app.chat.handlers.CacheKeys
import app.chat.handlers.ChannelManager
import channel.ChannelType
import channel.GroupChannel
import channel.cache.PreferenceStore
import channel.query.GroupChannelListQuery
import com.sendbird.android.exception.SendbirdException
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.log.LogCategory
import app.log.Logger2 as Logger
import net.garrobex.TimeoutProfile
import request.ChannelQueryParams
import app.dispatch.SendResult
import app.util.parseTo
import app.util.put

class ChannelSyncCommand(
    context: ClientContext,
    channelManager: ChannelManager,
    @JvmField val query: GroupChannelListQuery,
    @JvmField val syncTag: String
) : SyncCommand<SyncResult>(context, channelManager, null) {
    override fun getName(): String = ChannelSyncCommand::class.simpleName.orEmpty()

    @Throws(SendbirdException::class)
    override fun canRun(): Boolean {
        Logger.e(
            LogCategory.CHANNEL_SYNC,
            "lifeCycle: $lifeCycle, useCache: ${context.isActive}, hasNext: ${query.hasNext}"
        )
        // Besides the base checks, the loop stops once the context is inactive or the query has no
        // page left.
        return super.canRun() && context.isActive && query.hasNext
    }

    @WorkerThread
    @Throws(Exception::class)
    fun nextBlocking(): List<GroupChannel> {
        Logger.debug(">> ChannelSync::nextBlocking(). hasNext: ${query.hasNext}, token: ${query.token}")

        var token = ""
        var ts: Long? = null
        var channels: List<JsonObject> = emptyList()

        val params = ChannelQueryParams(
            query.token,
            query.limit,
            query.includeEmpty,
            query.includeFrozen,
            query.order.value,
            query.metaDataOrderKeyFilter,
            query.params.filterMode,
            query.params.metaDataKeys,
            query.userIdsIncludeFilterQueryType,
            query.searchQuery,
            query.searchFields?.toList(),
            query.customTypeStartsWithFilter,
            query.myMemberStateFilter,
            query.channelUrlsFilter?.toList(),
            query.channelNameContainsFilter,
            query.customTypesFilter?.toList(),
            query.includeMetadata,
            query.superChannelFilter,
            query.publicChannelFilter,
            query.unreadChannelFilter,
            includeHidden = query.hiddenChannelFilter,
            metaDataKey = query.metaDataKey,
            metaDataValues = query.metaDataValues?.toList(),
            metaDataValueStartsWith = query.metaDataValueStartsWith,
            includeUnread = query.includeUnread,
            user = context.connectedUser,
            profile = TimeoutProfile.BACK_SYNC
        )
        val response = context.requestQueue.submitApiRequest(params).get()
        when (response) {
            is SendResult.Success -> {
                val responseJson = response.value
                token = responseJson?.parseTo<String>("next").orEmpty()
                // A missing or empty "next" marks the last page, so runQuery's loop ends after
                // this page's callback. The empty token is still stored on the query.
                if (token.isEmpty()) {
                    query.hasNext = false
                }
                query.token = token
                ts = responseJson.parseTo("ts")
                val channelsJson = responseJson.parseTo<JsonArray>("channels")
                channels = channelsJson?.mapNotNull {
                    it.parseTo<JsonObject>()
                }.orEmpty()
            }

            is SendResult.Failure -> throw response.e
        }

        // Each channel object gets the page-level ts before the cache write, so the cache receives
        // it with the channel.
        channels.forEach {
            it.put("ts", ts)
        }

        // Only GroupChannel instances are returned; any other type the cache yields is dropped by
        // filterIsInstance.
        return channelManager.channelCache.createOrUpdateChannels(ChannelType.GROUP, channels, false, true)
            .filterIsInstance<GroupChannel>()
    }

    /**
     * Clears both the in-memory token and the stored one under this order's sync key. It then sets
     * hasNext to true so that canRun lets the loop start again from the first page.
     */
    fun resetToken() {
        query.token = ""
        with(CacheKeys.syncTokenKey(query.order)) {
            PreferenceStore.putString(this, "")
        }
        query.hasNext = true
    }

    @WorkerThread
    @Synchronized
    @Throws(SendbirdException::class)
    fun runQuery(callback: SyncCommand.Callback<SyncResult>) {
        Logger.debugFor(
            LogCategory.CHANNEL_SYNC,
            "[$syncTag] query order: ${query.order}, limit: ${query.limit}, hasNext: ${query.hasNext}"
        )
        changeLifeCycle(SyncCommand.State.RUNNING)
        try {
            while (canRun()) {
                val channels = try {
                    nextBlocking()
                } catch (e: Exception) {
                    // 400111: the stored sync token is no longer valid, so start over from scratch
                    if ((e as? SendbirdException)?.code == 400111) {
                        resetToken()
                        // continue re-checks canRun, so the restart from the first page happens
                        // only while the context is still active.
                        continue
                    }
                    // Any other error is wrapped with code 0 and leaves the loop. The finally
                    // block below still sets the final state.
                    throw SendbirdException(e, 0)
                }
                // The token and hasNext here are the values nextBlocking has just updated for this
                // page.
                val result = SyncResult(channels, query.token, query.hasNext)
                callback.invoke(result)
            }
        } finally {
            // DONE means every page was fetched. Leaving with pages left, because canRun failed or
            // an exception was thrown, ends in DISPOSED instead.
            if (!query.hasNext) {
                changeLifeCycle(SyncCommand.State.DONE)
            } else {
                changeLifeCycle(SyncCommand.State.DISPOSED)
            }
        }
        Logger.debugFor(LogCategory.CHANNEL_SYNC, "[$syncTag] Finished running")
    }

    override fun toString(): String = "ChannelSync(query=$query) ${super.toString()}"
}
