/*
 * Serves as the shared parent for the app's screens: it injects dependencies, builds four view
 * models from the injected factory, and turns app-wide events and login results into dialogs,
 * browser launches and screen changes. Each CommonEvent posted through CommonEventObserver reaches
 * the commonEventObserver lambda, which picks a dialog or navigation by event type. Two login
 * callbacks react to OmniLoginHelper and OmniLoginViewModel results by activating the account,
 * opening the next screen or showing error dialogs, and they drive the shared
 * fullScreenProgressDialog through setLoading. Listeners are registered in onCreate and again in
 * onResume, removed in onPause and released in onDestroy, so after the first pause, events reach a
 * screen only between onResume and onPause.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.enums.NetworkStateType
import jp.co.valvilio.video.showtimeplayer.ui.common.KeyboardHeightProvider
import jp.co.valvilio.video.showtimeplayer.ui.common.toolbar.CustomToolbar
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.dialog.FullScreenProgressDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode
import jp.co.valvilio.video.showtimeplayer.ui.login.activity.ActivateActivity
import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.OmniLoginViewModel
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.viewmodel.TokenCheckViewModel
import jp.co.valvilio.video.showtimeplayer.ui.splash.SplashActivity
import jp.co.valvilio.video.showtimeplayer.util.ConnectivityUtils
import jp.co.valvilio.video.showtimeplayer.util.OmniLoginHelper
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import jp.co.valvilio.video.showtimeplayer.util.deeplink.DeepLinkEvent
import jp.co.valvilio.video.showtimeplayer.util.const_.Const
import jp.co.valvilio.video.showtimeplayer.util.extension.openDateSettings
import jp.co.valvilio.video.showtimeplayer.util.extension.openUrl
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.valvilio.video.showtimeplayer.util.observer.CastButtonUpdateObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEvent
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ConnectivityObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ConnectivityObserverListener
import jp.co.valvilio.video.showtimeplayer.util.observer.OpenAutoLoginBrowser
import jp.co.valvilio.video.showtimeplayer.util.observer.OpenContentDetailView
import jp.co.valvilio.video.showtimeplayer.util.observer.OpenUrlWithBrowsers
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowAlertDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowAuthenticationErrorDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowBadRequestErrorDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowForbiddenErrorDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowForcedUpdateDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowInternalErrorDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNetworkErrorDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotFoundErrorDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotSettingAutoTimeDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowNotifyBrowser
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowOfflineErrorDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowSystemMaintenanceErrorDialog
import jp.co.valvilio.video.showtimeplayer.util.observer.ShowTimeoutErrorDialog
import logging.AppLogger
import one.auth.AuthSession

/**
 * Subclasses must call super.onCreate before touching the view model fields, because those
 * lateinit fields are assigned only there.
 */
open class BaseActivity : AppCompatActivity(), HasAndroidInjector {

    /** Set by this activity's subcomponent when AndroidInjection.inject runs in onCreate. */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Fragments hosted by this activity can be injected through this same dispatcher.
     */
    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    lateinit var appInfoViewModel: AppInfoViewModel
    lateinit var downloadViewModel: DownloadViewModel
    /**
     * Read once in onCreate: when it is non-null it is used in place of a factory-built
     * DownloadViewModel. Its setter is private to this class.
     */
    var downloadViewModelForTesting: DownloadViewModel? = null
        private set
    lateinit var tokenCheckViewModel: TokenCheckViewModel
    lateinit var omniLoginViewModel: OmniLoginViewModel
    /**
     * Set by setupToolbar or setupToolbarWithNavigation from a view id, and cleared in onDestroy.
     */
    private var toolbar: Toolbar? = null
    /**
     * Created only by setupToolbar; while it is null, the custom toolbar setters and
     * castButtonUpdateObserver do nothing.
     */
    private var customToolbar: CustomToolbar? = null
    /**
     * The progress dialog this activity created, so hide can dismiss that exact instance; null
     * means none is tracked, and hide then scans the fragment manager instead.
     */
    private var fullScreenProgressDialog: FullScreenProgressDialogFragment? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Exists only between onCreate and onDestroy; callers get null outside that window.
     */
    var keyboardHeightProvider: KeyboardHeightProvider? = null
        private set

