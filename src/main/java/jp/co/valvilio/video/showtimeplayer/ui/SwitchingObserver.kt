/*
 * Routes each value observed from a LiveData to one of twenty screen components, picked by an
 * integer tag fixed when the observer is built. Each secondary constructor pairs one target type
 * with its own tag from 0 to 19. onChanged then casts the target and the value back to the types
 * that tag implies, and calls into the target. The primary constructor is private, so the tag and
 * the target class always agree. The value type still depends on what the LiveData emits, and a
 * mismatch only shows up as a cast failure at delivery time. Some branches do more than forward
 * the value: they choose error dialogs, check Wi-Fi settings before playback, or start the next
 * activity.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import android.content.Intent
import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.contenttime.ContentTimeModel
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterAdapter
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.fragment.ContentDetailViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.fragment.DownloadListFragment
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchSubGenreItemViewHolder
import jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment.LiveChatBlockListDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.livechat.models.LiveChatPopupMessage
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatBlockListState
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatInputTextLayout
import jp.co.valvilio.video.showtimeplayer.ui.livechat.views.LiveChatLayout
import jp.co.valvilio.video.showtimeplayer.ui.liveview.fragment.LiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.login.fragment.ActivateFragment
import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.ActivateActionEvent
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.PLSingleViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.PLSingleViewFragment.Companion.playContentOrAutoPlay
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.PLSingleViewFragment.Companion.playOrResumeContent
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.UnextSingleViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.player.view.NewLiveOverlayView
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListFilterAdapter
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment.PurchaseHistoryAllListFragment
import jp.co.valvilio.video.showtimeplayer.ui.splash.SplashActivity
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.fragment.ViewingHistoryListFragment
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.deeplink.DeepLinkEvent
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser

/**
 * Observer shared by several screens; [kind] tells which target the observed value is handed to.
 */
