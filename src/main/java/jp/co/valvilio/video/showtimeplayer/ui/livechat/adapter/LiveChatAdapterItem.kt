/*
 * Every chat row reports its kind, whose ordinal LiveChatAdapter uses as the RecyclerView view
 * type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter

/**
 * A row of the live chat list; its type picks the row layout.
 */
interface LiveChatAdapterItem {
    val itemType: LiveChatAdapterItemType
}

enum class LiveChatAdapterItemType {
    TEXT_MESSAGE_ITEM,
    STAMP_MESSAGE_ITEM,
    OVER_LIMIT_MESSAGE_ITEM,
}
