/*
 * Passes scoreboard inning selections to the VOD playback view, telling it whether the home side
 * was chosen, and dismisses the view when the selection is cleared.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import jp.co.valvilio.video.showtimeplayer.ui.player.view.ScoreboardAdapter
import jp.co.valvilio.video.showtimeplayer.ui.player.view.ScoreboardType

internal class ScoreboardListener(
    private val plContentPlayInfo: PLContentPlayInfo,
    private val view: VodPlaybackView
) : ScoreboardAdapter.ScoreboardAdapterListener {

    override fun onInningClicked(
        selectInningPlayInfo: PlGameInningPlayInfo,
        selectHomeAndVisitor: String,
        isLIVE: Boolean
    ) {
        // disable further inning clicks unless the game is immediately available as VOD
        if (!plContentPlayInfo.immediatelyVOD) {
            (view.binding.playbackSubInfo.playbackInfoView.adapter as ScoreboardAdapter).setEnableInningClick(false)
        }

        // The side string is compared with ScoreboardType.HOME's type; any other value, including
        // a visitor one, counts as not home.
        view.onInningPlaySelected(
            selectInningPlayInfo,
            selectHomeAndVisitor == ScoreboardType.HOME.type,
            isLIVE
        )
    }

    override fun onClearSelection() {
        view.onViewDismissed()
    }
}
