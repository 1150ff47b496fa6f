/*
 * Filters taps on the episode list's load-more control and requests the next page of episodes only
 * when no load is in progress, the list is not empty, and more episodes remain.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import android.view.View
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel

class EpisodeLoadMoreClickListener(
    private val fragment: SubInfoEpisodeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The != false test also returns early when the view model or its detail info is null,
        // because null is not equal to false.
        if (fragment.playerInfoViewModel?.pagingLoadState?.value == BaseViewModel.PagingLoadState.Loading ||
            fragment.playerInfoViewModel?.pagingLoadState?.value == BaseViewModel.PagingLoadState.AddMoreLoading ||
            fragment.playerInfoViewModel?.pagingLoadState?.value == BaseViewModel.PagingLoadState.Empty ||
            fragment.playerInfoViewModel?.contentDetailInfoMulti?.value?.isAllEpisodesLoaded() != false
        ) {
            return
        }
        // Reached only when the paging state is none of the three blocking values, including a
        // null state, and isAllEpisodesLoaded returned false.
        fragment.requestEpisodes()
    }
}
