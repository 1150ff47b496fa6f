/*
 * Drives the about screen from a signed-in my page. Tapping the menu row opens the about activity,
 * whose rows open the external transmission list and the account deletion page. Each step reads
 * the intent the previous tap started and builds that activity with Robolectric. Deletion is
 * confirmed in a dialog, after which the app must start a browser on the deletion URL and the
 * server must refuse the old refresh token.
 */
package jp.co.valvilio.video.showtimeplayer.ui.about

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.AppHarness.Companion.texts
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.mypage.activity.MyPageActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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

/** The about screen as my page's menu opens it, its external transmission list, and the account deletion page. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {
    /**
     * One harness serves the whole class; it starts before the first test and stops after the
     * last.
     */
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
     * Builds whatever activity the intent names, with that intent as its start intent, and returns
     * its window's root view; a null intent throws.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent?): View = Robolectric.buildActivity(
        Class.forName(intent!!.component!!.className) as Class<Activity>, intent).setup().get().window.decorView

    /** A browser that opens any https page, as the account deletion page looks for one. */
    private fun installBrowser() {
        // Takes only https, unlike the ScreenSteps browser, which also takes http.
        val filter = IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("https") }
        val info = ResolveInfo().apply { this.filter = filter; activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "browser"; versionName = "1.0" })
        // Queried with an https URI with an empty host, so the deletion page's browser lookup
        // resolves to this entry.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.fromParts("https", "", null)).addCategory(Intent.CATEGORY_BROWSABLE), info)
    }

    @Test
    @Config(qualifiers = "w411dp-h2400dp") // the my page menu down to its about row on screen
    fun opensFromMyPageAndDeletesTheAccountInTheBrowser() {
        AppHarness.online(app)
        installBrowser()
        ScreenSteps.signIn(servers.api)
        val myPage = Robolectric.buildActivity(MyPageActivity::class.java, Intent(app, MyPageActivity::class.java)).setup().get().window.decorView
        AppHarness.idleUntil(10) { app.getString(R.string.my_page_app_other) in texts(myPage) }
        ScreenSteps.tapRow(myPage, app.getString(R.string.my_page_app_other))
        // The row's tap starts the about activity, whose intent is opened here.
        val about = open(ScreenSteps.nextStarted())
        // The about screen must show both the transmission row and the deletion row.
        assertTrue(texts(about).containsAll(listOf(app.getString(R.string.external_transmission_info_title), app.getString(R.string.delete_account_title))))

        about.findViewById<View>(R.id.about_external_transmission_info).performClick()
        val transmission = open(ScreenSteps.nextStarted())
        // The description and the list fill in after the screen opens, so each is polled for up to
        // 5 seconds.
        assertTrue(AppHarness.idleUntil(5) { app.getString(R.string.external_transmission_info_description) in texts(transmission) })
        assertTrue("a row per bundled tool", AppHarness.idleUntil(5) { "Firebase Crashlytics" in texts(transmission) })

        AppHarness.idleUntil(1) { false } // the menu takes one tap per 300 ms
        about.findViewById<View>(R.id.about_delete_account).performClick()
        val deletion = open(ScreenSteps.nextStarted())
        // Read before the deletion, so the check below can try the token the pairing removal must
        // invalidate.
        val refreshToken = RTVSharedPreference.getOrCreateInstance(app).refreshToken
        (ScreenSteps.find(deletion, app.getString(R.string.delete_account_go))!!.parent as View).performClick()
        assertTrue("the app asks first", AppHarness.idleUntil(5) { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.common_dialog_positive).performClick()
        val browser = ScreenSteps.nextStarted()
        // The intent's string is the failure message, showing what was started instead.
        assertEquals(browser.toString(), Intent.ACTION_VIEW, browser?.action)
        assertEquals("https://member.account.example/rms/nid/logindelete", browser?.dataString)
        // the device's pairing was removed at the server before it left for the deletion page
        assertTrue(AppHarness.idleUntil(5) {
            // Tries to exchange the old refresh token with basic auth; a 403 answer shows the
            // server no longer accepts it.
            OkHttpClient().newCall(Request.Builder().url(servers.api.baseUrl + "oauth/token.json").header("Authorization", "Basic app")
                .post(FormBody.Builder().add("grant_type", "refresh_token").add("refresh_token", refreshToken).build()).build()).execute().code == 403
        })
    }
}
