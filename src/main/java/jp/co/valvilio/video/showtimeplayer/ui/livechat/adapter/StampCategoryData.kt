/*
 * Groups stamps under one category with its id, name and icon.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter

data class StampCategoryData(
    val id: Long = 0,
    val name: String = "",
    val iconUrl: String = "",
    val stamps: ArrayList<StampData> = arrayListOf()
)
