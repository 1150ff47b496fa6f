/*
 * Drives channel list sync per ChannelListOrder in two kinds of work, each run on its own
 * single-thread executor. Paged query syncs record fetched channel URLs and page tokens until a
 * page reports no next page. Changelog syncs use ChangeLogsSyncCallback for their timestamp and
 * token. onConnected starts both kinds and onDisconnected stops them and unregisters the
 * connection listener. Maps keyed by order hold the commands, and PreferenceStore holds tokens,
 * URL lists and the completion flag. Once markSyncCompleted sets that flag, a later connect starts
 * only a changelog sync for the order it recorded.
 */
package app.chat.handlers

import app.util.getStringOrNull

import androidx.annotation.AnyThread
import app.chat.ClientContext
import channel.GroupChannel
import channel.query.SuperChannelFilter
import channel.cache.ChannelCache
import channel.cache.PreferenceStore
import channel.changelog.ChangeLogsSyncCommand
import channel.changelog.ChannelSyncCommand
import channel.changelog.SyncCommand
import channel.query.AccessType
import channel.query.ChannelListOrder
import channel.query.GroupChannelListQuery
import channel.query.HiddenChannelFilter
import channel.query.InvitationStatusFilter
import channel.query.UnreadItemFilter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.random.Random
import app.log.LogCategory.CHANNEL_SYNC
import app.log.Logger2
import params.GroupChannelChangeLogsParams
import params.GroupChannelListParams
import threading.NamedThreadFactory
import app.util.Breadcrumbs

