/*
 * Routes a tap either to the pack fragment's pack-list paging or to the episode fragment's
 * secondary action, depending on which constructor built the listener. The numbering is the
 * reverse of ChildContentClickListener: here 1 means the episode fragment and 0 means the pack
 * fragment.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import android.view.View
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel

class LoadMoreClickListener : View.OnClickListener {

    private val type: Int
    private val owner: Any

    constructor(fragment: SubInfoEpisodeFragment) {
        this.type = 1
        this.owner = fragment
    }

    constructor(fragment: SubInfoPackFragment) {
        this.type = 0
        this.owner = fragment
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = owner as SubInfoPackFragment
                // While a load is running or the list is empty, the tap is ignored. This branch
                // does not check whether all items are already loaded.
                if (fragment.playerInfoViewModel?.pagingLoadState?.value == BaseViewModel.PagingLoadState.Loading ||
                    fragment.playerInfoViewModel?.pagingLoadState?.value == BaseViewModel.PagingLoadState.AddMoreLoading ||
                    fragment.playerInfoViewModel?.pagingLoadState?.value == BaseViewModel.PagingLoadState.Empty
                ) {
                    return
                }
                // fetchPackList runs only when the detail model is present; when it is null, the
                // tap does nothing.
                fragment.playerInfoViewModel?.contentDetailInfoMulti?.value?.let { contentDetailInfoMultiModel ->
                    fragment.fetchPackList(contentDetailInfoMultiModel = contentDetailInfoMultiModel)
                }
            }

            else -> {
                (owner as SubInfoEpisodeFragment).onSecondaryActionClick(view)
            }
        }
    }
}
