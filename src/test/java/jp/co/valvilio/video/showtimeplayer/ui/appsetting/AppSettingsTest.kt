/*
 * Drives the settings screen under Robolectric, building it as the footer-carrying activity that
 * my page starts, against harness servers that the companion starts once for the class and stops
 * after it. Each test opens the screen through openSettings, acts on its views, and then reads the
 * view tree's texts, the next started activity or the stored preferences. The harness is reset
 * after every test. The switch test records both preferences first and writes them back at its
 * end, so later tests see the values it found.
 */
package jp.co.valvilio.video.showtimeplayer.ui.appsetting

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.mypage.activity.MyPageActivity
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.const_.Const
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The settings screen as my page opens it: its rows with their titles (the debug row hidden), its switches persist what the
 * user sets, and the parental-control row opens its address in the browser signed in by a temporary code.
 */
@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {
    companion object {
        /**
         * Assigned only in start, which JUnit runs once before any test of the class; stop reads
         * it after the last test.
         */
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    @After
    fun reset() = AppHarness.reset()

    /**
     * Each call builds a new activity through create, start and resume (setup) and returns only
     * its root view, so a second call gives a new screen that reads the stored settings again. The
     * intent names my page as the origin and asks for the my-page footer.
     */
    private fun openSettings() = Robolectric.buildActivity(AppSettingsWithFooterActivity::class.java,
        AppSettingsWithFooterActivity.createIntentWithFooter(RTVApplication.context, MyPageActivity.transitionTag, FooterType.MY_PAGE))
        .setup().get().window.decorView

    /** A user's tap: the touch the screen listens for, then the toggle. */
    private fun tap(switch: CompoundButton) {
        // Both the down time and the event time of the two events are this same moment.
        val now = SystemClock.uptimeMillis()
        // A down and then a cancel at (1, 1) reach the switch's touch handling without completing
        // a click gesture, so the toggle comes only from performClick below and happens exactly
        // once.
        switch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        switch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 1f, 1f, 0))
        switch.performClick()
        // Lets the work queued by the toggle run before the caller reads the preferences; the
        // condition is always false, so the wait runs to its limit.
        AppHarness.idleUntil(1) { false }
    }

    @Test
    fun rowsShowTheirTitlesAndTheDebugRowStaysHidden() {
        val root = openSettings()
        val shown = AppHarness.texts(root)
        // The expected titles are resolved through the context, so the check follows the current
        // resources; if any title is missing, the failure message prints every text shown.
        assertTrue(shown.toString(), shown.containsAll(listOf(R.string.app_setting_bitrate_set_mobile, R.string.app_setting_pip_set,
            R.string.app_setting_age_set, R.string.app_setting_wifi_download_set, R.string.app_setting_push_set).map(RTVApplication.context::getString)))
        assertFalse(RTVApplication.context.getString(R.string.app_setting_debug_set_title) in shown)
        // isShown is false when the view or any of its ancestors is not visible, so this holds
        // however the row is hidden.
        assertFalse(root.findViewById<View>(R.id.debug_set_layout).isShown)
    }

    @Test
    fun parentalControlOpensItsAddressSignedInWithATemporaryCode() {
        val app = RTVApplication.application
        AppHarness.online(app)
        // a browser is installed; the app asks for one before it offers to open a link
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://tv.video.example")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // The test signs in before opening the screen, so the address it checks is the one the
        // screen builds for a signed-in user.
        ScreenSteps.signIn(servers.api)
        val root = openSettings()
        // Throttle state is cleared before the click so that earlier clicks leave nothing that
        // could hold this one back.
        EventThrottleUtils.clearAll()
        root.findViewById<View>(R.id.age_set_layout).performClick()
        // The row's click first shows a confirmation dialog, and only its positive button leads on
        // to the browser.
        assertTrue("the app asks first", AppHarness.idleUntil(5) { ShadowDialog.getLatestDialog()?.isShowing == true })
        // Clearing earlier starts makes the browser intent the next started activity that is read
        // two lines below.
        shadowOf(app).clearNextStartedActivities()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.common_dialog_positive).performClick()
        val address = Uri.parse(ScreenSteps.nextStarted()!!.dataString)
        // The started intent's data is the auto-login path, and its redirect_url query parameter
        // must equal the parental-control address constant.
        assertEquals("/oauth/auto_login", address.path)
        assertEquals(Const.URL_PARENTAL_CONTROL, address.getQueryParameter("redirect_url"))
    }

    @Test
    fun switchesPersistTheirSettings() {
        AppHarness.online(RTVApplication.context)
        val preference = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
        // The starting values are captured so the test holds whichever way they stand, and so they
        // can be written back at the end.
        val wifiOnly = preference.wifiOnlyDownload
        val alert = preference.wifiAlert
        var root = openSettings()
        var download = root.findViewById<CompoundButton>(R.id.wifi_download_set_switch)
        assertEquals("the switch shows the stored setting", wifiOnly, download.isChecked)

        tap(download)
        assertEquals("the Wi-Fi-only download setting is stored", !wifiOnly, preference.wifiOnlyDownload)
        // Toggling the download switch must leave the alert preference unchanged.
        assertEquals("the Wi-Fi alert setting is untouched", alert, preference.wifiAlert)
        tap(root.findViewById(R.id.wifi_alert_set_switch))
        assertEquals("the Wi-Fi alert setting is stored", !alert, preference.wifiAlert)

        // A screen built from scratch must show the flipped values, which proves they were read
        // back from storage and were not merely kept in the old views.
        root = openSettings()
        assertEquals("a new settings screen shows the stored values", !wifiOnly,
            root.findViewById<CompoundButton>(R.id.wifi_download_set_switch).isChecked)
        assertEquals(!alert, root.findViewById<CompoundButton>(R.id.wifi_alert_set_switch).isChecked)
        // Both preferences are written back to the values found at the start.
        preference.wifiOnlyDownload = wifiOnly
        preference.wifiAlert = alert
    }
}
