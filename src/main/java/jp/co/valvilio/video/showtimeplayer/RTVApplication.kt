/*
 * Sets up process-wide state at startup: event observers, crash reporting, remote config, an app
 * set id lookup, and a bound local service that owns the download manager. The service is reached
 * through a ServiceConnection, so download calls are skipped (the reference is null) until the
 * bind callback fires. A process lifecycle observer subscribes the login observer while the app is
 * in the foreground and removes it on pause. A login change either rebuilds the download manager
 * or pauses downloads and then clears user data. A companion object exposes the single instance
 * and a shared coroutine scope for static access.
 */
package jp.co.valvilio.video.showtimeplayer

import android.app.ActivityManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.appset.AppSet
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import dagger.android.DispatchingAndroidInjector
import io.karte.android.KarteApp
import javax.inject.Inject
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.repository.IDownloadRepository
import jp.co.valvilio.video.showtimeplayer.di.DaggerAppComponent
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadUseCase
import jp.co.valvilio.video.showtimeplayer.ui.livechat.SendBirdHelper
import jp.co.valvilio.video.showtimeplayer.util.ActivityStackManager
import jp.co.valvilio.video.showtimeplayer.util.AppSetUtil
import jp.co.valvilio.video.showtimeplayer.util.FirebaseRemoteConfigUtil
import jp.co.valvilio.video.showtimeplayer.util.OmniLoginHelper
import jp.co.valvilio.video.showtimeplayer.util.UserDataHelper
import jp.co.valvilio.video.showtimeplayer.util.download.RTVDownloadManager
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper
import jp.co.valvilio.video.showtimeplayer.util.observer.CastButtonUpdateObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.CommonEventObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.ConnectivityObserver
import jp.co.valvilio.video.showtimeplayer.util.observer.LoginStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class RTVApplication : DaggerApplication() {

    /**
     * Set only by the connection callbacks below; null before binding completes and after a
     * disconnect, so every use goes through a safe call.
     */
    private var bindApplicationService: ApplicationService? = null

    var activityStackManager: ActivityStackManager? = null
        private set

    @Inject
    lateinit var dispatchingFragmentInjector: DispatchingAndroidInjector<Fragment>

    private var bootApplication: Boolean = false
    private var launchedFromHistory = false
    private var finishPlaybackOnNewIntent: Boolean = false
    private var isTestCode = false

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            // The safe cast leaves the reference null instead of throwing if the binder is of
            // another type.
            bindApplicationService = (iBinder as? ApplicationService.ApplicationServiceBinder)?.service
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            bindApplicationService = null
        }
    }

    private val appLifecycleObserver = object : DefaultLifecycleObserver {
        // Runs each time the process returns to the foreground, so login changes are handled only
        // between this point and onPause.
        override fun onResume(owner: LifecycleOwner) {
            LoginStatus.addObserver(loginObserver)
            bindApplicationService?.downloadUseCase?.resumeAllForceStoppedDownloadingContents()
        }

        override fun onPause(owner: LifecycleOwner) {
            LoginStatus.removeObserver(loginObserver)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            unbindService(serviceConnection)
            activityStackManager = null
        }
    }

    /**
     * A true value replaces the download manager with a fresh one. A false value first runs the
     * pause in an inner coroutine and joins it, so user data is reset only after that coroutine
     * completes.
     */
    private val loginObserver: (Boolean) -> Unit = { isLoggedIn ->
        if (isLoggedIn) {
            bindApplicationService?.recreateDownloadManager()
        } else applicationScope.launch {
            launch {
                bindApplicationService?.downloadUseCase?.forcePauseAllDownloadingContents()
            }.join()
            UserDataHelper.resetUserData()
        }
    }

    fun markBootApplication() {
        // No code in this class clears the flag again, so it stays true for the life of the
        // process.
        bootApplication = true
    }

    val isBootApplication: Boolean
        get() = bootApplication

    val isServiceBound: Boolean
        get() = bindApplicationService != null

    fun setLaunchedFromHistory(fromHistory: Boolean) {
        launchedFromHistory = fromHistory
    }

    fun isLaunchedFromHistory(): Boolean {
        return launchedFromHistory
    }

    var isFinishPlaybackOnNewIntent: Boolean
        get() = finishPlaybackOnNewIntent
        set(finish) {
            this.finishPlaybackOnNewIntent = finish
        }

    /**
     * Looks for a running process whose name equals the package name and whose importance is
     * foreground. It returns false when the ActivityManager or the process list is unavailable.
     */
    val isAppForeground: Boolean
        get() {
            val activityManager = context.getSystemService(ACTIVITY_SERVICE) as? ActivityManager
            val runningAppProcessInfo = activityManager?.runningAppProcesses ?: return false
            val packageName = context.packageName
            for (appProcess in runningAppProcessInfo) {
                if (appProcess.processName == packageName && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true
                }
            }
            return false
        }

    private var exoPlayerCachedNeedToRemove = false

    /**
     * Read through the bound service, so it is null until binding completes.
     */
    val downloadManager: RTVDownloadManager?
        get() = bindApplicationService?.downloadManager

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
        // The companion accessors, including context used just below, read this lateinit field and
        // would throw if called before this assignment.
        instance = this
        LoginStatus.initialize()
        CommonEventObserver.initialize()
        CastButtonUpdateObserver.initialize()
        ConnectivityObserver.initialize()
        FirebaseCrashlytics.getInstance().apply {
            setCustomKey("env", "PROD")
            setUserId(RTVSharedPreference.getOrCreateInstance(context).encryptMemberId)
        }
        init()
        if (!isTestCode) SendBirdHelper.initialize(applicationContext)
        // BIND_AUTO_CREATE starts the service if needed. The connection arrives asynchronously, so
        // isServiceBound stays false right after this call.
        bindService(Intent(this, ApplicationService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        initializeFirebaseRemoteConfig()

        activityStackManager = ActivityStackManager()
        // Failures while requesting the app set id are reported to Crashlytics
        try {
            // The id arrives asynchronously and is handed to AppSetUtil only on success.
            AppSet.getClient(context)
                    .appSetIdInfo
                    .addOnSuccessListener(AppSetUtil::updateFromIdInfo)
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }
    }

    /**
     * Fetches and activates the remote config values.
     */
    private fun initializeFirebaseRemoteConfig() {

        // Captured before fetching so the completion handler can apply the outcome to this
        // instance.
        val remoteConfig = FirebaseRemoteConfigUtil.getInstance(context)

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        firebaseRemoteConfig
                .fetchAndActivate()
                .addOnCompleteListener {
                    FirebaseRemoteConfigUtil.handleFetchResult(remoteConfig,it)
                }
    }

    /**
     * Initializes the login helper and the KARTE SDK.
     */
    private fun init() {
        OmniLoginHelper.initialize(this);
        KarteApp.setup(this, "YOUR_KARTE_APP_KEY")
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        // Builds the Dagger component seeded with this application. DaggerApplication injects it
        // during super.onCreate, so dispatchingFragmentInjector is set once that call returns.
        return DaggerAppComponent.factory().create(this)
    }

    fun setExoPlayerCachedNeedToRemove(needRemove: Boolean) {
        exoPlayerCachedNeedToRemove = needRemove
    }

    /**
     * A local bound service holding the download manager and use case. Its binder hands back the
     * service object itself, so the application calls it directly within the same process.
     */
    class ApplicationService: Service() {
        private val binder = ApplicationServiceBinder()

        var downloadManager: RTVDownloadManager? = null
            private set

        @Inject
        lateinit var downloadRepository: IDownloadRepository
        @Inject
        lateinit var downloadUseCase: DownloadUseCase

        inner class ApplicationServiceBinder: Binder() {
            val service: ApplicationService
                get() = this@ApplicationService
        }

        override fun onCreate() {
            // Injection must come before the lines below, since both lateinit fields would throw
            // if read uninitialized.
            AndroidInjection.inject(this)
            super.onCreate()
            downloadManager = RTVDownloadManager(downloadRepository)
            downloadUseCase.resumeAllForceStoppedDownloadingContents()
        }

        /**
         * Every bind receives the same binder instance.
         */
        override fun onBind(intent: Intent?): IBinder = binder

        fun recreateDownloadManager() {
            // The old manager is released before being replaced. When none exists yet, only the
            // new one is created.
            downloadManager?.release()
            downloadManager = RTVDownloadManager(downloadRepository)
        }
    }

    companion object {
        lateinit var instance: RTVApplication
            private set
        /**
         * SupervisorJob stops one failed child from cancelling the others. No dispatcher is given,
         * so launches run on Dispatchers.Default.
         */
        val applicationScope = CoroutineScope(SupervisorJob())

        /**
         * Resolves through instance, so reading it before RTVApplication.onCreate assigns instance
         * throws.
         */
        val context: Context
            get() = application.applicationContext

        val application: RTVApplication
            get() = instance

        /**
         * The JVM name avoids a signature clash with the getInstance getter generated for the
         * instance property.
         */
        @JvmName("instanceOf")
        fun getInstance(): RTVApplication = instance

        /**
         * No part of the app sets up a reservation mode, so the player's code 1202 always leads
         * to login.
         */
        fun canStartReservationMode(): Boolean = false

    }
}
