/*
 * One blocked user's row in the list; isRemove defaults to false.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment

data class LiveChatBlockListItemData(
    val userId: String = "",
    val userName: String = "",
    val isRemove: Boolean = false
) : LiveChatBlockListAdapterItem {
    override val itemType: LiveChatBlockListAdapterItemType =
        LiveChatBlockListAdapterItemType.ITEM
}
