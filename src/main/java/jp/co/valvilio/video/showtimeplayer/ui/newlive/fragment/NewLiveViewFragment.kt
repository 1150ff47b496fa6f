/*
 * Hosts the live player screen: it inflates the binding, hands the shared view models to the child
 * views and registers observers for player, polling, status and chat streams on the view
 * lifecycle. Layout switches between a portrait constraint set and two full-screen sets, based on
 * orientation, chat visibility, picture-in-picture and cast state. onPause and onResume share an
 * ignore flag on the view model, so one pause/resume pair can be skipped as a unit. Content
 * loading checks connectivity first. The companion functions take the fragment as a parameter and
 * handle player-info one-time events and the choice between auto play, inning selection and a
 * streaming info fetch.
 */
package jp.co.valvilio.video.showtimeplayer.ui.newlive.fragment

import android.animation.Animator
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.NewLiveStatus
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentNewLiveViewBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.BasePlayerViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher2
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher4
import jp.co.valvilio.video.showtimeplayer.ui.EventDispatchObserver
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModelOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.TaggedObserver
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment.ChangeObserverDispatcher
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.DispatchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.common.player.BasePlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.LiveViewPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackInfoType
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel
import jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.isInPictureInPictureMode
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnce
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnceAfterIgnoreFirst
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnceOnlyNotNull
import jp.co.valvilio.video.showtimeplayer.util.extension.observeSafely
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking
import jp.co.valvilio.video.showtimeplayer.util.tracking.TrackingEvent

class NewLiveViewFragment : BasePlayerViewFragment(), Animator.AnimatorListener {

