package jp.co.valvilio.video.showtimeplayer.ui.common.player

import java.util.ArrayList

/**
 * Defines playback view related listener.
 */
interface PlaybackViewListener {

    /**
     * Called when the back button is pressed on playback control.
     */
    fun onBackPressed()

    /**
     * Called when initial seek begins.
     */
    fun onSeekStarted(position: Long)

    /**
     * Called when play/pause is toggled on playback controls.
     */
    fun onPlayToggled()

    /**
     * Called when a seek position is selected on playback controls.
     */
    fun onSeekTo(position: Long)

    /**
     * Called when content is selected from previous/next items on playback controls.
     */
    fun onContentSelected(contentId: String, isLive: Boolean, isResume: Boolean, isDrm: Boolean = true)

    /**
     * Called when next is clicked on playback controls.
     */
    fun onNextClicked()

    /**
     * Called when previous is clicked on playback controls.
     */
    fun onPreviousClicked()

    /**
     * Called when a valid url is loaded.
     */
    fun onUrlLoaded(url: String, isFreeFilm: Boolean, isClose: Boolean)

    /**
     * Called when playback controls are visibility changed.
     */
    fun onControlsChanged(isVisible: Boolean = false, isBitrateVisible: Boolean = false, isSettingVisible: Boolean = false)

    /**
     * Called when progress bar is moved on playback controls.
     */
    fun onProgressChanged(position: Long)

    /**
     * Called when mute properties is changed on playback service.
     */
    fun onMuteChanged(isMute: Boolean = false)

    /**
     * Called when current position has updated on playback service.
     */
    fun onPositionUpdated(position: Long)

    /**
     * Called when playback title has updated on playback service.
     */
    fun onTitleChanged(title: String)

    /**
     * Called when Settings is clicked on playback controls.
     */
    fun onSettingItemsChanged(items: ArrayList<PlayerSettingItem>)

    /**
     * Called when fullscreen mode is selected on playback controls.
     */
    fun onFullscreenToggled()

    /**
     * Called when error warning is dismissed on playback controls.
     */
    fun onErrorDismissed()
}
