/*
 * Data-less login button row; the adapter binds the view model instead.
 */
package jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter

class MyPageLoginButtonItemData : MyPageAdapterItem {
    override val itemType: MyPageAdapterItemType = MyPageAdapterItemType.LOGIN_BUTTON_ITEM
}
