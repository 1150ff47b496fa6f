/*
 * Home adapter item typed PURCHASE_HISTORY_ITEM whose only public state is showLoading, a LiveData
 * observers can watch.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

import androidx.lifecycle.MutableLiveData

class HomePurchaseHistoryItemData(
    private val id: String,
    private val title: String,
    val showLoading: MutableLiveData<Boolean>
): HomeAdapterItem {
    /**
     * Here showLoading starts with no value until one is set or posted.
     */
    constructor() : this("", "",
        MutableLiveData<Boolean>()
    )

    override val homeItemType: HomeAdapterItemType = HomeAdapterItemType.PURCHASE_HISTORY_ITEM
}
