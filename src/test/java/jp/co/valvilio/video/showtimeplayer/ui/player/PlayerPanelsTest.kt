package jp.co.valvilio.video.showtimeplayer.ui.player

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.ui.BasePlayerViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.dialog.RatingDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.PLSingleViewFragment
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The panels of the player screen (the buttons below the player), signed in on Wi-Fi. */
@RunWith(RobolectricTestRunner::class)
class PlayerPanelsTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    private val app get() = RTVApplication.context

    @After
    fun reset() = AppHarness.reset()

    /** The player screen of [contentId]. */
    private fun openPlayer(contentId: String): PlayerViewActivity {
        AppHarness.online(app)
        ScreenSteps.signIn(servers.api)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        return Robolectric.buildActivity(PlayerViewActivity::class.java,
            PlayerViewActivity.createIntent(app, PlaybackInitData(contentId = contentId))).setup().get()
    }

    private fun fragment(activity: PlayerViewActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<BasePlayerViewFragment>().firstOrNull()

    @Test
    fun theLeaguePlayersRatingButtonOpensTheRatingDialog() {
        // a game video of the league pass plays in the league's player screen
        val activity = openPlayer("252452")
        assertTrue("${fragment(activity)} ${AppHarness.texts(activity.window.decorView)}",
            AppHarness.idleUntil(30) { activity.findViewById<View>(R.id.rating_container)?.isShown == true })
        assertTrue(fragment(activity) is PLSingleViewFragment)
        EventThrottleUtils.clearAll()
        activity.findViewById<View>(R.id.rating_container).performClick()
        assertTrue(AppHarness.idleUntil(10) { activity.supportFragmentManager.fragments.any { it is RatingDialogFragment } })
    }
}