    /**
     * Scoped to the activity, so other fragments in the same activity get the same instance. It is
     * lazy so requireActivity only runs after the fragment is attached.
     */
    internal val viewModel: NewLiveViewViewModel by lazy {
        ViewModelProvider(requireActivity()).get(NewLiveViewViewModel::class.java)
    }
    /**
     * Also activity-scoped. The player-info view model is handed over once, on first access,
     * because the also block runs inside the lazy initializer.
     */
    val liveChatViewModel: LiveChatViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LiveChatViewModel::class.java).also {
            it.setPlayerInfoViewModel(playerInfoViewModel)
        }
    }
    /**
     * Reads the ordinal written by newInstance. If there are no arguments, it falls back to
     * NEW_LIVE.
     */
    private val playerType by lazy {
        PlayerType.fromOrdinal(
            arguments?.getInt(EXTRA_NEW_LIVE_PLAYER_TYPE) ?: PlayerType.NEW_LIVE.ordinal
        )
    }
    /**
     * The three sets start empty. onViewCreated fills them, and that must happen before
     * applyLiveChatLayout picks one.
     */
    private val portraitConstraintSet by lazy { ConstraintSet() }
    private val fullScreenConstraintSet by lazy { ConstraintSet() }
    private val fullScreenConstraintSetWithChat by lazy { ConstraintSet() }

    /**
     * Nullable, so every use goes through ?. or an early return.
     */
    internal var binding: FragmentNewLiveViewBinding? by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNewLiveViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Copies the player-info flag. When it is set, pause handling is skipped and the flag
        // stays set, so the next onResume consumes it instead of resuming.
        viewModel.ignoreOnPauseHandle.set(playerInfoViewModel.ignoreOnPauseHandle.get())
        if (viewModel.ignoreOnPauseHandle.get()) {
            return
        }
        viewModel.onPause()
        if (playerInfoViewModel.isLiveChatAvailable) {
            // Chat is paused only when chat is available for this content and the stored
            // preference says chat was left open.
            if (RTVSharedPreference.getOrCreateInstance(RTVApplication.context).liveChatOpen) {
                liveChatViewModel.pauseChat()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // the flag is consumed so that only one resume is skipped
        if (viewModel.ignoreOnPauseHandle.getAndSet(false)) {
            return
        }
        viewModel.onResume()
        if (playerInfoViewModel.isLiveChatAvailable) {
            if (RTVSharedPreference.getOrCreateInstance(RTVApplication.context).liveChatOpen) {
                liveChatViewModel.resumeChat()
            }
        }
        // Keeps the chat button hidden on resume when chat is not being shown.
        if (!viewModel.isShowingLiveChat) {
            binding?.playbackView?.hideLiveChatButton()
        }
        // NEW_LIVE maps to the single-content screen name. Every other player type maps to the
        // episode screen name.
        val name = when (playerType) {
            PlayerType.NEW_LIVE -> AppScreenName.ScreenName.NEW_LIVE_SINGLE_CONTENT_DETAIL
            else -> AppScreenName.ScreenName.NEW_LIVE_EPISODE_CONTENT_DETAIL
        }
        playerInfoViewModel.setScreenName(name.screenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is already gone, nothing is wired up.
        val binding = binding ?: return

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.playerType = playerType
        binding.infoViewModel = playerInfoViewModel
        binding.downloadViewModel = downloadViewModel
        binding.exoPlayerViewModel = rtvExoPlayerViewModel

        binding.subInfoAdapter = FixedContentsView.SubInfoAdapter(
            requireActivity(),
            playerType.getSubInfoList(),
            playerType,
            playerInfoViewModel,
            null
        )

        binding.liveOverlayView.bindViewModels(
            viewLifecycleOwner,
            viewModel,
            playerInfoViewModel
        )
        binding.fixedContentsView.getLiveChatLayout().bind(
            requireActivity(),
            childFragmentManager,
            viewLifecycleOwner,
            liveChatViewModel
        )
        binding.liveChatInputLayout.bindViewModel(
            requireActivity(),
            childFragmentManager,
            viewLifecycleOwner,
            liveChatViewModel
        )

        binding.playbackView.setBaseActivityEventListener(baseActivityEventListener)

        // Cloning must happen after inflation, because it captures the container's current
        // constraints as the portrait layout. The full-screen sets come from separate layout
        // resources instead.
        portraitConstraintSet.clone(binding.container)
        fullScreenConstraintSet.load(context, R.layout.fragment_new_live_view_full_screen)
        fullScreenConstraintSetWithChat.load(
            context,
            R.layout.fragment_new_live_view_full_screen_with_chat
        )

        (requireActivity() as? BaseActivity)?.keyboardHeightProvider?.keyboardStatusData
            ?.observe(viewLifecycleOwner, NewLiveViewObserver(this@NewLiveViewFragment, 0))

        playerInfoViewModel.contentPlayInfo.observeSafely(
            viewLifecycleOwner,
            TaggedObserver(this@NewLiveViewFragment)
        )
        playerInfoViewModel.contentDetailInfoMulti.observeOnceOnlyNotNull(
            viewLifecycleOwner,
            ObserverDispatcher(this@NewLiveViewFragment)
        )
        viewModel.updatePollingInfo.observe(
            viewLifecycleOwner,
            ObserverDispatcher4(this@NewLiveViewFragment, binding)
        )
        viewModel.updatePlayInfoOnceTime.observeOnce(
            viewLifecycleOwner,
            ChangeObserverDispatcher(this@NewLiveViewFragment)
        )
        viewModel.newLiveStatus.observe(
            viewLifecycleOwner, DispatchingObserver(this@NewLiveViewFragment)
        )
        playerInfoViewModel.oneTimeEvent.observe(
            viewLifecycleOwner,
            ObserverDispatcher2(this@NewLiveViewFragment)
        )
        liveChatViewModel.oneTimeEvent.observe(
            viewLifecycleOwner,
            EventDispatchObserver(this@NewLiveViewFragment)
        )
        viewModel.oneTimeEvent.observe(
            viewLifecycleOwner, NewLiveViewEventObserver(this@NewLiveViewFragment, 1)
        )

        // Applies the layout for whatever orientation the view starts in.
        updateLayoutForOrientation()
    }

    override fun loadContent(contentId: String) {
        // The id is stored first, because later callbacks and the companion functions read it back
        // from playbackInitData.
        playerInfoViewModel.playbackInitData.contentId = contentId

        // Online, the content time is fetched and its result is observed once. Offline, playback
        // goes straight to inning selection, which needs contentId to be a decimal integer string,
        // since toInt throws otherwise.
        if (ConnectivityUtils.isConnected()) {
            playerInfoViewModel.contentTimeLiveData.observeOnce(
                viewLifecycleOwner,
                NewLiveViewEventObserver(this@NewLiveViewFragment, 0)
            )
            playerInfoViewModel.fetchContentTime()
        } else {
            observeInningSelection(contentId.toInt(), PlaybackInfoType.RTV)
        }
    }

    /**
     * Turning chat on always enables it in the fixed contents view, but shows the chat buttons
     * only in landscape. The chat layout is applied and the chat is entered only when the
     * preference says chat is open. Turning chat off hides both buttons, and reverts the layout
     * only if chat is currently visible.
     */
    fun updateLiveChatState(showingLiveChat: Boolean) {
        if (showingLiveChat) {
            binding?.fixedContentsView?.setEnableLiveChat(true)
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding?.liveOverlayView?.setLiveChatButtonVisibility(true)
                basePlaybackView?.setLiveChatButtonVisibility(true)
            }

            if (RTVSharedPreference.getOrCreateInstance(RTVApplication.context).liveChatOpen) {
                applyLiveChatLayout(true)
                liveChatViewModel.enterLiveChat(playerInfoViewModel.playbackInitData.contentId)
            }
            viewModel.setShowingLiveChat(true)
        } else {
            binding?.fixedContentsView?.setEnableLiveChat(false)
            binding?.liveOverlayView?.setLiveChatButtonVisibility(false)
            basePlaybackView?.setLiveChatButtonVisibility(false)

            if (playerInfoViewModel.liveChatVisible.value == true) {
                applyLiveChatLayout(false)
            }
            liveChatViewModel.resetUiState()
            viewModel.setShowingLiveChat(false)
        }
    }

    /**
     * The layout is driven by orientation (landscape counts as full screen), show,
     * picture-in-picture and cast state. For example: landscape, show=true, not in PiP gives
     * fullScreenConstraintSetWithChat; landscape in PiP gives fullScreenConstraintSet; portrait
     * always gives portraitConstraintSet, whatever the value of show.
     */
    fun applyLiveChatLayout(show: Boolean) {
        val b = binding ?: return
        val isFullScreenModel =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // postValue delivers asynchronously, so observers of liveChatVisible see the new value
        // after this method returns.
        playerInfoViewModel.liveChatVisible.postValue(show)
        playerInfoViewModel.setFullScreenModel(isFullScreenModel)

        if (playerInfoViewModel.isFullScreenModel) {
            b.liveOverlayView.onPlaybackResumed()
            b.playbackView.setLiveChatButtonVisibility(true)
        } else {
            b.liveOverlayView.onPlaybackPaused2()
            b.playbackView.onPlaybackPaused2()
        }

        if (!show) {
            // The keyboard is hidden only when chat is being closed.
            b.liveChatInputLayout.hideKeyboard()
        }

        b.fixedContentsView.setLiveChatVisibility(show)
        // Content info shows only in portrait with chat hidden. For example, portrait with
        // show=true hides it.
        b.fixedContentsView.setContentInfoVisibility(!show && !isFullScreenModel)
        b.fixedContentsView.setTopLayoutVisibility(!isFullScreenModel)
        b.fixedContentsView.getLiveChatLayout().setChatListVisibility(show)
        b.fixedContentsView.getLiveChatLayout().dismissDialog()
        b.liveChatInputLayout.liveChatInputTextLayout.dismissDialogFragment()

        // A null cast state counts as not active: the playback view is shown and the cast view is
        // hidden.
        val isCastActive = rtvExoPlayerViewModel.isCastActive.value
        // Each pair is a view id and whether it should be visible.
        val showSettings = listOf(
            b.playbackView.id to (isCastActive != true),
            b.castPlaybackView.id to (isCastActive == true),
            b.liveChatInputLayout.id to show
        )

        val constraintSet = if (!isFullScreenModel) {
            portraitConstraintSet
        } else {
            if (show && !isInPictureInPictureMode()) fullScreenConstraintSetWithChat else fullScreenConstraintSet
        }

        // Each listed view's visibility goes into the set before it is applied to the container.
        showSettings.forEach { (id, visible) ->
            constraintSet.setVisibility(id, if (visible) View.VISIBLE else View.GONE)
        }
        // The chosen set is a shared field, so the visibilities written into it stay there until
        // the next call overwrites them.
        constraintSet.applyTo(b.container)
    }

    override fun onPlaybackPaused() {
        binding?.playbackView?.onPlaybackPaused()
    }

    /**
     * Here the next action toggles chat visibility.
     */
    override fun onNextClicked() {
        playerInfoViewModel.toggleLiveChatVisibility()
    }

    override fun onContentSelected(
        contentId: String,
        startAutoPlay: Boolean,
        isTrailer: Boolean,
        isAutoPlay: Boolean
    ) {
        super.onContentSelected(contentId, startAutoPlay, isTrailer, isAutoPlay)
        // Marks on the view model that another content was chosen, after the base class has
        // handled the selection.
        viewModel.markPlaybackOtherContent()
    }

    /**
     * Order matters here: stop playback, reset the view model, then fetch polling info with
     * progress shown. Chat state then follows whether the content is playable now. Finally the
     * next update of updatePlayInfoOnceTime is observed, skipping the first emission.
     */
    override fun onContentDetailLoaded(contentDetailMulti: ContentDetailInfoMultiModel) {
        onPlaybackStopped()
        viewModel.reset()
        viewModel.fetchPollingInfo(contentDetailMulti, showLoadingProgress = true)
        updateLiveChatState(contentDetailMulti.isPlayableNow)
        viewModel.updatePlayInfoOnceTime.observeOnceAfterIgnoreFirst(
            viewLifecycleOwner,
            NewLiveViewObserver(this@NewLiveViewFragment, 1)
        )
    }

    override fun setPlaybackSpeedSync(speed: Float) {
        // The play button is set to false and the resume position is reset to 0 before any reload,
        // so a reload starts from the beginning.
        viewModel.updatePlayButtonState(false)
        playerInfoViewModel.playbackInitData.resumePosition = 0

        playerInfoViewModel.contentPlayInfo.value?.let { info ->
            val isPlayable = playerInfoViewModel.contentDetailInfoMulti.value
                ?.childContents?.let {
                    it.isNotEmpty()
                            && playerInfoViewModel.playbackInitData.contentId == it[0].contentId
                            && it[0].isPlayable
                } ?: false
            if (viewModel.isPlayableContent || isPlayable) {
                // For live content, the stored live position is cleared and the reload auto-plays
                // without starting from the beginning of the live stream.
                if (info.isLive) {
                    rtvExoPlayerViewModel.clearLivePosition()
                    playerInfoViewModel.playbackInitData.isAutoPlay = true
                    playerInfoViewModel.playbackInitData.beginningLive = false
                }
                viewModel.setOverlayVisible(false)
                loadContent(info.contentInfo.contentId)
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // Puts the fixed contents view back to no layer type once the animation finishes.
        binding?.fixedContentsView?.setLayerType(View.LAYER_TYPE_NONE, null)
    }

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}

    override fun onViewShown() {
        binding?.playbackView?.onViewShown()
    }

    override fun onBufferingStart() {
        (basePlaybackView as LiveViewPlaybackView?)?.onBufferingStart()
    }

    override fun onPlaybackPaused2() {
        // In this screen, paused2 asks for portrait and resumed asks for landscape.
        onRotationRequested(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun onPlaybackResumed() {
        onRotationRequested(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }

    override fun onPlaybackStopped() {
        super.onPlaybackStopped()
        viewModel.setOverlayVisible(true)
    }

    override fun onPlaybackClosed() {
        basePlaybackView?.markContentUnsupported()
    }

    override fun updateLayoutForConfiguration(
        config: Configuration,
        isOverlayVisible: Boolean,
        isFullScreenModel: Boolean
    ) {
        binding?.playbackView?.updateLayoutForConfiguration(
            config,
            isOverlayVisible,
            isFullScreenModel
        )
        // Outside full screen, the chat layout is reapplied with the current visibility, and null
        // counts as hidden.
        if (!isFullScreenModel) {
            val showChat = playerInfoViewModel.liveChatVisible.value ?: false
            applyLiveChatLayout(showChat)
        }
    }

    override fun setCastInfo(url: String, information: String, isAutoPlay: Boolean, isLive: Boolean) {
        // isAutoPlay is not passed on. Only the url, the information and the live flag reach the
        // cast view.
        binding?.castPlaybackView?.setupCast(url, information, isLive)
    }

    override fun setupCastInformation(information: String) {
        binding?.castPlaybackView?.setupCastInformation(information)
    }

    override fun setupCastImage(url: String) {
        binding?.castPlaybackView?.setupCastImage(url)
    }

    override fun setupCastDuration(durationMs: Long) {
        binding?.castPlaybackView?.setupCastDuration(durationMs)
    }

    override fun setupCastPosition(positionMs: Long) {
        binding?.castPlaybackView?.setupCastPosition(positionMs)
    }

    override fun onCastImageReady(imageUrl: String, positionMs: Long?) {
        super.onCastImageReady(imageUrl, positionMs)
        // Re-enables the play button once the base class has handled the ready cast image.
        viewModel.updatePlayButtonState(true)
    }

    override fun onCastPlaybackReset() {
        binding?.playbackView?.refreshPlaybackSpeed()
        binding
    }

    override val basePlaybackView: BasePlaybackView?
        get() = binding?.playbackView

    override val castPlaybackView: CastPlaybackView?
        get() = binding?.castPlaybackView

    /**
     * Always reports false, whatever the cast session state.
     */
    override fun isCastConnected(): Boolean = false

    companion object {
        private const val EXTRA_NEW_LIVE_PLAYER_TYPE = "EXTRA_NEW_LIVE_PLAYER_TYPE"

        /**
         * The player type travels as its ordinal and is read back by the playerType initializer.
         */
        fun newInstance(playerType: PlayerType) = NewLiveViewFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_NEW_LIVE_PLAYER_TYPE, playerType.ordinal)
            }
        }

        /**
         * Handles one player-info event per call by checking its type. A null event or an unlisted
         * type does nothing.
         */
        @JvmStatic
        fun onPlayerInfoOneTimeEvent(
            fragment: NewLiveViewFragment,
            event: PlayerInfoViewModelOneTimeEvent?
        ) {
            if (event is PlayerInfoViewModelOneTimeEvent.LiveChatVisibilityChanged) {
                // The chat layout follows the event only when there is a live status other than
                // NONE and chat is available. Otherwise the visibility is forced back to false.
                if (fragment.liveChatViewModel.getCurrentLiveStatus() != NewLiveStatus.NONE
                    && fragment.playerInfoViewModel.isLiveChatAvailable
                ) {
                    fragment.applyLiveChatLayout(event.visible)
                    if (event.visible) {
                        fragment.liveChatViewModel.enterLiveChat(
                            fragment.playerInfoViewModel.playbackInitData.contentId
                        )
                    } else {
                        fragment.liveChatViewModel.disconnectChat()
                    }
                } else {
                    fragment.playerInfoViewModel.liveChatVisible.postValue(false)
                }
            } else if (event is PlayerInfoViewModelOneTimeEvent.ShowNewLiveNormalNotice) {
                // A missing title or id is passed to the dialog and to tracking as an empty
                // string.
                val contentTitle =
                    fragment.playerInfoViewModel.contentPlayInfo.value?.contentTitle ?: ""
                val contentId =
                    fragment.playerInfoViewModel.contentPlayInfo.value?.contentInfo?.contentId ?: ""
                NewLiveNormalNoticeDialogFragment.show(
                    fragment.childFragmentManager,
                    event.data.tag,
                    event.data.title,
                    event.data.body,
                    event.data.url,
                    event.data.labelColor,
                    fragment.isResumed || fragment.isInPictureInPictureMode(),
                    contentTitle,
                    contentId
                ) {}
                // The tracking event is sent right after show is called, whatever that flag was.
                KarteTracking.trackEvent(
                    TrackingEvent.NewLiveNoticeEvent.NORMAL_NOTICE_DIALOG.event,
                    contentTitle,
                    contentId
                )
            } else if (event is PlayerInfoViewModelOneTimeEvent.ContentTimeFetchError) {
                val initData = fragment.playerInfoViewModel.playbackInitData
                // A deleted, non-streaming content plays locally through inning selection. Without
                // a cast session, non-streaming content does too. For example, isStreaming=true
                // always reaches the streaming info fetch.
                if (initData.isDeletedContent && !initData.isStreaming) {
                    fragment.observeInningSelection(initData.contentId.toInt(), PlaybackInfoType.RTV)
                } else if (!CastSessionManagerHelper.isSessionConnected() && !initData.isStreaming) {
                    fragment.observeInningSelection(initData.contentId.toInt(), PlaybackInfoType.RTV)
                } else {
                    fragment.playerInfoViewModel.fetchStreamingPlayInfo(initData.contentId)
                }
            } else if (event is PlayerInfoViewModelOneTimeEvent.ContinueDownloadPlay) {
                fragment.observeInningSelection(event.contentId, PlaybackInfoType.RTV)
            } else if (event is PlayerInfoViewModelOneTimeEvent.PlayContent) {
                val context = fragment.context
                // If the fragment is detached, its context is null and the event is dropped.
                if (context != null) {
                    PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(
                        context,
                        fragment.activity?.supportFragmentManager,
                        event.initData
                    )
                }
            }
        }

        /**
         * Plays locally only when no cast session is connected and the content is not streaming.
         * Otherwise it fetches streaming play info for the stored id.
         */
        @JvmStatic
        fun playContentIfAllowed(fragment: NewLiveViewFragment) {
            if (!CastSessionManagerHelper.isSessionConnected()
                && !fragment.playerInfoViewModel.playbackInitData.isStreaming
            ) {
                playContent(fragment)
            } else {
                fragment.playerInfoViewModel.fetchStreamingPlayInfo(
                    fragment.playerInfoViewModel.playbackInitData.contentId
                )
            }
        }

        /**
         * Auto play starts through the player-info view model. Otherwise inning selection runs,
         * which needs the stored contentId to parse as an integer.
         */
        @JvmStatic
        fun playContent(fragment: NewLiveViewFragment) {
            if (fragment.playerInfoViewModel.playbackInitData.isAutoPlay) {
                fragment.playerInfoViewModel.startAutoPlay(
                    fragment.playerInfoViewModel.playbackInitData.contentId
                )
            } else {
                fragment.observeInningSelection(
                    fragment.playerInfoViewModel.playbackInitData.contentId.toInt(),
                    PlaybackInfoType.RTV
                )
            }
        }
    }
}
