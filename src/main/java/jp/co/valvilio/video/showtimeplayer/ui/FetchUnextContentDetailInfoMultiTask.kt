/*
 * Loads detail info for one content id and routes the result into the view model. On success it
 * tags the detail with the id, records its genre, requests purchase state and publishes the
 * bookmark flag. On failure it shows an error dialog chosen by error kind and posts an Error load
 * state. A result that is neither Success nor Failure changes nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.data.source.TimeoutError
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.util.InAppReviewManager
import logging.AppLogger

internal class FetchUnextContentDetailInfoMultiTask(
    private val viewModel: PlayerInfoViewModel,
    val unextId: String,
    private val adultFlag: Boolean
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val response = viewModel.playInfoUseCase.getContentDetailInfoMulti(unextId, adultFlag)
        if (response is TaskResult.Success) {
            AppLogger.log(buildString {
                append("==== success!! ")
                append("response.value: ")
                append(response.value)
            }
            )
            // response.value may be null, and the genre and purchase steps then receive null. The
            // id is set before the detail is handed to getPurchaseStateForUnext.
            response.value?.setUnextId(unextId)
            InAppReviewManager.markGenreSelected(response.value?.genre?.id)
            viewModel.getPurchaseStateForUnext(response.value)
            // A null detail or a null isMylistAdded publishes false, so this task never posts null
            // here.
            viewModel.isBookmarkBacking.postValue(response.value?.isMylistAdded ?: false)
        } else if (response is TaskResult.Failure) {
            AppLogger.log(buildString {
                append("==== failure!! ")
                append("response.value: ")
                append(response.value)
            }
            )
            // Common errors get either the timeout dialog code or the view model's general error
            // dialog. Any other error always shows the fixed CODE_804 dialog.
            if (viewModel.isCommonError(response.value)) {
                if (response.value is TimeoutError) {
                    viewModel.oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.ShowErrorDialog(DialogCode.CODE_107))
                } else {
                    viewModel.showErrorDialog(response.value)
                }
            } else {
                viewModel.oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.ShowErrorDialog(DialogCode.CODE_804))
            }
            //emit LoadState.Error
            viewModel.mutableLoadingState.postValue(BaseViewModel.LoadState.Error(response.value))
        }
    }
}
