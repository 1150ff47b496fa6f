/*
 * Hosts a live stream screen: a playback view, a cast view, an overlay, and one of two
 * fixed-content panels with live chat, chosen by the live type argument. onViewCreated binds the
 * view models and inflated layout. It records one portrait and two landscape ConstraintSets and
 * registers the observers that drive the screen. updateLiveChatLayout later applies one of those
 * sets, with per-view visibilities, whenever chat visibility or orientation changes. Pause and
 * resume share an ignore flag through LiveViewViewModel, and inning selection either seeks the
 * running player or rebuilds playbackInitData and refetches play info.
 */
package jp.co.valvilio.video.showtimeplayer.ui.liveview.fragment

import android.animation.Animator
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import java.util.concurrent.TimeUnit
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentLiveViewBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.BasePlayerViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.SwitchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.EventDispatchObserver
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher2
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher
import jp.co.valvilio.video.showtimeplayer.ui.TaggedObserver
import jp.co.valvilio.video.showtimeplayer.ui.ObserverRouter
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.fragment.ChangeObserverDispatcher
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.DispatchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.common.player.BasePlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.LiveViewPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlGameInningPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel
import jp.co.valvilio.video.showtimeplayer.ui.liveview.viewmodel.LiveViewViewModel
import jp.co.valvilio.video.showtimeplayer.ui.liveview.views.LiveOverlayView
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivityEventListener
import jp.co.valvilio.video.showtimeplayer.ui.player.enums.LiveType
import jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.FixedLengthSubInfoFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView
import jp.co.valvilio.video.showtimeplayer.util.ObserveLatestUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.isInPictureInPictureMode
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnce
import jp.co.valvilio.video.showtimeplayer.util.extension.observeSafely
import jp.co.valvilio.video.showtimeplayer.util.extension.replaceChildFragment
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName

/**
 * The AnimatorListener part is used only to reset both fixed-content panels to LAYER_TYPE_NONE
 * when an animation ends; the other callbacks are empty.
 */
class LiveViewFragment : BasePlayerViewFragment(), Animator.AnimatorListener {

    /**
     * The binding is nullable, so every access below goes through binding?, and after view
     * destruction the overridden view getters return null instead of stale views.
     */
    var binding by autoCleared<FragmentLiveViewBinding>()

    /**
     * If there are no arguments the type is empty, which matches no LiveType name, so isPlLive()
     * is false and the normal panel is used.
     */
    private val liveType by lazy {
        arguments?.getString(EXTRA_LIVE_TYPE) ?: ""
    }
    /**
     * The elvis fallback applies only when arguments is null; a Bundle without the key gives
     * getInt's default of 0 to fromOrdinal.
     */
    private val playerType by lazy {
        val value = arguments?.getInt(EXTRA_LIVE_PLAYER_TYPE) ?: PlayerType.LIVE.ordinal
        PlayerType.fromOrdinal(value)
    }

