/*
 * Opens the notice list the way my page does, with my page's transition tag and footer type, and
 * checks what the list shows against what the test servers return. The first test seeds the stored
 * read-id list and waits for the notices. It then checks that ids no longer published are pruned
 * from the stored list, and follows one notice through the confirm dialog to a browser intent. The
 * second test starts offline, so the list shows its empty row, and that row's reload button
 * fetches the notices once the app is online.
 */
package jp.co.valvilio.video.showtimeplayer.ui.noticelist

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.AppHarness.Companion.texts
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.mypage.activity.MyPageActivity
import jp.co.valvilio.video.showtimeplayer.ui.noticelist.acitivity.NoticeListActivity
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

/** The notice list as my page opens it: the stand-in's notices, read marks, and a notice opened in the browser. */
@RunWith(RobolectricTestRunner::class)
class NoticeListTest {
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

    /**
     * createIntent carries my page's transition tag and the MY_PAGE footer type, as my page's
     * notice row would. The decor view is returned so that text lookups cover the whole window.
     */
    private fun openNotices() = Robolectric.buildActivity(NoticeListActivity::class.java,
        NoticeListActivity.createIntent(app, MyPageActivity.transitionTag, FooterType.MY_PAGE)).setup().get().window.decorView

    @Test
    fun showsTheNoticesAndOpensOneInTheBrowser() {
        AppHarness.online(app)
        // a browser is installed; the app asks for one before it offers to open a link
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://tv.video.example")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // notice 3 was read before; 99 is no longer published and drops out of the read list
        RTVSharedPreference.getOrCreateInstance(app).noticeReadIdList = "3,99"
        val root = openNotices()
        // The wait is on one title; a single snapshot of the texts then serves the remaining
        // checks.
        assertTrue(AppHarness.idleUntil(20) { "Year-end schedule" in texts(root) })
        val shown = texts(root)
        // If a text is missing, the failure message prints the whole snapshot.
        assertTrue(shown.toString(), shown.containsAll(listOf("Year-end schedule", "New app version", "Downloads resume faster.")))
        assertFalse("a notice the server does not display", "Maintenance done" in shown)
        assertEquals("3", RTVSharedPreference.getOrCreateInstance(app).noticeReadIdList)

        // Tapping a row opens the confirm dialog first; the view intent is started only through
        // its positive button.
        ScreenSteps.tapRow(root, "New app version")
        assertTrue("the app asks before it leaves for the browser", AppHarness.idleUntil(5) { ShadowDialog.getLatestDialog() != null })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.common_dialog_positive).performClick()
        val browser = ScreenSteps.nextStarted()
        assertEquals(Intent.ACTION_VIEW, browser?.action)
        // The link is the API base URL followed by the notice's page, here the page for notice 2.
        assertEquals(servers.api.baseUrl + "information/2.html", browser?.dataString)
    }

    @Test
    fun offlineShowsTheEmptyRowAndItsReloadFetchesOnceOnline() {
        // AppHarness.online is not called before opening, so the first load finds no network.
        val root = openNotices()
        assertTrue("the offline dialog", AppHarness.idleUntil(5) { ShadowDialog.getLatestDialog() != null })
        val reload = root.findViewById<View>(R.id.error_code_refresh_button)
        // The reload button being present while the titles are absent shows the empty row rather
        // than the list.
        assertTrue("the empty row with its reload button", reload != null && "Year-end schedule" !in texts(root))
        AppHarness.online(app)
        // The same button, pressed once online, reloads the list without reopening the screen.
        reload.performClick()
        assertTrue(AppHarness.idleUntil(20) { "Year-end schedule" in texts(root) })
    }
}
