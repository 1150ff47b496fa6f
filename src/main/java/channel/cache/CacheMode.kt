package channel.cache

/**
 * Cache storage mode for the channel cache.
 */
enum class CacheMode {
    /**
     * No cache storage; the other values pick database, memory or both.
     */
    NONE,
    DB_ONLY,
    MEMORY_ONLY,
    DB_AND_MEMORY
}
