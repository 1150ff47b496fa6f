package jp.co.valvilio.video.showtimeplayer.ui.common.player

import jp.co.valvilio.video.showtimeplayer.ui.player.view.ScoreboardAdapter
import jp.co.valvilio.video.showtimeplayer.ui.player.view.ScoreboardType

/**
 * Passes scoreboard inning selections to the playback view.
 */
internal class ScoreboardInningListener(
    private val playbackView: LiveViewPlaybackView,
    private val plContentPlayInfo: PLContentPlayInfo
) : ScoreboardAdapter.ScoreboardAdapterListener {

    override fun onInningClicked(
        selectInningPlayInfo: PlGameInningPlayInfo,
        selectHomeAndVisitor: String,
        isLIVE: Boolean
    ) {
        // A non-live game disables further inning clicks. The cast requires the playback info view's
        // adapter to be a ScoreboardAdapter.
        if (!isLIVE) {
            val consumeAdapter =
                playbackView.playbackBinding.playbackSubInfo.playbackInfoView.adapter
            (consumeAdapter as ScoreboardAdapter).setEnableInningClick(false)
        }
        playbackView.onInningPlaySelected(
            selectInningPlayInfo,
            selectHomeAndVisitor == ScoreboardType.HOME.type, // isHome is to know home inning or visitor inning
            isLIVE
        )
    }

    override fun onClearSelection() {
        // Clearing the selection dismisses the view only while ssaiOverMaxDvrFlag is false.
        if (!plContentPlayInfo.ssaiOverMaxDvrFlag) playbackView.onViewDismissed()
    }
}
