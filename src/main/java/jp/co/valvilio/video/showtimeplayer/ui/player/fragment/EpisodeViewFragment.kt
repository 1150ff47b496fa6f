/*
 * Drives the episode detail player screen. It binds the info, download and player view models into
 * a data-binding layout, and switches between a portrait and a full-screen constraint set as the
 * orientation changes. It forwards playback and cast callbacks to either the local or the cast
 * playback view. loadContent starts a load: it registers a one-time-event observer for the content
 * and a one-shot observer on the content time, then requests that time. The companion's
 * startPlayback and loadPlaybackSource choose between a local or downloaded source, a play info
 * fetch, or inning selection, and each ends by clearing continuousPlaying.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import android.animation.Animator
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentEpisodeViewBinding
import jp.co.valvilio.video.showtimeplayer.ui.BasePlayerViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.MultiCaseObserver
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher2
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher4
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModelOneTimeEvent
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.player.BasePlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackInfoType
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivityEventListener
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.ObserveLatestUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnce
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnceAfterIgnoreFirst
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName

class EpisodeViewFragment : BasePlayerViewFragment(), Animator.AnimatorListener {
    /**
     * Set in onCreateView. Being nullable, every later use goes through a null check or an early
     * return, so callbacks that arrive without a view do nothing.
     */
    var binding: FragmentEpisodeViewBinding? by autoCleared()
        private set

    /**
     * Held only when the host activity implements the interface. It is set in onAttach and dropped
     * in onDetach.
     */
    private var activityEventListener: PlayerViewActivityEventListener? = null

    /**
     * Observer for the latest loadContent call. It is kept so the next call can remove it before
     * adding one bound to the new contentId, which stops observers from piling up.
     */
    private var oneTimeEventObserver: MultiCaseObserver<PlayerInfoViewModelOneTimeEvent>? = null

    /**
     * Both sets are filled in onViewCreated, the portrait one cloned from the inflated container
     * and the full-screen one loaded from its own layout. They must not be applied before then.
     */
    private val portraitConstraintSet by lazy { ConstraintSet() }
    private val fullScreenConstraintSet by lazy { ConstraintSet() }

    enum class PlayerType {
        VOD, LIVE, NONE
    }

    /**
     * Both playback view getters return null whenever binding is null.
     */
    override val basePlaybackView: BasePlaybackView? get() = binding?.playbackView

    override val castPlaybackView: CastPlaybackView? get() = binding?.castPlaybackView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PlayerViewActivityEventListener) {
            this.activityEventListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEpisodeViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding ?: return

        // The activity's PlayerType.EPISODE is passed to both the layout and the sub-info adapter,
        // not this fragment's own PlayerType enum.
        val playerType = PlayerViewActivity.PlayerType.EPISODE
        binding.lifecycleOwner = viewLifecycleOwner
        binding.playerType = playerType
        binding.infoViewModel = playerInfoViewModel
        binding.downloadViewModel = downloadViewModel
        binding.exoPlayerViewModel = rtvExoPlayerViewModel
        binding.subInfoAdapter =
            FixedContentsView.SubInfoAdapter(
                requireActivity(),
                playerType.getSubInfoList(),
                playerType,
                playerInfoViewModel,
                null
            )

        // Setup base activity event listener
        binding.playbackView.setBaseActivityEventListener(baseActivityEventListener)

        // Captures the constraints of the inflated layout as the portrait layout. This must happen
        // before any constraint set is applied, or the portrait set would copy an already changed
        // layout.
        portraitConstraintSet.clone(binding.container)
        fullScreenConstraintSet.load(context, R.layout.fragment_episode_view_full_screen)

        // Registered under a tag so that onDestroyView can remove exactly these observers from the
        // same LiveData.
        ObserveLatestUtils.observeLatestFromFragment(
            CONTENT_DETAIL_MULTI_OBSERVE_TAG,
            playerInfoViewModel.contentDetailInfoMulti,
            viewLifecycleOwner,
            ObserverDispatcher4(this, binding)
        )

        ObserveLatestUtils.observeLatest(
            ONE_TIME_EVENT_OBSERVE_TAG,
            playerInfoViewModel.getOneTimeEvent(),
            viewLifecycleOwner,
            ObserverDispatcher2(this)
        )

        // Runs last because it applies the constraint sets filled above.
        updateLayoutForOrientation()
    }

    override fun updateLayoutForConfiguration(config: Configuration, animate: Boolean, rotate: Boolean) {
        val binding = binding ?: return

        // Forward config to common view to handle
        binding.playbackView.updateLayoutForConfiguration(config, animate, rotate)

        // Each pair holds a view id and whether that view is visible. A null castingState counts
        // as not casting. For example, a null or false state gives playbackView visible and
        // castPlaybackView hidden, while true gives the reverse.
        val setViewVisibility = listOf(
            // Local playback view
            Pair(binding.playbackView.id, rtvExoPlayerViewModel.castingState.value != true),

            // Casting playback view
            Pair(binding.castPlaybackView.id, rtvExoPlayerViewModel.castingState.value == true)
        )

        // Only landscape selects full screen. Portrait, square or undefined orientations all fall
        // to the portrait layout.
        when (config.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.playbackView.showSubInfoLayout()
                // Apply full screen layout
                applyConstraints(binding.container, fullScreenConstraintSet, setViewVisibility)
                playerInfoViewModel.isFullScreenMode = true
            }
            else -> {
                // Apply portrait layout
                binding.playbackView.hideSubInfoLayout()
                applyConstraints(binding.container, portraitConstraintSet, setViewVisibility)
                playerInfoViewModel.isFullScreenMode = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removal uses the same tags and LiveData as the registrations in onViewCreated.
        ObserveLatestUtils.removeObserversByTag(
            CONTENT_DETAIL_MULTI_OBSERVE_TAG,
            playerInfoViewModel.contentDetailInfoMulti
        )
        ObserveLatestUtils.removeObserversByTag(
            ONE_TIME_EVENT_OBSERVE_TAG,
            playerInfoViewModel.getOneTimeEvent()
        )
    }

    override fun onResume() {
        super.onResume()
        playerInfoViewModel.trackContentDetailScreen(AppScreenName.ScreenName.EPISODE_CONTENT_DETAIL.screenName)
    }

    override fun onDetach() {
        super.onDetach()
        activityEventListener = null
    }

    override fun onViewShown() {
        binding?.playbackView?.onViewShown()
    }

    override fun onPlaybackPaused() {
        binding?.playbackView?.onPlaybackPaused()
    }

    /**
     * A pause asks for portrait and a resume asks for landscape, so the screen rotates with the
     * play state.
     */
    override fun onPlaybackPaused2() {
        onRotationRequested(SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun onPlaybackResumed() {
        onRotationRequested(SCREEN_ORIENTATION_LANDSCAPE)
    }

    /**
     * Clears the play-type selection after the base class stop handling has run.
     */
    override fun onPlaybackStopped() {
        super.onPlaybackStopped()
        playerInfoViewModel.isPlayTypeSelected = false
    }

    override fun onPlaybackClosed() {
        basePlaybackView?.markContentUnsupported()
    }

    override fun onBufferingStart() {
        (basePlaybackView as VodPlaybackView?)?.onBufferingStart()
    }

    //region Chromecast
    override fun isCastConnected() = CastSessionManagerHelper.isSessionConnected()

    /**
     * A cast reset refreshes both sides: the playback speed on the local view and the media status
     * on the cast view.
     */
    override fun onCastPlaybackReset() {
        binding?.playbackView?.refreshPlaybackSpeed()
        binding?.castPlaybackView?.refreshMediaStatus()
    }

    override fun setupCastInformation(information: String) {
        binding?.castPlaybackView?.setupCastInformation(information)
    }

    override fun setupCastImage(image: String) {
        binding?.castPlaybackView?.setupCastImage(image)
    }

    override fun setupCastPosition(position: Long) {
        binding?.castPlaybackView?.setupCastPosition(position)
    }

    override fun setupCastDuration(duration: Long) {
        binding?.castPlaybackView?.setupCastDuration(duration)
    }

    override fun setCastInfo(
        castMedia: String,
        contentName: String,
        isStream: Boolean,
        isChild: Boolean
    ) {
        binding?.castPlaybackView?.setupCast(castMedia, contentName, isChild)
    }
    //endregion

    //region EpisodeView load, start playback functions
    override fun loadContent(contentId: String) {
        // Sets the content id before the fetch below, so fetchContentTime works with the new id.
        setFirstLoadContent(false)
        playerInfoViewModel.playbackInitData.contentId = contentId
        // Goes online when streaming or when the device is connected. Otherwise it goes straight
        // to inning selection. In that branch contentId is parsed as an Int, so a non-numeric id
        // throws NumberFormatException.
        if (playerInfoViewModel.playbackInitData.isStreaming || ConnectivityUtils.isConnected()) {

            // add event observer; the previous load's observer is removed first
            oneTimeEventObserver?.let { playerInfoViewModel.getOneTimeEvent().removeObserver(it) }
            oneTimeEventObserver = MultiCaseObserver<PlayerInfoViewModelOneTimeEvent>(this, contentId).also {
                playerInfoViewModel.getOneTimeEvent().observe(viewLifecycleOwner, it)
            }

            // fetch content detail time info
            val multiObserver = DispatchingObserver(this)
            // Picks between the two one-shot extensions. With no value yet it uses observeOnce.
            // With a value left from an earlier load it uses observeOnceAfterIgnoreFirst, since a
            // LiveData that holds a value delivers it to a new observer right away.
            if (playerInfoViewModel.contentTimeLiveData.value == null) {
                playerInfoViewModel.contentTimeLiveData.observeOnce(
                    viewLifecycleOwner,
                    multiObserver
                )
            } else {
                playerInfoViewModel.contentTimeLiveData.observeOnceAfterIgnoreFirst(
                    viewLifecycleOwner,
                    multiObserver
                )
            }

            // Requested only after both observers are attached, so the result cannot arrive before
            // anyone is listening.
            playerInfoViewModel.fetchContentTime()
        } else {
            observeInningSelection(Integer.parseInt(contentId), PlaybackInfoType.RTV)
            playerInfoViewModel.continuousPlaying = false
        }
    }

    /**
     * Example: with children [A playable, B] and contentId equal to A's id, this returns true. If
     * A is not playable, or the id is B's, it returns false. A missing detail or an empty child
     * list also returns false.
     */
    fun isCurrentContentFirstChild(): Boolean {
        val contentDetailInfoMulti = playerInfoViewModel.contentDetailInfoMulti.value ?: return false
        if (contentDetailInfoMulti.childContentInfoList.isEmpty()) return false
        val firstContent = contentDetailInfoMulti.childContentInfoList[0]
        return playerInfoViewModel.playbackInitData.contentId == firstContent.contentId && firstContent.isPlayable
    }
    //endregion

    companion object {
        // Observer key
        private const val CONTENT_DETAIL_MULTI_OBSERVE_TAG = "CONTENT_DETAIL_MULTI_OBSERVE_TAG"
        private const val ONE_TIME_EVENT_OBSERVE_TAG = "ONE_TIME_EVENT_OBSERVE_TAG"

        /**
         * There are three outcomes. With no cast session and streaming off, it loads the source.
         * Otherwise, if the current content is the first playable child, it observes play info and
         * then fetches it. In any other case it only clears the flag. observePlayInfo comes before
         * fetchPlayInfo so the result is observed.
         */
        fun startPlayback(fragment: EpisodeViewFragment) {
            // Load the playback source when no cast session is connected and streaming is off
            if (!CastSessionManagerHelper.isSessionConnected() && !fragment.playerInfoViewModel.playbackInitData.isStreaming)
                loadPlaybackSource(fragment)
            // Fetch play info when the current content is the first playable child
            else if (fragment.isCurrentContentFirstChild())
                fragment.apply {
                    observePlayInfo()
                    playerInfoViewModel.fetchPlayInfo(
                        playerInfoViewModel.playbackInitData.contentId,
                        playerInfoViewModel.playbackInitData.isTrailer
                    )
                }

            // Reset continuous playing flag
            fragment.playerInfoViewModel.continuousPlaying = false
        }

        /**
         * With continuous playing on, it first resets playback and checks for a download. If the
         * content is downloaded, it fetches downloaded playable info when auto-play is on and
         * opens inning selection when it is off. If the check fails, it switches to streaming and
         * fetches play info. With continuous playing off, it skips both the reset and the download
         * check.
         */
        fun loadPlaybackSource(fragment: EpisodeViewFragment) {
            if (fragment.playerInfoViewModel.continuousPlaying) {
                // Stop playback
                fragment.resetPlayback()

                // Check whether the content is downloaded
                fragment.downloadViewModel.checkDownloadedContent(
                    fragment.playerInfoViewModel.playbackInitData.contentId,
                    success = {
                        if (fragment.playerInfoViewModel.playbackInitData.isAutoPlay) {
                            fragment.playerInfoViewModel.fetchDownloadedPlayableInfo(fragment.playerInfoViewModel.playbackInitData.contentId)
                        } else {
                            fragment.observeInningSelection(
                                Integer.parseInt(fragment.playerInfoViewModel.playbackInitData.contentId),
                                PlaybackInfoType.RTV
                            )
                        }
                    },
                    error = {
                        fragment.playerInfoViewModel.playbackInitData.isStreaming = true
                        fragment.playerInfoViewModel.fetchPlayInfo(
                            fragment.playerInfoViewModel.playbackInitData.contentId,
                            fragment.playerInfoViewModel.playbackInitData.isTrailer
                        )
                    }
                )
            } else if (fragment.playerInfoViewModel.playbackInitData.isAutoPlay)
                // Auto-play without continuous playing fetches the downloaded playable info
                // directly, without the download check.
                fragment.playerInfoViewModel.fetchDownloadedPlayableInfo(fragment.playerInfoViewModel.playbackInitData.contentId)
            else {
                // Same Integer.parseInt rule as loadContent: a non-numeric contentId throws here.
                fragment.observeInningSelection(
                    Integer.parseInt(fragment.playerInfoViewModel.playbackInitData.contentId),
                    PlaybackInfoType.RTV
                )
            }

            // Reset continuous playing flag
            fragment.playerInfoViewModel.continuousPlaying = false
        }
    }

    //region OnAnimationListener
    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Returns fixedContentsView to no layer once an animation ends. Cancel, start and repeat leave
     * the layer type unchanged.
     */
    override fun onAnimationEnd(animation: Animator) {
        binding?.fixedContentsView?.setLayerType(View.LAYER_TYPE_NONE, null)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

    //endregion
}
