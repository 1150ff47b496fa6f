/*
 * Routes each value emitted to one shared Observer into the handling code of the screen, adapter,
 * view holder, view or view model it was built for. Each constructor stores a fixed numeric kind
 * next to the target. onChanged switches on that kind, casts both the target and the incoming
 * value to the types that branch expects, then calls the target or a handler on the target's
 * class. Event branches test for the subtypes they list and ignore every other subtype, while list
 * branches hand the list on unchanged. A value of the wrong type for the kind makes its cast
 * throw, so each instance must only observe a source that emits what its branch expects.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.DebugSettingActivity
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.fragment.AppSettingsFragment
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.fragment.AppSettingsDialogActionListener as PushSettingDialogListener
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.PlaybackSettings
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.AppSettingsBottomSheetDialog
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackInfoType
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment.ContentDetailPackViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.adapter.DownloadListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.fragment.FreeContentFragment
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchPrIconItemViewHolder
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeFreeContentItemViewHolder
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.PurchaseHistoryTab
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.LiveChatStampsAdapter
import jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatBlockListDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.livechat.models.LiveChatOverlayMessage
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatBlockListDialogOnTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatLayout
import jp.co.valvilio.video.showtimeplayer.ui.liveview.fragment.LiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.login.activity.LoginActivity
import jp.co.valvilio.video.showtimeplayer.ui.login.fragment.ActivateFragment
import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.LoginActivityEvent
import jp.co.valvilio.video.showtimeplayer.ui.newlive.fragment.NewLiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.PLSingleViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SubInfoEpisodeFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.UnextSingleViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.player.view.NewLiveOverlayView
import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingAdapter
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.adapter.PurchaseHistoryAllListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment.PurchaseHistorySvodListFragment
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.deeplink.DeepLinkEvent
import jp.co.valvilio.video.showtimeplayer.util.extension.openLogin
import jp.co.valvilio.video.showtimeplayer.util.extension.replaceOrAddFragment
import jp.co.valvilio.video.showtimeplayer.util.extension.showCommonDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.OpenContentDetailView

/**
 * Shared observer that routes a changed value to the handling logic of the target it was created for;
 * [kind] selects which target type and handling applies.
 */
class EventDispatchObserver : Observer<Any?> {

    /**
     * Set once by whichever constructor ran and read only by onChanged. The numbers do not follow
     * declaration order: LiveChatStampsAdapter is 10 while LiveChatBlockListDialogFragment is 8.
     * Kind 21 has no explicit branch and is handled by the else branch, so a new kind needs its
     * own when branch placed before else.
     */
    val kind: Int
    /**
     * Stored as Any and held for as long as the observer lives. onChanged recovers the real type
     * with a cast that must match kind, so kind and target always come from the same constructor.
     */
    val target: Any

    constructor(target: BasePlayerViewFragment) {
        this.kind = 0
        this.target = target
    }

    constructor(target: DebugSettingActivity) {
        this.kind = 1
        this.target = target
    }

    constructor(target: AppSettingsFragment) {
        this.kind = 2
        this.target = target
    }

    constructor(target: ContentDetailPackViewFragment) {
        this.kind = 3
        this.target = target
    }

    constructor(target: DownloadListAdapter) {
        this.kind = 4
        this.target = target
    }

    constructor(target: FreeContentFragment) {
        this.kind = 5
        this.target = target
    }

    constructor(target: FreeSearchPrIconItemViewHolder) {
        this.kind = 6
        this.target = target
    }

    constructor(target: HomeFreeContentItemViewHolder) {
        this.kind = 7
        this.target = target
    }

    constructor(target: LiveChatStampsAdapter) {
        this.kind = 10
        this.target = target
    }

    constructor(target: LiveChatBlockListDialogFragment) {
        this.kind = 8
        this.target = target
    }

    constructor(target: LiveChatViewModel) {
        this.kind = 9
        this.target = target
    }

    constructor(target: LiveChatLayout) {
        this.kind = 11
        this.target = target
    }

    constructor(target: LiveViewFragment) {
        this.kind = 12
        this.target = target
    }

    constructor(target: LoginActivity) {
        this.kind = 13
        this.target = target
    }

    constructor(target: NewLiveViewFragment) {
        this.kind = 14
        this.target = target
    }

    constructor(target: PLSingleViewFragment) {
        this.kind = 15
        this.target = target
    }

    constructor(target: SubInfoEpisodeFragment) {
        this.kind = 16
        this.target = target
    }

    constructor(target: UnextSingleViewFragment) {
        this.kind = 17
        this.target = target
    }

    /**
     * Unlike the other constructors, this one is internal, so only code in the same module can
     * build an observer for a NewLiveOverlayView.
     */
    internal constructor(target: NewLiveOverlayView) {
        this.kind = 18
        this.target = target
    }

