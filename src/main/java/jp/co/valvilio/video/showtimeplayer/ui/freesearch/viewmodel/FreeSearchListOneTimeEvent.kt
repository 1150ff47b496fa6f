/*
 * Closed set of one-off list-screen actions: open a detail by id, type and new-live flag, open PL
 * detail, toast a load-more error, or close.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel

sealed class FreeSearchListOneTimeEvent {
    class ShowDetailContent(
        val contentId: String,
        val contentType: String,
        val isNewLive: Boolean
    ) : FreeSearchListOneTimeEvent()

    object ShowPLDetailContent : FreeSearchListOneTimeEvent()

    class ShowLoadMoreErrorToast(val message: String = "") : FreeSearchListOneTimeEvent()

    object CloseFreeSearchListScreen : FreeSearchListOneTimeEvent()

}
