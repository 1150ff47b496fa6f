/*
 * Common type for my-page rows; itemType picks their view holder and diff key.
 */
package jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter

interface MyPageAdapterItem {
    val itemType: MyPageAdapterItemType
}
