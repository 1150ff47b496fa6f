package app.chat.handlers

import app.emoji.BaseMessage

/**
 * The fields of a group channel that its list orders sort by.
 */
class ChannelSnapshot(
    val createdAt: Long,
    val lastMessage: BaseMessage?,
    val name: String,
    val url: String,
)
