/*
 * Filter of group channels by kind for list queries, with each option paired with its string
 * value.
 */
package channel.query

/**
 * Which group channels a list takes by their kind: all, super channels only, or only channels
 * that are not super channels, broadcast channels or exclusive channels.
 */
enum class SuperChannelFilter(val value: String) {
    ALL("all"),
    SUPER_CHANNEL_ONLY("super"),
    NONSUPER_CHANNEL_ONLY("nonsuper"),
    BROADCAST_CHANNEL_ONLY("broadcast_only"),
    EXCLUSIVE_CHANNEL_ONLY("exclusive_only"),
}
