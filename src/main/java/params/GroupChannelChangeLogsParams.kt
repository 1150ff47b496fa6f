/*
 * Holds four mutable filter settings; only chat-notification inclusion defaults off.
 */
package params

data class GroupChannelChangeLogsParams(
    var customTypes: List<String>? = null,
    var includeEmpty: Boolean = true,
    var includeFrozen: Boolean = true,
    var includeChatNotification: Boolean = false
)
