/*
 * Menu row whose id picks its icon, badge and arrow, and serves as its diff key.
 */
package jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter

data class MyPageMenuButtonItemData(
    val id: String = "",
    val text: String = ""
) : MyPageAdapterItem {
    override val itemType: MyPageAdapterItemType = MyPageAdapterItemType.MENU_BUTTON_ITEM
}
