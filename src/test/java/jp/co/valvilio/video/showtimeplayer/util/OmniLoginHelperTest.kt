package jp.co.valvilio.video.showtimeplayer.util

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.video.showtimeplayer.R
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import one.auth.AuthSession
import one.auth.TokenRequestService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.login.LoginServiceStandIn

@RunWith(RobolectricTestRunner::class)
class OmniLoginHelperTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var service: LoginServiceStandIn
    private val events = mutableListOf<String>()
    private var extraData: OmniLoginHelper.LoginExtraData? = null

    private val callback = object : OmniLoginHelper.OmniCallback {
        override fun onLoginSuccess(authSession: AuthSession?, loginExtraData: OmniLoginHelper.LoginExtraData) {
            events += "loginSuccess"
            extraData = loginExtraData
        }
        override fun onLoginError(error: OmniLoginHelper.OmniError) { events += "loginError:$error" }
        override fun onLoadSessionSuccess(authSession: AuthSession?) { events += "loadSuccess" }
        override fun onLoadSessionError(error: OmniLoginHelper.OmniError, refreshToken: String) { events += "loadError:$error" }
        override fun onShowOmniUI() { events += "showUI" }
        override fun onRefreshSessionSuccess(authSession: AuthSession?) {}
        override fun onRefreshSessionError(error: OmniLoginHelper.OmniError) {}
        override fun onLogoutSuccess() { events += "logoutSuccess" }
        override fun onLogoutError(error: OmniLoginHelper.OmniError) { events += "logoutError:$error" }
    }

    @Before
    fun setUp() {
        service = LoginServiceStandIn().start()
        System.setProperty(OmniLoginHelper.LOGIN_ENDPOINT_PROPERTY, service.baseUrl)
        installBrowser()
        OmniLoginHelper.initialize(app)
        OmniLoginHelper.addCallback(callback)
    }

    @After
    fun tearDown() {
        OmniLoginHelper.removeCallback(callback)
        System.clearProperty(OmniLoginHelper.LOGIN_ENDPOINT_PROPERTY)
        service.stop()
    }

    /** A browser that handles http and https, as the SDK's browser selection looks for. */
    private fun installBrowser() {
        val pm = shadowOf(app.packageManager)
        // A browser without custom tabs: binding its warm-up service fails.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = BROWSER; name = "$BROWSER.Main" }
            filter = IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
            }
        }
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null)), info)
        @Suppress("DEPRECATION")
        pm.installPackage(PackageInfo().apply { packageName = BROWSER; versionName = "1"; signatures = arrayOf(Signature("00")) })
    }

    /** Runs the sign-in page: approves (or leaves) it and lets the SDK handle the way back. */
    private fun runSignIn(activity: FragmentActivity, approve: Boolean) {
        val management = shadowOf(activity).nextStartedActivity
        assertEquals(AuthorizationManagementActivity::class.java.name, management.component!!.className)
        val page = management.getParcelableExtra<Intent>("authIntent")!!.data!!
        val controller = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, management).create().resume()
        controller.pause()
        if (approve) {
            val redirect = Uri.parse(service.approve(page.toString()))
            controller.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, redirect))
        }
        controller.resume()
        val tokenRequest = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == TokenRequestService::class.java.name }
        val before = events.size
        Robolectric.buildService(TokenRequestService::class.java, tokenRequest).create().startCommand(0, 1)
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (events.drop(before).any { it.startsWith("login") }) return
            Thread.sleep(10)
        }
    }

    @Test
    fun loginReachesSessionAndLogoutEndsIt() = runBlocking {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        OmniLoginHelper.loadSession(activity, null)
        assertEquals("loadError:LoginFailedError", events.last())

        OmniLoginHelper.showOmniLogin(activity, OmniLoginHelper.LoginExtraData(nextIntent = Intent("next"), isPlayerIntent = true))
        assertEquals("showUI", events.last())
        runSignIn(activity, approve = true)
        assertEquals("loginSuccess", events.last())
        assertTrue(!extraData!!.userId.isNullOrEmpty())
        assertEquals("next", extraData!!.nextIntent!!.action)
        assertNotNull(OmniLoginHelper.omniSession)

        // The session is stored: a new start finds it.
        OmniLoginHelper.initialize(app)
        OmniLoginHelper.loadSession(activity, null)
        assertEquals("loadSuccess", events.last())

        OmniLoginHelper.logout()
        assertEquals("logoutSuccess", events.last())
        assertNull(OmniLoginHelper.omniSession)
        OmniLoginHelper.loadSession(activity, null)
        assertEquals("loadError:LoginFailedError", events.last())
    }

    @Test
    fun cancelledOrFailedSignInGivesTheAppsMessage() = runBlocking {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        OmniLoginHelper.loadSession(activity, null)
        OmniLoginHelper.showOmniLogin(activity, null)
        runSignIn(activity, approve = false)
        assertEquals("loginError:CancelledError", events.last())
        assertEquals(R.string.login_error_cancelled, OmniLoginHelper.OmniError.CancelledError.errorInfo.messageRes)

        // A session token that lapses at once: the sign-in cookie can't be had, so the login fails.
        service.stop()
        service = LoginServiceStandIn(tokenLifetimeSeconds = 0).start()
        System.setProperty(OmniLoginHelper.LOGIN_ENDPOINT_PROPERTY, service.baseUrl)
        OmniLoginHelper.initialize(app)
        OmniLoginHelper.loadSession(activity, null)
        OmniLoginHelper.showOmniLogin(activity, null)
        runSignIn(activity, approve = true)
        assertEquals("loginError:LoginFailedError", events.last())
        assertNull(OmniLoginHelper.omniSession)
        assertTrue(app.getSharedPreferences("r10.one.auth.id_sdk", android.content.Context.MODE_PRIVATE).all.isEmpty())
    }

    private companion object {
        const val BROWSER = "org.example.browser"
    }
}
