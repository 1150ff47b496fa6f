/*
 * Declares the events the home view model emits for its receivers to act on. Events without data
 * are singleton objects, so receivers can compare them by identity; events with data are classes
 * created per emission.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.source.TaskError
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

/**
 * One-shot actions of the home screen and its purchase history lists. Not sealed: each receiver
 * handles the events it knows and passes over the rest.
 */
abstract class HomeOneTimeEvent {
    /**
     * isForceCallShowContent defaults to false, so senders that omit it get the ordinary path;
     * contentType may be null.
     */
    class ShowDetailContent(
        val selectedContentId: String,
        val contentType: String?,
        val isLive: Boolean,
        val isForceCallShowContent: Boolean = false
    ) : HomeOneTimeEvent()

    object ShowPLDetailContent : HomeOneTimeEvent()

    /**
     * Carries the same id, nullable type and live flag as ShowDetailContent, plus whether the
     * content is downloaded.
     */
    class PlayContent(
        val contentId: String,
        val contentType: String?,
        val isDownloaded: Boolean,
        val isLive: Boolean
    ) : HomeOneTimeEvent()

    object ShowPurchaseHistoryFilterDialog : HomeOneTimeEvent()
    object SavePurchaseHistoryFilter : HomeOneTimeEvent()
    class ShowConfirmHideAdultDialog(val dialogCode: DialogCode) : HomeOneTimeEvent()
    object ShowLoginScreen : HomeOneTimeEvent()
    object ShowViewingHistoryScreen : HomeOneTimeEvent()
    object ShowPacificLeagueLiveScreen : HomeOneTimeEvent()
    object ShowUnextEndDateContent : HomeOneTimeEvent()
    class ShowLoadMoreNetworkErrorToast(val errorCode: DialogCode) : HomeOneTimeEvent()
    class ShowLoadMoreErrorToast(val errorCode: DialogCode) : HomeOneTimeEvent()
    object ShowFreeContent : HomeOneTimeEvent()
    object ShowFreeContentSearch : HomeOneTimeEvent()

    /** position: the purchase history page to show, -1 for the current one. */
    class UpdatePurchaseHistory(val position: Int) : HomeOneTimeEvent()
    class ShowNextView(val id: NextViewScreenId) : HomeOneTimeEvent()
    /**
     * Carries any TaskError, while the two toast events above carry a DialogCode instead.
     */
    class Error(val error: TaskError) : HomeOneTimeEvent()
}
