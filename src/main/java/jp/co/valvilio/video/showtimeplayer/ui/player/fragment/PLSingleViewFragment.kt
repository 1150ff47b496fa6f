/*
 * Hosts single-view playback: it binds the shared view models into the layout, switches the
 * container between a portrait and a full screen constraint set, and starts loading content.
 * onViewCreated fills both constraint sets and registers the content detail observer, and
 * updateLayoutForConfiguration later applies those sets, so it depends on onViewCreated having
 * run. loadContent branches on connectivity: online it registers observers and then fetches the
 * content time, and offline it goes straight to inning selection. onInningPlaySelected either
 * seeks the current player or writes inning fields into playbackInitData and requests playback
 * again. The companion extension functions choose between fetching play info, fetching downloaded
 * playable info, or inning selection.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import android.animation.Animator
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlSingleViewBinding
import jp.co.valvilio.video.showtimeplayer.ui.BasePlayerViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.EventDispatchObserver
import jp.co.valvilio.video.showtimeplayer.ui.MultiCaseObserver
import jp.co.valvilio.video.showtimeplayer.ui.SwitchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.player.BasePlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlGameInningPlayInfo
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackInfoType
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivityEventListener
import jp.co.valvilio.video.showtimeplayer.ui.player.enums.PLPlayerType
import jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.ObserveLatestUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.observeOnce
import jp.co.valvilio.video.showtimeplayer.util.extension.replaceChildFragment
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName
import java.util.concurrent.TimeUnit

/**
 * [PLSingleViewFragment] class holds logic and UI for the player.
 */
class PLSingleViewFragment : BasePlayerViewFragment(), Animator.AnimatorListener {

    /**
     * The members here are extension functions on PLSingleViewFragment. Code outside the fragment
     * can call them by entering the companion scope, as the dialog listener does with
     * PLSingleViewFragment.run.
     */
    companion object {
        /**
         * Tag for observing content detail.
         */
        private const val CONTENT_DETAIL_MULTI_OBSERVE_TAG = "CONTENT_DETAIL_MULTI_OBSERVE_TAG"

        /**
         * Play or resume current content
         */
        fun PLSingleViewFragment.playOrResumeContent() {
            // Cast sessions and streaming content take the resume path through fetchPLPlayInfo with the current
            // content ID; only local non-streaming playback reaches playContentOrAutoPlay.
            if (CastSessionManagerHelper.isSessionConnected() || playerInfoViewModel.playbackInitData.isStreaming) {
                playerInfoViewModel.fetchPLPlayInfo(playerInfoViewModel.playbackInitData.contentId)
            } else {
                playContentOrAutoPlay()
            }
        }

        /**
         * With auto play, the downloaded playable info is fetched for the current content ID.
         * Otherwise the same ID is parsed with String.toInt for inning selection, so an ID such as
         * "1234" becomes 1234, and a non-numeric ID throws NumberFormatException.
         */
        fun PLSingleViewFragment.playContentOrAutoPlay() {
            if (playerInfoViewModel.playbackInitData.isAutoPlay) {
                playerInfoViewModel.fetchDownloadedPlayableInfo(playerInfoViewModel.playbackInitData.contentId)
            } else {
                observeInningSelection(
                    (playerInfoViewModel.playbackInitData.contentId).toInt(),
                    PlaybackInfoType.PL
                )
            }
        }
    }

    /**
     * Every use of the binding goes through a safe call, so callbacks that arrive while no view
     * exists do nothing.
     */
    private var binding: FragmentPlSingleViewBinding? by autoCleared()

    /**
     * lazy creates a single observer per fragment instance, so loadContent can remove and re-add
     * the same object.
     */
    private val oneTimeEventObserver by lazy { EventDispatchObserver(this) }

    /**
     * These getters read the binding on every access, so they return null whenever the binding is
     * null.
     */
    override val basePlaybackView: BasePlaybackView? get() = binding?.playbackView

    override val castPlaybackView: CastPlaybackView? get() = binding?.castPlaybackView

    /**
     * The variable to determine if Cast is connected.
     */
    override fun isCastConnected(): Boolean = CastSessionManagerHelper.isSessionConnected()

