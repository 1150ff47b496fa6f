package jp.co.valvilio.video.showtimeplayer.ui.top

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.login.activity.LoginActivity
import jp.co.valvilio.video.showtimeplayer.ui.splash.SplashActivity
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The review prompt, with the Remote Config values the API stand-in serves (league pack holders count): the top
 * screen asks the store's review library for its flow on the tenth counted launch of a user whose home holds the pack.
 */
@RunWith(RobolectricTestRunner::class)
class InAppReviewTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    private val preference get() = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)

    @Before
    fun online() {
        AppHarness.online(RTVApplication.context)
        // the notification permission is granted, so the top screen on Android 13 and later asks at once
        shadowOf(RTVApplication.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        preference.inappReviewApplicationRunCount = 0
        preference.inappReviewPurchaseCompletionStatus = false
        preference.inappReviewUpdateDate = ""
    }

    @After
    fun reset() = AppHarness.reset()

    /** Launcher, splash, top, as the user starts the app, until the home has loaded: whether the top screen asked the review library for its flow. */
    private fun launch(): Boolean {
        val app = RTVApplication.application
        ShadowLog.clear()
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        var next: Intent? = null
        assertTrue("the splash screen opens the top screen", AppHarness.idleUntil(30) {
            next = shadowOf(app).nextStartedActivity ?: next
            next?.component?.className == TopActivity::class.java.name
        })
        val top = Robolectric.buildActivity(TopActivity::class.java, next).setup().get()
        assertTrue("the home loads", AppHarness.idleUntil(30) {
            top.findViewById<RecyclerView>(R.id.home_list)!!.adapter!!.itemCount > 0 && subscriptionsLoaded(top.window.decorView)
        })
        // the library's requestReviewFlow logs each request (and fails it: there is no Play Store app here)
        return ShadowLog.getLogsForTag("PlayCore").any { "requestInAppReview" in it.msg }
    }

    /** The home's subscriptions unit is gone (none held) or no longer shows its progress. */
    private fun subscriptionsLoaded(root: View): Boolean {
        var row: View = ScreenSteps.find(root, root.context.getString(R.string.home_svod_unit_title)) ?: return true
        while (row.findViewById<View>(R.id.progress_layout) == null) row = row.parent as View
        return row.findViewById<View>(R.id.progress_layout).visibility != View.VISIBLE
    }

    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun theTenthLaunchOfALeaguePackHolderAsks() {
        // the login screen, with the data set's user, who holds the league pack through a mobile plan
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.login_id_edit).setText("viewer01")
        login.findViewById<EditText>(R.id.login_password_edit).setText("pass1234")
        AppHarness.idleUntil(1) { false }
        EventThrottleUtils.clearAll()
        login.findViewById<View>(R.id.login_btn).performClick()
        assertTrue("signed in", AppHarness.idleUntil(20) { login.isFinishing })
        assertEquals(List(9) { false } + true, List(10) { launch() })
    }

    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun noLaunchOfASignedOutUserAsks() {
        assertEquals(List(10) { false }, List(10) { launch() })
    }
}
