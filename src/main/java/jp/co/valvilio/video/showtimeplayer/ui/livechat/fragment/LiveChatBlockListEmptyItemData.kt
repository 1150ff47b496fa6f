/*
 * Marks the list row shown when there are no blocked users.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment

class LiveChatBlockListEmptyItemData : LiveChatBlockListAdapterItem {
    override val itemType: LiveChatBlockListAdapterItemType =
        LiveChatBlockListAdapterItemType.EMPTY_ITEM
}
