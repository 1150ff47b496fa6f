package jp.co.valvilio.video.showtimeplayer.ui.top

import android.Manifest
import android.content.Intent
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.splash.SplashActivity
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.InAppReviewManager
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
import org.robolectric.shadows.ShadowLog

/**
 * The review prompt, with the Remote Config values the API stand-in serves (a visit of the Asia drama genre
 * counts): the top screen asks the store's review library for its flow on the tenth counted launch only.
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
        preference.inappReviewSawAsiadrama = false
    }

    /** Launcher, splash, top, as the user starts the app: whether the top screen asked the review library for its flow. */
    private fun launch(): Boolean {
        val app = RTVApplication.application
        ShadowLog.clear()
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        var next: Intent? = null
        assertTrue("the splash screen opens the top screen", AppHarness.idleUntil(30) {
            next = shadowOf(app).nextStartedActivity ?: next
            next?.component?.className == TopActivity::class.java.name
        })
        Robolectric.buildActivity(TopActivity::class.java, next).setup()
        // the library's requestReviewFlow logs each request (and fails it: there is no Play Store app here)
        return ShadowLog.getLogsForTag("PlayCore").any { "requestInAppReview" in it.msg }
    }

    @Test
    fun theTenthLaunchAfterAVisitAsks() {
        // what the player's detail task records of a title of the genre
        InAppReviewManager.markGenreSelected(InAppReviewManager.Genres.ASIADRAME.getGenreId())
        assertEquals(List(9) { false } + true, List(10) { launch() })
    }

    @Test
    fun theTenthLaunchWithoutAVisitDoesNot() {
        preference.inappReviewApplicationRunCount = 9
        assertEquals(false, launch())
    }
}