    constructor(target: PLRankingAdapter.PLRankingTeamRankingListItemViewHolder) {
        this.kind = 19
        this.target = target
    }

    constructor(target: PurchaseHistoryAllListAdapter) {
        this.kind = 20
        this.target = target
    }

    constructor(target: PurchaseHistorySvodListFragment) {
        this.kind = 21
        this.target = target
    }

    /**
     * The suppression covers the List<Nothing> casts below. At runtime those casts only check that
     * the value is a List, not what its elements are.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // For example, an observer built from a DownloadListAdapter has kind 4, so every emitted
        // value goes to that adapter's submitList.
        when (kind) {
            0 -> {
                // Both casts smart-cast the names for the rest of the branch. A null or a value of
                // another type throws here, before any dialog is shown.
                target as BasePlayerViewFragment; value as RTVExoPlayerOneTimeEvent
                if (value is RTVExoPlayerOneTimeEvent.ShowPlayingOtherDialog) {
                    target.showPlayingOtherDialog()
                } else if (value is RTVExoPlayerOneTimeEvent.ShowNotSupportDeviceDialog) {
                    target.showNotSupportDeviceDialog()
                } else if (value is RTVExoPlayerOneTimeEvent.ShowInformationAcquisitionErrorDialog) {
                    // Of the subtypes handled here, only this one carries a throwable, and it is
                    // passed to the DRM agent error dialog.
                    target.showDRMAgentErrorDialog(value.throwable)
                }
            }

            1 -> {
                target as DebugSettingActivity; value as AppSettingOneTimeEvent
                if (value is AppSettingOneTimeEvent.ShowToast) {
                    // If either code or its messageId is null, resId is null and no toast is
                    // shown.
                    val resId = value.code?.messageId
                    if (resId != null) {
                        Toast.makeText(target, target.getString(resId), Toast.LENGTH_LONG).show()
                    }
                }
            }

            2 -> {
                target as AppSettingsFragment; value as AppSettingOneTimeEvent
                if (value is AppSettingOneTimeEvent.OpenDebugSetting) {
                    // The context is null when the fragment is not attached, and then the event is
                    // dropped without starting anything.
                    val context = target.context
                    if (context != null) {
                        target.startActivity(Intent(context, DebugSettingActivity::class.java))
                    }
                } else if (value is AppSettingOneTimeEvent.OpenTestContent) {
                    val context = target.context
                    if (context != null) {
                        // The cast connection state is read when the event arrives and is stored
                        // in the init data alongside the fixed test content id.
                        val isCasting = CastSessionManagerHelper.isSessionConnected()
                        val data = PlaybackInitData(
                            isStreaming = true,
                            contentId = "387878",
                            isTestContent = true,
                            isCasting = isCasting
                        )
                        // Receives the child fragment manager along with the init data. The
                        // activity is started from the attached context, not from the fragment.
                        PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(context, target.childFragmentManager, data)
                    }
                } else if (value is AppSettingOneTimeEvent.ShowBottomSheet) {
                    val settings: PlaybackSettings = value.playbackSettings
                    val dialog = AppSettingsBottomSheetDialog()
                    val bundle = Bundle()
                    // Only the enum's ordinal goes into the bundle under SETTING_KEY. Whatever
                    // reads that key depends on PlaybackSettings keeping the order of its
                    // constants.
                    bundle.putInt("SETTING_KEY", settings.ordinal)
                    dialog.arguments = bundle
                    // The dialog is shown with an empty tag.
                    dialog.show(target.childFragmentManager, "")
                } else if (value is AppSettingOneTimeEvent.OpenBrowser) {
                    target.viewModel.openUrl(value.url)
                } else if (value is AppSettingOneTimeEvent.OpenPiPSetting) {
                    // Unlike OpenDebugSetting, this branch passes target.context through as it is,
                    // even when it is null.
                    target.viewModel.openPiPSettings(target.context)
                } else if (value is AppSettingOneTimeEvent.OpenLogin) {
                    target.openLogin()
                } else if (value is AppSettingOneTimeEvent.ShowNotSupportPiPMessage) {
                    // requireView throws if the fragment has no view when this event arrives.
                    Snackbar.make(
                        target.requireView(),
                        target.getString(R.string.app_setting_not_support_pip_message),
                        Snackbar.LENGTH_SHORT
                    ).show()
                } else if (value is AppSettingOneTimeEvent.OpenPushSettingDialog) {
                    // The cancel and OK labels are passed as resource ids, while the title and
                    // message are resolved to strings first. The positive click is handled by a
                    // listener built around this fragment.
                    CommonDialogFragment.showConfirmDialog(
                        target.childFragmentManager,
                        target.getString(R.string.app_setting_push_setting_dialog_title),
                        target.getString(R.string.app_setting_push_setting_dialog_message),
                        R.string.app_setting_push_setting_dialog_cancel,
                        R.string.app_setting_push_setting_dialog_ok,
                        onPositiveClick = PushSettingDialogListener(target)
                    )
                }
            }

            3 -> {
                target as ContentDetailPackViewFragment; value as ContentDetailInfoMultiModel
                // Each new ContentDetailInfoMultiModel triggers an episode load for that content
                // and season.
                val viewModel: PlayerInfoViewModel = target.playerInfoViewModel
                val contentId = value.contentId
                val seasonId = value.season.id
                // When the season id is null, the safe call passes null instead of a string.
                viewModel.loadEpisodes(contentId, seasonId?.toString())
            }

            4 -> {
                // The list is submitted to the adapter as it is. Its element type is not checked
                // here.
                target as DownloadListAdapter; value as List<Nothing>
                target.submitList(value)
            }

            5 -> {
                // The handler is called on the FreeContentFragment class and receives the fragment
                // as its first argument, not as a receiver.
                FreeContentFragment.onFreeContentsChanged(target as FreeContentFragment, value as List<Nothing>)
            }

            6 -> {
                FreeSearchPrIconItemViewHolder.onPrIconsChanged(
                    target as FreeSearchPrIconItemViewHolder,
                    value as List<Nothing>
                )
            }

            7 -> {
                HomeFreeContentItemViewHolder.onFreeContentsChanged(
                    target as HomeFreeContentItemViewHolder,
                    value as List<Nothing>
                )
            }

            8 -> {
                target as LiveChatBlockListDialogFragment
                value as LiveChatBlockListDialogOnTimeEvent
                // Only Close is handled. Every other event of this type is ignored.
                if (value is LiveChatBlockListDialogOnTimeEvent.Close) {
                    target.dismiss()
                }
            }

            9 -> {
                // The String is cast but not passed on, so a non-String value throws before
                // onInputTextChanged runs.
                target as LiveChatViewModel; value as String
                target.onInputTextChanged()
            }

            10 -> {
                target as LiveChatStampsAdapter; value as List<Nothing>
                target.submitList(value)
            }

            11 -> {
                LiveChatLayout.onOverlayMessageChanged(target as LiveChatLayout, value as LiveChatOverlayMessage)
            }

            12 -> {
                target as LiveViewFragment; value as ContentPlayInfo
                // When chat is available, only the content id is set here. When it is not, chat is
                // disabled. For example, if chat is not available and the player is initialized,
                // setLiveChatEnabled(false) runs twice.
                if (target.playerInfoViewModel.isLiveChatAvailable()) {
                    target.liveChatViewModel.contentId = value.contentId
                } else {
                    target.setLiveChatEnabled(false)
                }
                // Chat is turned on only in this step, once the player reports it is initialized.
                // If chat is available but the player is not ready, the enabled state is left
                // unchanged.
                if (target.rtvExoPlayerViewModel.isPlayerInitialized()) {
                    target.setLiveChatEnabled(target.playerInfoViewModel.isLiveChatAvailable())
                }
            }

            13 -> {
                target as LoginActivity; value as LoginActivityEvent
                if (value is LoginActivityEvent.LoginSuccess) {
                    // Forwarding happens only when a token and id are stored. Otherwise nothing is
                    // started and the activity still finishes.
                    if (RTVUtils.hasStoredTokenAndId()) {
                        // A deep-link event in the launching intent takes priority: it is posted
                        // to CommonEventObserver, and the next-intent extras are not read.
                        val moveToContentEvent = target.intent
                            .getParcelableExtra<DeepLinkEvent.MoveToDetailContent>("EXTRA_MOVE_TO_CONTENT_EVENT")
                        if (moveToContentEvent != null) {
                            CommonEventObserver.post(
                                OpenContentDetailView(moveToContentEvent.contentId, moveToContentEvent.isNewLive)
                            )
                        } else {
                            val nextIntent = target.intent.getParcelableExtra<Intent>("EXTRA_NEXT_INTENT")
                            // If the flag is missing, it defaults to false. If nextIntent is null,
                            // nothing is started.
                            val isPlayerIntent = target.intent.getBooleanExtra("EXTRA_IS_PLAYER_INTENT", false)
                            if (nextIntent != null) {
                                if (isPlayerIntent) {
                                    // A next intent flagged as a player intent goes through the
                                    // cast-aware player start instead of a plain startActivity.
                                    PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(target, target.supportFragmentManager, nextIntent)
                                } else {
                                    target.startActivity(nextIntent)
                                }
                            }
                        }
                    }
                    // Runs for every LoginSuccess, whether or not anything was started or posted.
                    target.finish()
                } else if (value is LoginActivityEvent.OpenActivate) {
                    target.setToolbarTitle(StringUtils.getString(R.string.activate_text))
                    val supportFragmentManager = target.supportFragmentManager
                    // The container id is read from the main_content view. If that view is
                    // missing, the cast to FragmentContainerView throws.
                    val containerId = (target.findViewById<FragmentContainerView>(R.id.main_content) as FragmentContainerView).id
                    target.replaceOrAddFragment(supportFragmentManager, containerId, ActivateFragment())
                }
            }

            14 -> {
                target as NewLiveViewFragment; value as LiveChatOneTimeEvent
                if (value is LiveChatOneTimeEvent.OnBackPressed) {
                    // The chat input consumes the back press first; otherwise the screen is closed
                    val handled = target.binding?.liveChatInputLayout?.onBackPressed() == true
                    // If binding is null, the safe calls produce null and handled is false, so the
                    // activity is finished.
                    if (!handled) {
                        target.activity?.finish()
                    }
                } else if (value is LiveChatOneTimeEvent.ShowErrorDialog) {
                    // Only the dialog code from the event is used. The second argument is always
                    // null.
                    target.showCommonDialog(value.dialogCode, null)
                }
            }

            15 -> {
                target as PLSingleViewFragment; value as PlayerInfoViewModelOneTimeEvent
                if (value is PlayerInfoViewModelOneTimeEvent.ContentTimeFetchError) {
                    // Playback info is fetched again whenever the content is not streaming and is
                    // either marked deleted or not casting. For example, streaming content always
                    // goes to fetchContentTime, and so does downloaded content that is not deleted
                    // while a cast session is connected.
                    if (target.playerInfoViewModel.playbackInitData.isDeletedContent &&
                        !target.playerInfoViewModel.playbackInitData.isStreaming
                    ) {
                        target.fetchPlaybackInfo(
                            target.playerInfoViewModel.playbackInitData.contentId.toInt(),
                            PlaybackInfoType.PL
                        )
                    } else if (!CastSessionManagerHelper.isSessionConnected() &&
                        !target.playerInfoViewModel.playbackInitData.isStreaming
                    ) {
                        target.fetchPlaybackInfo(
                            target.playerInfoViewModel.playbackInitData.contentId.toInt(),
                            PlaybackInfoType.PL
                        )
                    } else {
                        target.playerInfoViewModel.fetchContentTime()
                    }
                } else if (value is PlayerInfoViewModelOneTimeEvent.ContinueDownloadPlay) {
                    // Uses the content id carried by the event, not the id in playbackInitData.
                    target.fetchPlaybackInfo(value.contentId, PlaybackInfoType.PL)
                }
            }

            16 -> {
                target as SubInfoEpisodeFragment; value as PlayerInfoViewModelOneTimeEvent
                if (value is PlayerInfoViewModelOneTimeEvent.ChangeFilter) {
                    // A filter change restarts the episode request and resets the search list.
                    target.requestEpisodes(isResetSearchList = true)
                }
            }

            17 -> {
                target as UnextSingleViewFragment; value as PlayerInfoViewModelOneTimeEvent
                if (value is PlayerInfoViewModelOneTimeEvent.ContentTimeFetchError) {
                    // A content-time fetch error leads straight to playContent here, unlike the
                    // refetch logic used for PLSingleViewFragment.
                    target.playContent()
                }
            }

            18 -> {
                // The nullable cast lets a null visibility through to the handler without
                // throwing.
                NewLiveOverlayView.onOverlayVisibilityChanged(target as NewLiveOverlayView, value as Boolean?)
            }

            // Unlike the other delegating branches, this one calls onTeamRankingsChanged directly
            // on the view holder.
            19 -> {
                (target as PLRankingAdapter.PLRankingTeamRankingListItemViewHolder).onTeamRankingsChanged(
                    value as List<Nothing>
                )
            }

            20 -> {
                target as PurchaseHistoryAllListAdapter; value as List<Nothing>
                // Same unchecked list hand-off as the other adapter branches.
                target.submitList(value)
            }

            else -> {
                // This else branch serves kind 21 and any other kind. A null tab is allowed by the
                // nullable cast.
                target as PurchaseHistorySvodListFragment; value as PurchaseHistoryTab?
                when (value) {
                    PurchaseHistoryTab.ALL, PurchaseHistoryTab.SVOD -> {
                        // The rating type is copied from the home view model before loadFirstPage
                        // is called. Any other tab, or null, shows an empty list.
                        target.viewModel.setCurrentRatingType(target.homeViewModel.getCurrentRatingType())
                        target.viewModel.loadFirstPage()
                    }

                    else -> target.viewModel.showEmptyList()
                }
            }
        }
    }
}