    /**
     * Scoped to the activity, so the instance is shared with the activity and its other fragments
     * rather than recreated with this fragment.
     */
    internal val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(LiveViewViewModel::class.java)
    }

    /**
     * [LiveChatViewModel]のインスタンス
     */
    val liveChatViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LiveChatViewModel::class.java)
    }

    private var activityEventListener: PlayerViewActivityEventListener? = null

    /**
     * The portrait set is filled by cloning the inflated container in onViewCreated, and the two
     * landscape sets by loading full-screen layouts; updateLiveChatLayout switches between them.
     */
    private val portraitConstraintSet by lazy { ConstraintSet() }
    private val fullScreenConstraintSet by lazy { ConstraintSet() }
    private val fullScreenConstraintSetWithChat by lazy { ConstraintSet() }

    /**
     * These three getters follow the binding, so they are null before onCreateView and after the
     * view is cleared.
     */
    override val basePlaybackView: BasePlaybackView?
        get() = binding?.playbackView

    override val castPlaybackView: CastPlaybackView?
        get() = binding?.castPlaybackView

    override val liveOverlayView: LiveOverlayView?
        get() = binding?.liveOverlayView


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLiveViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Always reports no cast connection for this fragment, whatever the cast session helper says
     * elsewhere.
     */
    override fun isCastConnected(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the observers that onViewCreated registered under this tag on
        // contentDetailInfoMulti.
        ObserveLatestUtils.removeObserversByTag(CONTENT_DETAIL_MULTI_OBSERVE_TAG, playerInfoViewModel.contentDetailInfoMulti)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding there is nothing to wire, so setup stops here and no observers are
        // registered.
        val _binding = binding ?: return

        _binding.lifecycleOwner = viewLifecycleOwner
        _binding.viewModel = viewModel
        _binding.infoViewModel = playerInfoViewModel
        _binding.downloadViewModel = downloadViewModel
        _binding.exoPlayerViewModel = rtvExoPlayerViewModel
        _binding.liveOverlayView.bind(
            viewLifecycleOwner,
            viewModel,
            playerInfoViewModel
        )
        // Exactly one of the two fixed-content panels is visible, and it is picked by isPlLive().
        _binding.fixedContentsView.visibility = if (isPlLive()) View.GONE else View.VISIBLE
        _binding.plFixedContentsView.visibility = if (isPlLive()) View.VISIBLE else View.GONE
        // The PL branch puts a DETAIL sub-info fragment into the PL panel's container and binds
        // chat to that panel's chat layout; the other branch drives its panel through a sub-info
        // adapter built from playerType.
        if (isPlLive()) {
            _binding.plType = PLPlayerType.LIVE
            _binding.plCallback = this
            _binding.callback = this

            val subInfoFragment =
                FixedLengthSubInfoFragment.newInstance(FixedContentsView.SubInfoType.DETAIL)
            subInfoFragment.playerInfoViewModel = playerInfoViewModel
            replaceChildFragment(_binding.plFixedContentsView.subInfoContainer.id, subInfoFragment)

            _binding.plFixedContentsView.liveChatLayout.bind(requireActivity(), childFragmentManager, viewLifecycleOwner, liveChatViewModel)
            _binding.liveChatInputLayout.bindViewModel(requireActivity(), childFragmentManager, viewLifecycleOwner, liveChatViewModel)
        } else {
            _binding.playerType = playerType
            _binding.subInfoAdapter = FixedContentsView.SubInfoAdapter(
                requireActivity(),
                playerType.getSubInfoList(),
                playerType,
                playerInfoViewModel,
                null
            )
            _binding.fixedContentsView.getLiveChatLayout().bind(requireActivity(), childFragmentManager, viewLifecycleOwner, liveChatViewModel)
            _binding.liveChatInputLayout.bindViewModel(requireActivity(), childFragmentManager, viewLifecycleOwner, liveChatViewModel)
        }

        _binding.playbackView.setBaseActivityEventListener(baseActivityEventListener)
        // Cloning must happen after inflation: it captures the portrait constraints from the XML,
        // and later updateLiveChatLayout calls rely on them to return to portrait.
        portraitConstraintSet.clone(_binding.container)
        fullScreenConstraintSet.load(context, R.layout.fragment_live_view_full_screen)
        // Chat View
        fullScreenConstraintSetWithChat.load(context, R.layout.fragment_live_view_full_screen_with_chat)
        (requireActivity() as? BaseActivity)?.let { baseActivity ->
            baseActivity.keyboardHeightProvider?.keyboardStatusData?.observe(viewLifecycleOwner, ObserverDispatcher2(this))
        }
        // Each observer wraps this fragment in a dispatcher type; loadPlayInfoOnceTime is observed
        // with observeOnce, unlike the others.
        playerInfoViewModel.contentPlayInfo.observeSafely(viewLifecycleOwner, EventDispatchObserver(this))
        ObserveLatestUtils.observeLatestFromFragment(CONTENT_DETAIL_MULTI_OBSERVE_TAG, playerInfoViewModel.contentDetailInfoMulti, viewLifecycleOwner, SwitchingObserver(this))
        playerInfoViewModel.oneTimeEvent.observe(viewLifecycleOwner, ObserverRouter(this))
        viewModel.loadPlayInfoOnceTime.observeOnce(viewLifecycleOwner, TaggedObserver(this))
        viewModel.oneTimeEvent.observe(viewLifecycleOwner, ObserverDispatcher(this))
        liveChatViewModel.oneTimeEvent.observe(viewLifecycleOwner, ChangeObserverDispatcher(this))
        // Called only after every observer above is registered.
        onViewSetupCompleted()
    }

    /**
     * With wasRecreate only the playback view is updated. Otherwise chat layout is reapplied with
     * the current visibility, treating null as hidden, so a rotation of a live view swaps
     * constraint sets.
     */
    override fun updateLayoutForConfiguration(newConfig: Configuration, orientationChanged: Boolean, wasRecreate: Boolean) {
        basePlaybackView?.updateLayoutForConfiguration(newConfig, orientationChanged, wasRecreate)
        if (wasRecreate) {
            return
        }
        updateLiveChatLayout(playerInfoViewModel.liveChatVisible.value ?: false)
    }

    /**
     * The "next" action is reused here to open or close live chat.
     */
    override fun onNextClicked() {
        playerInfoViewModel.toggleLiveChatVisibility()
    }
    /**
     * The content id is stored before the fetch, and the one-shot observer is attached before
     * fetchContentTime so that this request's result reaches DispatchingObserver.
     */
    override fun loadContent(contentId: String) {
        playerInfoViewModel.playbackInitData.contentId = contentId
        playerInfoViewModel.contentTimeLiveData.observeOnce(viewLifecycleOwner, DispatchingObserver(this))
        playerInfoViewModel.fetchContentTime()
    }

    /**
     * There are three outcomes. While casting, only a toast is shown. For live play, the running
     * player seeks, or if there is no player yet, init data is prepared for an inning-start
     * playback. Otherwise playback is reset and PL play info is refetched with the inning fields.
     */
    override fun onInningPlaySelected(selectInningPlayInfo: PlGameInningPlayInfo, isHome: Boolean, isLivePlay: Boolean) {
        super.onInningPlaySelected(selectInningPlayInfo, isHome, isLivePlay)
        if (CastSessionManagerHelper.isSessionConnected()) {
            context?.let { Toast.makeText(it, R.string.playback_inning_not_connected_cast_message, Toast.LENGTH_LONG).show() }
        } else if (isLivePlay) {
            // Without content info loaded there is nothing to seek against, so the selection is
            // ignored.
            val plPlayInfo = playerInfoViewModel.contentPlayInfo.value?.contentInfo ?: return
            val contentPlayer = rtvExoPlayerViewModel.player
            // With no player yet, nothing can seek, so the inning start is written into
            // playbackInitData as resumePosition and picked up when the player is created.
            if (contentPlayer == null) {
                playerInfoViewModel.playbackInitData.apply {
                    autoPlay = true
                    inningHome = isHome
                    forcePlayInningLive = true
                    inningFilterName = selectInningPlayInfo.filterName
                    resumePosition = selectInningPlayInfo.startPosition.toInt()
                    beginningLive = true
                }
                onControlsChanged()
                viewModel.setShowOverlay(false)
            } else {
                // The position is made relative to the DVR window start and converted from
                // seconds. For example, startPosition 3600 and dvrStartPositionDash 600 give 3000
                // s, which is 3000000 ms.
                val playerSeek = TimeUnit.SECONDS.toMillis(selectInningPlayInfo.startPosition.toLong() - plPlayInfo.dvrStartPositionDash)
                rtvExoPlayerViewModel.player?.onSeekTo(playerSeek)
                // If an ad is playing during the seek, the pending ad info is cleared and the ad
                // is ended.
                if (basePlaybackView?.adsProgress == true) {
                    basePlaybackView?.setNextAdInfo(null)
                    basePlaybackView?.onAdEnded()
                }
            }
        } else {
            // The replay branch needs the loaded play info for its content id and does nothing
            // without it.
            val plPlayInfo = playerInfoViewModel.contentPlayInfo.value ?: return
            resetPlayback()
            playerInfoViewModel.playbackInitData.apply {
                autoPlay = true
                inningHome = isHome
                inning = selectInningPlayInfo.inning
                inningFilterName = selectInningPlayInfo.filterName
                inningPlayback = true
            }
            playerInfoViewModel.fetchPLPlayInfo(plPlayInfo.contentInfo.contentId)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    /**
     * Both panels are reset, because either one may have been animated depending on the live type.
     */
    override fun onAnimationEnd(animation: Animator) {
        binding?.plFixedContentsView?.setLayerType(View.LAYER_TYPE_NONE, null)
        binding?.fixedContentsView?.setLayerType(View.LAYER_TYPE_NONE, null)
    }
    override fun onAnimationStart(animation: Animator) {}

    fun isPlLive() = liveType == LiveType.PL_LIVE.name

    /** A failed content-time fetch is retried; deleted or local content reloads its play info instead. */
    fun handleContentTimeFetchError() {
        val initData = playerInfoViewModel.playbackInitData
        // A retry happens only for content that is not deleted and is streaming or cast-connected.
        // Otherwise play info is fetched instead, and then contentId must parse as an Int or
        // toInt() throws.
        if (!initData.isDeletedContent && (initData.isStreaming || CastSessionManagerHelper.isSessionConnected())) {
            playerInfoViewModel.refetchContentTime(initData.contentId, initData.isTrailer)
        } else {
            fetchPlaybackInfo(initData.contentId.toInt(), jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackInfoType.RTV)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is kept only when the host implements it, and onDetach clears it.
        if (context is PlayerViewActivityEventListener) {
            activityEventListener = context
        }
    }

    override fun onResume() {
        super.onResume()
        // keep ignore on pause state
        if (viewModel.ignoreOnPauseHandle.getAndSet(false)) {
            return
        }
        // Chat resumes only when content detail is present and the saved preference says chat was
        // left open; onPause applies the same test before pausing.
        if (playerInfoViewModel.hasContentDetailFlag() &&
            RTVSharedPreference.getOrCreateInstance(RTVApplication.context).liveChatOpen
        ) {
            liveChatViewModel.resumeChat()
        }

        // Only an explicit false counts here; a null overlay state leaves the playback view alone.
        if (viewModel.showOverlay.value == false) {
            binding?.playbackView?.onOverlayHidden()
        }

        val screenName = if (liveType == LiveType.PL_LIVE.name) AppScreenName.ScreenName.PACIFIC_LEAGUE_LIVE else AppScreenName.ScreenName.LIVE_CONTENT_DETAIL
        playerInfoViewModel.trackContentDetailScreen(screenName.screenName)
    }

    override fun onPause() {
        super.onPause()
        // The player-info flag is copied into the activity-scoped view model first, so onResume
        // can read and clear it even if the player-info value changes meanwhile.
        viewModel.ignoreOnPauseHandle.set(playerInfoViewModel.ignoreOnPauseHandle.get())
        // keep ignore on pause state
        if (viewModel.ignoreOnPauseHandle.get()) {
            return
        }
        if (playerInfoViewModel.hasContentDetailFlag() &&
            RTVSharedPreference.getOrCreateInstance(RTVApplication.context).liveChatOpen
        ) {
            liveChatViewModel.pauseChat()
        }
    }

    override fun onDetach() {
        super.onDetach()
        activityEventListener = null
    }

    /**
     * When enabled, the chat buttons appear only in landscape, and chat opens and enters the
     * current content only if the preference says it was open. When disabled, the buttons are
     * hidden in any orientation, the layout collapses only if chat is showing, and the chat UI
     * state is reset.
     */
    fun setLiveChatEnabled(enabled: Boolean) {
        if (enabled) {
            binding?.fixedContentsView?.setEnableLiveChat(true)
            binding?.plFixedContentsView?.setEnableLiveChat(true)
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                liveOverlayView?.setLiveChatButtonVisibility(true)
                basePlaybackView?.setLiveChatButtonVisibility(true)
            }
            if (RTVSharedPreference.getOrCreateInstance(RTVApplication.context).liveChatOpen) {
                updateLiveChatLayout(true)
                liveChatViewModel.enterLiveChat(playerInfoViewModel.playbackInitData.contentId)
            }
        } else {
            binding?.fixedContentsView?.setEnableLiveChat(false)
            binding?.plFixedContentsView?.setEnableLiveChat(false)
            liveOverlayView?.setLiveChatButtonVisibility(false)
            basePlaybackView?.setLiveChatButtonVisibility(false)
            if (playerInfoViewModel.liveChatVisible.value == true) {
                updateLiveChatLayout(false)
            }
            liveChatViewModel.resetUiState()
        }
    }

    /**
     * updateLiveChatLayout
     * update exoPlayer width or height
     * update chat view width or height
     * @param isPlaying ライブチャットを表示するかどうか
     */
    fun updateLiveChatLayout(isPlaying: Boolean) {
        // Landscape orientation is treated as full screen for every layout decision below.
        val _binding = binding ?: return
        val isFullScreen = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // postValue updates asynchronously, so liveChatVisible.value may still hold the old value
        // right after this call.
        playerInfoViewModel.liveChatVisible.postValue(isPlaying)
        playerInfoViewModel.setFullScreenModel(isFullScreen)

        if (playerInfoViewModel.isFullScreenModel()) {
            liveOverlayView?.onPlaybackResumed()
            basePlaybackView?.setLiveChatButtonVisibility(true)
        } else {
            liveOverlayView?.onPlaybackPaused2()
            basePlaybackView?.onPlaybackPaused2()
        }
        // Closing chat also hides the soft keyboard opened by the chat input.
        if (!isPlaying) {
            _binding.liveChatInputLayout.hideKeyboard()
        }
        if (isPlLive()) {
            _binding.plFixedContentsView.setLiveChatVisibility(isPlaying)
            // Content info shows only in portrait with chat closed, and the top layout only in
            // portrait.
            _binding.plFixedContentsView.setContentInfoVisibility(!isPlaying && !isFullScreen)
            _binding.plFixedContentsView.setTopLayoutVisibility(!isFullScreen)
            _binding.plFixedContentsView.liveChatLayout.setChatListVisibility(isPlaying)
        } else {
            _binding.fixedContentsView.setLiveChatVisibility(isPlaying)
            _binding.fixedContentsView.setContentInfoVisibility(!isPlaying && !isFullScreen)
            _binding.fixedContentsView.setTopLayoutVisibility(!isFullScreen)
            _binding.fixedContentsView.getLiveChatLayout().setChatListVisibility(isPlaying)
        }
        (if (isPlLive()) _binding.plFixedContentsView.liveChatLayout else _binding.fixedContentsView.getLiveChatLayout()).dismissDialog()
        _binding.liveChatInputLayout.liveChatInputTextLayout.dismissDialogFragment()
        // && binds tighter than ||. For a non-PL live in landscape with chat closed, both terms
        // are false and the normal panel is hidden; in portrait it shows whether or not chat is
        // open.
        val visibilities = listOf(
            Pair(_binding.playbackView.id, rtvExoPlayerViewModel.isCasting.value != true),
            Pair(_binding.castPlaybackView.id, rtvExoPlayerViewModel.isCasting.value == true),
            Pair(_binding.fixedContentsView.id, !isPlLive() && !isFullScreen || !isPlLive() && isFullScreen && isPlaying),
            Pair(_binding.plFixedContentsView.id, isPlLive() && !isFullScreen || isPlLive() && isFullScreen && isPlaying),
            Pair(_binding.liveChatInputLayout.id, isPlaying)
        )
        // In portrait one set serves both chat states. In landscape, chat open outside
        // picture-in-picture uses the set with chat, and every other case uses the plain
        // full-screen set.
        val constraintSet: ConstraintSet
        if (!isFullScreen) { // Portrait
            constraintSet = portraitConstraintSet
        } else {
            // chat close or picture in picture use fullScreenConstraintSet.
            constraintSet = when {
                !isPlaying -> fullScreenConstraintSet
                isInPictureInPictureMode() -> fullScreenConstraintSet
                else -> fullScreenConstraintSetWithChat
            }
        }

        // The chosen set and the visibility pairs are handed over together, so constraints and
        // visibilities change in one step.
        applyConstraints(_binding.container, constraintSet, visibilities)
    }

    fun startPlayback() {
        // the player is set up with the play info that arrives
        observePlayInfo()
        // PL content is fetched through the PL endpoint without the trailer flag; other content
        // passes isTrailer.
        if (isPlLive()) {
            playerInfoViewModel.fetchPLPlayInfo(playerInfoViewModel.playbackInitData.contentId)
        } else {
            playerInfoViewModel.fetchPlayInfo(playerInfoViewModel.playbackInitData.contentId, playerInfoViewModel.playbackInitData.isTrailer)
        }
    }

    /**
     * autoPlay is accepted but not passed on; only the URL, information and live flag reach the
     * cast view.
     */
    override fun setCastInfo(
        url: String,
        information: String,
        autoPlay: Boolean,
        isLive: Boolean
    ) {
        binding?.castPlaybackView?.setupCast(url, information, isLive)
    }

    override fun setupCastInformation(information: String) {
        castPlaybackView?.setupCastInformation(information)
    }

    override fun setupCastImage(url: String) {
        castPlaybackView?.setupCastImage(url)
    }

    override fun setupCastDuration(duration: Long) {
        castPlaybackView?.setupCastDuration(duration)
    }

    override fun setupCastPosition(position: Long) {
        castPlaybackView?.setupCastPosition(position)
    }

    /**
     * newInstance stores the live type by enum name and the player type by ordinal, and the lazy
     * properties above read both back. Reordering PlayerType would change which type an ordinal
     * restores.
     */
    companion object {
        private const val EXTRA_LIVE_TYPE = "EXTRA_LIVE_TYPE"
        private const val EXTRA_LIVE_PLAYER_TYPE = "EXTRA_LIVE_PLAYER_TYPE"
        private const val CONTENT_DETAIL_MULTI_OBSERVE_TAG = "CONTENT_DETAIL_MULTI_OBSERVE_TAG"

        @JvmStatic
        fun newInstance(
            liveType: LiveType,
            playerType: PlayerType
        ) = LiveViewFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_LIVE_TYPE, liveType.name)
                putInt(EXTRA_LIVE_PLAYER_TYPE, playerType.ordinal)
            }
        }
    }

    override fun onViewShown() {
        binding?.playbackView?.onViewShown()
    }

    override fun onPlaybackPaused() {
        binding?.playbackView?.onPlaybackPaused()
    }

    /**
     * This callback forces the portrait layout, and onPlaybackResumed below forces landscape.
     */
    override fun onPlaybackPaused2() {
        updateLayoutForOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun onPlaybackResumed() {
        updateLayoutForOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }

    override fun onPlaybackStopped() {
        super.onPlaybackStopped()

        // Once playback stops, the overlay is shown again.
        viewModel.setShowOverlay(true)
    }

    override fun onPlaybackClosed() {
        basePlaybackView?.markContentUnsupported()
    }

    override fun onCastPlaybackReset() {
        binding?.playbackView?.refreshPlaybackSpeed()
        binding
    }

    override fun onBufferingStart() {
        (basePlaybackView as LiveViewPlaybackView?)?.onBufferingStart()
    }
}
