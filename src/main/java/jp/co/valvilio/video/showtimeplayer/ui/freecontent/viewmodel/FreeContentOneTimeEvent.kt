package jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

/**
 * One-time events of the free content screen
 */
sealed class FreeContentOneTimeEvent {

    /**
     * Asks the screen to open the full listing for a section, passing the title to show and the
     * link that lists it.
     */
    class ShowMore(val contentTitle: String, val contentLinkUrl: String) : FreeContentOneTimeEvent()

    /**
     * Asks the screen to start playback, including whether a fully downloaded copy exists.
     */
    class PlayContent(
        val contentId: String,
        val contentType: String,
        val hasDlCompleteContent: Boolean,
        val isNewLive: Boolean
    ) :
        FreeContentOneTimeEvent()

    /**
     * Asks the screen to open the detail page for one content item.
     */
    class ShowDetailContent(val contentId: String, val contentType: String?, val isNewLive: Boolean) :
        FreeContentOneTimeEvent()

    object ShowPLDetailContent : FreeContentOneTimeEvent()

    /** Shows an error dialog */
    class ShowErrorDialog(code: DialogCode?) : FreeContentOneTimeEvent() {
        /**
         * The code the event was created with; the setter is private, so only this class can assign it.
         */
        var dialogCode: DialogCode? = code
            private set
    }

}
