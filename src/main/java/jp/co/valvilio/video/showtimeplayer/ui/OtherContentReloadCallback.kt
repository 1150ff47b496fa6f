/*
 * Runs after a reload. Non-streaming data observes and loads content with the live flag; streaming
 * data shows the dead-content info instead.
 */
package jp.co.valvilio.video.showtimeplayer.ui

internal class OtherContentReloadCallback(
    private val fragment: BasePlayerViewFragment,
    private val isNewLive: Boolean
) : () -> Unit {

    override fun invoke() {
        if (!fragment.playerInfoViewModel.playbackInitData.isStreaming) {
            fragment.observeContentAndLoad(isNewLive, false)
        } else {
            fragment.playerInfoViewModel.showDeadContentInfo()
        }
    }
}
