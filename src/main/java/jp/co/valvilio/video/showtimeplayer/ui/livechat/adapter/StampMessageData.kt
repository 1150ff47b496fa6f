/*
 * Describes a stamp sent in chat, shown as the stamp-message item type; unlike TextMessageData it
 * carries no player time.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter

data class StampMessageData(
    val userId: String,
    val userName: String,
    val userIconUrl: String,
    val channelId: String,
    val messageId: Long,
    val message: String,
    val stampKey: String,
    val stampUrl: String,
    val createdAt: Long,
    val isOwn: Boolean
) : LiveChatAdapterItem {
    override val itemType: LiveChatAdapterItemType
        get() = LiveChatAdapterItemType.STAMP_MESSAGE_ITEM

    /**
     * The empty companion lets extension factories be declared on StampMessageData.
     */
    companion object;
}
