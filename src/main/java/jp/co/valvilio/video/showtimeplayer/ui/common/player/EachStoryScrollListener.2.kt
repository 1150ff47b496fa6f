package jp.co.valvilio.video.showtimeplayer.ui.common.player

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel

internal class EachStoryScrollListener(
    private val view: VodPlaybackView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Throws if the list uses a layout manager other than LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // load the next page once the last visible item is within 3 items of the end
        val isLoadMore = lastVisibleItem + 3 >= totalItemCount - 1

        view.playerInfoViewModel?.apply {
            // Skips while a load is running, so one scroll burst sends one request. With 20 items
            // and the last visible at 16, 19 >= 19 loads.
            if (pagingLoadState.value != BaseViewModel.PagingLoadState.Loading
                && pagingLoadState.value != BaseViewModel.PagingLoadState.AddMoreLoading
                && isLoadMore
            ) {
                val season = contentDetailInfoMulti.value
                if (season != null) {
                    // A null next page is passed on as a null argument.
                    fetchChildPlayInfoFromView(season.contentId,
                        season.pageInfo.nextPage?.toString())
                }
            }
        }
    }
}
