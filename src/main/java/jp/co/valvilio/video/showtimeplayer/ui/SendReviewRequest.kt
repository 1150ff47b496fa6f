/*
 * Posts a review score for one content item through the view model's review use case, signalling
 * loading first, then marking the item reviewed on success or showing an error on failure.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.sendReviewRequest(
    viewModel: PlayerInfoViewModel,
    info: ContentDetailInfoMultiModel,
    point: Int
) {
    // Loading is posted before the suspending call, so observers see it while the request runs.
    viewModel.mutableLoadingState.postValue(BaseViewModel.LoadState.Loading)

    when (
        val result = viewModel.reviewUseCase.postReview(
            contentId = info.contentId,
            point = point.toString()
        )
    ) {
        is TaskResult.Success -> {
            info.setReviewed(true)
            viewModel.mutableLoadingState.postValue(BaseViewModel.LoadState.None)
            viewModel.isReviewedBacking.postValue(true)
        }

        is TaskResult.Failure -> {
            // The failure value feeds both the dialog and the Error state.
            viewModel.showErrorDialog(result.value)
            viewModel.mutableLoadingState.postValue(BaseViewModel.LoadState.Error(result.value))
            viewModel.isReviewedBacking.postValue(false)
        }
    }
}
