/*
 * Every block list row reports its kind, whose ordinal LiveChatBlockListAdapter uses as the view
 * type.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment

/**
 * A row of the block list dialog: a blocked user or the empty-list placeholder.
 */
interface LiveChatBlockListAdapterItem {
    val itemType: LiveChatBlockListAdapterItemType
}

enum class LiveChatBlockListAdapterItemType {
    ITEM,
    EMPTY_ITEM,
}
