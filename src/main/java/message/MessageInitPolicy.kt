/*
 * Has only one value, so every collection starts the same way.
 */
package message

/**
 * How a message collection starts: from the cache, then replaced by what the API returns.
 */
enum class MessageInitPolicy {
    CACHE_AND_REPLACE_BY_API,
}
