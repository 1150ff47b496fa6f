/*
 * Follows a favourites web link from manifest resolution through three activities that Robolectric
 * does not start by itself. Each next Intent is taken from a shadow's queue of started activities,
 * and its activity is built by hand. The chain runs splash, then top, then the favourites list,
 * whose signed-out message ends the check.
 */
package jp.co.valvilio.video.showtimeplayer.ui.splash

import android.content.Intent
import android.net.Uri
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.activity.FavoriteListActivity
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A deep link given to the start reaches its screen through the splash and top screens. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    @Test
    fun favouritesLinkOpensTheFavouritesList() {
        val app = RTVApplication.application
        AppHarness.online(app)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://tv.provider.example/favorites"))
            .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        // the manifest hands the link to the splash screen
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)

        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        var next: Intent? = null
        assertTrue("the splash screen opens the top screen", AppHarness.idleUntil(30) {
            // nextStartedActivity removes the intent from the queue, so the last one found is kept
            // through the elvis operator instead of being lost on the next poll; any other started
            // intent is passed over until the top screen's appears.
            next = shadowOf(app).nextStartedActivity ?: next
            next?.component?.className == TopActivity::class.java.name
        })
        // the tab switch is a throttled footer tap: as the first one since the throttle was cleared it runs at once
        EventThrottleUtils.clearAll()
        val top = Robolectric.buildActivity(TopActivity::class.java, next).setup().get()
        var page: Intent? = null
        assertTrue("the top screen opens the favourites tab", AppHarness.idleUntil(10) {
            // Read from the top activity's own shadow, since the tab switch is started from that
            // activity.
            page = shadowOf(top).nextStartedActivity ?: page
            page?.component?.className == FavoriteListActivity::class.java.name
        })
        val favourites = Robolectric.buildActivity(FavoriteListActivity::class.java, page).setup().get()
        // signed out: the list asks to log in
        val message = app.getString(R.string.favorite_list_empty_message_3)
        assertTrue(AppHarness.idleUntil(10) { message in AppHarness.texts(favourites.window.decorView) })
    }
}
