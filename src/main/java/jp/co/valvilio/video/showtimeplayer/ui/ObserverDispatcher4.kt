/*
 * Routes LiveData emissions to per-screen handlers through one Observer class: each secondary
 * constructor fixes a numeric code and stores two captured objects in owner and extra, and
 * onChanged casts them back according to that code before calling into the screen's own code.
 * Handlers cover a mediator flag, download icon, list and bitrate updates, login events, live and
 * player content-detail changes, and schedule calendar lists. One variant wraps another observer
 * and forwards download entities only when their percentage moves. Instances share no state of
 * their own; the code-12 variant rewrites its captured Ref on every emission. Each emitted value
 * must match the type its code expects, because every cast here fails or misbehaves on the wrong
 * type.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadableResult
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentEpisodeViewBinding
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentLoginBinding
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentNewLiveViewBinding
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlScheduleCalendarBinding
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlScheduleDailyBinding
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSelectBitrateListBinding
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSingleViewBinding
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentUnextSingleViewBinding
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadIconView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlayerClickListener
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.SelectBitrateListFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadSingleAction
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.adapter.DownloadListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.login.fragment.LoginFragment
import jp.co.valvilio.video.showtimeplayer.ui.login.fragment.LoginFragmentListener
import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.LoginActionEvent
import jp.co.valvilio.video.showtimeplayer.ui.newlive.fragment.NewLiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.EpisodeViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SingleViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.UnextSingleViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleDailyDateAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleDailyDateItemData
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.fragment.PLScheduleCalendarFragment
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.fragment.PLScheduleDailyFragment
import kotlin.jvm.internal.Ref

// Shared observer; [type] selects which handler receives the emitted value.
class ObserverDispatcher4
/**
 * The primary constructor is internal, so callers outside the module can only reach the typed
 * secondary constructors, which pair each code with matching owner and extra types.
 */
