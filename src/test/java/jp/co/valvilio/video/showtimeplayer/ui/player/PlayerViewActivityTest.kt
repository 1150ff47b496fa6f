package jp.co.valvilio.video.showtimeplayer.ui.player

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.fragment.app.DialogFragment
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.ui.BasePlayerViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The player screen opened with the intent the home screen's play button builds. */
@RunWith(RobolectricTestRunner::class)
class PlayerViewActivityTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    private val app get() = RTVApplication.context

    @Before
    fun online() {
        AppHarness.online(app)
        ScreenSteps.signIn(servers.api)
    }

    /** The preference singleton outlives the test: the next tests start signed out. */
    @After
    fun reset() = AppHarness.reset()

    private fun wifi() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /** Opens the player for a free single title and waits until a dialog of the player fragment shows. */
    private fun openPlayer(): Pair<BasePlayerViewFragment, DialogFragment?> {
        val intent = PlayerViewActivity.createIntent(app, PlaybackInitData(isDownloaded = false, titleId = "201", isLive = false, isUnextLiveContent = true))
        val activity = Robolectric.buildActivity(PlayerViewActivity::class.java, intent).setup().get()
        fun fragment() = activity.supportFragmentManager.fragments.filterIsInstance<BasePlayerViewFragment>().firstOrNull()
        fun dialog() = fragment()?.childFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.firstOrNull()
        AppHarness.idleUntil(30) { dialog() != null }
        assertTrue("the title's detail shows", AppHarness.texts(activity.window.decorView).contains("Paper Moon Garden"))
        return fragment()!! to dialog()
    }

    @Test
    fun streamingStopsAtTheMissingDrmAgentLicence() {
        wifi()
        val (fragment, dialog) = openPlayer()
        // the play info came from the stand-in, then the player's DRM agent found no keys or licence
        val info = fragment.playerInfoViewModel.contentPlayInfo.value!!
        assertTrue(info.pathList.single().pathDash.endsWith("/media/201/manifest.mpd"))
        assertEquals("1202", dialog!!.requireArguments().get("code").toString())
        assertNull("no player runs", fragment.rtvExoPlayerViewModel.getExoPlayer())
    }

    @Test
    fun onMobileDataTheWifiAlertComesBeforeAnyPlayInfo() {
        val (fragment, dialog) = openPlayer()
        assertEquals("1207", dialog!!.requireArguments().get("code").toString())
        // it asks whether to play over mobile data; Cancel plays nothing
        val window = dialog.requireDialog().window!!.decorView
        assertTrue(AppHarness.texts(window).containsAll(listOf(R.string.dialog_code_wifi_title, R.string.dialog_code_button_ok,
            R.string.dialog_code_button_cancel).map(app::getString)))
        window.findViewById<View>(R.id.common_dialog_negative).performClick()
        AppHarness.idleUntil(2) { false }
        assertNull(fragment.playerInfoViewModel.contentPlayInfo.value)
    }
}
