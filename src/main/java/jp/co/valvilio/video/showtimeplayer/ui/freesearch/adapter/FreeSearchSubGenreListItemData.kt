/*
 * Data for one sub-genre chip. The adapter rewrites isSelected from the view model on every bind
 * and again on each click. After each click it posts isEnabled for every item.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter

import androidx.lifecycle.MutableLiveData

data class FreeSearchSubGenreListItemData(
    val id: String = "",
    val name: String = "",
    val adultFlag: Boolean = false,
    var isSelected: Boolean = false,
    val isEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
) : FreeSearchSubGenreListAdapterItem {
    override val itemType: FreeSearchSubGenreListAdapterItemType =
        FreeSearchSubGenreListAdapterItemType.ITEM

    companion object {
    }
}
