/*
 * Hides the player controls, then asks the playback view to load the related content.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import kotlin.UninitializedPropertyAccessException

/**
 * Hides the control view and loads the related content.
 */
internal class UrlLoadAction(
    private val playbackView: LiveViewPlaybackView,
    private val contentRelation: ContentRelationModel,
    private val playInfo: ContentPlayInfo
) : () -> Unit {

    override fun invoke() {
        // A null controlView throws here, so onUrlLoaded is never reached in that case.
        val controlView = playbackView.controlView
            ?: throw UninitializedPropertyAccessException("lateinit property controlView has not been initialized")
        controlView.hide()
        // The when has only an else branch, so the content id always goes to onUrlLoaded as the
        // url, along with the UNext check and the newLive flag.
        when (val url = contentRelation.contentId) {
            else -> {
                playbackView.onUrlLoaded(
                    url,
                    playInfo is UNextContentPlayInfo,
                    playInfo.newLive
                )
            }
        }
    }
}
