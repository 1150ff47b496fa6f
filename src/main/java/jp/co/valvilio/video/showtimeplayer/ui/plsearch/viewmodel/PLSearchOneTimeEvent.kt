/*
 * Lists the one-shot UI actions the PL search screen can request: error dialogs, two kinds of
 * load-more error toast, playing an item and opening its detail. Being sealed, a when over them
 * can be exhaustive.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter.PLSearchItemData

sealed class PLSearchOneTimeEvent {
    class ShowErrorDialog(val dialogCode: DialogCode) : PLSearchOneTimeEvent()
    class ShowLoadMoreNetworkErrorToast(val dialogCode: DialogCode) : PLSearchOneTimeEvent()
    class ShowLoadMoreErrorToast(val dialogCode: DialogCode) : PLSearchOneTimeEvent()
    class PlayContent(val data: PLSearchItemData, val hasDlCompleteContent: Boolean) : PLSearchOneTimeEvent()
    class ShowDetailContent(val data: PLSearchItemData) : PLSearchOneTimeEvent()
}
