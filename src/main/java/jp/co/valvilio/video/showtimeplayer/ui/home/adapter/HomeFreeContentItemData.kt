/*
 * Home row holding a free content list; its id drives item identity, and its equality covers id,
 * data and showLoading.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

import androidx.lifecycle.MutableLiveData

data class HomeFreeContentItemData(
    val id: String = "",
    val data: List<HomeFreeContentListAdapterItem> = arrayListOf(),
    val showLoading: MutableLiveData<Boolean> = MutableLiveData()
) : HomeAdapterItem {
    override val homeItemType: HomeAdapterItemType = HomeAdapterItemType.FREE_CONTENT_ITEM
}
