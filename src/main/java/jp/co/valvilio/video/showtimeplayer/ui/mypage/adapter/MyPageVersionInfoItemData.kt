/*
 * Version text row; a plain class, so diffing compares it by identity.
 */
package jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter

class MyPageVersionInfoItemData(
    val versionInfo : String = ""
) : MyPageAdapterItem {
    override val itemType: MyPageAdapterItemType = MyPageAdapterItemType.VERSION_ITEM
}
