/*
 * Handles events for the new live view fragment in one of two modes, chosen by kind. In kind 0,
 * which ignores the observed value, a streaming content may first show a wifi confirmation dialog
 * and return. Otherwise it either starts playback through playContentIfAllowed or, for a deleted
 * download, fetches the detail again without playing. In any other kind, each NewLiveOneTimeEvent
 * is mapped to a fragment or view model call.
 */
package jp.co.valvilio.video.showtimeplayer.ui.newlive.fragment

import androidx.lifecycle.Observer
import java.util.Objects
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils

/**
 * Observer for [NewLiveViewFragment]: kind 0 starts playback once the content time is loaded,
 * any other kind handles the one-time events of the live screen.
 */
class NewLiveViewEventObserver(
    private val fragment: NewLiveViewFragment,
    private val kind: Int
) : Observer<Any?> {

    /**
     * Only the non-zero kind reads value; kind 0 reacts to the notification alone.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The wifi check applies only to streaming; downloaded content goes straight to
                // the deletion check.
                if (fragment.playerInfoViewModel.playbackInitData.isStreaming) {
                    // Both settings are read from the same preference instance, obtained with the
                    // application context.
                    val wifiAlert = RTVSharedPreference
                        .getOrCreateInstance(context = RTVApplication.context)
                        .wifiAlert
                    val checkedWifiAlert = RTVSharedPreference
                        .getOrCreateInstance(context = RTVApplication.context)
                        .checkedWifiAlert
                    // Shows the wifi alert only if it is enabled, not yet confirmed, wifi is not
                    // connected and the player asks for it.
                    if (wifiAlert && !checkedWifiAlert &&
                        !ConnectivityUtils.isWifiConnected() &&
                        fragment.rtvExoPlayerViewModel.shouldShowNetworkDialog()
                    ) {
                        // Returns after showing the dialog, so playback does not start here; the
                        // dialog's adapter gets the fragment to continue from there.
                        CommonDialogFragment.showDialogWithListener(
                            fragmentManager = fragment.childFragmentManager,
                            dialogCode = DialogCode.CODE_1207,
                            adapter = NewLiveViewLoadContentListener(fragment)
                        )
                        return
                    }
                }
                // Content that isn't marked deleted plays without any further checks.
                if (!fragment.playerInfoViewModel.playbackInitData.isDeletedContent) {
                    NewLiveViewFragment.playContentIfAllowed(fragment)
                } else {
                    /*
                    ダウンロード削除済みのみ再生開始しない
                    */
                    if (!fragment.playerInfoViewModel.playbackInitData.isStreaming) {
                        // A deleted download only shows the detail again, without playback.
                        fragment.playerInfoViewModel.fetchNewLiveContentDetailInfo(
                            fragment.playerInfoViewModel.playbackInitData.contentId, false, null
                        )
                    } else {
                        // When streaming, the deleted flag doesn't stop playback; only
                        // non-streaming content is held back.
                        NewLiveViewFragment.playContentIfAllowed(fragment)
                    }
                }
            }
            else -> {
                // A null value matches no event type and falls through to the empty else branch.
                val eventType = value as NewLiveOneTimeEvent?
                when (eventType) {
                    is NewLiveOneTimeEvent.PlayLive -> {
                        val isPlayLive = eventType.playFromBeginning
                        // The play-from-beginning flag is stored in playbackInitData before the
                        // reload, so the reload can use it.
                        fragment.playerInfoViewModel.playbackInitData.setBeginningLive(isPlayLive)
                        // The same content id is reloaded, with true as the second argument.
                        fragment.reloadContent(fragment.playerInfoViewModel.playbackInitData.contentId, true)
                    }
                    is NewLiveOneTimeEvent.Close -> {
                        // When the fragment is no longer attached to an activity, nothing happens.
                        fragment.activity?.finish()
                    }
                    is NewLiveOneTimeEvent.StretchView -> {
                        fragment.onPreviousClicked()
                    }
                    is NewLiveOneTimeEvent.ClickUrgentNotice -> {
                        // Rotation is requested only when the notice becomes hidden while the
                        // player is in full screen mode.
                        if (!eventType.visible && fragment.playerInfoViewModel.isFullScreenModel) {
                            fragment.onRotationRequested(1)
                        }
                    }
                    is NewLiveOneTimeEvent.ClickChatButton -> {
                        fragment.playerInfoViewModel.toggleLiveChatVisibility()
                    }
                    is NewLiveOneTimeEvent.ShowSettings -> {
                        // This branch only calls requireNonNull on viewModel, which throws a
                        // NullPointerException if it is null.
                        Objects.requireNonNull(fragment.viewModel)
                    }
                    else -> {}
                }
            }
        }
    }
}
