/*
 * Routes story list selections to the VOD playback view. Both kinds hide the sub-info content
 * container; a primary pick then starts playback of that id, and a secondary pick changes the
 * title.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.view.View
import jp.co.valvilio.video.showtimeplayer.ui.player.view.EachStoryListAdapter

internal class EachStoryListListener(
    private val view: VodPlaybackView,
    private val playInfo: ContentPlayInfo
) : EachStoryListAdapter.EachStoryListAdapterListener {

    override fun onPrimaryStorySelected(id: String?) {
        // A null id is ignored, with no change to the UI.
        val contentId = id ?: return
        view.binding.playbackSubInfo.contentContainer.visibility = View.GONE
        view.playContent(contentId, playInfo is UNextContentPlayInfo, playInfo.newLive)
    }

    override fun onSecondaryStorySelected(id: String?) {
        val contentId = id ?: return
        view.binding.playbackSubInfo.contentContainer.visibility = View.GONE
        view.onTitleChanged(contentId)
    }
}
