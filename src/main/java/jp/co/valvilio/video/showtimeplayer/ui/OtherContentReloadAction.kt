/*
 * Reloads playback content, using the live flag as the initial-load flag and passing a callback
 * that decides the next step.
 */
package jp.co.valvilio.video.showtimeplayer.ui

internal class OtherContentReloadAction(
    private val fragment: BasePlayerViewFragment,
    private val isNewLive: Boolean
) : () -> Unit {

    override fun invoke() {
        fragment.playerInfoViewModel.loadPlaybackContent(
            isInitialLoad = isNewLive,
            otherContentLoad = OtherContentReloadCallback(fragment, isNewLive)
        )
    }
}
