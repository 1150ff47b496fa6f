/*
 * Base activity for the player screens. It hides or shows the system bars from the orientation and
 * the full-screen state, runs the picture-in-picture controls and keeps Cast device discovery in
 * step with the activity lifecycle. Player state lives in two activity-scoped view models: the
 * player model is linked to the info model when it is created, and both observe the activity
 * lifecycle. In picture-in-picture, a receiver set up by registerPipReceiver turns broadcasts from
 * the play and pause actions built by buildPipActions into playback calls, then swaps the action
 * that is shown. Leaving picture-in-picture or destroying the activity unregisters that receiver,
 * and stopping while in picture-in-picture finishes the activity. The finish override also removes
 * the player's task and can bring the splash task forward.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController

import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastShowcaseAdapter
import jp.co.valvilio.video.showtimeplayer.ui.common.player.BasePlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlaybackViewVisibilityListener
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.sample.liveview.viewmodel.SampleLiveViewViewModel
import jp.co.valvilio.video.showtimeplayer.ui.splash.SplashActivity
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.const_.Const
import jp.co.valvilio.video.showtimeplayer.util.extension.isAndroidOreoOrLater
import jp.co.valvilio.video.showtimeplayer.util.extension.openUrl
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

import logging.AppLogger

abstract class BasePlayerViewActivity : BaseActivity(), BasePlayerViewActivityEventListener,
    PlaybackViewVisibilityListener, CastShowcaseAdapter.CastShowcaseListener {

    private val viewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        )[SampleLiveViewViewModel::class.java]
    }
    private var pipReceiver: PictureInPictureReceiver? = null
    private var callIntent: Intent? = null

    private var playerInfoViewModelForTesting: PlayerInfoViewModel? = null
    fun getPlayerInfoViewModelForTesting() = playerInfoViewModelForTesting

    /**
     * Created on first access. The field above is used if it is non-null at that moment; otherwise
     * the provider returns the activity-scoped instance, which survives configuration changes.
     * Once the lazy value exists, later changes to the field have no effect.
     */
    val playerInfoViewModel: PlayerInfoViewModel by lazy {
        playerInfoViewModelForTesting ?: ViewModelProvider(
            this,
            viewModelFactory
        )[PlayerInfoViewModel::class.java]
    }

    private var rtvExoPlayerViewModelForTesting: RTVExoPlayerViewModel? = null
    fun getRtvExoPlayerViewModelForTesting() = rtvExoPlayerViewModelForTesting

    /**
     * Only the provider path links the player model to the info model through
     * setPlayerInfoViewModel, so reading this also creates playerInfoViewModel. A non-null
     * instance from the field skips that link.
     */
    val rtvExoPlayerViewModel: RTVExoPlayerViewModel by lazy {
        rtvExoPlayerViewModelForTesting ?: ViewModelProvider(
            this,
            viewModelFactory
        )[RTVExoPlayerViewModel::class.java].apply {
            setPlayerInfoViewModel(this@BasePlayerViewActivity.playerInfoViewModel)
        }
    }

    private var playbackView: BasePlaybackView? = null
    /**
     * Built with the activity as its listener when the activity object is constructed. Discovery
     * starts in onCreate, and the pause, resume and destroy callbacks are forwarded to it.
     */
    private val castShowcaseAdapter: CastShowcaseAdapter = CastShowcaseAdapter(this)

    /**
     * Bars are hidden when the screen is landscape or the info model is in full-screen mode, and
     * shown otherwise; for example, portrait with full-screen on still hides them. Android 10 and
     * below use the deprecated visibility flags, while later versions use the insets controller,
     * which lets the bars come back briefly on a swipe. The method then asks PlayerViewActivity to
     * lay itself out for the same configuration.
     */
    fun updateSystemUi(configuration: Configuration, hasWindowFocus: Boolean) {
        val isFullScreenMode = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || playerInfoViewModel.isFullScreenModel()
        if (isFullScreenMode) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            } else {
                window.setDecorFitsSystemWindows(false)
                window.insetsController?.apply {
                    hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

                }
            }
        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = 0
            } else {
                // Content is inset by the bars again, undoing setDecorFitsSystemWindows(false)
                // from the full-screen branch.
                window.setDecorFitsSystemWindows(true)
                window.insetsController?.apply {
                    show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                }
            }
        }
        (this as PlayerViewActivity).updateLayoutForConfiguration(configuration, playerInfoViewModel.isFullScreenModel(), hasWindowFocus )
    }

    /**
     * Only gaining focus reapplies the bar state; losing focus changes nothing here.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        AppLogger.log("onWindowFocusChanged hasFocus: $hasFocus")
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            updateSystemUi(resources.configuration, true)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLogger.log("onConfigurationChanged")
        super.onConfigurationChanged(newConfig)
        // Full-screen mode is cleared before the update, so in portrait updateSystemUi shows the
        // bars instead of keeping them hidden because of the flag.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            playerInfoViewModel.setFullScreenModel(false)
        }
        updateSystemUi(newConfig, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept so that relaunchCallIntent can start this same intent again when the
        // picture-in-picture window is expanded.
        callIntent = intent
        // downloadViewModel is inherited; a preset downloadViewModelForTesting is used in its
        // place.
        downloadViewModel =
            downloadViewModelForTesting ?: ViewModelProvider(
                this,
                viewModelFactory
            )[DownloadViewModel::class.java]
        playerInfoViewModel.playbackInitData.currentContentIdLiveData.observe(
            this,
            ObserverDispatcher(this)
        )
        // From here on, both view models receive this activity's lifecycle events.
        lifecycle.addObserver(rtvExoPlayerViewModel)
        lifecycle.addObserver(playerInfoViewModel)
        castShowcaseAdapter.startDiscovery()
    }

    override fun onPause() {
        super.onPause()
        castShowcaseAdapter.onActivityPause()
    }

    override fun onRestart() {
        super.onRestart()
        if (isAndroidOreoOrLater()) {
            // The picture-in-picture state is read here but not acted on.
            isInPictureInPictureMode
        }
    }

    override fun onResume() {
        super.onResume()
        castShowcaseAdapter.onActivityResume()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.cast_memu, menu)
        CastSafeUtil.setUpCastMenuButton(this, menu, R.id.media_route_menu_item)
        // Returning true makes the inflated menu, with its Cast route button, appear.
        return true
    }

    /**
     * True only when the intent carries FLAG_ACTIVITY_REORDER_TO_FRONT. That flag is 0x20000, so
     * the mask leaves 0x20000, which is greater than 0, when the flag is set, and 0 otherwise. A
     * null intent gives false. relaunchCallIntent adds this flag.
     */
    fun hasPipFlag(intent: Intent?) =
        intent != null && intent.flags.and(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) > DEFAULT_FLAGS

    override fun onNewIntent(intent: Intent?) {
        // On Android 8 or later, an intent relaunched from picture-in-picture hides the splash
        // task from recents, but only while a task rooted at PlayerViewActivity exists. Outside
        // picture-in-picture, finish later reverses this. Failures from the task queries are
        // recorded, not thrown.
        if (hasPipFlag(intent) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).appTasks.apply {
                    if (any { it.taskInfo?.baseIntent?.component?.className == PlayerViewActivity::class.java.name }) {
                        firstOrNull { it.taskInfo?.baseIntent?.component?.className == SplashActivity::class.java.name }?.apply {
                            setExcludeFromRecents(true)
                        }
                    }
                }
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
        }
        super.onNewIntent(intent)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        AppLogger.log("onPictureInPictureModeChanged isInPictureInPictureMode: $isInPictureInPictureMode")
        // The mode is stored first because onStop and finish read it.
        playerInfoViewModel.setPIPMode(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            // dismissAllowingStateLoss does not throw if the activity state has already been
            // saved.
            supportFragmentManager.fragments.forEach {
                (it as? DialogFragment)?.dismissAllowingStateLoss()
            }
        } else {
            (this as PlayerViewActivity).onPictureInPictureExited()
            // The receiver serves only the picture-in-picture actions, so it is unregistered on
            // exit. unregisterReceiver throws for a receiver that is not registered, hence the
            // catch. Clearing the field stops onDestroy from trying again.
            pipReceiver?.let {
                try {
                    unregisterReceiver(it)
                } catch (e: Exception) {
                    CrashlyticsHelper.recordException(e)
                }
                pipReceiver = null
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The same cleanup as on leaving picture-in-picture, for a receiver that is still
        // registered when the activity is destroyed.
        pipReceiver?.let {
            try {
                unregisterReceiver(it)
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
            pipReceiver = null
        }
        castShowcaseAdapter.onActivityDestroy()
        // Drops the view reference, so buildPipActions no longer consults it.
        playbackView = null
    }

    override fun onStop() {
        // Stopping while in picture-in-picture tears down each player fragment's view and finishes
        // the activity before the normal stop.
        if (isAndroidOreoOrLater() && playerInfoViewModel.isPIPMode()) {
            supportFragmentManager.fragments.forEach {
                (it as? BasePlayerViewFragment)?.onDestroyView()
            }
            finish()
        }
        super.onStop()
    }

    // The player screens report these to their views; the activity itself keeps no state for them.
    override fun onPlaybackResumed() = Unit

    override fun onPlaybackPaused2() = Unit

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        AppLogger.log("onUserLeaveHint")
        // Called when the user leaves through an action such as Home; each BasePlayerViewFragment
        // is marked so it can respond.
        supportFragmentManager.fragments.forEach {
            (it as? BasePlayerViewFragment)?.markUserLeave()
        }
    }

    /**
     * Creates the receiver for the picture-in-picture action broadcasts and registers it for the
     * same action that the PendingIntents from buildPipActions send.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun registerPipReceiver() {
        pipReceiver = PictureInPictureReceiver(object : PictureInPictureReceiver.PictureInPictureListener {
            @RequiresApi(Build.VERSION_CODES.O)
            override fun onPlay() {
                if (isAndroidOreoOrLater()) {
                    try {
                        // Playback is toggled first. The actions are then rebuilt with isPlaying
                        // true, so the window shows the pause action; the rebuild goes through
                        // PlayerViewActivity and is skipped for other subclasses.
                        rtvExoPlayerViewModel.togglePlayback(true)
                        (this@BasePlayerViewActivity as? PlayerViewActivity)?.setPictureInPictureParams(
                            PictureInPictureParams.Builder().setActions(buildPipActions(true))
                                .build()
                        )
                    } catch (e: Throwable) {
                        CrashlyticsHelper.recordException(e)
                    }
                }
            }

            @RequiresApi(Build.VERSION_CODES.O)
            override fun onPause() {
                if (isAndroidOreoOrLater()) {
                    try {
                        // Mirror of onPlay: playback is paused, then the play action is shown.
                        rtvExoPlayerViewModel.togglePlayback(false)
                        (this@BasePlayerViewActivity as? PlayerViewActivity)?.setPictureInPictureParams(
                            PictureInPictureParams.Builder().setActions(buildPipActions(false))
                                .build()
                        )
                    } catch (e: Throwable) {
                        CrashlyticsHelper.recordException(e)
                    }
                }
            }

            @RequiresApi(Build.VERSION_CODES.O)
            override fun onMute() {
                if (isAndroidOreoOrLater()) {
                    rtvExoPlayerViewModel.setMute(true)
                }
            }

            @RequiresApi(Build.VERSION_CODES.O)
            override fun onUnmute() {
                if (isAndroidOreoOrLater()) {
                    rtvExoPlayerViewModel.setMute(false)
                }
            }

            @RequiresApi(Build.VERSION_CODES.O)
            override fun onLeavePip() {
                // Closing the picture-in-picture window ends the activity through the finish
                // override, which also removes its task.
                finish()
            }

            @RequiresApi(Build.VERSION_CODES.O)
            override fun onExpandPip() {
                relaunchCallIntent(this@BasePlayerViewActivity, this@BasePlayerViewActivity)
            }
        })

        val filter = IntentFilter().apply {
            addAction("INTENT_ACTION")
        }
        // On Android 13 and later the receiver is registered as not exported, so only broadcasts
        // from this app, including its own PendingIntents, reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(pipReceiver, filter, RECEIVER_NOT_EXPORTED)
        else registerReceiver(pipReceiver, filter)
    }

    /**
     * Returns no actions when isClosed is set or when the current playback view allows seeking.
     * Otherwise it returns one action: pause while playing, play while paused. With no playback
     * view set, the seek check is false and the action is built. Both actions share one intent
     * action but differ in EXTRA_CONTROL_TYPE. Their request codes, 0 and 1, keep the two
     * PendingIntents distinct, because intents that differ only in extras would resolve to the
     * same PendingIntent.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun buildPipActions(isPlaying: Boolean, isClosed: Boolean = false): ArrayList<RemoteAction> {
        return if (isClosed) {
            arrayListOf()
        } else if (playbackView?.isSeekAvailable() == true) {
            arrayListOf()
        } else {
            arrayListOf(
                if (isPlaying) {
                    RemoteAction(
                        Icon.createWithResource(this, R.drawable.ui_icon_player_pause),
                        getString(R.string.pip_play_pause_button_title),
                        getString(R.string.pip_play_pause_button_description),
                        PendingIntent.getBroadcast(
                            this, 0,
                            Intent("INTENT_ACTION").also {
                                it.putExtra(
                                    "EXTRA_CONTROL_TYPE",
                                    101
                                )
                            }, PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                } else {
                    RemoteAction(
                        Icon.createWithResource(this, R.drawable.ui_icon_player_play),
                        getString(R.string.pip_play_pause_button_title),
                        getString(R.string.pip_play_pause_button_description),
                        PendingIntent.getBroadcast(
                            this, 1,
                            Intent("INTENT_ACTION").also {
                                it.putExtra(
                                    "EXTRA_CONTROL_TYPE",
                                    100
                                )
                            }, PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                }
            )
        }
    }

    /**
     * Reapplies immersive mode in landscape only; unlike updateSystemUi, it ignores the
     * full-screen flag and never shows the bars.
     */
    override fun onProvidersChanged() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            } else {
                window.setDecorFitsSystemWindows(false)
                window.insetsController?.apply {
                    hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }
        }
    }

    override fun onCastReady() {
        // Do nothing.
    }

    fun setPlaybackView(baseRTVPlaybackView: BasePlaybackView) {
        playbackView = baseRTVPlaybackView
    }

    /**
     * On Android 8 and later, removes the task rooted at PlayerViewActivity. Outside
     * picture-in-picture, it also moves the splash task forward when a player task was found, and
     * lets the splash task appear in recents again, reversing onNewIntent. Task errors are
     * recorded, and super.finish runs afterwards in every case.
     */
    @SuppressLint("NewApi")
    override fun finish() {
        if (isAndroidOreoOrLater()) {
            try {
                (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).appTasks.apply {
                    find { it.taskInfo?.baseIntent?.component?.className == PlayerViewActivity::class.java.name }
                        ?.apply {
                            finishAndRemoveTask()

                            if (!playerInfoViewModel.isPIPMode()) {

                                find {
                                    it.taskInfo?.baseIntent?.component?.className
                                        ?.equals(SplashActivity::class.java.name) ?: false
                                }?.apply {
                                    moveToFront()
                                }
                            }
                        }

                    if (!playerInfoViewModel.isPIPMode()) {
                        find { it.taskInfo?.baseIntent?.component?.className == SplashActivity::class.java.name }
                            ?.apply {
                                setExcludeFromRecents(false)
                            }
                    }
                }
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }
        }
        super.finish()
    }

    /**
     * Number of devices the player's error response named. Nothing the player receives carries
     * it, so it stays 0 and code 1207 leads to the device limit release.
     */
    var deviceNumber = 0

    // The actions of the player's error dialogs.
    fun showLoginActivity() = loginIfOnline()

    /**
     * The app holds no reservation mode (RTVApplication.canStartReservationMode is false), so code
     * 1202 leads to login and this has nothing to start.
     */
    fun startReservationMode() = Unit

    /**
     * Both device actions open the same pairing page.
     */
    fun launchDeviceLimitRelease() = openUrl(Const.DEVICE_PAIRING_URL)

    fun launchDeviceManagementPage() = openUrl(Const.DEVICE_PAIRING_URL)

    fun showCSFrame() = openUrl(Const.URL_REQUEST_FORM)

    fun launchTVKSBrowser() = openUrl(Const.URL_WEB_SITE)

    /**
     * The service is in maintenance: the app starts again from its splash screen, which loads
     * everything anew.
     */
    fun loadIndex() = startActivity(
        Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )

    /**
     * Acts only in picture-in-picture on Android 8 or later. It adds
     * FLAG_ACTIVITY_REORDER_TO_FRONT to the stored intent and starts it, so the existing activity
     * comes forward and onNewIntent sees hasPipFlag as true. The flag stays on the stored intent
     * afterwards. Nothing happens if onCreate has not stored an intent.
     */
    private fun relaunchCallIntent(activity: BasePlayerViewActivity, context: Context) {
        if (activity.isAndroidOreoOrLater()) {
            if (activity.isInPictureInPictureMode()) {
                activity.callIntent?.let {
                    it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    context.startActivity(it)
                }
            }
        }
    }
    companion object {
        /**
         * Zero, so hasPipFlag is true exactly when the masked flag bit is set.
         */
        private const val DEFAULT_FLAGS = 0
    }
}
