/*
 * Runs the app's sign-in and sign-out end to end under Robolectric. The my page's log-in button
 * starts an AppAuth authorization, and the test plays the browser: it asks the login server for a
 * redirect URL and hands that back through RedirectUriReceiverActivity. It then runs
 * TokenRequestService by hand to finish the token exchange. Every test starts from openMyPage, and
 * one AppHarness serves the whole class, reset around each test. Results are read from visible
 * texts, dialogs, the stored token check and OmniLoginHelper.omniSession.
 */
package jp.co.valvilio.video.showtimeplayer.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.AboutCyteRiaActivity
import jp.co.valvilio.video.showtimeplayer.ui.login.activity.ActivateActivity
import jp.co.valvilio.video.showtimeplayer.ui.login.activity.LoginActivity
import jp.co.valvilio.video.showtimeplayer.ui.mypage.activity.MyPageActivity
import jp.co.valvilio.video.showtimeplayer.ui.splash.SplashActivity
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.OmniLoginHelper
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import one.auth.TokenRequestService
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.login.LoginServiceStandIn

/**
 * The login job from the my page: its log-in button, the sign-in page of the sign-in stand-in, the
 * way back into the app, the app's token exchange with the API stand-in, the logged-in my page, and
 * the logout from its menu.
 */
@RunWith(RobolectricTestRunner::class)
class LoginLogoutTest {
    companion object {
        /**
         * Created once in start() and stopped in stop(); its login server produces the answers to
         * the sign-in page.
         */
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    private val app = RTVApplication.application

    @Before
    fun setUp() {
        AppHarness.online(app)
        // Screens of earlier tests in this sandbox, never destroyed, would hear the sign-in too; the app starts signed out.
        AppHarness.reset()
        ScreenSteps.installBrowser()
    }

    /** The app starts from the launcher (the splash screen loads the sign-in session, unless [offline]) and opens the my page tab. */
    private fun openMyPage(offline: Boolean = false): MyPageActivity {
        // Destroys any previous my page first, so a second call within one test leaves only the
        // new screen alive.
        myPage?.pause()?.stop()?.destroy()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Offline is simulated by giving the active network empty capabilities before the splash
        // screen starts.
        if (offline) shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // Built from the launcher intent, as in a normal start; setup() drives it to resumed.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        assertTrue("the top screen", AppHarness.idleUntil(30) {
            // Each poll pops the next queued start, so any starts queued before TopActivity's are
            // skipped over.
            shadowOf(app).nextStartedActivity?.component?.className == TopActivity::class.java.name
        })
        // The splash is destroyed and the network restored before the my page is built, so offline
        // only affects the start.
        splash.pause().stop().destroy()
        AppHarness.online(app)
        // The my page is built directly from a single-top intent rather than reached through the
        // top screen.
        val tab = Intent(app, MyPageActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        return Robolectric.buildActivity(MyPageActivity::class.java, tab).setup().also { myPage = it }.get()
    }

    /**
     * Kept so the next openMyPage and tearDown can destroy it.
     */
    private var myPage: ActivityController<MyPageActivity>? = null

    /** The screen goes away, so the sign-in helper (one per process) no longer calls it. */
    @After
    fun tearDown() {
        myPage?.pause()?.stop()?.destroy()
        AppHarness.reset()
    }

    /**
     * Waits for all the texts together and returns the result instead of asserting, so callers can
     * combine it with other checks.
     */
    private fun shows(activity: MyPageActivity, vararg texts: String) =
        AppHarness.idleUntil(20) { AppHarness.texts(activity.window.decorView).containsAll(texts.toList()) }

