/*
 * A dated stat recording whether the local cache is used and, optionally, which collection
 * interfaces and which message init policy are in use. toJson adds a "data" object to the base
 * JSON built by DatedStat. merge folds a newer LocalCacheStat into this one: the incoming values
 * win, and a null incoming field falls back to this stat's value.
 */
package app.stats

import app.util.JsonUtils
import com.google.gson.JsonObject
import message.MessageInitPolicy

data class LocalCacheStat(
    val useLocalCache: Boolean,
    val collectionInterfaceStat: CollectionInterfaceStat?,
    override val timestamp: Long = System.currentTimeMillis()
) : DatedStat(StatType.FEATURE_LOCAL_CACHE, timestamp) {
    data class CollectionInterfaceStat(
        val useGroupChannelCollection: Boolean? = null,
        val useMessageCollection: Boolean? = null,
        val messageInitPolicy: MessageInitPolicy? = null
    )

    override fun toJson(): JsonObject = super.toJson().apply {
        val dataObject = JsonObject().apply {
            addProperty("use_local_cache", this@LocalCacheStat.useLocalCache)
            JsonUtils.put(
                this,
                "collection_interface",
                collectionInterfaceStat?.let {
                    JsonObject().apply {
                        JsonUtils.put(this, "group_channel", it.useGroupChannelCollection)
                        JsonUtils.put(this, "message", it.useMessageCollection)
                        // The policy is written as its toString text, and only when it is set.
                        it.messageInitPolicy?.let { policy -> JsonUtils.put(this, "message_init_policy", policy.toString()) }
                    }
                }
            )
        }

        add("data", dataObject)
    }

    override fun merge(stat: DatedStat): DatedStat {
        // A stat of any other class leaves this one unchanged.
        if (stat !is LocalCacheStat) {
            return copy()
        }

        // With no interface data on either side, this stat's own useLocalCache is kept instead of
        // the incoming one.
        if (collectionInterfaceStat == null && stat.collectionInterfaceStat == null) {
            return copy()
        }

        // Example: this has group=true, message=null and stat has group=null, message=false, which
        // gives group=true, message=false.
        val useGroupChannelCollection =
            stat.collectionInterfaceStat?.useGroupChannelCollection
                ?: collectionInterfaceStat?.useGroupChannelCollection

        val useMessageCollection =
            stat.collectionInterfaceStat?.useMessageCollection
                ?: collectionInterfaceStat?.useMessageCollection

        val messageInitPolicyCache =
            stat.collectionInterfaceStat?.messageInitPolicy
                ?: collectionInterfaceStat?.messageInitPolicy

        // useLocalCache always comes from the incoming stat, while copy keeps this stat's
        // timestamp.
        return copy(
            useLocalCache = stat.useLocalCache,
            collectionInterfaceStat = CollectionInterfaceStat(
                useGroupChannelCollection = useGroupChannelCollection,
                useMessageCollection = useMessageCollection,
                messageInitPolicy = messageInitPolicyCache
            )
        )
    }
    override fun toString(): String = "LocalCacheStat(useLocalCache=$useLocalCache, collectionInterfaceStat=$collectionInterfaceStat, timestamp=$timestamp)"
}
