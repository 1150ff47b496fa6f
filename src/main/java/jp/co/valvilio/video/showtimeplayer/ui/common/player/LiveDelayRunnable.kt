package jp.co.valvilio.video.showtimeplayer.ui.common.player

/**
 * Updates the live delay, resets a raised playback speed once the delay is small enough,
 * and reschedules itself on the delay handler.
 */
internal class LiveDelayRunnable(private val playbackView: LiveViewPlaybackView) : Runnable {
    override fun run() {
        playbackView.updateLiveDelay()
        if (playbackView.isOnDemandContent()) {
            // Speed above 1x drops back to 1x only for on-demand content whose delay is below
            // liveDelayUndoTime.
            if (playbackView.delayTime < BasePlaybackView.LIVE_DELAY_UNDO_TIME && playbackView.currentSpeed > 1f) {
                playbackView.onSpeedChanged(1f)
            }
        }
        // Reposting repeats this every liveDelayHandlerTime. The loop stops once the delay handler
        // is null.
        playbackView.delayHandler?.postDelayed(
            this,
            BasePlaybackView.LIVE_DELAY_HANDLER_TIME
        )
    }
}
