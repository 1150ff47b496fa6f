/*
 * Toggles a content's favorite state through favoriteListUseCase. A content already marked
 * favorite is deleted, and any other content is posted. Loading is posted first, then None on
 * success or Error on failure. On success, the ContentDetailInfoMultiModel is updated in place and
 * isBookmarkBacking mirrors the new state. On failure, common errors go to showErrorDialog, and
 * any other error emits a one-time ShowErrorDialog event with a dialog code chosen by the branch.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.data.enums.BookmarkRegisterApiErrorCode
import jp.co.valvilio.video.showtimeplayer.data.source.TaskResult
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel

internal suspend fun PlayerInfoViewModel.clickedFavoriteBtnRequest(info: ContentDetailInfoMultiModel) {
    mutableLoadingState.postValue(BaseViewModel.LoadState.Loading)
    if (info.isFavorite) {
        // The branch is picked from the model's current flag, so the model must reflect server
        // state before the call.
        when (val res = favoriteListUseCase.deleteFavoriteByContentId(info.contentId)) {
            is TaskResult.Success -> {
                info.favoriteId = info.id
                info.isFavorite = false
                mutableLoadingState.postValue(BaseViewModel.LoadState.None)
                this.isBookmarkBacking.postValue(false)
                // Only removal shows a snackbar; a successful add emits no one-time event.
                this.oneTimeEventBacking.postValue(PlayerInfoViewModelOneTimeEvent.ShowDeleteFavoriteSnackBar)
            }

            is TaskResult.Failure -> {
                // Non-common delete failures always map to CODE_811, whatever the server's code.
                if (isCommonError(res.value)) {
                    showErrorDialog(res.value)
                } else {
                    this.oneTimeEventBacking.postValue(
                        PlayerInfoViewModelOneTimeEvent.ShowErrorDialog(
                            DialogCode.CODE_811
                        )
                    )
                }
                mutableLoadingState.postValue(BaseViewModel.LoadState.Error(res.value))
            }
        }
    } else {
        when (val res = favoriteListUseCase.postFavorite(info.contentId)) {
            is TaskResult.Success -> {
                info.favoriteId = info.id
                info.isFavorite = true
                mutableLoadingState.postValue(BaseViewModel.LoadState.None)
                this.isBookmarkBacking.postValue(true)
            }

            is TaskResult.Failure -> {
                if (isCommonError(res.value)) {
                    showErrorDialog(res.value)
                } else {
                    this.oneTimeEventBacking.postValue(
                        PlayerInfoViewModelOneTimeEvent.ShowErrorDialog(
                            when {
                                // Only the over-register-limit code maps to CODE_810; every other
                                // non-common failure when adding maps to CODE_809.
                                extractErrorCode(res.value) == BookmarkRegisterApiErrorCode.ERROR_OVER_REGISTER_LIMIT.code -> DialogCode.CODE_810
                                else -> DialogCode.CODE_809
                            }
                        )
                    )

                }
                mutableLoadingState.postValue(BaseViewModel.LoadState.Error(res.value))
                // A failed add leaves the item unregistered, so the bookmark indicator is forced
                // back to false.
                this.isBookmarkBacking.postValue(false)
            }
        }
    }
}
