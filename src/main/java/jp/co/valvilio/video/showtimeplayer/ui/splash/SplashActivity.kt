/*
 * A launch screen that runs startup after a user token check, then routes to TopActivity or to a
 * deep link. The link comes from the intent data or, failing that, a "uri" extra, and it counts
 * only when the activity wasn't reopened from recents. Startup work is started on the view model,
 * and loadingState is observed through ObserverRouter. When onLoadState sees Loaded, any existing
 * Realm files bring up a migration dialog first, and every path then reaches
 * onInitializeCompleted. That step loads the session and then either hands the link to the view
 * model or opens TopActivity.
 */
package jp.co.valvilio.video.showtimeplayer.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.databinding.ActivitySplashBinding
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel
import jp.co.valvilio.video.showtimeplayer.ui.ObserverRouter
import jp.co.valvilio.video.showtimeplayer.ui.SwitchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.dialog.DownloadDBMigrationDialog
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.InAppReviewManager
import jp.co.valvilio.video.showtimeplayer.util.PermissionUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.observeForeverOnce
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.valvilio.video.showtimeplayer.util.observer.FCMTokenUpdateObserver
import jp.co.valvilio.video.showtimeplayer.util.realm.RealmHelper

import logging.AppLogger

class SplashActivity : BaseActivity() {

    private lateinit var viewModel: SplashViewModel

    /**
     * Resolved once, on first access. Intent data wins. Otherwise the "uri" extra is logged and
     * parsed, and any exception is recorded to Crashlytics and treated as no link.
     */
    private val deepLinkUri: Uri? by lazy {
        if (intent.data != null) {
            intent.data
        } else if (intent.hasExtra("uri")) {
            val extraStr = intent.extras?.getString("uri")
            AppLogger.log("FCM: extra_android_uri = $extraStr")
            try {
                Uri.parse(extraStr)
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
                null
            }
        } else {
            null
        }
    }

    /**
     * True only when a link exists and FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY is clear. The infix and
     * binds tighter than ==, so the mask is tested before the comparison. Reopening from recents
     * therefore doesn't replay the link, and being lazy, the value stays fixed for this instance.
     */
    val isStartFromDeepLink by lazy {
        deepLinkUri != null && intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        canCheckTimeSetting = false

        viewModel = ViewModelProvider(
            this, viewModelFactory
        ).get(SplashViewModel::class.java)

        val binding: ActivitySplashBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_splash
        )
        binding.apply {
            lifecycleOwner = this@SplashActivity
            viewModel = this@SplashActivity.viewModel
        }

        viewModel.startupEvent.observeForeverOnce(SwitchingObserver(this))

        PermissionUtils.setStartFromDeepLink(isStartFromDeepLink)
        InAppReviewManager.setBootApplicationFromDeeplink(isStartFromDeepLink)
        // Count App launch for In App Review
        InAppReviewManager.incrementLaunchCount()

        FCMTokenUpdateObserver.setShouldUpdateToken(true)

        RTVApplication.application.apply {
            setLaunchedFromHistory(hasLaunchFlag(intent))
            isFinishPlaybackOnNewIntent = isStartFromDeepLink
        }

        // In both init branches, markBootApplication follows startInitWork. A deep link on an app
        // that isn't booted yet still goes through full init, and the link is handled later in
        // onInitializeCompleted.
        tokenCheckViewModel.checkUserToken {
            // A deep link on an already booted application is opened directly;
            // otherwise the regular initialization runs first
            if (isStartFromDeepLink) {
                if (RTVApplication.application.isBootApplication) {
                    omniLoginViewModel.loadOmniSession {
                        viewModel.showSplashAndStartDeepLink(deepLinkUri)
                    }
                } else {
                    viewModel.startInitWork()
                    RTVApplication.application.markBootApplication()
                }
            } else {
                viewModel.startInitWork()
                RTVApplication.application.markBootApplication()
            }
        }

        initializeObserve()
    }

    override fun onDestroy() {
        super.onDestroy()
        System.gc()
    }

    private fun initializeObserve() {
        viewModel.loadingState.observe(this, ObserverRouter(this))
    }

    /**
     * Only Loaded is acted on, and other states are ignored. A null file list counts as zero, so
     * it skips the dialog and completes directly.
     */
    fun onLoadState(state: BaseViewModel.LoadState) {
        run {
            if (state == BaseViewModel.LoadState.Loaded) {
                val realmFiles = RealmHelper.listRealmFiles()
                val fileNumber = realmFiles?.size ?: 0

                // Existing Realm files are offered for migration before continuing
                if (fileNumber > 0) {
                    // All three dialog callbacks lead to the same completion, so whichever choice
                    // the user makes, startup continues.
                    DownloadDBMigrationDialog(
                        { onInitializeCompleted() },
                        { onInitializeCompleted() },
                        { onInitializeCompleted() }
                    ).show(
                        supportFragmentManager,
                        DownloadDBMigrationDialog.TAG_NAME
                    )
                } else {
                    onInitializeCompleted()
                }
            }
        }
    }

    /**
     * The session is always loaded first. With a deep link, the view model handles it and this
     * method does not finish the activity. Otherwise TopActivity is started with CLEAR_TOP and
     * NEW_TASK, and the splash finishes.
     */
    private fun onInitializeCompleted() {
        omniLoginViewModel.loadOmniSession {
            if (isStartFromDeepLink) {
                viewModel.handleDeepLink(deepLinkUri)
            } else {
                startActivity(
                    Intent(
                        this@SplashActivity,
                        TopActivity::class.java
                    ).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                )
                finish()
            }
        }
    }

    companion object
}
