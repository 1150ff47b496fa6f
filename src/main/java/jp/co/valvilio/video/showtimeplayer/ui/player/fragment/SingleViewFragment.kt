/*
 * Runs the single-content player screen. It inflates a binding, hands the view models to it, and
 * switches the container between two constraint sets: a portrait set cloned from the inflated
 * layout and a full-screen set loaded from a separate layout resource. Base-class playback and
 * cast callbacks go to the playback view or the cast view, and each call first checks the binding
 * so it does nothing once the view is gone. Loading content either fetches content time (when
 * streaming or online) or falls back to inning selection, and the companion functions pick the
 * next playback step. updateLayoutForConfiguration depends on onViewCreated having filled both
 * constraint sets first.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import android.animation.Animator
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentSingleViewBinding
import jp.co.valvilio.video.showtimeplayer.ui.BasePlayerViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher4
import jp.co.valvilio.video.showtimeplayer.ui.ObserverRouter
import jp.co.valvilio.video.showtimeplayer.ui.TaggedObserver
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
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName

class SingleViewFragment : BasePlayerViewFragment(),
    Animator.AnimatorListener {

    /**
     * This property is nullable, so every callback below reads it through a null check and skips
     * work when there is no view.
     */
    private var binding by autoCleared<FragmentSingleViewBinding>()

    /**
     * Both sets are empty until onViewCreated fills them: portrait is cloned from the container
     * and full screen is loaded from a layout resource.
     */
    private val portraitConstraintSet by lazy { ConstraintSet() }
    private val fullScreenConstraintSet by lazy { ConstraintSet() }

    private var activityEventListener: PlayerViewActivityEventListener? = null

    /**
     * One lasting instance, so loadContent can remove exactly this observer before it registers
     * again.
     */
    private val oneTimeEventObserver by lazy { ObserverRouter(this) }

    override fun isCastConnected(): Boolean = CastSessionManagerHelper.isSessionConnected()

    override fun updateLayoutForConfiguration(
        config: Configuration,
        isInMultiWindowMode: Boolean,
        isInPictureInPictureMode: Boolean
    ) {
        val binding = binding ?: return
        binding.playbackView.updateLayoutForConfiguration(config, isInMultiWindowMode, isInPictureInPictureMode)
        // Each view id is paired with a flag. The playback view gets true unless live is exactly
        // true, and the cast view gets true only when live is exactly true. For example, if
        // isLiveStream is null, the pairs are playbackView to true and castPlaybackView to false.
        val list: List<Pair<Int, Boolean>> = listOf(
            binding.playbackView.id to (rtvExoPlayerViewModel.isLiveStream.value != true),
            binding.castPlaybackView.id to (rtvExoPlayerViewModel.isLiveStream.value == true)
        )
        // Only landscape uses the full-screen set. Portrait, square and undefined orientations all
        // take the portrait branch.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyConstraints(
                binding.container,
                fullScreenConstraintSet,
                list
            )
            playerInfoViewModel.setFullScreenModel(true)
        } else {
            // The sub-info layout is hidden before the portrait constraints are applied.
            binding.playbackView.hideSubInfoLayout()
            applyConstraints(
                binding.container,
                portraitConstraintSet,
                list
            )
            playerInfoViewModel.setFullScreenModel(false)
        }
    }

    override fun onResume() {
        super.onResume()
        playerInfoViewModel.trackContentDetailScreen(AppScreenName.ScreenName.SINGLE_CONTENT_DETAIL.screenName)
    }

    override fun onAnimationStart(animation: Animator) {

    }

    /**
     * When an animation ends, the fixed contents view goes back to having no layer. The other
     * three animator callbacks do nothing.
     */
    override fun onAnimationEnd(animation: Animator) {
        binding?.fixedContentsView?.setLayerType(View.LAYER_TYPE_NONE, null)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override val castPlaybackView: CastPlaybackView?
        get() = binding?.castPlaybackView

    /**
     * isCasting is not used. Only the url, the information and autoStart reach the cast view.
     */
    override fun setCastInfo(
        url: String, information: String,
        isCasting: Boolean, autoStart: Boolean
    ) {
        binding?.castPlaybackView?.setupCast(url, information, autoStart)
    }

    override fun onViewShown() {
        binding?.playbackView?.onViewShown()
    }

    override fun setupCastDuration(duration: Long) {
        binding?.castPlaybackView?.setupCastDuration(duration)
    }

    override fun setupCastImage(url: String) {
        binding?.castPlaybackView?.setupCastImage(url)
    }

    override fun setupCastInformation(information: String) {
        binding?.castPlaybackView?.setupCastInformation(information)
    }

    override fun setupCastPosition(position: Long) {
        binding?.castPlaybackView?.setupCastPosition(position)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is kept only if the host implements the interface, and onDetach clears it
        // again.
        if (context is PlayerViewActivityEventListener) {
            activityEventListener = context
        }
    }

    override fun onBufferingStart() {
        (basePlaybackView as VodPlaybackView?)?.onBufferingStart()
    }

    override fun onCastPlaybackReset() {
        binding?.playbackView?.refreshPlaybackSpeed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to the container here, and the returned root is attached by the
        // fragment framework.
        val view = FragmentSingleViewBinding.inflate(inflater, container, false)
        binding = view
        return binding?.root
    }

    override val basePlaybackView: BasePlaybackView?
        get() = binding?.playbackView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val playerType = PlayerViewActivity.PlayerType.SINGLE
        binding.lifecycleOwner = viewLifecycleOwner
        binding.playerType = playerType
        binding.infoViewModel = playerInfoViewModel
        binding.exoPlayerViewModel = rtvExoPlayerViewModel
        binding.downloadViewModel = downloadViewModel

        // The adapter gets the sub-info list defined for the SINGLE player type and a null final
        // argument.
        binding.subInfoAdapter = FixedContentsView.SubInfoAdapter(
            requireActivity(),
            playerType.getSubInfoList(),
            playerType,
            playerInfoViewModel,
            null
        )

        binding.playbackView.baseActivityEventListener = baseActivityEventListener

        // This must happen after the binding is set up and before any layout update. Cloning
        // records the inflated constraints as the portrait layout.
        portraitConstraintSet.clone(binding.container)
        fullScreenConstraintSet.load(context, R.layout.fragment_single_view_full_screen)

        // The observer is registered under a tag so that onDestroyView can remove it by that tag.
        ObserveLatestUtils.observeLatestFromFragment(
            CONTENT_DETAIL_MULTI_OBSERVE_TAG,
            playerInfoViewModel.contentDetailInfoMulti,
            viewLifecycleOwner,
            ObserverDispatcher4(this, binding)
        )

        updateLayoutForOrientation()
    }

    override fun onPlaybackPaused() {
        binding?.playbackView?.onPlaybackPaused()
    }

    override fun onRequestPortrait() {
        // Requesting portrait changes the screen orientation directly, and resuming playback
        // forces landscape.
        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun onPlaybackClosed() {
        // Closing playback marks the current content as unsupported on the playback view.
        basePlaybackView?.markContentUnsupported()
    }

    override fun onPlaybackResumed() {
        setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }

    override fun onPlaybackStopped() {
        super.onPlaybackStopped()
        // The base stop handling runs first, and then the play-type selection is cleared.
        playerInfoViewModel.setPlayTypeSelected(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This removes the tagged observer added in onViewCreated, so a recreated view does not
        // stack a second one.
        ObserveLatestUtils.removeObserversByTag(CONTENT_DETAIL_MULTI_OBSERVE_TAG, playerInfoViewModel.contentDetailInfoMulti)
    }

    override fun onDetach() {
        super.onDetach()
        activityEventListener = null
    }

    override fun loadContent(contentId: String) {
        firstLoadContent = false
        playerInfoViewModel.playbackInitData.contentId = contentId
        // Streaming content or an active connection takes the fetch path. Otherwise the offline
        // path uses inning selection, and there toInt throws NumberFormatException if the id is
        // not numeric.
        if (playerInfoViewModel.playbackInitData.isStreaming || ConnectivityUtils.isConnected()) {
            // The same observer instance is removed and added again, so repeated loads against
            // the same view keep it registered only once.
            playerInfoViewModel.oneTimeEvent.removeObserver(oneTimeEventObserver)
            playerInfoViewModel.oneTimeEvent.observe(viewLifecycleOwner, oneTimeEventObserver)
            // The content-time result is observed only once, so that fetchContentTime below
            // triggers a single response handling.
            playerInfoViewModel.contentTimeLiveData.observeOnce(
                viewLifecycleOwner,
                TaggedObserver(this)
            )
            playerInfoViewModel.fetchContentTime()
        } else {
            observeInningSelection(
                contentId.toInt(),
                PlaybackInfoType.RTV
            )
        }
    }

    /**
     * This nested enum is separate from PlayerViewActivity.PlayerType, which is the one
     * onViewCreated assigns to the binding.
     */
    enum class PlayerType { VOD, LIVE, NONE }

    companion object {

        private const val CONTENT_DETAIL_MULTI_OBSERVE_TAG = "CONTENT_DETAIL_MULTI_OBSERVE_TAG"

        @JvmStatic
        fun startOrResumePlayback(fragment: SingleViewFragment) {
            // A connected cast session or streaming content goes to play info plus live inning
            // info. Every other case goes to startPlaybackForContent.
            if (CastSessionManagerHelper.isSessionConnected() ||
                fragment.playerInfoViewModel.playbackInitData.isStreaming
            ) {
                fragment.observePlayInfo()
                fragment.playerInfoViewModel.setLiveInningInfo(
                    fragment.playerInfoViewModel.playbackInitData.contentId,
                    fragment.playerInfoViewModel.playbackInitData.isTrailer
                )
            } else {
                startPlaybackForContent(fragment)
            }
        }

        @JvmStatic
        fun startPlaybackForContent(fragment: SingleViewFragment) {
            // Auto-play content fetches downloaded playable info by id. Otherwise the user picks
            // through inning selection, which requires a numeric id.
            if (fragment.playerInfoViewModel.playbackInitData.isAutoPlay) {
                fragment.playerInfoViewModel.fetchDownloadedPlayableInfo(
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