    /**
     * Both sets are filled in onViewCreated. The portrait set is a clone of the inflated
     * container, and the full screen set is loaded from the full screen layout resource.
     */
    private val portraitConstraintSet: ConstraintSet by lazy { ConstraintSet() }
    private val fullScreenConstraintSet: ConstraintSet by lazy { ConstraintSet() }

    override fun updateLayoutForConfiguration(
        newConfig: Configuration,
        iterateLanguageChange: Boolean,
        forceReloadPlayer: Boolean
    ) {
        // Without a binding the whole update is skipped, and setFullScreenModel is not called
        // either.
        binding?.also { resultBinding ->
            resultBinding.playbackView.updateLayoutForConfiguration(newConfig, iterateLanguageChange, forceReloadPlayer)
            val fixedContentLayout = resultBinding.fixedContentsView!!

            /**
             * Active playback view for remove
             */
            val activePlaybackViewForRemove =
                listOf(
                    Pair(
                        resultBinding.playbackView.id,
                        rtvExoPlayerViewModel.isCasting.value != true
                    ),
                    Pair(
                        resultBinding.castPlaybackView.id,
                        rtvExoPlayerViewModel.isCasting.value == true
                    )
                )

            // Landscape applies the full screen set and portrait applies the cloned portrait set.
            // Each pair marks one playback view, and the Boolean follows
            // rtvExoPlayerViewModel.isCasting, so exactly one of the local and cast views is flagged at
            // a time.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                applyConstraints(
                    resultBinding.container,
                    fullScreenConstraintSet,
                    activePlaybackViewForRemove
                )
                // setFullScreenModel receives true in landscape and false otherwise, so the view model tracks the
                // layout that was just applied.
                playerInfoViewModel.setFullScreenModel(true)
            } else {
                // Only the portrait branch hides the sub info layout, and it does so before the
                // portrait constraints are applied.
                resultBinding.playbackView.hideSubInfoLayout()
                applyConstraints(
                    resultBinding.container,
                    portraitConstraintSet,
                    activePlaybackViewForRemove
                )
                playerInfoViewModel.setFullScreenModel(false)
            }
        }
    }

    override fun loadContent(contentId: String) {
        // The flag is cleared on every call, before the connectivity check, so both the online
        // branch and the offline branch see it as false.
        firstLoadContent = false
        // Set content ID
        playerInfoViewModel.playbackInitData.contentId = contentId
        // Check internet connection
        if (ConnectivityUtils.isNetworkAvailable()) {
            // The same observer instance is removed and added again, so repeated loads keep it
            // registered only once.
            playerInfoViewModel.oneTimeEvent.removeObserver(oneTimeEventObserver)
            playerInfoViewModel.oneTimeEvent.observe(
                viewLifecycleOwner,
                oneTimeEventObserver
            )

            // observeOnce means only the first content time emission after this load reaches
            // SwitchingObserver.
            playerInfoViewModel.contentTimeLiveData.observeOnce(
                viewLifecycleOwner,
                SwitchingObserver(this@PLSingleViewFragment)
            )

            // The fetch is issued only after both observers are registered, so its content time
            // result reaches the single-shot SwitchingObserver.
            playerInfoViewModel.fetchContentTime()
        } else {
            // Offline, the content time fetch is skipped and inning selection is started directly
            // with the content ID parsed as an integer.
            observeInningSelection((contentId).toInt(), PlaybackInfoType.PL)
        }
    }

    override fun onInningPlaySelected(
        selectInningPlayInfo: PlGameInningPlayInfo,
        isHomeTeam: Boolean,
        isSeek: Boolean
    ) {
        // The base handling always runs first, even when the cast check below returns early.
        super.onInningPlaySelected(selectInningPlayInfo, isHomeTeam, isSeek)

        // While a cast session is connected, selecting an inning only shows a long toast, and no
        // seek or fetch happens.
        if (CastSessionManagerHelper.isSessionConnected()) {
            context?.let {
                Toast.makeText(
                    it,
                    R.string.playback_inning_not_connected_cast_message,
                    Toast.LENGTH_LONG
                ).show()
            }
            return
        }

        // The seek target is the inning start minus the DVR start, in seconds, converted to
        // milliseconds. For example, a start of 3700 and a dvrStartPositionDash of 100 give 3600
        // s, which is 3,600,000 ms. A missing play info, content info or player leaves the
        // position unchanged.
        if (isSeek) {
            val contentPlayInfo = playerInfoViewModel.contentPlayInfo.value
            contentPlayInfo?.contentInfo?.let {
                rtvExoPlayerViewModel.player?.apply {
                    this.onSeekTo(
                        TimeUnit.SECONDS.toMillis(
                            selectInningPlayInfo.startPosition.toLong() - it.dvrStartPositionDash
                        )
                    )
                }
            }

        } else {
            // In the non-seek path, missing play info ends the handling here.
            val contentPlayInfo = playerInfoViewModel.contentPlayInfo.value ?: return
            // For immediatelyVOD content, the existing player is reused when one exists. Otherwise
            // the inning, the resume position and beginningLive are stored for the next start,
            // which onControlsChanged then triggers.
            if (contentPlayInfo.immediatelyVOD) {
                if (rtvExoPlayerViewModel.player == null) {
                    playerInfoViewModel.playbackInitData.apply {
                        isAutoPlay = true
                        inningHome = isHomeTeam
                        inningFilterName = selectInningPlayInfo.filterName
                        resumePosition = selectInningPlayInfo.startPosition.toInt()
                        beginningLive = true
                    }
                    onControlsChanged()
                } else {
                    // seek inning position
                    rtvExoPlayerViewModel.player?.apply {
                        // This uses the same seconds-to-milliseconds offset from
                        // dvrStartPositionDash as the seek branch above.
                        this.onSeekTo(
                            TimeUnit.SECONDS.toMillis(
                                selectInningPlayInfo.startPosition.toLong() - contentPlayInfo.contentInfo.dvrStartPositionDash
                            )
                        )
                    }
                }
            } else {
                // In this path the existing playback is reset and play info is fetched again. The
                // init data records inning and inningPlayback, but, unlike the immediatelyVOD
                // branch, it sets no resume position or beginningLive.
                resetPlayback()
                playerInfoViewModel.playbackInitData.apply {
                    isAutoPlay = true
                    inningHome = isHomeTeam
                    inning = selectInningPlayInfo.inning
                    inningFilterName = selectInningPlayInfo.filterName
                    inningPlayback = true
                }
                // The fetch uses the content ID from the current play info, not from
                // playbackInitData.
                playerInfoViewModel.fetchPLPlayInfo(contentPlayInfo.contentInfo.contentId)
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // When an animation ends, the layer type of fixedContentsView is set back to none. The
        // other animator callbacks do nothing.
        binding?.fixedContentsView?.setLayerType(View.LAYER_TYPE_NONE, null)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    /**
     * This listener is set only when the host context implements the interface, and it is cleared
     * in onDetach.
     */
    private var activityEventListener: PlayerViewActivityEventListener? = null

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PlayerViewActivityEventListener) {
            activityEventListener = context
        }
    }

    /**
     * Buffering callbacks go to the playback view as a VodPlaybackView, and nothing happens while
     * there is no binding.
     */
    override fun onBufferingEnd() {
        (basePlaybackView as VodPlaybackView?)?.onBufferingEnd()
    }

    override fun onBufferingStart() {
        (basePlaybackView as VodPlaybackView?)?.onBufferingStart()
    }

    /**
     * Returning from cast playback only refreshes the playback speed shown on the local view.
     */
    override fun onCastPlaybackReset() {
        binding?.playbackView?.refreshPlaybackSpeed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching it to the container, and the fragment returns
        // its root.
        binding = FragmentPlSingleViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // The tag matches the one used in onViewCreated, so each view lifetime keeps exactly one
        // registration.
        super.onDestroyView()
        // Removes the content detail observers registered under this tag in onViewCreated, so a recreated view
        // does not add a second MultiCaseObserver.
        ObserveLatestUtils.removeObserversByTag(
            CONTENT_DETAIL_MULTI_OBSERVE_TAG,
            playerInfoViewModel.contentDetailInfoMulti
        )
    }

    override fun onDetach() {
        super.onDetach()
        activityEventListener = null
    }

    override fun onPlaybackClosed() {
        basePlaybackView?.markContentUnsupported()
    }

    override fun onPlaybackPaused() {
        binding?.playbackView?.onPlaybackPaused()
    }

    /**
     * The second pause callback forces portrait orientation handling, and resuming passes
     * ORIENTATION_UNDEFINED instead.
     */
    override fun onPlaybackPaused2() {
        handleChangeOrientation(Configuration.ORIENTATION_PORTRAIT)
    }

    override fun onPlaybackResumed() {
        handleChangeOrientation(Configuration.ORIENTATION_UNDEFINED)
    }

    override fun onPlaybackStopped() {
        // The play type selection is cleared only after the base stop handling has finished.
        super.onPlaybackStopped()
        // Clears the play type selection after the base stop handling has run.
        playerInfoViewModel.setPlayTypeSelected(false)
    }

    override fun reloadPlaybackView() {
        binding?.playbackView?.reload()
        binding
    }

    override fun setCastInfo(
        imageUrl: String,
        information: String,
        isLive: Boolean,
        isPlaying: Boolean
    ) {
        // Only the image URL, the information and the playing state are passed on to the cast
        // view.
        binding?.castPlaybackView?.setupCast(imageUrl, information, isPlaying)
    }

    override fun setupCastDuration(duration: Long) {
        binding?.castPlaybackView?.setupCastDuration(duration)
    }

    override fun setupCastImage(imageUrl: String) {
        binding?.castPlaybackView?.setupCastImage(imageUrl)
    }

    override fun setupCastInformation(information: String) {
        binding?.castPlaybackView?.setupCastInformation(information)
    }

    override fun setupCastPosition(position: Long) {
        binding?.castPlaybackView?.setupCastPosition(position)
    }

    override fun onResume() {
        super.onResume()
        // The screen name is set again on every resume, not only when the view is created.
        playerInfoViewModel.setScreenName(AppScreenName.ScreenName.PACIFIC_LEAGUE_VOD.screenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.also { resultBinding ->
            resultBinding.lifecycleOwner = viewLifecycleOwner
            // The view models and callbacks are bound before the child fragment and the observers
            // below are set up.
            resultBinding.infoViewModel = playerInfoViewModel
            resultBinding.exoPlayerViewModel = rtvExoPlayerViewModel
            resultBinding.downloadViewModel = downloadViewModel
            resultBinding.plType = PLPlayerType.VOD
            resultBinding.callback = this
            resultBinding.plCallback = this
            resultBinding.playbackView.setBaseActivityEventListener(baseActivityEventListener)
            resultBinding.fixedContentsView.apply {
                // The sub info container is looked up inside fixedContentsView, and its ID is
                // where the child fragment goes.
                val containerId =
                    this.findViewById<FrameLayout>(R.id.sub_info_container).id
                replaceChildFragment(
                    containerId,
                    FixedLengthSubInfoFragment.newInstance(FixedContentsView.SubInfoType.DETAIL)
                        .apply {
                            // The child fragment is given this fragment's playerInfoViewModel
                            // before the replace, so both fragments read and write the same
                            // instance.
                            playerInfoViewModel = this@PLSingleViewFragment.playerInfoViewModel
                        }
                )
            }

            // Constraint sets for portrait and full screen layouts
            portraitConstraintSet.clone(resultBinding.container)
            // The portrait set is cloned from the current container first, so it keeps the
            // inflated layout, while the full screen set comes from a separate layout resource.
            fullScreenConstraintSet.load(context, R.layout.fragment_pl_single_view_full_screen)

            // The observer is registered under the tag that onDestroyView later uses to remove it.
            ObserveLatestUtils.observeLatestFromFragment(
                tag = CONTENT_DETAIL_MULTI_OBSERVE_TAG,
                liveData = playerInfoViewModel.contentDetailInfoMulti,
                lifecycleOwner = viewLifecycleOwner,
                observer = MultiCaseObserver(
                    this@PLSingleViewFragment,
                    resultBinding
                )
            )

            // The layout is updated last, after both constraint sets have been filled.
            updateLayoutForOrientation()
        }
    }
}
