/*
 * Passes a tap on an episode row's download icon to that row's download icon view, with OTHER as
 * the screen.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import android.view.View
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class EpisodeDownloadIconClickListener(
    private val holder: LifecycleViewHolder
) : View.OnClickListener {

    /**
     * The holder is cast to ItemEpisodeViewHolder on every tap, so any other LifecycleViewHolder
     * type given to the constructor throws ClassCastException here.
     */
    override fun onClick(view: View) {
        (holder as SubInfoEpisodeFragment.EpisodeListAdapter.ItemEpisodeViewHolder).binding.downloadIconView.onDownloadButtonClicked(
            DownloadViewModel.DownloadButtonScreen.OTHER
        )
    }
}
