/*
 * Gives each stamp grid cell a kind; only STAMP_ITEM exists.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter

/**
 * A cell of the stamp grid.
 */
interface LiveChatStampsAdapterItem {
    val itemType: LiveChatStampsAdapterItemType
}

enum class LiveChatStampsAdapterItemType {
    STAMP_ITEM,
}
