/*
 * Defines the closed set of download actions as a sealed class, so a when over
 * DownloadSingleAction can be checked for exhaustiveness; variants aimed at one download carry its
 * ContentId, while the rest are singleton objects.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

/**
 * The content id the download actions carry (the Int id of the download entity).
 */
typealias ContentId = Int

sealed class DownloadSingleAction {
    // call loadContent
    object LoadContent : DownloadSingleAction()

    // load downloaded / downloading data
    object LoadDownloadedContentData : DownloadSingleAction()

    /**
     * As a data class, two instances with the same contentId are equal.
     */
    data class DeleteOrCancelDownloadCompleted(val contentId: ContentId) : DownloadSingleAction()
    object StartDownload : DownloadSingleAction()
    object StopDownload : DownloadSingleAction()

    /**
     * Carries only a Boolean flag and no ContentId.
     */
    data class DownloadLimitDeleteSuccess(val isRequiredActionDialogStatus :Boolean) : DownloadSingleAction()

    data class ShowDownloadDeviceLimitDialogFragment(
        val contentId: ContentId
    ) : DownloadSingleAction()

    data class ShowDownloadSelectBitrateModalDialogFragment(
        val contentId: ContentId
    ) : DownloadSingleAction()

    data class ShowDownloadServerDataDeleteDialogFragment(
        val contentId: ContentId
    ) : DownloadSingleAction()

    /**
     * Pairs the target id with whether fetching the downloaded-limit info succeeded.
     */
    data class ShowDownloadActionDialogFragment(
        val contentId: ContentId,
        val isSuccessDownloadedLimitInfoFetching: Boolean
    ) : DownloadSingleAction()

    object ShowDownloadContentExpiredDialog : DownloadSingleAction()
    object UnPurchasedOrOutOfSupportedError : DownloadSingleAction()
    object ShowPlayTypeSelectionDialog : DownloadSingleAction()
    /**
     * Carries a DialogCode instead of a ContentId.
     */
    data class DialogEvent(val code: DialogCode) : DownloadSingleAction()
}
