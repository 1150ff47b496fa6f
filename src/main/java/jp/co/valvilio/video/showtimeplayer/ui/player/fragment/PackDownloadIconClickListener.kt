/*
 * Sends a tap either to a pack row's download icon, with OTHER as the screen, or to the episode
 * fragment's primary action, depending on which constructor was used.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import android.view.View
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class PackDownloadIconClickListener : View.OnClickListener {

    private val type: Int
    private val target: Any

    constructor(fragment: SubInfoEpisodeFragment) {
        this.type = 1
        this.target = fragment
    }

    /**
     * Any LifecycleViewHolder is accepted here, but onClick casts it to ItemPackViewHolder, so
     * only pack-row holders work; others throw ClassCastException when tapped.
     */
    constructor(holder: LifecycleViewHolder) {
        this.type = 0
        this.target = holder
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                (target as SubInfoPackFragment.PackListAdapter.ItemPackViewHolder).binding.downloadIconView.onDownloadButtonClicked(
                    DownloadViewModel.DownloadButtonScreen.OTHER
                )
            }

            else -> {
                (target as SubInfoEpisodeFragment).onPrimaryActionClick(view)
            }
        }
    }
}
