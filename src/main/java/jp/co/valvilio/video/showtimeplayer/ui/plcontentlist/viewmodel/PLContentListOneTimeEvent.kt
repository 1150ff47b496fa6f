/*
 * Defines the closed set of one-off events the content-list view model can emit for its screen.
 * They cover playing or opening an item, filter actions, and dialogs or toasts keyed by a
 * DialogCode. Because the class is sealed, a `when` over these subclasses can be checked for
 * exhaustiveness.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListItemData

sealed class PLContentListOneTimeEvent {
    /**
     * Carries the item together with its download-complete flag, so the receiver gets both in one
     * event.
     */
    class PlayContent(val data: PLContentListItemData, val hasDlCompleteContent: Boolean) : PLContentListOneTimeEvent()
    class ShowDetailContent(val data: PLContentListItemData) : PLContentListOneTimeEvent()
    object SaveFilter : PLContentListOneTimeEvent()
    object ShowFilterDialog: PLContentListOneTimeEvent()
    class ShowFilterDialogError(val message: String = "") : PLContentListOneTimeEvent()
    class ShowMemberFreeLoginDialog (val dialogCode: DialogCode) : PLContentListOneTimeEvent()
    class ShowLoginDialog(val dialogCode: DialogCode) : PLContentListOneTimeEvent()
    class ShowPurchaseRequestDialog(val dialogCode: DialogCode) : PLContentListOneTimeEvent()
    class ShowErrorDialog(val dialogCode: DialogCode) : PLContentListOneTimeEvent()
    class ShowLoadMoreNetworkErrorToast(val dialogCode: DialogCode) : PLContentListOneTimeEvent()
    class ShowLoadMoreErrorToast(val dialogCode: DialogCode) : PLContentListOneTimeEvent()
}
