/*
 * Username row whose name is LiveData, so the bound layout follows later changes.
 */
package jp.co.valvilio.video.showtimeplayer.ui.mypage.adapter

import androidx.lifecycle.MutableLiveData

data class MyPageUserNameItemData(
    val userName: MutableLiveData<String?> = MutableLiveData()
) : MyPageAdapterItem {
    override val itemType: MyPageAdapterItemType = MyPageAdapterItemType.USERNAME_ITEM
}
