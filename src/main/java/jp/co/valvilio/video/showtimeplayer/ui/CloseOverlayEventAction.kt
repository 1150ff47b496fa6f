/*
 * When invoked, stops playback on the fragment only while it still has a context; otherwise
 * returns null.
 */
package jp.co.valvilio.video.showtimeplayer.ui

internal class CloseOverlayEventAction(
    private val fragment: BasePlayerViewFragment
) : () -> Unit?  {
    override fun invoke(): Unit? {
        return fragment.context?.let {
            fragment.onPlaybackStopped()
        }
    }
}
