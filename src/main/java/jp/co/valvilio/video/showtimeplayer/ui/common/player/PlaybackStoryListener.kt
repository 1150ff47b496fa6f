/*
 * Routes each-story picks in the live playback view. A null id does nothing. Otherwise the content
 * container is hidden first.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.view.View
import jp.co.valvilio.video.showtimeplayer.ui.player.view.EachStoryListAdapter

/**
 * Handles selection of each-story items in the playback view.
 */
internal class PlaybackStoryListener(private val playbackView: LiveViewPlaybackView, private val playInfo: ContentPlayInfo) :
    EachStoryListAdapter.EachStoryListAdapterListener {

    override fun onPrimaryStorySelected(id: String?) {
        val contentId = id ?: return
        playbackView.playbackBinding.playbackSubInfo.contentContainer.visibility = View.GONE
        // A primary pick goes through onContentSelected, passing whether the play info is a
        // UNextContentPlayInfo and its newLive value.
        playbackView.onContentSelected(
            contentId,
            playInfo is UNextContentPlayInfo,
            playInfo.newLive
        )
    }

    override fun onSecondaryStorySelected(id: String?) {
        val contentId = id ?: return
        playbackView.playbackBinding.playbackSubInfo.contentContainer.visibility = View.GONE
        // A secondary pick starts the content directly, without those flags.
        playbackView.playContent(contentId)
    }
}
