/*
 * Holds one home-screen unit (a title, its child items, optional next-button target and a loading
 * flag) as a single row item for the home list.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.NextViewScreenId

data class HomeUnitItemData(
    val id: String = "",
    val title: String = "",
    val data: List<HomeUnitAdapterItem> = listOf(),
    val showNextButton: Boolean = false,
    val nextViewScreenId: NextViewScreenId? = null,
    val showLoading: MutableLiveData<Boolean> = MutableLiveData()
) : HomeAdapterItem {

    /**
     * Get home unit type
     * @return HomeAdapterItemType of unit
     */
    override val homeItemType: HomeAdapterItemType get() {
        // Every instance reports UNIT_ITEM, whatever its id, title or data.
        return HomeAdapterItemType.UNIT_ITEM
    }

    companion object {
        private const val LIVE_UNIT_HEIGHT = 148
        private const val PL_TODAY_LIVE_UNIT_HEIGHT = 148
        private const val LATEST_DELIVERY_LIVE_UNIT_HEIGHT = 148
        private const val TICKET_UNIT_HEIGHT = 148
        /**
         * The SVOD unit height is 100, shorter than the 148 used by every other unit type here.
         */
        private const val SVOD_UNIT_HEIGHT = 100
        private const val VIEWING_HISTORY_UNIT_HEIGHT = 148

    }
}