    /**
     * Kept in a val so that register and unregister receive the same lambda instance. On each
     * update it re-binds the custom toolbar's media route button by passing null first and then
     * the button, and does nothing until setupToolbar has run.
     */
    private val castButtonUpdateObserver: () -> Unit = {
        customToolbar?.let {
            CastSafeUtil.setUpCastButton(this, null)
            CastSafeUtil.setUpCastButton(this, it.mediaRouteButton)
        }
    }

    /**
     * Registered only in onResume and removed in onPause and onDestroy, so it retries
     * uploadDLPlayEvent on network changes only while the screen is resumed. Disconnects are
     * ignored.
     */
    private val connectivityObserver = object : ConnectivityObserverListener {
        override fun onNetworkStateChanged(networkType: NetworkStateType) {
            downloadViewModel.uploadDLPlayEvent()
        }

        override fun onDisconnected() {}
    }

    /**
     * Controls the auto-time check in onResume. Cancelling the auto-time dialog sets it to false,
     * and this instance then stops asking on later resumes.
     */
    var canCheckTimeSetting = true

    /**
     * Starts login only when connected. When offline it posts ShowOfflineErrorDialog with
     * CODE_111, which commonEventObserver shows, and then returns; for example,
     * loginIfOnline(false) while offline returns without any dialog.
     */
    fun loginIfOnline(shouldShowErrorDialog: Boolean = true) {
        if (!ConnectivityUtils.isConnected()) {
            if (shouldShowErrorDialog) {
                CommonEventObserver.post(ShowOfflineErrorDialog(DialogCode.CODE_111))
            }
            return
        }
        omniLoginViewModel.showOmniLogin(this)
    }

    /**
     * Makes the view viewGroupId the action bar and places a newly inflated CustomToolbar in
     * R.id.toolbar_container, emptying the container first, so repeated calls leave one custom
     * view. If the layout has no toolbar_container, the custom toolbar is created but not
     * attached.
     */
    fun setupToolbar(
        viewGroupId: Int,
        customToolbarListener: CustomToolbar.CustomToolbarListener?
    ) {
        customToolbar =
            CustomToolbar(
                LayoutInflater.from(this),
                customToolbarListener
            )
        toolbar = findViewById(viewGroupId)
        setSupportActionBar(toolbar)
        // Empties the activity title that the support action bar would otherwise show in the
        // toolbar.
        title = ""

        // Disable Header back button of Activity
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setHomeButtonEnabled(false)
        }

