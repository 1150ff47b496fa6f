/*
 * String ids compared with MyPageMenuButtonItemData.id to pick each menu row's icon and badge.
 */
package jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter

enum class MyPageMenuId(val menuId: String) {
    NONE(""),
    NOTICE("notice"),
    SETTINGS("settings"),
    REQUEST("request"),
    HELP("help"),
    ABOUT_RTV("about_rtv"),
    LOGOUT("logout")
}