class SwitchingObserver private constructor(
    private val kind: Int,
    private val target: Any
) : Observer<Any?> {

    /**
     * The suppression is needed because the List<Nothing>? casts below are unchecked. Generic
     * types are erased at runtime, so any list passes the cast and its elements are only typed
     * when the receiver reads them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // The tag can only be 0 to 19 because only the constructors below set it. Each branch
        // handles one of those values, so there is no fallback.
        when (kind) {
            0 -> {
                val fragment = target as BasePlayerViewFragment
                // A null value, or any event other than ShowErrorDialog, reaches the empty else
                // branch and is ignored.
                when (val event = value as PlayerInfoViewModelOneTimeEvent?) {
                    is PlayerInfoViewModelOneTimeEvent.ShowErrorDialog -> {
                        // Only codes 418, 419 and 420 produce a dialog here. Every other dialog
                        // code is dropped silently.
                        when (event.dialogCode) {
                            DialogCode.CODE_418, DialogCode.CODE_419 -> {
                                // No showButton argument is passed, so codes 418 and 419 use the
                                // default of showDialogByCode whatever the lifecycle state.
                                CommonDialogFragment.showDialogByCode(
                                    fragment.childFragmentManager,
                                    code = event.dialogCode
                                )
                            }

                            // Code 420 is shown only while the fragment is resumed or in
                            // picture-in-picture.
                            DialogCode.CODE_420 -> {
                                // isResumed and isInPictureInPictureMode are read when the event
                                // arrives, not when the event was created.
                                CommonDialogFragment.showDialogByCode(
                                    fragment.childFragmentManager,
                                    showButton = fragment.isResumed || fragment.isInPictureInPictureMode,
                                    code = event.dialogCode
                                )
                            }

                            else -> {}
                        }
                    }

                    else -> {}
                }
            }

            1 -> {
                val adapter = target as SubInfoFilterAdapter
                // submitList accepts null, so a null emission is forwarded unchanged.
                adapter.submitList(value as List<Nothing>?)
            }

            2 -> {
                val fragment = target as ContentDetailViewFragment
                fragment.showContentByType(value as ContentDetailInfoMultiModel)
            }

            3 -> {
                val fragment = target as DownloadListFragment
                // The count is nullable, so a null total reaches onTotalCountChanged as null.
                fragment.onTotalCountChanged(value as Int?)
            }

            4 -> {
                val adapter = target as FavoriteListAdapter
                adapter.submitList(value as List<Nothing>?)
            }

            5 -> {
                val vh = target as FreeSearchSubGenreItemViewHolder
                vh.onSubGenreListChanged(value as List<Nothing>?)
            }

            6 -> {
                val dialog = target as LiveChatBlockListDialogFragment
                dialog.onStateChanged(value as LiveChatBlockListState?)
            }

            7 -> {
                val vm = target as LiveChatViewModel
                // The observed text is not passed on. Every emission, null included, triggers the
                // argument-free updateSendButtonState call.
                val text = value as String?
                vm.updateSendButtonState()
            }

            8 -> {
                val layout = target as LiveChatInputTextLayout
                // The cast is to a non-null Boolean, so a null emission fails here instead of
                // being ignored.
                val isVisible = value as Boolean
                // Only true triggers the dismissal. An emission of false leaves any open dialog
                // fragment in place.
                if (isVisible) {
                    layout.dismissDialogFragment()
                }
            }

            9 -> {
                val layout = target as LiveChatLayout
                layout.showTopPopup(value as LiveChatPopupMessage?)
            }

            10 -> {
                val fragment = target as LiveViewFragment
                // The model is cast as non-null, so this LiveData must never emit null.
                val model = value as ContentDetailInfoMultiModel
                // Live chat enablement is read from playerInfoViewModel, not from the model just
                // delivered, and is re-applied on every emission.
                fragment.viewModel.onContentInfoLoaded(model, fragment.isPlLive())
                fragment.setLiveChatEnabled(fragment.playerInfoViewModel.isLiveChatEnabled())
            }

            11 -> {
                val fragment = target as ActivateFragment
                // The three dialog events are all cancelable, and their button shows only if the
                // fragment is resumed when the event arrives. DeviceRegLimit uses the listener
                // variant with a listener that does nothing. A null or unmatched event is ignored.
                when (val event = value as ActivateActionEvent?) {
                    is ActivateActionEvent.LoginFailure -> CommonDialogFragment.showDialogByCode(
                        fragment.childFragmentManager,
                        showButton = fragment.isResumed,
                        cancelable = true,
                        code = DialogCode.CODE_1004
                    )

                    is ActivateActionEvent.InvalidInput -> CommonDialogFragment.showDialogByCode(
                        fragment.childFragmentManager,
                        showButton = fragment.isResumed,
                        cancelable = true,
                        code = DialogCode.CODE_1005
                    )

                    is ActivateActionEvent.DeviceRegLimit -> CommonDialogFragment.showDialogWithListener(
                        fragment.childFragmentManager,
                        showButton = fragment.isResumed,
                        cancelable = true,
                        code = DialogCode.CODE_1001,
                        listener = {}
                    )

                    is ActivateActionEvent.OpenBrowser -> {
                        // The browser is not opened here. A ShowNotifyBrowser carrying the event
                        // URL is posted to CommonEventObserver for its subscribers to handle.
                        CommonEventObserver.post(
                            ShowNotifyBrowser(
                                url = event.url
                            )
                        )
                    }

                    else -> {}
                }
            }

            12 -> {
                // Null events are skipped by the safe call, and anything else is handed to the
                // activity's static handler.
                val activity = target as PlayerViewActivity
                (value as PlayerInfoViewModelOneTimeEvent?)?.let { PlayerViewActivity.handleOneTimeEvent(activity, it) }
            }

            13 -> {
                // The && chain short-circuits, so the preference reads and the Wi-Fi check run
                // only for streaming content. For example, streaming content on a connected Wi-Fi
                // fails at isWifiConnected, and playback continues through the branches below.
                val fragment = target as PLSingleViewFragment
                // The Wi-Fi dialog shows only when the content streams, the alert preference is
                // on, it has not yet been checked, Wi-Fi is not connected, and the player view
                // model asks for it; playback then waits for the dialog's listener.
                val contentTime = value as ContentTimeModel?
                if (fragment.playerInfoViewModel.currentContent().isStreaming() &&
                    RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
                        .wifiAlert &&
                    !RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
                        .checkedWifiAlert &&
                    !ConnectivityUtils.isWifiConnected() &&
                    fragment.rtvExoPlayerViewModel.shouldShowNetworkDialog()
                ) {
                    // The dialog's listener is the only path to playback on this branch, so
                    // nothing plays until the listener runs.
                    CommonDialogFragment.showDialogWithListener(
                        fragment.childFragmentManager,
                        code = DialogCode.CODE_1207
                    ) {
                        fragment.playOrResumeContent()
                    }
                } else if (!fragment.playerInfoViewModel.currentContent().isDeletedContent) {
                    // Content that is not deleted always plays or resumes here, whether it streams
                    // or not.
                    fragment.playOrResumeContent()
                } else if (!fragment.playerInfoViewModel.currentContent().isStreaming()) {
                    // Deleted content that does not stream, meaning local content, goes through
                    // playContentOrAutoPlay instead of a plain resume.
                    fragment.playContentOrAutoPlay()
                } else {
                    // Deleted content that streams still uses playOrResumeContent.
                    fragment.playOrResumeContent()
                }
            }

            14 -> {
                val fragment = target as UnextSingleViewFragment
                // The test repeats the Wi-Fi check of tag 13 but leaves out
                // shouldShowNetworkDialog. It also has no separate branches for deleted content.
                val contentTime = value as ContentTimeModel?
                val isNeedToShowWifiAlert = fragment.playerInfoViewModel.currentContent().isStreaming() &&
                        RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
                            .wifiAlert &&
                        !RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
                            .checkedWifiAlert &&
                        !ConnectivityUtils.isWifiConnected()
                if (isNeedToShowWifiAlert) {
                    // Playback starts only from the dialog's listener, so it waits for the user's
                    // response.
                    CommonDialogFragment.showDialogWithListener(
                        fragment.childFragmentManager,
                        code = DialogCode.CODE_1207,
                        listener = {
                            fragment.playContent()
                        }
                    )
                } else {
                    // Without the alert, playback starts at once on every emission.
                    fragment.playContent()
                }
            }

            15 -> {
                val view = target as NewLiveOverlayView
                // The nullable Boolean is passed through, so updateChatButtonIcon also receives
                // null emissions.
                view.updateChatButtonIcon(value as Boolean?)
            }

            16 -> {
                val adapter = target as PLContentListFilterAdapter
                // The unchecked list cast behaves as in the other adapter branches.
                adapter.submitList(value as List<Nothing>?)
            }

            17 -> {
                val fragment = target as PurchaseHistoryAllListFragment
                // The value is cast as non-null and assigned straight to the view model property.
                // No refresh is triggered from here.
                fragment.viewModel.isShowAdult = value as Boolean
            }

            18 -> {
                val activity = target as SplashActivity
                val deepLinkEvent = value as DeepLinkEvent?
                val intent = Intent(activity, TopActivity::class.java)
                // NEW_TASK together with CLEAR_TOP means that if TopActivity already exists in the
                // task, the activities above it are cleared.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                // A null deep-link event is also stored under this key, so the receiver must allow
                // for a null extra.
                intent.putExtra("EXTRA_DEEP_LINK_EVENT", deepLinkEvent)
                activity.startActivity(intent)
                // Finishing the splash screen after starting TopActivity removes it from the back
                // stack, so Back does not return to it.
                activity.finish()
            }

            19 -> {
                val fragment = target as ViewingHistoryListFragment
                // The event is cast as non-null, so a null emission fails at the cast.
                fragment.handleOneTimeEvent(value as ViewingHistoryListOneTimeEvent)
            }
        }
    }

    /**
     * Each constructor fixes the tag that selects its branch in onChanged. Adding a target needs a
     * new constructor with an unused tag and a matching branch.
     */
    constructor(fragment: BasePlayerViewFragment) : this(0, fragment)

    constructor(adapter: SubInfoFilterAdapter) : this(1, adapter)

    constructor(fragment: ContentDetailViewFragment) : this(2, fragment)

    constructor(fragment: DownloadListFragment) : this(3, fragment)

    constructor(adapter: FavoriteListAdapter) : this(4, adapter)

    constructor(viewHolder: FreeSearchSubGenreItemViewHolder) : this(5, viewHolder)

    constructor(dialog: LiveChatBlockListDialogFragment) : this(6, dialog)

    constructor(vm: LiveChatViewModel) : this(7, vm)

    constructor(layout: LiveChatInputTextLayout) : this(8, layout)

    constructor(layout: LiveChatLayout) : this(9, layout)

    constructor(fragment: LiveViewFragment) : this(10, fragment)

    constructor(fragment: ActivateFragment) : this(11, fragment)

    constructor(activity: PlayerViewActivity) : this(12, activity)

    constructor(fragment: PLSingleViewFragment) : this(13, fragment)

    constructor(fragment: UnextSingleViewFragment) : this(14, fragment)

    /**
     * This constructor is internal, so only code in the same module can build an observer for
     * NewLiveOverlayView.
     */
    internal constructor(view: NewLiveOverlayView) : this(15, view)

    constructor(adapter: PLContentListFilterAdapter) : this(16, adapter)

    constructor(fragment: PurchaseHistoryAllListFragment) : this(17, fragment)

    constructor(activity: SplashActivity) : this(18, activity)

    constructor(fragment: ViewingHistoryListFragment) : this(19, fragment)
}
