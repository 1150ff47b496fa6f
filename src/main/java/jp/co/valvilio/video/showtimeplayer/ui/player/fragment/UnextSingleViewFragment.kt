/*
 * Player fragment for a single content item of the UNEXT activity player type. It inflates its
 * binding, wires the view models into the layout, and switches between a portrait and a
 * full-screen constraint set as the orientation changes. Playback and cast callbacks from the base
 * class are forwarded to the playback view or the cast view, and each one is skipped while the
 * binding is null. Loading content first fetches content time, and the observer registered for it
 * decides the next step. playContent then fetches play info with the codes stored in
 * playbackInitData.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import android.animation.Animator
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentUnextSingleViewBinding
import jp.co.valvilio.video.showtimeplayer.ui.BasePlayerViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.EventDispatchObserver
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher4
import jp.co.valvilio.video.showtimeplayer.ui.SwitchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.player.BasePlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivityEventListener
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnce
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnceOnlyNotNull

class UnextSingleViewFragment : BasePlayerViewFragment(), Animator.AnimatorListener {

    /**
     * The binding is nullable, so every access below goes through ?. or an early return, and calls
     * made while it is null do nothing.
     */
    private var binding: FragmentUnextSingleViewBinding? by autoCleared()

    /**
     * Both sets are created lazily and filled in onViewCreated: the portrait set is cloned from
     * the inflated container and the full-screen set is loaded from a separate layout.
     */
    private val portraitConstraintSet by lazy { ConstraintSet() }
    private val fullScreenConstraintSet by lazy { ConstraintSet() }

    enum class PlayerType {
        VOD,
        LIVE,
        NONE
    }

    companion object {}

    // null while the view binding is not available
    override val castPlaybackView: CastPlaybackView?
        get() = binding?.castPlaybackView

    /**
     * Only url, information and isAutoPlay reach the cast view; isLive is not passed on.
     */
    override fun setCastInfo(
        url: String,
        information: String,
        isLive: Boolean,
        isAutoPlay: Boolean
    ) {
        binding?.castPlaybackView?.setupCast(url, information, isAutoPlay)
    }

    /**
     * Resuming passes ORIENTATION_UNDEFINED to onRotationRequested, while onPlaybackPaused2
     * requests portrait.
     */
    override fun onPlaybackResumed() {
        onRotationRequested(Configuration.ORIENTATION_UNDEFINED)
    }


    override fun onPlaybackPaused() {
        binding?.playbackView?.onPlaybackPaused()
    }

    override fun onPlaybackPaused2() {
        onRotationRequested(Configuration.ORIENTATION_PORTRAIT)
    }

    // null while the view binding is not available
    override val basePlaybackView: BasePlaybackView?
        get() = binding?.playbackView

    override fun setupCastImage(url: String) {
        binding?.castPlaybackView?.setupCastImage(url)
    }

    override fun setupCastInformation(information: String) {
        binding?.castPlaybackView?.setupCastInformation(information)
    }

    override fun setupCastPosition(position: Long) {
        binding?.castPlaybackView?.setupCastPosition(position)
    }

    override fun setupCastDuration(duration: Long) {
        binding?.castPlaybackView?.setupCastDuration(duration)
    }

    override fun onCastPlaybackReset() {
        binding?.playbackView?.refreshPlaybackSpeed()
        binding?.castPlaybackView
    }

    /**
     * This cast expects the playback view to be a VodPlaybackView. A null view skips the call, but
     * a view of a different type would throw ClassCastException.
     */
    override fun onBufferingStart() {
        (basePlaybackView as VodPlaybackView?)?.onBufferingStart()
    }

    override fun onViewShown() {
        binding?.playbackView?.onViewShown()
    }

    override fun isCastConnected(): Boolean = CastSessionManagerHelper.isSessionConnected()

    override fun updateLayoutForConfiguration(
        newConfig: Configuration,
        isInPictureInPictureMode: Boolean,
        isInMultiWindowMode: Boolean
    ) {
        // Shadowing the binding with a non-null local lets the rest of the method skip null
        // checks; nothing is laid out once the view is gone.
        val binding = binding ?: return

        binding.playbackView.updateLayoutForConfiguration(
            newConfig,
            isInPictureInPictureMode,
            isInMultiWindowMode
        )

        // Each pair holds a view id and whether that view should be visible. The playback view
        // shows unless cast mode is true, and the cast view shows only when it is true, so a null
        // cast mode counts as not casting.
        val viewInVisibilityPairs = listOf(
            binding.playbackView.id to (rtvExoPlayerViewModel.castModeLiveData.value != true),
            binding.castPlaybackView.id to (rtvExoPlayerViewModel.castModeLiveData.value == true)
        )

        // Only landscape applies the full-screen set. Portrait, square and undefined orientations
        // all take the else branch, which first hides the sub-info layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyConstraints(
                binding.container,
                fullScreenConstraintSet,
                viewInVisibilityPairs
            )
            playerInfoViewModel.setFullScreenModel(true)
        } else {
            binding.playbackView.hideSubInfoLayout()
            applyConstraints(
                binding.container,
                portraitConstraintSet,
                viewInVisibilityPairs
            )
            playerInfoViewModel.setFullScreenModel(false)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        // no-op
    }

    /**
     * Once the animation ends, the layer type is reset to NONE, which releases any layer the view
     * used during the animation.
     */
    override fun onAnimationEnd(animation: Animator) {
        binding?.fixedContentsView?.setLayerType(View.LAYER_TYPE_NONE, null)
    }

    override fun onAnimationCancel(animation: Animator) {
        // no-op
    }

    override fun onAnimationStart(animation: Animator) {
        // no-op
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = FragmentUnextSingleViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the binding is null, the method returns early and none of the observers below are
        // registered.
        val binding = binding ?: return

        // The layout and the sub-info adapter both use the activity's UNEXT player type, not this
        // fragment's own PlayerType enum.
        val playerType = PlayerViewActivity.PlayerType.UNEXT

        binding.apply {
            // Setting lifecycleOwner lets LiveData bound in the layout follow the view's
            // lifecycle.
            lifecycleOwner = viewLifecycleOwner
            this.playerType = playerType
            infoViewModel = this@UnextSingleViewFragment.playerInfoViewModel
            exoPlayerViewModel = this@UnextSingleViewFragment.rtvExoPlayerViewModel
            subInfoAdapter = FixedContentsView.SubInfoAdapter(
                requireActivity(), playerType.getSubInfoList(), playerType,
                this@UnextSingleViewFragment.playerInfoViewModel, null
            )
        }

        binding.playbackView.setBaseActivityEventListener(baseActivityEventListener)

        // The portrait set holds the constraints of the freshly inflated layout, so it must be
        // captured before any full-screen constraints are applied.
        portraitConstraintSet.clone(binding.container)
        fullScreenConstraintSet.load(context, R.layout.fragment_unext_single_view_full_screen)

        // Detail info and play info go through the observeOnce helpers, while oneTimeEvent uses a
        // plain observe tied to the view lifecycle.
        playerInfoViewModel.contentDetailInfoMulti.observeOnceOnlyNotNull(
            viewLifecycleOwner,
            ObserverDispatcher4(this, binding)
        )

        playerInfoViewModel.oneTimeEvent.observe(viewLifecycleOwner, EventDispatchObserver(this))

        playerInfoViewModel.contentPlayInfo.observeOnce(
            viewLifecycleOwner,
            UNextDetailTrackingObserver.INSTANCE
        )

        // This runs last so the constraint sets and observers above exist before the layout is
        // first fitted to the current orientation.
        updateLayoutForOrientation()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener leaves activityEventListener unchanged.
        if (context is PlayerViewActivityEventListener)
            activityEventListener = context
    }

    /**
     * The content id is stored and the observer attached before the fetch starts, so the
     * content-time result is handled for this id.
     */
    override fun loadContent(contentId: String) {
        playerInfoViewModel.playbackInitData.contentId = contentId
        playerInfoViewModel.contentTimeLiveData.observeOnce(viewLifecycleOwner, SwitchingObserver(this))
        playerInfoViewModel.fetchContentTime()
    }

    /**
     * Reads the id and UNEXT codes from playbackInitData when called, so they must already be set.
     * The Wi-Fi dialog's positive answer calls this method.
     */
    fun playContent() {
        with(playerInfoViewModel) {
            fetchUNextPlayInfo(
                playbackInitData.contentId,
                playbackInitData.unextFileCode,
                playbackInitData.unextEpisodeCode,
                playbackInitData.unextAdultFlag
            )
        }
    }

    /**
     * Closing playback marks the content as unsupported on the playback view, if one exists.
     */
    override fun onPlaybackClosed() {
        basePlaybackView?.markContentUnsupported()
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener on detach keeps the fragment from holding a reference to the
        // detached activity.
        activityEventListener = null
    }

    private var activityEventListener: PlayerViewActivityEventListener? = null

    /**
     * The base class handles the stop first, then play-type selection is reset to false in the
     * view model.
     */
    override fun onPlaybackStopped() {
        super.onPlaybackStopped()
        playerInfoViewModel.setPlayTypeSelected(false)
    }


}