        // Add custom toolbar into the toolbar container
        customToolbar?.let {
            val toolbarContainer = findViewById<FrameLayout>(R.id.toolbar_container)
            toolbarContainer?.apply {
                if (childCount > 0) {
                    removeAllViews()
                }
                addView(it.createView())
            }
        }
        customToolbar?.setTitleVisibility(View.VISIBLE)
        customToolbar?.setNavigationVisibility(View.VISIBLE)
    }

    /**
     * Writes to the platform toolbar, not the custom one; text for the view added by setupToolbar
     * goes through setCustomToolbarText. It has no effect before a toolbar has been found.
     */
    fun setToolbarTitle(text: String) {
        toolbar?.title = text
    }

    /**
     * Uses the plain toolbar with a title and a navigation icon from resId, and turns the up
     * button on. No custom toolbar is created here, so the custom toolbar setters remain no-ops
     * unless setupToolbar ran earlier.
     */
    fun setupToolbarWithNavigation(
        viewGroupId: Int,
        text: String,
        resId: Int
    ) {
        toolbar = findViewById(viewGroupId)
        setSupportActionBar(toolbar)
        title = ""
        toolbar?.title = text
        toolbar?.setNavigationIcon(resId)

        // Enable Header back button of Activity
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    /**
     * Passes id to the custom toolbar's setNavigationIcon. It does nothing before setupToolbar.
     */
    fun setToolbarTitleRes(id: Int) {
        customToolbar?.setNavigationIcon(id)
    }

    /**
     * Null text is passed straight through to the custom toolbar.
     */
    fun setCustomToolbarText(text: String?) {
        customToolbar?.setTitle(text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The application's component injects the injector and the view model factory.
        if (application is HasAndroidInjector) AndroidInjection.inject(this)
        // Runs after injection, which dagger-android requires, so fragments restored by the
        // superclass can already find androidInjector. Injection requires the application to be a
        // HasAndroidInjector; otherwise viewModelFactory stays unset and the lookups below throw.
        super.onCreate(savedInstanceState)
        appInfoViewModel =
            ViewModelProvider(this, viewModelFactory).get(AppInfoViewModel::class.java)
        // The test instance wins when it is set; otherwise the instance comes from the factory and
        // is scoped to this activity like the other three.
        downloadViewModel = downloadViewModelForTesting
            ?: ViewModelProvider(this, viewModelFactory).get(DownloadViewModel::class.java)
        tokenCheckViewModel =
            ViewModelProvider(this, viewModelFactory).get(TokenCheckViewModel::class.java)
        omniLoginViewModel =
            ViewModelProvider(this, viewModelFactory).get(OmniLoginViewModel::class.java)
        // Lets tokenCheckViewModel receive this activity's lifecycle events.
        lifecycle.addObserver(tokenCheckViewModel)
        keyboardHeightProvider = KeyboardHeightProvider(this)
        // The first registrations, so events posted before the first onResume are already handled.
        CommonEventObserver.register(commonEventObserver)
        CastButtonUpdateObserver.register(castButtonUpdateObserver)
        OmniLoginHelper.addCallback(omniLoginCallback)
        omniLoginViewModel.setCallback(omniLoginViewModelCallback)
    }

    /**
     * super runs first. Then the toolbar references are dropped, the keyboard provider is
     * released, all progress dialogs are dismissed and the same listener instances are removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        toolbar = null
        customToolbar = null
        keyboardHeightProvider?.release()
        keyboardHeightProvider = null
        dismissFullScreenProgressDialogs()
        CommonEventObserver.unregister(commonEventObserver)
        CastButtonUpdateObserver.unregister(castButtonUpdateObserver)
        OmniLoginHelper.removeCallback(omniLoginCallback)
        ConnectivityObserver.unregister(connectivityObserver)
    }

    /**
     * Removes the event, login and connectivity listeners, so posted events and login results do
     * not reach this screen until onResume registers them again.
     */
    override fun onPause() {
        super.onPause()
        CommonEventObserver.unregister(commonEventObserver)
        OmniLoginHelper.removeCallback(omniLoginCallback)
        omniLoginViewModel.clearCallback()
        ConnectivityObserver.unregister(connectivityObserver)
    }

    /**
     * Runs on every return to the foreground: it re-registers the listeners, sends the identify
     * call, retries the download play upload, checks auto time and may refresh the FCM token.
     */
    override fun onResume() {
        super.onResume()
        CommonEventObserver.register(commonEventObserver)
        OmniLoginHelper.addCallback(omniLoginCallback)
        omniLoginViewModel.setCallback(
            omniLoginViewModelCallback
        )

        appInfoViewModel.sendKarteIdentify()
        downloadViewModel.uploadDLPlayEvent()
        ConnectivityObserver.register(connectivityObserver)

        // Example: with automatic time off, every resume posts the dialog until the user cancels
        // it once, which sets canCheckTimeSetting to false.
        if (canCheckTimeSetting) {
            if (!RTVUtils.isAutoTimeEnabled(this)) {
                CommonEventObserver.post(ShowNotSettingAutoTimeDialog)
            }
        }

        // The splash screen is skipped; other screens refresh the FCM token only when a stored
        // token and id both exist.
        if (this !is SplashActivity) {
            if (RTVUtils.hasStoredTokenAndId()) {
                appInfoViewModel.updateFCMTokenIfNeeded()
            }
        }
    }

    override fun onStart() {
        // Sends a broadcast with action "INTENT_ACTION" carrying CONTROL_TYPE_EXPAND_PIP under
        // EXTRA_CONTROL_TYPE on every start of any screen, before super.onStart.
        sendBroadcast(Intent("INTENT_ACTION").putExtra("EXTRA_CONTROL_TYPE", PictureInPictureReceiver.CONTROL_TYPE_EXPAND_PIP))
        super.onStart()
    }

    /**
     * Dismisses every FullScreenProgressDialogFragment in the fragment manager, not only the
     * tracked one, and allows state loss so the call still works after state is saved, as in
     * onDestroy. Exceptions are swallowed, and the tracked reference is cleared in every case.
     */
    fun dismissFullScreenProgressDialogs() {
        try {
            supportFragmentManager.fragments.forEach { fragment ->
                (fragment as? FullScreenProgressDialogFragment)?.dismissAllowingStateLoss()
            }
        } catch (_: Exception) {
        }
        fullScreenProgressDialog = null
    }

    /**
     * Dismisses the tracked instance when there is one; when none is tracked, it falls back to
     * dismissing every progress fragment found.
     */
    private fun hideFullScreenProgress() {
        try {
            if (fullScreenProgressDialog != null) {
                fullScreenProgressDialog?.dismissAllowingStateLoss()
            } else {
                dismissFullScreenProgressDialogs()
            }
        } catch (_: Exception) {
        }
        fullScreenProgressDialog = null
    }

    /**
     * Reuses the tracked dialog and shows it only when it is not already showing, so two
     * setLoading(true) calls in a row show one dialog.
     */
    private fun showFullScreenProgress() {
        if (fullScreenProgressDialog == null) {
            fullScreenProgressDialog =
                FullScreenProgressDialogFragment.newInstance(supportFragmentManager)
        }
        if (fullScreenProgressDialog?.isShowing == false) {
            fullScreenProgressDialog?.showDialog()
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Picks a reaction by event type. Types not listed, such as OpenContentDetailView, are ignored
     * here, and ShowNetworkErrorDialog with a null dialogCode shows nothing.
     */
    private val commonEventObserver: (CommonEvent) -> Unit = { event ->
        when (event) {
            is ShowAlertDialog -> AlertDialog.Builder(this)
                .setTitle(event.title)
                .setMessage(event.message)
                .setCancelable(false)
                .setPositiveButton(event.positiveButtonMessage) { _, _ -> event.onPositiveButtonClick() }
                .apply {
                    // The alert cannot be cancelled; negative and neutral buttons are added only
                    // when their messages are non-null.
                    event.negativeButtonMessage?.let { setNegativeButton(it) { _, _ -> event.onNegativeButtonClick() } }
                    event.actionButtonMessage?.let { setNeutralButton(it) { _, _ -> event.onActionButtonClick() } }
                }
                .show()
            is ShowSystemMaintenanceErrorDialog -> {
                CommonDialogFragment.showSystemMaintenanceAlert(supportFragmentManager) {
                    systemMaintenanceAlertListener()
                }
            }
            is ShowAuthenticationErrorDialog -> {
                CommonDialogFragment.showDialogWithListener(
                    supportFragmentManager,
                    dialogCode = event.dialogCode,
                    listener = {
                        authenticationErrorAlertListener(event)
                    }
                )
            }
            is ShowForcedUpdateDialog -> {
                CommonDialogFragment.showForceUpdateApp(supportFragmentManager) {
                    forceUpdateAppListener()
                }
            }
            is ShowNetworkErrorDialog -> event.dialogCode?.let { dialogCode ->
                CommonDialogFragment.showDialogByCode(
                    supportFragmentManager,
                    dialogCode = dialogCode
                )
            }
            is ShowOfflineErrorDialog -> {
                CommonDialogFragment.showDialogByCode(
                    supportFragmentManager,
                    dialogCode = event.dialogCode
                )
            }

            is ShowTimeoutErrorDialog -> {
                CommonDialogFragment.showDialogByCode(
                    supportFragmentManager,
                    dialogCode = event.dialogCode
                )
            }
            is ShowNotFoundErrorDialog -> {
                CommonDialogFragment.showDialogByCode(
                    supportFragmentManager,
                    dialogCode = event.dialogCode
                )
            }
            is ShowNotifyBrowser -> {
                // Without an app able to resolve the TV URL, a no-browser notice replaces the
                // notify dialog. If createNotifyBrowserDialog returns null, nothing is shown.
                if (RTVUtils.canResolveTvUrl(this)) {
                    CommonDialogFragment.createNotifyBrowserDialog(
                        supportFragmentManager,
                        event.url
                    ) {
                        notifyBrowserAlertListener(event)
                    }?.showDialog()
                } else {
                    CommonDialogFragment.showNotHasBrowserApp(supportFragmentManager, null)
                }
            }
            is OpenAutoLoginBrowser -> {
                openUrl(event.url)
            }
            is OpenUrlWithBrowsers -> {
                // In chooser mode, an empty URL or a parse failure yields no intent, so no chooser
                // opens; a parse failure is also recorded to Crashlytics. Example: url "" skips
                // parsing.
                if (event.isBrowserChooser) {
                    val browserChooser = if (event.url.isNotEmpty()) {
                        try {
                            val uri = Uri.parse(event.url)
                            Intent(Intent.ACTION_VIEW).apply {
                                data = uri
                            }
                        } catch (e: Exception) {
                            CrashlyticsHelper.recordException(e)
                            null
                        }
                    } else null
                    browserChooser?.apply {
                        startActivity(
                            Intent.createChooser(
                                this,
                                StringUtils.getFormattedString(R.string.browser_chooser_title)
                            )
                        )
                    }
                } else {
                    // Without the chooser, the URL opens directly through openUrl.
                    openUrl(event.url)
                }
            }
            is ShowNotSettingAutoTimeDialog -> {
                CommonDialogFragment.showNotSettingAutoTimeAlert(
                    supportFragmentManager,
                    {
                        autoTimeAlertListener()
                    },
                    {
                        // Cancelling turns the check off for this instance before the cancel
                        // listener runs.
                        canCheckTimeSetting = false
                        autoTimeAlertCancelListener()
                    }
                )
            }
            is ShowBadRequestErrorDialog -> {
                CommonDialogFragment.showDialogByCode(
                    supportFragmentManager,
                    dialogCode = event.dialogCode
                )
            }
            is ShowForbiddenErrorDialog -> {
                CommonDialogFragment.showDialogByCode(
                    supportFragmentManager,
                    dialogCode = event.dialogCode
                )
            }
            is ShowInternalErrorDialog -> {
                CommonDialogFragment.showDialogByCode(
                    supportFragmentManager,
                    dialogCode = event.dialogCode
                )
            }
        }
    }

    /**
     * Public entry for subclasses to hide the tracked or any found progress dialog.
     */
    fun hideLoading() = hideFullScreenProgress()

    /**
     * The service is down: the app closes.
     */
    private fun systemMaintenanceAlertListener() {
        finishAffinity()
    }

    /**
     * The session is no longer valid: the user logs in again.
     */
    private fun authenticationErrorAlertListener(event: ShowAuthenticationErrorDialog) {
        AppLogger.log("authentication error ${event.dialogCode.code}")
        loginIfOnline()
    }

    /**
     * This version may no longer be used: the store page opens and the app closes.
     */
    private fun forceUpdateAppListener() {
        openUrl("market://details?id=$packageName")
        finishAffinity()
    }

    /**
     * Runs when the user confirms the notify-browser dialog.
     */
    private fun notifyBrowserAlertListener(event: ShowNotifyBrowser) {
        if (event.openAutoLoginBrowser) {
            // signs the browser in: a temporary code from the API, then OpenAutoLoginBrowser with the auto-login address
            tokenCheckViewModel.openAutoLoginBrowser(event.url)
        } else {
            openUrl(event.url)
        }
    }

    /**
     * Opens the system date settings; canCheckTimeSetting stays true, so the check runs again on
     * the next resume.
     */
    private fun autoTimeAlertListener() {
        openDateSettings()
    }

    /**
     * Nothing more to do: the check is already off for this screen.
     */
    private fun autoTimeAlertCancelListener() {}

    /**
     * Too many devices are registered: the device page opens, where one can be removed.
     */
    private fun deviceRegLimitAction() {
        // Confirm action of the CODE_1001 dialog shown for DeviceRegLimitError.
        openUrl(Const.DEVICE_PAIRING_URL)
    }

    // True when the activity was launched from the recent apps history
    fun hasLaunchFlag(launchIntent: Intent?) =
        launchIntent != null && (launchIntent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0

    /**
     * Only onLoginSuccess, onLoginError and onLoadSessionError act on the result; the other
     * methods only log.
     */
    private val omniLoginCallback = object : OmniLoginHelper.OmniCallback {
        override fun onLoginSuccess(
            authSession: AuthSession?,
            loginExtraData: OmniLoginHelper.LoginExtraData
        ) {
            AppLogger.log("OMNI callback == onLoginSuccess: $authSession with loginExtraData: $loginExtraData")
            // A null session or an empty user id ends the flow: the spinner is hidden and activate
            // is not called.
            if (authSession == null || loginExtraData.userId.isNullOrEmpty()) {
                hideFullScreenProgress()
                return
            }
            omniLoginViewModel.activate(
                referrerURL = "0",
                omniId = loginExtraData.userId,
                loginExtraData = loginExtraData
            )
        }

        override fun onLoginError(error: OmniLoginHelper.OmniError) {
            AppLogger.log("OMNI callback == onLoginError: $error")
            hideFullScreenProgress()
            // UndefinedError shows no dialog. Other errors get a dialog built from the optional
            // title, formatted message and button resources in errorInfo.
            if (error !is OmniLoginHelper.OmniError.UndefinedError) {
                CommonDialogFragment.createDialogFragment(
                    supportFragmentManager,
                    error.errorInfo.titleRes?.let { StringUtils.getFormattedString(it) },
                    error.errorInfo.messageRes?.let {
                        StringUtils.getFormattedString(
                            it,
                            error.errorInfo.messageArgs
                        )
                    },
                    error.errorInfo.positiveButtonRes?.let { it }
                )?.showDialog()
            }
        }

        override fun onLoadSessionSuccess(authSession: AuthSession?) {
            AppLogger.log("OMNI callback == onLoadSessionSuccess: $authSession")
        }

        override fun onLoadSessionError(error: OmniLoginHelper.OmniError, refreshToken: String) {
            AppLogger.log("OMNI callback == onLoadSessionError: $error")
            // Example: a refresh token of "  " is blank, so no pairing deletion is requested.
            if (refreshToken.isBlank()) return
            omniLoginViewModel.forceDeletePairing(refreshToken)
        }

        override fun onShowOmniUI() {
            AppLogger.log("OMNI callback == onShowOmniUI")
        }

        override fun onRefreshSessionSuccess(authSession: AuthSession?) {
            AppLogger.log("OMNI callback == onRefreshSessionSuccess: $authSession")
        }

        override fun onRefreshSessionError(error: OmniLoginHelper.OmniError) {
            AppLogger.log("OMNI callback == onRefreshSessionError: $error")
        }

        override fun onLogoutSuccess() {
            AppLogger.log("OMNI callback == onLogoutSuccess")
        }

        override fun onLogoutError(error: OmniLoginHelper.OmniError) {
            AppLogger.log("OMNI callback == onLogoutError: $error")
        }
    }

    /**
     * Set in onCreate and onResume and cleared in onPause, so view model results arrive only while
     * this screen holds the callback.
     */
    private val omniLoginViewModelCallback = object : OmniLoginViewModel.OmniLoginCallback {
        override fun onLoginSuccess(loginExtraData: OmniLoginHelper.LoginExtraData?) {
            // Does nothing unless a token and an id are now stored.
            if (!RTVUtils.hasStoredTokenAndId()) return
            var nextIntent: Intent? = null
            // A pending content detail takes priority: it is posted as OpenContentDetailView and
            // nextIntent stays null. Otherwise the stored nextIntent, if there is one, is started
            // below.
            loginExtraData?.moveToDetailContent?.let { contentInfo ->
                CommonEventObserver.post(
                    OpenContentDetailView(
                        contentInfo.contentId,
                        contentInfo.isNewLive
                    )
                )
            } ?: run {
                nextIntent = loginExtraData?.nextIntent
            }
            // Defaults to false when loginExtraData is null. When true, the intent goes through
            // the player's cast-aware start instead of startActivity.
            val isPlayerIntent = loginExtraData?.isPlayerIntent ?: false
            nextIntent?.let {
                if (isPlayerIntent) {
                    PlayerViewActivity.startActivityWithConfirmWhenCastIsConnected(
                        this@BaseActivity,
                        supportFragmentManager,
                        it
                    )
                } else {
                    startActivity(it)
                }
            }
        }

        override fun onLoginError(errorType: OmniLoginViewModel.OmniLoginError) {
            when (errorType) {
                is OmniLoginViewModel.OmniLoginError.AccountNeedActivateError -> {
                    // Uses the same priority to fill ActivateActivity's intent. A
                    // MoveToDetailContent event goes under EXTRA_MOVE_TO_CONTENT_EVENT; otherwise
                    // a non-null nextIntent becomes a pair stored as EXTRA_NEXT_INTENT and
                    // EXTRA_IS_PLAYER_INTENT; with neither, a bare intent is started.
                    errorType.loginExtraData.let { loginExtraData ->
                        loginExtraData?.moveToDetailContent
                            ?: loginExtraData?.nextIntent?.let {
                                loginExtraData.nextIntent to loginExtraData.isPlayerIntent
                            }
                    }.let {
                        when (it) {
                            is DeepLinkEvent.MoveToDetailContent -> {
                                ActivateActivity.createIntent(this@BaseActivity).apply {
                                    putExtra(
                                        "EXTRA_MOVE_TO_CONTENT_EVENT",
                                        it
                                    )
                                }
                            }
                            is Pair<*, *> -> {
                                ActivateActivity.createIntent(this@BaseActivity).apply {
                                    putExtra(
                                        "EXTRA_NEXT_INTENT",
                                        it.first as? Intent
                                    )
                                    putExtra(
                                        "EXTRA_IS_PLAYER_INTENT",
                                        it.second as Boolean
                                    )
                                }
                            }
                            else -> {
                                ActivateActivity.createIntent(this@BaseActivity)
                            }
                        }
                    }.let {
                        startActivity(it)
                    }
                }

                is OmniLoginViewModel.OmniLoginError.UnknownError -> {
                    // Unknown errors show the fixed CODE_1004 dialog with isResourceOverride set.
                    CommonDialogFragment.showDialogByCode(
                        supportFragmentManager,
                        isResourceOverride = true,
                        dialogCode = DialogCode.CODE_1004
                    )
                }
                is OmniLoginViewModel.OmniLoginError.InvalidParamsError -> {
                    // Invalid parameters show the fixed CODE_1005 dialog with isResourceOverride
                    // set.
                    CommonDialogFragment.showDialogByCode(
                        supportFragmentManager,
                        isResourceOverride = true,
                        dialogCode = DialogCode.CODE_1005
                    )
                }
                is OmniLoginViewModel.OmniLoginError.DeviceRegLimitError -> {
                    // On confirm, the device limit dialog opens the device pairing page through
                    // deviceRegLimitAction.
                    CommonDialogFragment.showDialogWithListener(
                        supportFragmentManager,
                        isResourceOverride = true,
                        dialogCode = DialogCode.CODE_1001,
                        listener = { deviceRegLimitAction() }
                    )
                }
            }
        }

        // Lets the view model drive the shared progress dialog; showing reuses the tracked
        // instance, and hiding clears it.
        override fun setLoading(loading: Boolean) {
            if (loading) {
                showFullScreenProgress()
            } else {
                hideFullScreenProgress()
            }
        }
    }
}
