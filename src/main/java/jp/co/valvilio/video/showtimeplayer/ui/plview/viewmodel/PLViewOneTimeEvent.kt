package jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel

import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

/**
 * Each subclass is a single event meant to be handled once; the object subclasses carry no data
 * and are compared by identity.
 */
sealed class PLViewOneTimeEvent {
    /**
     * Plays the given [contentId] with the help of [isAutoPlay] flag
     */
    class PlayContent(
        val contentId: String,
        val hasDlCompleteContent : Boolean,
        val isAutoPlay: Boolean
    ) : PLViewOneTimeEvent()

    /**
     * Shows the dialogs based on the dialog type [DialogCode]
     */
    class ShowErrorDialog(val dialogCode: DialogCode) : PLViewOneTimeEvent()

    /**
     * Open the show more screen for the given content
     */
    class ShowMore(
        val isPurchased: Boolean,
        val contentCdOrder: String?,
        val contentTypeId: String,
        val contentTypeName : String,
    ) : PLViewOneTimeEvent()

    /**
     * Carries no content data; the search screen opens with nothing preselected.
     */
    object ShowSearchScreen : PLViewOneTimeEvent()

    /**
     * Shows the live information string
     */
    class ShowLiveInformation(val message: String) : PLViewOneTimeEvent()

    /**
     * Shows the live alert string
     */
    class ShowLiveAlert(val message: String) : PLViewOneTimeEvent()

    /**
     * Opens the ranking
     */
    object ShowPLRanking : PLViewOneTimeEvent()

    /**
     * Shows the schedule calendar
     */
    object ShowPLScheduleCalendar : PLViewOneTimeEvent()
}
