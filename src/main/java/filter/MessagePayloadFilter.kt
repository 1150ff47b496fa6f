package filter

/**
 * Which extra parts of each message a message list asks the server for.
 */
data class MessagePayloadFilter @JvmOverloads constructor(
    var showSuggestedReplies: Boolean = false,
    var showReactions: Boolean = false,
    var showThreadInfo: Boolean = false,
    var useReplyType: Boolean = false,
) {
    /** The query parameters these choices are sent as. */
    fun toParams(): Map<String, String> = mapOf(
        "include_reactions" to showReactions.toString(),
        "include_thread_info" to showThreadInfo.toString(),
        "include_parent_message_info" to useReplyType.toString(),
        "include_suggested_replies" to showSuggestedReplies.toString(),
    )
}
