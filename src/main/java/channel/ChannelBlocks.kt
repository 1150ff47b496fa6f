package channel

/**
 * Feed channels expose their wrapped GroupChannel; open channels give null without running the
 * block.
 */
fun <T> BaseChannel.withChannel(block: (GroupChannel) -> T): T? {
    return when (this.channelType) {
        ChannelType.GROUP -> {
            block(this as GroupChannel)
        }
        ChannelType.FEED -> {
            block((this as FeedChannel).groupChannel)
        }
        else -> null
    }
}

/** The same for a channel that may be absent: null without running the block. */
@JvmName("withChannelOrNull")
fun <T> withChannel(channel: BaseChannel?, block: (GroupChannel) -> T): T? = channel?.withChannel(block)
