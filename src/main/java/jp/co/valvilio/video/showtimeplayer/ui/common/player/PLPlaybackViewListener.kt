package jp.co.valvilio.video.showtimeplayer.ui.common.player

/**
 * PlaybackView Listener
 *
 */
interface PLPlaybackViewListener {

    /**
     * Called when the view is dismissed
     */
    fun onViewDismissed()

    /**
     * This function is called when inning play is selected
     *
     * @param inningPlay inning play
     * @param isInningPlay inning play mode
     * @param ssaiOverMaxDvrFlag SSAI MAX Continuous play period flag
     */
    fun onInningPlaySelected(
        inningPlay: PlGameInningPlayInfo, isInningPlay: Boolean, ssaiOverMaxDvrFlag: Boolean
    )

}
