/*
 * Loads detail info for one content through playInfoUseCase and publishes it to
 * mutableContentDetailInfoMulti, then marks loading as Loaded. On failure it posts an Error state
 * and leaves the detail data unchanged, and both outcomes are logged with the full response value.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel

import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState
import logging.AppLogger

internal suspend fun DownloadViewModel.fetchDownloadData(contentId: String) {
    when (val response = playInfoUseCase.getContentDetailInfoMulti(contentId)) {
        is TaskResult.Success -> {
            AppLogger.log("success!! response.value: ${response.value}")
            mutableContentDetailInfoMulti.postValue(response.value)
            mutableLoadingState.postValue(LoadState.Loaded)
        }
        is TaskResult.Failure -> {
            AppLogger.log("failure!! response.value: ${response.value}")
            mutableLoadingState.postValue(LoadState.Error(response.value))
        }
    }
}
