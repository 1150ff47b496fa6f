package jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

/**
 * One-time events of the free content list
 */
sealed class FreeContentListOneTimeEvent {

    /**
     * Asks the screen to open the detail page for one content item, carrying its ID, content type
     * and whether it is a new live item.
     */
    class ShowDetailContent(val contentId: String, val contentType: String, val isNewLive: Boolean) :
        FreeContentListOneTimeEvent()

    /**
     * Carries no data, so a single shared instance serves every emission.
     */
    object ShowPLDetailContent : FreeContentListOneTimeEvent()

    /** Shows a toast when loading more fails */
    class ShowLoadMoreErrorToast(val dialogCode: DialogCode) : FreeContentListOneTimeEvent()

    /** Shows a toast when loading more fails because of the network */
    class ShowLoadMoreNetworkErrorToast(val dialogCode: DialogCode) : FreeContentListOneTimeEvent()

}
