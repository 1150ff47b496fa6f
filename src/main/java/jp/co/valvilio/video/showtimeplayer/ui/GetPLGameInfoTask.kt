/*
 * Fetches game info for a game code and then calls the view model's fetchPlayInformation with the
 * playback settings captured at construction. It does this on both Success and Failure, and only
 * the last argument differs: the fetched result on success, null on failure. On success it first
 * stores the game code and live inning info on the view model. On failure it posts an Error load
 * state after calling fetchPlayInformation.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlayInfo
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import logging.AppLogger

/**
 * Most fields are public vals passed unchanged into fetchPlayInformation. resumePosition, isHome
 * and playInfo may be null and are passed through as they are.
 */
internal class GetPLGameInfoTask(
    private val viewModel: PlayerInfoViewModel,
    val gameCode: String,
    val attribute: String,
    val contentId: String,
    val isFromWeb: Boolean,
    val isPeep: Boolean,
    val startAutoPlay: Boolean,
    val isStreaming: Boolean,
    val isTrailer: Boolean,
    val playbackSpeed: Float,
    val resolution: String,
    val resumeEnable: Boolean,
    val webFreeFilmFlag: Boolean,
    val resumePosition: Int?,
    val isHome: Boolean?,
    val inning: String,
    val inningFilterName: String,
    val isInningPlayback: Boolean,
    val playInfo: PlayInfo?
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // The content id sent here comes from viewModel.playbackInitData, not from this task's
        // contentId field, which only goes on to fetchPlayInformation.
        val response =
            viewModel.playInfoUseCase.getPLGameInfo(gameCode, viewModel.playbackInitData.contentId)

        if (response is TaskResult.Success) {
            AppLogger.log(buildString {
                append("success!! ")
                append("response.value: ")
                append(response.value)
            }
            )

            // let only scopes result as it. setGameCodeInfo and setLiveInningInfo run first, so
            // both are already set when fetchPlayInformation runs.
            response.value.result.let {
                viewModel.setGameCodeInfo(it.gameCode)
                viewModel.setLiveInningInfo(it.liveInningInfo)
                viewModel.fetchPlayInformation(
                    attribute,
                    contentId,
                    isFromWeb,
                    isPeep,
                    startAutoPlay,
                    isStreaming,
                    isTrailer,
                    playbackSpeed,
                    resolution,
                    resumeEnable,
                    webFreeFilmFlag,
                    resumePosition,
                    isHome,
                    inning,
                    inningFilterName,
                    isInningPlayback,
                    playInfo,
                    response.value.result
                )
            }

        } else if (response is TaskResult.Failure) {
            // Failure still leads to play-info loading, with null in place of game info, so play
            // info is requested whichever way this call ends.
            AppLogger.log(buildString {
                append("failure!! ")
                append("response.value: ")
                append(response.value)
            }
            )
            //fetch play info when get data failed
            viewModel.fetchPlayInformation(
                attribute,
                contentId,
                isFromWeb,
                isPeep,
                startAutoPlay,
                isStreaming,
                isTrailer,
                playbackSpeed,
                resolution,
                resumeEnable,
                webFreeFilmFlag,
                resumePosition,
                isHome,
                inning,
                inningFilterName,
                isInningPlayback,
                playInfo,
                null
            )

            //emit LoadState.Error
            viewModel.mutableLoadingState.postValue(BaseViewModel.LoadState.Error(response.value))
        }
    }
}
