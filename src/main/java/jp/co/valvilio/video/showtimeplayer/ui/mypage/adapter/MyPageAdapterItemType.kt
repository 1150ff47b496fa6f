/*
 * Row kinds whose ordinals serve as RecyclerView view types; NON_ITEM has no holder.
 */
package jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter

enum class MyPageAdapterItemType {
    NON_ITEM,
    LOGIN_BUTTON_ITEM,
    USERNAME_ITEM,
    MENU_BUTTON_ITEM,
    VERSION_ITEM;

    companion object
}
