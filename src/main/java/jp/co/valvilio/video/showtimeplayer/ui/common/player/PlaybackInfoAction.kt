/*
 * Hides the playback controls, then passes the related content id, whether the play info is UNext,
 * and its newLive flag to onUrlLoaded.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

internal class PlaybackInfoAction(
    private val view: VodPlaybackView,
    private val contentRelation: ContentRelationModel,
    private val playInfo: ContentPlayInfo
) :() -> Unit {

    override fun invoke() {
        view.controlView.hide()
        view.onUrlLoaded(
            contentRelation.contentId,
            playInfo is UNextContentPlayInfo,
            playInfo.newLive
        )
    }

}