    /** Taps the log-in button; the sign-in page answers with [page] and the browser goes back to the app (null: the user leaves the page). */
    private fun signIn(activity: MyPageActivity, page: (String) -> String?) {
        EventThrottleUtils.clearAll()
        activity.findViewById<View>(R.id.update_button).performClick()
        var management: Intent? = null
        assertTrue("the sign-in opens", AppHarness.idleUntil(10) {
            // activities that earlier tests started are still queued: take the sign-in's own
            management = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.hasExtra("authIntent") } ?: management
            management != null
        })
        // The data of the authIntent extra is the authorization URL the page function receives.
        val authorization = management!!.getParcelableExtra<Intent>("authIntent")!!.data!!
        // Created, resumed and then paused, as when a browser covers it. It is resumed again
        // either with nothing or with the redirect.
        val flow = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, management).create().resume().pause()
        val answer = page(authorization.toString())
        // A null answer resumes the flow without any redirect, as when the user comes back without
        // signing in.
        if (answer == null) flow.resume() else {
        // The redirect back opens the app's redirect activity (its manifest filter), which hands it on.
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(answer)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolving through the package manager checks that the manifest really routes the
        // redirect to RedirectUriReceiverActivity.
        val receiver = app.packageManager.resolveActivity(redirect, 0)!!.activityInfo.name
        assertTrue(receiver == RedirectUriReceiverActivity::class.java.name)
        val back = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, redirect).create().get()
        // The receiver starts an intent back to the management activity; delivering it with
        // newIntent and resume completes the authorization.
        flow.newIntent(shadowOf(back).nextStartedActivity).resume()
        }
        // The token exchange runs in TokenRequestService. The started-service queue is drained
        // until it appears, and first() throws if it never does.
        val tokenRequest = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == TokenRequestService::class.java.name }
        // Started by hand, because Robolectric records service starts without running them.
        Robolectric.buildService(TokenRequestService::class.java, tokenRequest).create().startCommand(0, 1)
    }

    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun loginFromMyPageThenLogout() {
        // A var, because the test later rebuilds the screen after a simulated new start.
        var myPage = openMyPage()
        val loginText = app.getString(R.string.login_text)
        val logoutText = app.getString(R.string.my_page_app_logout)
        assertTrue("logged out: the log-in button", shows(myPage, loginText))
        assertFalse(AppHarness.texts(myPage.window.decorView).contains(logoutText))

        signIn(myPage) { servers.login.approve(it) }
        assertTrue("logged in: the user's name and the logout menu", shows(myPage, "Sample Fan", logoutText))
        assertTrue(RTVUtils.hasStoredTokenAndId())
        assertTrue(OmniLoginHelper.omniSession != null)
        // The session is stored: a new start (the application's setup, then the splash screen) loads it again.
        val session = OmniLoginHelper.omniSession
        OmniLoginHelper.initialize(app)
        myPage = openMyPage()
        // !== session shows the session was loaded again, not merely kept from before.
        assertTrue("a new start loads the stored session", OmniLoginHelper.omniSession.let { it != null && it !== session })
        // The signed-in user's favourites and purchases, through the footer.
        assertTrue("the favourites", AppHarness.idleUntil(20) { "Harbour Lights" in AppHarness.texts(footerTab(myPage, R.id.footer_favorite)) })
        // Each footer tab's page is built once and cached in tabs, and the purchases are read from
        // the footer_home page.
        assertTrue("the purchases", AppHarness.idleUntil(30) { "Derby Night: Rovers vs Harriers" in AppHarness.texts(footerTab(myPage, R.id.footer_home)) })

        // Logout from the menu asks first: Cancel keeps the user logged in, OK logs out.
        for (button in listOf(R.id.common_dialog_negative, R.id.common_dialog_positive)) {
            // The logout row is found by its text, and the first child of its parent is the view
            // that gets tapped.
            val found = ArrayList<View>()
            myPage.window.decorView.findViewsWithText(found, logoutText, View.FIND_VIEWS_WITH_TEXT)
            EventThrottleUtils.clearAll()
            (found.single().parent as ViewGroup).getChildAt(0).performClick()
            // Cancel runs first and OK second, so the user stays logged in after the first round
            // and is logged out after the second.
            answer(R.string.dialog_code_logout_title, button)
            if (button == R.id.common_dialog_negative) assertTrue("still logged in", shows(myPage, "Sample Fan", logoutText) && RTVUtils.hasStoredTokenAndId())
        }
        assertTrue("logged out again: the log-in button", shows(myPage, loginText))
        assertFalse(AppHarness.texts(myPage.window.decorView).contains(logoutText))
        assertFalse(RTVUtils.hasStoredTokenAndId())
        assertNull(OmniLoginHelper.omniSession)
    }

    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun signInAfterAStartWithoutNetwork() {
        // A new start without network: the splash screen loads no session, so the sign-in has no configuration yet.
        OmniLoginHelper.initialize(app)
        // offline only affects the start, because openMyPage restores the network before building
        // the my page, so the sign-in itself runs online.
        val myPage = openMyPage(offline = true)
        signIn(myPage) { servers.login.approve(it) }
        assertTrue("logged in", shows(myPage, "Sample Fan", app.getString(R.string.my_page_app_logout)))
    }

    /** Waits for the question titled [title] after the tap before, checks it offers OK and Cancel, and answers with [button]. */
    private fun answer(title: Int, button: Int) {
        // Passes only when the newest dialog is showing with the title and both the OK and the
        // Cancel texts.
        assertTrue("the confirmation", AppHarness.idleUntil(5) { ShadowDialog.getLatestDialog()?.let { it.isShowing &&
            AppHarness.texts(it.window!!.decorView).containsAll(listOf(app.getString(title), app.getString(R.string.dialog_code_button_ok),
                app.getString(R.string.dialog_code_button_cancel))) } == true })
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        // Runs the looper so the click's result is handled before the caller checks it.
        AppHarness.idleUntil(1) { false }
    }

    @Test
    @Config(qualifiers = "w411dp-h2400dp") // the my page menu down to its about and logout rows on screen
    fun deletingTheLoginCacheAsksFirst() {
        val myPage = openMyPage()
        signIn(myPage) { servers.login.approve(it) }
        assertTrue(shows(myPage, "Sample Fan"))
        // the about screen from my page's menu; Cancel keeps the sign-in's session, OK forgets it
        shadowOf(myPage).clearNextStartedActivities()
        EventThrottleUtils.clearAll()
        // Opens the about screen from the menu row that carries the "other" text.
        ScreenSteps.tapRow(myPage.window.decorView, app.getString(R.string.my_page_app_other))
        // The queue was cleared before the tap, so the next started activity is the one this row
        // started.
        val about = Robolectric.buildActivity(AboutCyteRiaActivity::class.java, shadowOf(myPage).nextStartedActivity).setup().get()
        for (button in listOf(R.id.common_dialog_negative, R.id.common_dialog_positive)) {
            EventThrottleUtils.clearAll()
            about.findViewById<View>(R.id.about_delete_login_cache).performClick()
            answer(R.string.dialog_code_login_cache_title, button)
            // The session must survive Cancel and be gone after OK, so true is expected only for
            // the negative button.
            assertEquals(button == R.id.common_dialog_negative, OmniLoginHelper.omniSession != null)
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h2400dp") // the my page menu down to its about and logout rows on screen
    fun signInOfADeviceThatNeedsActivatingOpensActivateThenCompletes() {
        val myPage = openMyPage()
        signIn(myPage) { servers.login.approve(it, "newcomer") }
        // the API answers the sign-in's activation with its need-activate code: the app opens the activate screen
        var next: Intent? = null
        assertTrue("the activate screen", AppHarness.idleUntil(20) {
            // The Elvis keeps a match from an earlier poll, since each poll drains the app's start
            // queue.
            next = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ActivateActivity::class.java.name } ?: next
            next != null
        })
        // No token is stored until the activation completes.
        assertFalse(RTVUtils.hasStoredTokenAndId())
        val activate = Robolectric.buildActivity(ActivateActivity::class.java, next).setup().get()
        EventThrottleUtils.clearAll()
        activate.findViewById<View>(R.id.activate_btn).performClick()
        // The activate screen finishing is the sign that the activation succeeded.
        assertTrue("activated: the screen closes", AppHarness.idleUntil(20) { activate.isFinishing })
        assertTrue(RTVUtils.hasStoredTokenAndId())
        assertTrue("the member's my page", shows(myPage, "New Member", app.getString(R.string.my_page_app_logout)))
    }

    @Test
    fun wrongPasswordShowsTheLoginError() {
        // Uses LoginActivity's own id and password form rather than the browser flow.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.login_id_edit).setText("viewer01")
        login.findViewById<EditText>(R.id.login_password_edit).setText("wrong")
        // Lets the text changes be handled before the tap.
        AppHarness.idleUntil(1) { false }
        EventThrottleUtils.clearAll()
        login.findViewById<View>(R.id.login_btn).performClick()
        val message = app.getString(R.string.dialog_code_login_message)
        // The dialog must show the login title and a message that starts with the login message
        // text and contains "1005".
        assertTrue("the app's login error", AppHarness.idleUntil(10) { ShadowDialog.getLatestDialog()?.let { dialog ->
            AppHarness.texts(dialog.window!!.decorView).let { it.contains(app.getString(R.string.dialog_code_login_title)) && it.any { text -> text.startsWith(message) && "1005" in text } }
        } == true })
        assertFalse(RTVUtils.hasStoredTokenAndId())
    }

    /** The page the footer tab opens, once: its views. */
    private val tabs = HashMap<Int, View>()
    /**
     * Cached by footer button id, and JUnit makes a fresh test instance per test, so each tab's
     * activity is built at most once per test.
     */
    private fun footerTab(activity: MyPageActivity, tab: Int): View = tabs.getOrPut(tab) {
        EventThrottleUtils.clearAll()
        shadowOf(activity).clearNextStartedActivities() // what the screen started before
        activity.findViewById<View>(tab).performClick()
        // The intent the tap started names the activity class, which is then loaded and set up
        // from that intent.
        val intent = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get().window.decorView
    }

    @Test
    fun cancelledOrRefusedSignInLeavesTheUserLoggedOutWithTheAppsMessage() {
        // A var, because the lapsing-token part below opens the screen again.
        var myPage = openMyPage()
        assertTrue(shows(myPage, app.getString(R.string.login_text)))
        // Remembers the newest dialog before the attempt, so only a dialog shown after it counts.
        fun failsWith(page: (String) -> String?, message: Int) {
            val before = ShadowDialog.getLatestDialog()
            signIn(myPage, page)
            assertTrue("the app's message", AppHarness.idleUntil(10) {
                ShadowDialog.getLatestDialog()?.takeIf { it !== before }?.let { AppHarness.texts(it.window!!.decorView).contains(app.getString(message)) } == true
            })
            assertFalse(RTVUtils.hasStoredTokenAndId())
            assertNull(OmniLoginHelper.omniSession)
            assertTrue(shows(myPage, app.getString(R.string.login_text)))
        }
        // A null page answer means the user left the page: a cancelled sign-in.
        failsWith({ null }, R.string.login_error_cancelled)
        // refuse produces the redirect of a refused sign-in.
        failsWith(servers.login::refuse, R.string.login_error_failed)

        // A start with a sign-in service whose session tokens lapse at once: the sign-in cookie can't be had, so the
        // login fails and the SDK keeps nothing.
        val lapsing = LoginServiceStandIn(tokenLifetimeSeconds = 0).start()
        // Set before initialize so the new setup sees it. The finally block restores the shared
        // server's URL and initializes again, so later tests are unaffected.
        System.setProperty("login.endpoint", lapsing.baseUrl)
        OmniLoginHelper.initialize(app)
        try {
            myPage = openMyPage()
            failsWith(lapsing::approve, R.string.login_error_failed)
            // The SDK's preferences file must hold no entries after the failed login.
            assertTrue(app.getSharedPreferences("r10.one.auth.id_sdk", Context.MODE_PRIVATE).all.isEmpty())
        } finally {
            lapsing.stop()
            System.setProperty("login.endpoint", servers.login.baseUrl)
            OmniLoginHelper.initialize(app)
        }
    }
}
