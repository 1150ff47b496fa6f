package jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel

/**
 * One-shot events sent from the live view model to the screen. Objects carry no data; classes
 * carry the flag the receiver needs for that single delivery.
 */
sealed class NewLiveOneTimeEvent {
    /**
     * 配信開始事象
     */
    class PlayLive(val playFromBeginning: Boolean) : NewLiveOneTimeEvent()

    /**
     * Chat button clicked
     */
    object ClickChatButton : NewLiveOneTimeEvent()

    /**
     * Closing live
     */
    object Close : NewLiveOneTimeEvent()

    /**
     * Opening multi-view
     */
    object MultiView : NewLiveOneTimeEvent()

    /**
     * Close button of urgent notice clicked
     */
    class ClickCloseUrgentNotice(private val visible: Boolean) : NewLiveOneTimeEvent()

    /**
     * Urgent notice clicked
     */
    class ClickUrgentNotice(val visible: Boolean) : NewLiveOneTimeEvent()

    /**
     * Opening settings
     */
    object ShowSettings : NewLiveOneTimeEvent()

    /**
     * Stretching the video
     */
    object StretchView : NewLiveOneTimeEvent()
}
