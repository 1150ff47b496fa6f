/*
 * Opens the my page screen under Robolectric with the servers that AppHarness runs, signs in and
 * waits for the user's name to load. It then checks every menu row and the version row, taps the
 * rows one by one and reads the intent each tap started. The servers start once for the whole
 * class, and AppHarness.reset runs after every test, so each test begins from the same shared
 * state.
 */
package jp.co.valvilio.video.showtimeplayer.ui.mypage

import android.content.Intent
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.AppHarness.Companion.texts
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.AppSettingsWithFooterActivity
import jp.co.valvilio.video.showtimeplayer.ui.mypage.activity.MyPageActivity
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.acitivity.NoticeListActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The my page tab, opened by the footer's intent, with the user's name from the API stand-in and the menu that opens the other screens. */
@RunWith(RobolectricTestRunner::class)
class MyPageTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    /**
     * A getter, so each use reads RTVApplication.context afresh instead of holding on to a context
     * from an earlier test.
     */
    private val app get() = RTVApplication.context

    @After
    fun reset() = AppHarness.reset()

    /**
     * setup drives the activity through its lifecycle up to resumed, and the decor view is
     * returned so that text lookups cover the whole window, not just the content view.
     */
    private fun openMyPage() = Robolectric.buildActivity(MyPageActivity::class.java,
        Intent(app, MyPageActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup().get().window.decorView

    @Test
    @Config(qualifiers = "w411dp-h2400dp") // the menu's rows and the version row below them all on screen
    fun signedInShowsTheUserAndTheMenuOpensItsScreens() {
        // Online and signed in before the screen opens, so the screen's user request reaches the
        // test API and gets the name back.
        AppHarness.online(app)
        ScreenSteps.signIn(servers.api)
        val root = openMyPage()
        // The name arrives asynchronously, so the looper is idled until it appears instead of
        // being checked at once.
        assertTrue("the user's name from the stand-in", AppHarness.idleUntil(20) { "Sample Fan" in texts(root) })
        // One snapshot of the texts serves all of the row checks below.
        val shown = texts(root)
        for (item in listOf(R.string.my_page_notice, R.string.my_page_app_settings, R.string.my_page_app_other, R.string.my_page_app_logout)) {
            assertTrue(app.getString(item), app.getString(item) in shown)
        }
        // The version row is the format string filled with "1.0", so this matches the text exactly
        // as the screen formats it.
        assertTrue("the version row", app.getString(R.string.my_page_app_version_info, "1.0") in shown)

        // The same root serves every tap, and nextStarted after each tap takes the intent that the
        // tap started.
        ScreenSteps.tapRow(root, app.getString(R.string.my_page_notice))
        assertEquals(NoticeListActivity::class.java.name, ScreenSteps.nextStarted()?.component?.className)
        ScreenSteps.tapRow(root, app.getString(R.string.my_page_app_settings))
        assertEquals(AppSettingsWithFooterActivity::class.java.name, ScreenSteps.nextStarted()?.component?.className)
        ScreenSteps.tapRow(root, app.getString(R.string.my_page_app_other))
        val about = ScreenSteps.nextStarted()
        // Only the end of the class name is compared. The transition tag extra joins the name of
        // the screen it came from and the name of the screen it opens with an underscore.
        assertTrue(about?.component?.className.orEmpty().endsWith(".AboutCyteRiaActivity"))
        assertEquals("MyPageActivity_AboutCyteRiaActivity", about?.getStringExtra("transition_tag"))
    }
}
