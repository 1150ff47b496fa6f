package jp.co.valvilio.video.showtimeplayer.ui.common.player

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel

/**
 * Scroll listener for the each-story list of a playback view (VOD or live): once the end of the list
 * is near while no paging load is in progress, it asks for the next page of the season's episodes.
 */
internal class EachStoryScrollListener(
    private val playbackView: BasePlaybackView
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        var shouldLoadMore = true
        // This fails if no layout manager is set or it is not a LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        // Only the last four positions qualify. With 20 items, position 16 passes (19 is not below
        // 19) and 15 does not. An empty list (-1) passes.
        if (lastVisibleItem + 3 < totalItemCount - 1) {
            shouldLoadMore = false
        }

        // Nothing happens when the view model is null or a first or additional page is still
        // loading.
        playbackView.playerInfoViewModel?.let { viewModel ->
            if (viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.Loading &&
                viewModel.pagingLoadState.value != BaseViewModel.PagingLoadState.AddMoreLoading &&
                shouldLoadMore
            ) {
                val detailInfo: ContentDetailInfoMultiModel? = viewModel.contentDetailInfoMulti.value
                if (detailInfo != null) {
                    // A null next page is passed on as a null argument.
                    viewModel.fetchChildPlayInfoFromView(detailInfo.contentId, detailInfo.pageInfo.nextPage?.toString())
                }
            }
        }
    }
}
