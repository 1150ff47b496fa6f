package jp.co.valvilio.video.showtimeplayer.ui.appsetting

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.CompoundButton
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.mypage.activity.MyPageActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The settings screen as my page opens it: its switches persist what the user sets. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    private fun openSettings() = Robolectric.buildActivity(AppSettingsWithFooterActivity::class.java,
        AppSettingsWithFooterActivity.createIntentWithFooter(RTVApplication.context, MyPageActivity.transitionTag, FooterType.MY_PAGE))
        .setup().get().window.decorView

    /** A user's tap: the touch the screen listens for, then the toggle. */
    private fun tap(switch: CompoundButton) {
        val now = SystemClock.uptimeMillis()
        switch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        switch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 1f, 1f, 0))
        switch.performClick()
        AppHarness.idleUntil(1) { false }
    }

    @Test
    fun switchesPersistTheirSettings() {
        AppHarness.online(RTVApplication.context)
        val preference = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
        val wifiOnly = preference.wifiOnlyDownload
        val alert = preference.wifiAlert
        var root = openSettings()
        var download = root.findViewById<CompoundButton>(R.id.wifi_download_set_switch)
        assertEquals("the switch shows the stored setting", wifiOnly, download.isChecked)

        tap(download)
        assertEquals("the Wi-Fi-only download setting is stored", !wifiOnly, preference.wifiOnlyDownload)
        assertEquals("the Wi-Fi alert setting is untouched", alert, preference.wifiAlert)
        tap(root.findViewById(R.id.wifi_alert_set_switch))
        assertEquals("the Wi-Fi alert setting is stored", !alert, preference.wifiAlert)

        root = openSettings()
        assertEquals("a new settings screen shows the stored values", !wifiOnly,
            root.findViewById<CompoundButton>(R.id.wifi_download_set_switch).isChecked)
        assertEquals(!alert, root.findViewById<CompoundButton>(R.id.wifi_alert_set_switch).isChecked)
        preference.wifiOnlyDownload = wifiOnly
        preference.wifiAlert = alert
    }
}
