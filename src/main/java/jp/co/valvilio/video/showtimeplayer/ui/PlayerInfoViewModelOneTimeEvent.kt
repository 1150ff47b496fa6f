/*
 * One-shot commands that the player info view model sends to its screen. Some are bare signals;
 * others carry data such as playback init data, a content id, a dialog code, a visibility flag,
 * notice data or a callback.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView

sealed class PlayerInfoViewModelOneTimeEvent {
    object ShowShareBottomSheet : PlayerInfoViewModelOneTimeEvent()
    object ShowRatingDialog : PlayerInfoViewModelOneTimeEvent()
    class PlayContent(val initData: PlaybackInitData) : PlayerInfoViewModelOneTimeEvent()
    object ShowWarningDialog : PlayerInfoViewModelOneTimeEvent()
    object ShowAttentionDialog : PlayerInfoViewModelOneTimeEvent()
    object ShowDeleteFavoriteSnackBar : PlayerInfoViewModelOneTimeEvent()
    class ContinueDownloadPlay(val contentId: Int) : PlayerInfoViewModelOneTimeEvent()
    /**
     * Carries the same DialogCode as ShowErrorToast; the two differ only in how the screen is
     * asked to present it.
     */
    class ShowErrorDialog(val dialogCode: DialogCode) : PlayerInfoViewModelOneTimeEvent()
    class ShowErrorToast(val dialogCode: DialogCode) : PlayerInfoViewModelOneTimeEvent()
    object LaunchLoginActivity : PlayerInfoViewModelOneTimeEvent()
    object UpdatePLGameInfo : PlayerInfoViewModelOneTimeEvent()
    object ChangeFilter : PlayerInfoViewModelOneTimeEvent()
    object ContentTimeFetchError : PlayerInfoViewModelOneTimeEvent()
    class LiveChatVisibilityChanged(val visible: Boolean) : PlayerInfoViewModelOneTimeEvent()
    class ShowNewLiveNormalNotice(val data: FixedContentsView.FixedContentsNewLiveNormalNoticeData) : PlayerInfoViewModelOneTimeEvent()
    /**
     * Carries a lambda for the receiver to run. Holding the event keeps alive everything the
     * lambda captures.
     */
    class ShowPlayCastConfirmDialog(val action: () -> Unit) : PlayerInfoViewModelOneTimeEvent()
    object ShowDeadContentInfo : PlayerInfoViewModelOneTimeEvent()
}
