/*
 * Value types that set the local cache's size limit and the order in which it is trimmed.
 */
package cache

/** The order in which cached channels are dropped when the local cache outgrows its size. */
enum class CacheClearOrder {
    /**
     * The default order in LocalCacheConfig.
     */
    MESSAGE_COLLECTION_ACCESSED_AT,
    CUSTOM,
}

/** Settings of the chat SDK's local cache: its largest size in megabytes and how it is trimmed. */
data class LocalCacheConfig(
    val maxSize: Long = 256L,
    val clearOrder: CacheClearOrder = CacheClearOrder.MESSAGE_COLLECTION_ACCESSED_AT,
    val customClearOrderComparator: Comparator<*>? = null,
)
