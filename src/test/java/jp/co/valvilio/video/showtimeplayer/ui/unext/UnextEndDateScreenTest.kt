/*
 * Signs in, opens the top screen and taps the partner pack's home row, then builds
 * UnextEndDateActivity from the intent that tap started and checks the fragment it hosts. The page
 * must show exactly two texts. Its detail button opens a confirmation dialog whose positive button
 * starts a VIEW intent, and the toolbar's navigation button finishes the activity. A browser entry
 * is registered with the package manager first, so the link has an activity to resolve to.
 */
package jp.co.valvilio.video.showtimeplayer.ui.unext

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.Toolbar
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.AppHarness.Companion.texts
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.DeadUnextContentFragment
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The partner pack's end-date screen, as the home opens it for the pack's row; its detail link and its back arrow. */
@RunWith(RobolectricTestRunner::class)
class UnextEndDateScreenTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    @After
    fun reset() = AppHarness.reset()

    private val app get() = RTVApplication.context

    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun thePacksHomeRowOpensTheEndDateScreenAndItsNotice() {
        AppHarness.online(app)
        ScreenSteps.signIn(servers.api)
        // a browser is installed; the app asks for one before it offers to open a link
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://tv.video.example")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        val top = Robolectric.buildActivity(TopActivity::class.java, Intent(app, TopActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
        // the stand-in's ticket unit lists the pack (its fixed id)
        assertTrue(texts(top.window.decorView).toString(), AppHarness.idleUntil(30) { "Partner Video Pack" in texts(top.window.decorView) })
        // Clears the activities started so far through the application, so the next intent read is
        // the one from the row tap.
        shadowOf(RTVApplication.application).clearNextStartedActivities()
        EventThrottleUtils.clearAll()
        ScreenSteps.tapRow(top.window.decorView, "Partner Video Pack")
        val intent = ScreenSteps.nextStarted()
        assertEquals(UnextEndDateActivity::class.java.name, intent?.component?.className)

        val screen = Robolectric.buildActivity(UnextEndDateActivity::class.java, intent).setup().get()
        // The cast fails if the container holds any fragment other than DeadUnextContentFragment.
        val page = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as DeadUnextContentFragment
        val binding = page.binding!!
        assertEquals("the header shows", View.VISIBLE, binding.appbar.visibility)
        // The expected list is exact in order and count, so any extra text on the page fails the
        // check.
        assertEquals(listOf(app.getString(R.string.unext_end_date_detail), app.getString(R.string.unext_end_date_message)),
            texts(binding.root))

        // the detail button offers the end-date notice in the browser
        binding.loginBtn.performClick()
        assertTrue("the app asks before it leaves for the browser", AppHarness.idleUntil(5) { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The dialog's positive button confirms leaving the app for the browser.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.common_dialog_positive).performClick()
        val browser = ScreenSteps.nextStarted()
        assertEquals(Intent.ACTION_VIEW, browser?.action)
        // Only the end of the URL is checked, so the host part may differ.
        assertTrue(browser?.dataString, browser!!.dataString!!.endsWith("/static/info/20220831/"))

        // the back arrow closes the screen
        (Toolbar::class.java.getDeclaredField("mNavButtonView").apply { isAccessible = true }.get(binding.toolbar) as View).performClick()
        assertTrue(AppHarness.idleUntil(2) { screen.isFinishing })
    }
}