class ChannelSyncManager(val context: ClientContext, val channelManager: ChannelManager,
                                  val channelDataSource: ChannelCache
):ChannelLifecycleListener {
    /**
     * Builds a lambda that returns one random character from the 62 letters and digits on each
     * call; generateSequence below calls it repeatedly.
     */
    private val random = (('a'..'z') + ('A'..'Z') + ('0'..'9')).let { availableCharacters ->
        { availableCharacters[Random.nextInt(availableCharacters.size)] }
    }
    /**
     * Ten random characters are appended to the prefix, and the result is used as this manager's
     * key when registering with the broadcaster in onConnected and looking up the entry in
     * onDisconnected.
     */
    val connectionHandlerId = "CSM_CONNECTION_HANDLER_ID_${generateSequence(random).take(10).joinToString("")}"
    /**
     * Acts as a floor on page size in createSyncQuery: a query limit of 20 becomes 40, while 100
     * stays 100.
     */
    var messageLimit = 40

    /**
     * One query command per order, filled by getOrCreateChannelSync and emptied by stopQuerySync.
     */
    val channelSyncs: ConcurrentHashMap<ChannelListOrder, ChannelSyncCommand>
    /**
     * One changelog command per order, put in by startChangeLogsSync and removed when that
     * command's run ends or its submission fails.
     */
    var changeLogsSyncs: ConcurrentHashMap<ChannelListOrder, ChangeLogsSyncCommand>
    /**
     * URLs of the channels fetched for each order; updateSyncedUrls persists each set as one
     * comma-joined preference string.
     */
    val syncedChannelUrls: ConcurrentHashMap<ChannelListOrder, MutableSet<String>>
    /**
     * Orders whose query sync has been started; onConnected reads it to decide whether to restart
     * a query sync.
     */
    val queriedOrders: MutableSet<ChannelListOrder>

    init {
        this.syncedChannelUrls = ConcurrentHashMap()
        this.queriedOrders = LinkedHashSet()
        this.channelSyncs = ConcurrentHashMap()
        this.changeLogsSyncs = ConcurrentHashMap()

        //load synced channel urls
        Breadcrumbs.log("csyncm1")
        // Stored URL lists are skipped once sync is complete, since markSyncCompleted removes
        // them.
        if (isSyncCompleted()) {
            Logger2.debug(CHANNEL_SYNC, "Not loading any synced channel urls. sync is already complete.")
        } else {
            this.loadSyncedChannelUrlsBylastMessage()
            Breadcrumbs.log("csyncm2")
            this.loadSyncedChannelUrlsByChronological()
            Breadcrumbs.log("csyncm3")
            this.loadSyncedChannelUrlsByAlphabetical()
        }
        Breadcrumbs.log("csyncm4")
    }

    private fun loadSyncedChannelUrlsBylastMessage(){
        // A missing or empty value leaves the order without an entry, and updateSyncedUrls then
        // ignores that order until startQuerySync adds an empty set.
        PreferenceStore.getStringOrNull("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")?.takeIf { it.isNotEmpty() }?.let { lastCachedChannels ->
            lastCachedChannels.split(",").also {
                Logger2.log(CHANNEL_SYNC, "last message : ${it.joinToString(prefix = "[", postfix = "]")}")

                // Splitting on commas and converting to a hash set drops duplicates: "u1,u2,u1"
                // becomes {u1, u2}.
                syncedChannelUrls[ChannelListOrder.LATEST_LAST_MESSAGE] = it.toHashSet()
            }
        }
    }

    /**
     * Same as the last-message loader, but for the CHRONOLOGICAL key and order.
     */
    private fun loadSyncedChannelUrlsByChronological(){
        PreferenceStore.getStringOrNull("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")?.takeIf { it.isNotEmpty() }?.let { lastCachedChannels ->
            lastCachedChannels.split(",").also {
                Logger2.log(CHANNEL_SYNC, "chronological : ${it.joinToString(prefix = "[", postfix = "]")}")

                syncedChannelUrls[ChannelListOrder.CHRONOLOGICAL] = it.toHashSet()
            }
        }

    }

    /**
     * Same as the last-message loader, but for the alphabetical key and CHANNEL_NAME_ALPHABETICAL.
     */
    private fun loadSyncedChannelUrlsByAlphabetical(){
        PreferenceStore.getStringOrNull("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")?.takeIf { it.isNotEmpty() }?.let { lastCachedChannels ->
            lastCachedChannels.split(",").also {
                Logger2.log(CHANNEL_SYNC, "alpha: ${it.joinToString(prefix = "[", postfix = "]")}")

                syncedChannelUrls[ChannelListOrder.CHANNEL_NAME_ALPHABETICAL] = it.toHashSet()
            }
        }
    }

    // builds a sync query with the order, limit and order-specific options of the given query
    fun createSyncQuery(query: GroupChannelListQuery): GroupChannelListQuery {
        // last saved token for order
        val lastToken = PreferenceStore.getStringOrNull(CacheKeys.queryTokenKey(query.order))?: ""
        val limit = max(query.limit, messageLimit)
        // Arguments are positional: the order, three true flags, ALL for every filter except
        // HiddenChannelFilter.UNHIDDEN, five nulls, and the limit last.
        val params = GroupChannelListParams(query.order, true, true, true, SuperChannelFilter.ALL, AccessType.ALL,
            UnreadItemFilter.ALL, HiddenChannelFilter.UNHIDDEN, InvitationStatusFilter.ALL, null,
            null, null, null,null, limit)
        when (query.order) {
            ChannelListOrder.LATEST_LAST_MESSAGE -> {
                // showMember follows the changelog notification preference and defaults to false
                // when unset.
                params.showMember = PreferenceStore.getBooleanOrNull("KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS")?:false
            }
            ChannelListOrder.METADATA_VALUE_ALPHABETICAL -> {
                // For metadata ordering, the query's metaDataOrderKeyFilter is copied into userId.
                params.userId = query.metaDataOrderKeyFilter
            }
            else -> {}
        }

        val syncQuery = GroupChannelListQuery(context, channelManager,params)
        // The new query resumes paging from the saved token, or from an empty token when none is
        // stored.
        syncQuery.token = lastToken
        return syncQuery
    }

    @AnyThread
    @Synchronized
    fun getOrCreateChannelSync(query: GroupChannelListQuery): ChannelSyncCommand {
        Logger2.debug(CHANNEL_SYNC, "createChannelSync. query order: ${query.order}")
        // A new command is built only when no command is running for the order; otherwise the
        // running command kept in the map is returned.
        val existing = channelSyncs[query.order]
        if (existing != null && existing.isRunning()) return existing
        // The sync query is built before the map check, so PreferenceStore is read on every call
        // that gets this far.
        val channelSync = ChannelSyncCommand(context, channelManager, createSyncQuery(query),"csm_${query.order}")
        // Reaching this line means no running command exists, so this check always passes and the
        // new command replaces any stopped one.
        if(existing==null || !existing.isRunning()){
            Logger2.debug(CHANNEL_SYNC, "set new channelSync for order: ${query.order}")
            channelSyncs[query.order] = channelSync
        }
        return channelSync
    }

    fun getFastestCompletedOrder(): ChannelListOrder?{
        // This yields null when preferences are unavailable or the key was never written.
        val number: Int? = PreferenceStore.preferences
            ?.takeIf { it.contains("KEY_FASTEST_COMPLETED_ORDER")}
            ?.getInt("KEY_FASTEST_COMPLETED_ORDER",0)

        if (number == null) return null

        // A stored number that matches no numValue falls back to LATEST_LAST_MESSAGE.
        return ChannelListOrder.values().firstOrNull { it.numValue == number }
            ?: ChannelListOrder.LATEST_LAST_MESSAGE
    }

    //=== time/token methods ===
    fun isSyncCompleted() = PreferenceStore.getBooleanOrNull("KEY_CHANNEL_SYNC_COMPLETE")?: false


    /**
     * The query token, under queryTokenKey, is the paging position that createSyncQuery reads.
     */
    fun saveQueryToken(order: ChannelListOrder, value: String) {
        PreferenceStore.putString(CacheKeys.queryTokenKey(order), value)
    }

    /**
     * The changelog token, under tokenKey, is the value ChangeLogsSyncCallback reads and later
     * clears.
     */
    fun saveToken(order: ChannelListOrder, value: String){
        PreferenceStore.putString(CacheKeys.tokenKey(order), value)
    }


    /**
     * Called from the query result callback when a page has no next page. The completion flag is
     * global, not per order, and the given order is stored as KEY_FASTEST_COMPLETED_ORDER.
     */
    fun markSyncCompleted(order: ChannelListOrder) {
        Logger2.debug(CHANNEL_SYNC, ">> ChannelSyncManager::setSyncCompleted() order=${order}")
        PreferenceStore.putBoolean("KEY_CHANNEL_SYNC_COMPLETE", true)

        val i = order.numValue
        // apply writes asynchronously, so a read straight after may still see the old preferences
        // on disk.
        PreferenceStore.preferences?.edit()?.putInt("KEY_FASTEST_COMPLETED_ORDER", i)?.apply()

        PreferenceStore.remove("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
        PreferenceStore.remove("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
        PreferenceStore.remove("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")

        // All query commands are stopped and the in-memory URL sets and queried orders are
        // cleared.
        stopQuerySync()
    }

    @AnyThread
    @Synchronized
    override fun onConnected() {
        Logger2.debug(CHANNEL_SYNC, ">> ChannelSyncManager::startChannelSync()")

        // An inactive or disconnected context gets the full stop path instead of a sync.
        if (!context.isActive) {
            onDisconnected()
            return
        }

        // if disconnected, don't sync channels
        if (context.isDisconnected) {
            Logger2.debug(CHANNEL_SYNC, "-- return (A user is not exists. Connection must be made first.)")
            onDisconnected()
            return
        }
        context.connectionHandlerBroadcaster.put(connectionHandlerId, ConnectionStateListener(this), true)
        val fastestOrder = getFastestCompletedOrder()

        // Both the flag and a stored order are needed. If the flag is set but
        // getFastestCompletedOrder returns null, the else branch runs, startQuerySync returns at
        // once, and only changelog syncs start for each mapped order.
        if(isSyncCompleted() && fastestOrder!=null){
            startChangeLogsSync(fastestOrder)
        } else{
            // Only orders already placed in channelSyncs by getOrCreateChannelSync are synced; an
            // empty map starts nothing here.
            channelSyncs.forEach { (key, value) ->
                Logger2.debug(CHANNEL_SYNC, "order: $key, channelSync running: $value")
                // A query sync is restarted when its order was never queried or its command is not
                // running.
                if(!queriedOrders.contains(key) || !value.isRunning()){
                    this.startQuerySync(value, key)
                }
                // A changelog sync is requested for every mapped order, and startChangeLogsSync
                // skips orders whose command is CREATED or running.
                this.startChangeLogsSync(key)
            }
        }
    }

    @AnyThread
    fun startChangeLogsSync(order: ChannelListOrder) {
        Logger2.debug(CHANNEL_SYNC, "ChannelChangeLogsSync start: $order")

        val existing = changeLogsSyncs[order]
        // A command in CREATED state counts as active, so one placed in the map but not yet
        // running is not duplicated.
        if(existing!=null && ( existing.lifeCycle == SyncCommand.State.CREATED || existing.isRunning())){
            Logger2.debug(CHANNEL_SYNC, "ChannelChangeLogsSync already running: $order")
            return
        }

        val changeLogsSync = ChangeLogsSyncCommand(context, channelManager, GroupChannelChangeLogsParams().apply {
            includeEmpty = true
            includeFrozen = true
            includeChatNotification = PreferenceStore.getBooleanOrNull(
                "KEY_CHANGELOG_INCLUDE_CHAT_NOTIFICATIONS")?:false
        }, ChangeLogsSyncCallback(this, order))

        changeLogsSyncs[order] = changeLogsSync
        // Each call makes a new executor. shutdown in the finally block lets the submitted task
        // finish, after which the thread ends.
        val service = Executors.newSingleThreadExecutor(NamedThreadFactory("csm-clse"))

        try {
            service.execute {
                try {
                    changeLogsSync.run()
                } catch (e: Exception) {
                    Logger2.log(CHANNEL_SYNC, "changelogsSync for $order error: $e")
                } finally {
                    // The two-argument remove deletes the entry only while it still maps to this
                    // command, so a newer command for the same order is kept.
                    changeLogsSyncs.remove(order, changeLogsSync)
                }
            }
        } catch (e: Exception) {
            Logger2.log(CHANNEL_SYNC, "submit changelogsSync for $order  error: ${Logger2.stackTrace(e)}.")
            // If submission fails, the order's entry is removed whatever it maps to.
            changeLogsSyncs.remove(order)
        } finally {
            service.shutdown()
        }
    }

    @AnyThread
    fun startQuerySync(channelSync: ChannelSyncCommand, order: ChannelListOrder) {
        Logger2.debug(CHANNEL_SYNC, ">> ChannelSyncManager::startQuerySync() order=$order. syncCompleted: ${isSyncCompleted()}")
        if (isSyncCompleted()) {
            return
        }

        if(!syncedChannelUrls.containsKey(order)) {
            // A set is created so updateSyncedUrls starts tracking this order; an existing set
            // loaded at startup is kept.
            syncedChannelUrls[order] = HashSet()
        }

        queriedOrders.add(order)

        // use ExecutorService
        val service = Executors.newSingleThreadExecutor(NamedThreadFactory("csm-cse"))
        try {
            service.execute {
                try {
                    // Each page result records its channel URLs, then saves its token, and the
                    // last page marks sync complete.
                    channelSync.runQuery { result ->
                        updateSyncedUrls(order, result.channels, null)
                        saveQueryToken(order, result.token)
                        if (!result.hasNext) markSyncCompleted(order)
                    }
                } catch (e: Exception) {
                    Logger2.log(CHANNEL_SYNC, "channelSync for $order error: $e")
                }
            }
        } catch (e: Exception) {
            Logger2.log(CHANNEL_SYNC, "submit channelSync for $order error: ${Logger2.stackTrace(e)}.")
            // The passed command is not running, so getOrCreateChannelSync puts a fresh command
            // for the order in the map.
            getOrCreateChannelSync(channelSync.query)
            queriedOrders.remove(order)
        } finally {
            service.shutdown()
        }
    }



    /**
     * 동기화 중지
     */
    @AnyThread
    fun stopChangeLogsSync() {
        Logger2.debug(CHANNEL_SYNC, ">> ChannelSyncManager::stopChangelogsSync(). sync done: ${isSyncCompleted()}")

        // Each command is stopped before the map is cleared. A run that finishes afterwards calls
        // remove(order, command), which then finds no match.
        changeLogsSyncs.forEach { (_, v) ->
            v.stop()
        }
        changeLogsSyncs.clear()
    }


    /**
     * 동기화 중지
     */
    @AnyThread
    fun stopQuerySync() {
        Logger2.debug(CHANNEL_SYNC, ">> ChannelSyncManager::stopQuerySync(). sync done: ${isSyncCompleted()}")

        channelSyncs.forEach { (_, v) ->
            v.stop()
        }
        channelSyncs.clear()
        syncedChannelUrls.clear()
        queriedOrders.clear()
    }

    @Synchronized
    fun updateSyncedUrls(
        order: ChannelListOrder,
        added: List<GroupChannel>?,
        deleted: List<String>?
    ) {
        val syncDone = isSyncCompleted()
        Logger2.debug(CHANNEL_SYNC, "syncDone: $syncDone, order : $order, added : ${added?.size
            ?: -1}, deleted : ${deleted?.size ?: -1}")

        // Once sync is complete nothing is recorded, because markSyncCompleted already removed the
        // stored lists.
        if(syncDone) return
        // Orders without a set, which startQuerySync creates, are not tracked.
        val set = syncedChannelUrls[order]?: return

        when {
            added != null -> {
                for (channel in added) {
                    // The set absorbs duplicates, so a channel returned on two pages is stored
                    // once.
                    set.add(channel.url)
                }
            }
        }

        when {
            deleted!=null && deleted.isNotEmpty() -> {
                set.removeAll(deleted)
            }
        }

        // Every order other than LATEST_LAST_MESSAGE and CHANNEL_NAME_ALPHABETICAL, such as
        // METADATA_VALUE_ALPHABETICAL, is written under the chronological key.
        val key = when(order){
            ChannelListOrder.LATEST_LAST_MESSAGE -> "KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE"
            ChannelListOrder.CHANNEL_NAME_ALPHABETICAL -> "KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL"
            else -> "KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL"
        }
        // A set {u1, u2} is stored as "u1,u2", the form the startup loaders split back on commas.
        val str = set.joinToString(",")
        PreferenceStore.putString(key, str)
    }

    @AnyThread
    @Synchronized
    override fun onDisconnected() {
        Logger2.debug(CHANNEL_SYNC, ">> ChannelSyncManager::stopChannelSync(). sync done: ${isSyncCompleted()}")
        this.stopQuerySync()
        this.stopChangeLogsSync()
        // The entry is looked up by this manager's id and unregistered only if present.
        context.connectionHandlerBroadcaster.get(connectionHandlerId)?.let { context.connectionHandlerBroadcaster.unregister(it) }
    }

}