internal constructor(val type: Int, val owner: Any, val extra: Any) : Observer<Any?> {
    constructor(liveData: MediatorLiveData<*>, viewModel: PlayerInfoViewModel) : this(0, liveData, viewModel)
    constructor(iconView: DownloadIconView, viewModel: DownloadViewModel) : this(1, iconView, viewModel)
    constructor(fragment: SelectBitrateListFragment, binding: FragmentSelectBitrateListBinding) : this(2, fragment, binding)
    constructor(holder: DownloadListAdapter.DownloadListItemViewHolder, viewModel: DownloadListViewModel) : this(3, holder, viewModel)
    constructor(fragment: LoginFragment, binding: FragmentLoginBinding) : this(4, fragment, binding)
    constructor(fragment: NewLiveViewFragment, binding: FragmentNewLiveViewBinding) : this(5, fragment, binding)
    constructor(fragment: EpisodeViewFragment, binding: FragmentEpisodeViewBinding) : this(6, fragment, binding)
    constructor(fragment: SingleViewFragment, binding: FragmentSingleViewBinding) : this(7, fragment, binding)
    constructor(fragment: UnextSingleViewFragment, binding: FragmentUnextSingleViewBinding) : this(8, fragment, binding)
    constructor(holder: PLScheduleDailyDateAdapter.PLScheduleDailyDateItemViewHolder, itemData: PLScheduleDailyDateItemData) : this(9, holder, itemData)
    // Codes 10 and 11 pass the binding first and the fragment second, the reverse of the other
    // fragment constructors, and their handlers cast owner and extra in that same reversed order.
    constructor(binding: FragmentPlScheduleCalendarBinding, fragment: PLScheduleCalendarFragment) : this(10, binding, fragment)
    constructor(binding: FragmentPlScheduleDailyBinding, fragment: PLScheduleDailyFragment) : this(11, binding, fragment)
    // Code 12 has no branch of its own in onChanged; it lands in the else branch, as would any
    // code outside 0 to 11.
    constructor(oldItem: Ref.ObjectRef<*>, observer: Observer<*>) : this(12, oldItem, observer)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        // The same constant is passed to every dialog call in the login branch.
        val showDialog = true
        when (this.type) {
            // The emitted value is ignored; the flag is recomputed from the view model on every
            // emission, and assigning value this way requires the main thread.
            0 -> {
                (owner as MediatorLiveData<Boolean>).value =
                    PlayerInfoViewModel.hasActiveFilter(this.extra as PlayerInfoViewModel)
            }

            // Only the casts happen here; the icon, view model and possibly null action all go to
            // the static handler.
            1 -> {
                val iconView = this.owner as DownloadIconView
                val mViewModel = extra as DownloadViewModel
                val action = t as DownloadSingleAction?
                DownloadIconView.handleAction(iconView, mViewModel, action)
            }

            // A null result is passed through to the fragment unchanged.
            2 -> {
                val fragment = owner as SelectBitrateListFragment
                val mBinding = extra as FragmentSelectBitrateListBinding
                val result = t as DownloadableResult?
                fragment.bindBitrateAdapter(mBinding, result)
            }

            // The holder receives its view model along with the possibly null entity.
            3 -> {
                val holder = owner as DownloadListAdapter.DownloadListItemViewHolder
                val mViewModel = extra as DownloadListViewModel
                val entity = t as DownloadEntity?
                holder.onDownloadEntityUpdated(mViewModel, entity)
            }

            // A null event or any event type not listed falls into the empty else branch and does
            // nothing.
            4 -> {
                val fragment = owner as LoginFragment
                val mBinding = extra as FragmentLoginBinding
                val event = t as LoginActionEvent?

                when (event) {
                    is LoginActionEvent.LoginFailure -> {
                        // Each failure event maps to its own dialog code, and the fragment's
                        // resumed state is passed along so the dialog helper can take it into
                        // account.
                        CommonDialogFragment.showDialogByCode(
                            fragment.childFragmentManager, fragment.isResumed, showDialog, DialogCode.CODE_1004
                        )
                    }

                    is LoginActionEvent.InvalidInput -> {
                        CommonDialogFragment.showDialogByCode(
                            fragment.childFragmentManager, fragment.isResumed, showDialog, DialogCode.CODE_1005
                        )
                    }

                    is LoginActionEvent.EmptyInput -> {
                        CommonDialogFragment.showDialogByCode(
                            fragment.childFragmentManager, fragment.isResumed, showDialog, DialogCode.CODE_1003
                        )
                    }

                    is LoginActionEvent.DeviceRegLimit -> {
                        // Only the device-registration-limit event attaches a listener to its
                        // dialog.
                        CommonDialogFragment.showDialogWithListener(
                            fragment.childFragmentManager,
                            fragment.isResumed,
                            showDialog,
                            DialogCode.CODE_1001,
                            LoginFragmentListener()
                        )
                    }

                    is LoginActionEvent.EnableLoginButton -> {
                        // A new click listener is installed on every enable event, replacing any
                        // earlier one.
                        mBinding.loginBtn.isClickable = true
                        mBinding.loginBtn.setOnClickListener(PlayerClickListener(fragment))
                    }

                    is LoginActionEvent.UnableLoginButton -> {
                        // Disabling only clears clickability; the listener set by an earlier
                        // enable event stays attached.
                        mBinding.loginBtn.isClickable = false
                    }

                    is LoginActionEvent.OutOfServiceRegion -> {
                        CommonDialogFragment.showDialogByCode(
                            fragment.childFragmentManager, fragment.isResumed, showDialog, DialogCode.CODE_1006
                        )
                    }

                    else -> {}
                }
            }

            5 -> {
                val fragment = owner as NewLiveViewFragment
                val mBinding = extra as FragmentNewLiveViewBinding
                // The non-null cast fails on a null emission, so this source must always emit a
                // Boolean.
                val updatePollingInfo = t as Boolean
                if (updatePollingInfo) {
                    // A true value with no content detail model yet loaded does nothing.
                    fragment.viewModel.contentDetailModel?.apply {
                        mBinding.fixedContentsView.onContentDetailChanged(this)
                    }
                }
            }

            6 -> {
                val fragment = owner as EpisodeViewFragment
                val mBinding = extra as FragmentEpisodeViewBinding
                val data = t as ContentDetailInfoMultiModel

                // Because && binds tighter than ||, this reads as (isFromWeb and webFreeFilmFlag)
                // or getShouldPlayVideo() or isCurrentContentFirstChild(); for example a web
                // launch without the free flag still plays if the current content is the first
                // child.
                val shouldPlayVideo = fragment.playerInfoViewModel.playbackInitData.isFromWeb &&
                        fragment.playerInfoViewModel.playbackInitData.webFreeFilmFlag || data.getShouldPlayVideo()
                        || fragment.isCurrentContentFirstChild()

                if (shouldPlayVideo) {
                    if (CastSessionManagerHelper.isSessionConnected()) {
                        fragment.rtvExoPlayerViewModel.stop()
                    }

                    // Play info is cleared before playContentWithDialog is called.
                    fragment.playerInfoViewModel.setContentPlayInfo(null)
                    // For example, with continuous play off, a first load and autoplay off, this
                    // is true; with autoplay on it is false unless continuous play is active.
                    val isVideoPlaying =
                        fragment.playerInfoViewModel.isContinuousPlaying || (fragment.isFirstLoadContent && !fragment.playerInfoViewModel.playbackInitData.isAutoPlay)
                    fragment.playContentWithDialog(
                        fragment.playerInfoViewModel.playbackInitData.contentId,
                        isVideoPlaying,
                    )
                } else {
                    // While casting, the muted state is posted as false before playback is marked
                    // stopped.
                    if (CastSessionManagerHelper.isSessionConnected()) {
                        fragment.rtvExoPlayerViewModel.getCurrentIsMuted().postValue(false)
                    }
                    fragment.onPlaybackStopped()
                    // The last argument is null in every non-playing branch of codes 6, 7 and 8.
                    mBinding.playbackView.bindViewModels(
                        fragment.playerInfoViewModel,
                        fragment.rtvExoPlayerViewModel,
                        fragment,
                        fragment,
                        null,
                    )
                    // Called last, after the view has been rebound.
                    fragment.playerInfoViewModel.allowCastContentChangeAfterDelay()
                }
            }

            7 -> {
                val fragment = owner as SingleViewFragment
                val mBinding = extra as FragmentSingleViewBinding
                val data = t as ContentDetailInfoMultiModel

                // Web launches keep whatever peep and trailer flags they already had; other
                // launches take them from the new data before shouldPlayVideo reads it.
                if (!fragment.playerInfoViewModel.playbackInitData.isFromWeb) {
                    fragment.playerInfoViewModel.playbackInitData.peep = data.isTeaser
                    fragment.playerInfoViewModel.playbackInitData.trailer = data.isTrailer
                }

                // A teaser or trailer forces playback only while a cast session is connected;
                // channels and the shouldPlayVideo flag force it unconditionally.
                val shouldPlayVideo = (fragment.playerInfoViewModel.playbackInitData.isFromWeb &&
                        fragment.playerInfoViewModel.playbackInitData.webFreeFilmFlag) ||
                        data.getShouldPlayVideo() ||
                        data.isChannel ||
                        (CastSessionManagerHelper.isSessionConnected() &&
                                (data.isTeaser || data.isTrailer))

                if (shouldPlayVideo) {
                    // Unlike code 6, continuous playing is not considered here, so this is true
                    // only on a first load with autoplay off.
                    val isVideoPlaying =
                        (fragment.isFirstLoadContent && !fragment.playerInfoViewModel.playbackInitData.isAutoPlay)
                    fragment.playContentWithDialog(
                        fragment.playerInfoViewModel.playbackInitData.contentId,
                        isVideoPlaying = isVideoPlaying
                    )
                } else {
                    mBinding.playbackView.bindViewModels(
                        fragment.playerInfoViewModel,
                        fragment.rtvExoPlayerViewModel,
                        fragment,
                        fragment,
                        null,
                    )
                    fragment.playerInfoViewModel.allowCastContentChangeAfterDelay()
                }
            }

            8 -> {
                val fragment = owner as UnextSingleViewFragment
                val mBinding = extra as FragmentUnextSingleViewBinding
                val data = t as ContentDetailInfoMultiModel

                // Equivalent to (isFromWeb and webFreeFilmFlag) or isChannel; the data's own
                // shouldPlayVideo flag is not consulted for this screen.
                val shouldPlayVideo = if (fragment.playerInfoViewModel.playbackInitData.isFromWeb &&
                    fragment.playerInfoViewModel.playbackInitData.webFreeFilmFlag
                ) true else data.isChannel
                if (shouldPlayVideo) {
                    // Buffering start is signalled before loading begins.
                    fragment.onBufferingStart()
                    fragment.loadContent(fragment.playerInfoViewModel.playbackInitData.contentId)
                } else {
                    mBinding.playbackView.bindViewModels(
                        fragment.playerInfoViewModel,
                        fragment.rtvExoPlayerViewModel,
                        fragment,
                        fragment,
                        null,
                    )
                    fragment.playerInfoViewModel.allowCastContentChangeAfterDelay()
                }
            }

            // The holder, its item data and a possibly null flag go to the static update method.
            9 -> {
                val holder = owner as PLScheduleDailyDateAdapter.PLScheduleDailyDateItemViewHolder
                val scoreWithTilde = extra as PLScheduleDailyDateItemData
                val showScore = t as Boolean?
                PLScheduleDailyDateAdapter.PLScheduleDailyDateItemViewHolder.updateScoreDisplay(holder, scoreWithTilde, showScore)
            }

            // The list cast is unchecked, so a list of other elements passes here and only fails
            // once an element is read as the expected model.
            10 -> {
                val binding = owner as FragmentPlScheduleCalendarBinding
                val fragment = extra as PLScheduleCalendarFragment
                val list = t as List<jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleAnnualGameInfoListItemModel>

                PLScheduleCalendarFragment.showMonthlyCalendar(binding, fragment, list)
            }

            // As with code 10, the element type of the list is not checked at the cast.
            11 -> {
                val binding = owner as FragmentPlScheduleDailyBinding
                val fragment = extra as PLScheduleDailyFragment
                val dayList = t as List<jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleMonthGameInfoListItemModel>
                fragment.updateDayList(binding, dayList)
            }

            else -> {
                // The Ref holds the previously seen entity between emissions, so one Ref should
                // belong to one wrapper.
                val oldItem = owner as Ref.ObjectRef<DownloadEntity?>
                val observer = extra as Observer<DownloadEntity>
                val entity = t as DownloadEntity?

                if (oldItem.element != null && entity != null) {
                    val percentageChanged = oldItem.element!!.downloadPercentage != entity.downloadPercentage
                    if (percentageChanged) {
                        observer.onChanged(entity)
                    }
                }
                // The current value is stored even when it was not forwarded, and null is stored
                // too, which resets the comparison.
                oldItem.element = entity
            }

        }
    }
}
