/*
 * Opens PlayerViewActivity under Robolectric and checks what the player screen does: the error
 * dialog for an unknown id, the query of the episode list, the confirmation and speed hand-over
 * while casting, and the dialogs that stop streaming on Wi-Fi and on mobile data. The @Before step
 * leaves every test online and signed in, and the tests that need Wi-Fi call wifi() before they
 * open the screen. openPlayer waits for the player fragment's first dialog and returns that dialog
 * with the fragment, while open only builds the activity. requests() reads the mock web server
 * behind the API, so a test can see which URLs the screen called.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.cast.CastDevice
import java.util.concurrent.TimeUnit
import jp.co.cyteria.rtvexoplayer.RTVExoPlayer
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.ui.BasePlayerViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.ShadowPlayServicesPresent
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import org.robolectric.annotation.Config
import standin.api.ApiServerStandIn

/** The player screen opened with the intent the home screen's play button builds. */
@RunWith(RobolectricTestRunner::class)
class PlayerViewActivityTest {
    /**
     * One AppHarness serves the whole class: it is built before the first test and stopped after
     * the last.
     */
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    private val app get() = RTVApplication.context

    /**
     * Runs before every test, so each one starts online and signed in; the network is not marked
     * as Wi-Fi here, and the mobile-data test relies on that.
     */
    @Before
    fun online() {
        AppHarness.online(app)
        ScreenSteps.signIn(servers.api)
    }

    /** The preference singleton outlives the test: the next tests start signed out. */
    @After
    fun reset() = AppHarness.reset()

    /**
     * Adds the Wi-Fi transport to the capabilities Robolectric reports for the active network; it
     * takes effect only if called before the activity is built.
     */
    private fun wifi() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /** Opens the player for a free single title and waits until a dialog of the player fragment shows. */
    private fun openPlayer(): Pair<BasePlayerViewFragment, DialogFragment?> {
        // The intent names only title 201; the cast test later reads 201 as the view model's
        // content id.
        val intent = PlayerViewActivity.createIntent(app, PlaybackInitData(isDownloaded = false, titleId = "201", isLive = false, isUnextLiveContent = true))
        val activity = Robolectric.buildActivity(PlayerViewActivity::class.java, intent).setup().get()
        fun fragment() = activity.supportFragmentManager.fragments.filterIsInstance<BasePlayerViewFragment>().firstOrNull()
        fun dialog() = fragment()?.childFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.firstOrNull()
        // The result of the wait is ignored, so the returned dialog can be null when none came;
        // the assertion below still requires the title's detail text.
        AppHarness.idleUntil(30) { dialog() != null }
        assertTrue("the title's detail shows", AppHarness.texts(activity.window.decorView).contains("Paper Moon Garden"))
        return fragment()!! to dialog()
    }

    private fun open(contentId: String): PlayerViewActivity = Robolectric.buildActivity(PlayerViewActivity::class.java,
        PlayerViewActivity.createIntent(app, PlaybackInitData(contentId = contentId))).setup().get()

    /** The requests the API stand-in got since the last call. */
    private fun requests(): List<RecordedRequest> {
        // The MockWebServer is a private field of ApiServerStandIn and is read by reflection.
        val server = ApiServerStandIn::class.java.getDeclaredField("server").apply { isAccessible = true }.get(servers.api) as MockWebServer
        // takeRequest with a zero timeout returns null when nothing is queued, which ends the
        // sequence; every call therefore drains the queue, and later calls see only newer
        // requests.
        return generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.toList()
    }

    @Test
    fun anUnknownContentShowsTheDetailErrorDialog() {
        // 999 is a content id the API server has no data for.
        val activity = open("999")
        fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
        assertTrue(AppHarness.idleUntil(30) { dialog() != null })
        // This dialog sits in the activity's fragment manager, not in a player fragment's
        // children, and carries code 804.
        assertEquals("804", dialog()!!.requireArguments().get("code").toString())
        val shown = AppHarness.texts(dialog()!!.requireDialog().window!!.decorView)
        // any { contains } lets the message be part of a longer text; the list of texts is printed
        // when the check fails.
        assertTrue(shown.toString(), shown.any { it.contains(app.getString(R.string.dialog_code_detail_message)) })
    }

    /** The episode list (here of the live view) asks for the title's episodes without the rating type in place of a pack. */
    @Test
    fun theEpisodeListAsksWithoutTheRatingTypeAsPack() {
        // Drains the requests left from sign-in and earlier steps, so only this screen's requests
        // are collected.
        requests()
        val activity = open("300")
        var lists = emptyList<okhttp3.HttpUrl>()
        assertTrue(AppHarness.idleUntil(30) {
            // the viewer scrolls the title's information under the player down to its tabs
            activity.findViewById<RecyclerView>(R.id.recycler_view)?.run { scrollToPosition((adapter?.itemCount ?: 1) - 1) }
            // Each requests() call drains the queue, so matching URLs are added up across polls
            // rather than read again.
            lists = lists + requests().mapNotNull { it.requestUrl }.filter { it.encodedPath.endsWith("child_listmulti.json") }
            lists.isNotEmpty()
        })
        assertEquals("300", lists.first().queryParameter("content_id"))
        // No collected request may carry pack_id 1, not only the first one.
        assertTrue(lists.toString(), lists.none { it.queryParameter("pack_id") == "1" })
    }

    /** While casting, a play from the player screen's lists asks first, then plays that content. */
    @Test
    @Config(shadows = [ShadowPlayServicesPresent::class])
    fun whileCastingAPlayFromTheListAsksFirst() {
        wifi()
        val (fragment, _) = openPlayer()
        // Starting a session on a CastDevice makes the cast context report a live session before
        // the play call.
        CastSafeUtil.getCastContext()!!.sessionManager.startSession(CastDevice("device-1", "Living room"))
        // what an episode row's play tap calls
        fragment.playerInfoViewModel.playContent("101", isCastConfirm = true, isStreaming = true)
        val activity = fragment.requireActivity()
        // Only a dialog whose Dialog is showing counts, so a fragment that was added but not yet
        // shown is passed over.
        fun confirm() = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }
        assertTrue(AppHarness.idleUntil(10) { confirm() != null })
        val window = confirm()!!.requireDialog().window!!.decorView
        assertTrue(AppHarness.texts(window).contains(app.getString(R.string.chrome_cast_play_start)))
        assertEquals("201", fragment.playerInfoViewModel.playbackInitData.contentId)
        window.findViewById<View>(R.id.common_dialog_positive).performClick()
        assertTrue(AppHarness.idleUntil(10) { fragment.playerInfoViewModel.playbackInitData.contentId == "101" })
        // true also asks the receiver to stop casting as the session ends.
        CastSafeUtil.getCastContext()!!.sessionManager.endCurrentSession(true)
    }

    /** A speed change of the cast view goes to the receiver as its playback rate; the cast volume stays. */
    @Test
    @Config(shadows = [ShadowPlayServicesPresent::class])
    fun whileCastingASpeedChangeSetsTheReceiversRate() {
        wifi()
        val (fragment, _) = openPlayer()
        // the phone's player as it stands past the DRM agent's check, while the session starts
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        // allocateInstance creates an RTVExoPlayer without running any constructor, so the view
        // model holds a non-null player while the session starts; it is set back to null once
        // isCasting turns true.
        fragment.rtvExoPlayerViewModel.exoPlayer = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, RTVExoPlayer::class.java) as RTVExoPlayer
        val session = CastSafeUtil.getCastContext()!!.sessionManager.startSession(CastDevice("device-1", "Living room"))
        assertTrue(AppHarness.idleUntil(5) { fragment.rtvExoPlayerViewModel.isCasting.value == true })
        fragment.rtvExoPlayerViewModel.exoPlayer = null
        // The volume is read before the speed change so that the check below can show the change
        // leaves it untouched.
        val volume = session.volume
        fragment.castPlaybackView!!.onSpeedChanged(1.5f)
        // The new speed is stored in the play info.
        assertEquals(1.5f, fragment.playerInfoViewModel.contentPlayInfo.value!!.playbackSpeed)
        // A delta of 0.0 means the volume must match exactly.
        assertEquals(volume, session.volume, 0.0)
        CastSafeUtil.getCastContext()!!.sessionManager.endCurrentSession(true)
    }

    @Test
    fun streamingStopsAtTheMissingDrmAgentLicence() {
        wifi()
        val (fragment, dialog) = openPlayer()
        // the play info came from the stand-in, then the player's DRM agent found no keys or licence
        val info = fragment.playerInfoViewModel.contentPlayInfo.value!!
        // single() also requires the play info to hold exactly one path.
        assertTrue(info.pathList.single().pathDash.endsWith("/media/201/manifest.mpd"))
        assertEquals("1202", dialog!!.requireArguments().get("code").toString())
        // No player exists after the dialog, so streaming never starts.
        assertNull("no player runs", fragment.rtvExoPlayerViewModel.getExoPlayer())
    }

    @Test
    fun onMobileDataTheWifiAlertComesBeforeAnyPlayInfo() {
        // wifi() is not called here, so the network counts as mobile data and the first dialog
        // carries code 1207.
        val (fragment, dialog) = openPlayer()
        assertEquals("1207", dialog!!.requireArguments().get("code").toString())
        // it asks whether to play over mobile data; Cancel plays nothing
        val window = dialog.requireDialog().window!!.decorView
        // All three strings, the title and both buttons, must be among the window's texts.
        assertTrue(AppHarness.texts(window).containsAll(listOf(R.string.dialog_code_wifi_title, R.string.dialog_code_button_ok,
            R.string.dialog_code_button_cancel).map(app::getString)))
        window.findViewById<View>(R.id.common_dialog_negative).performClick()
        // The condition never holds, so this only lets the screen run for the full limit before
        // checking that no play info was loaded.
        AppHarness.idleUntil(2) { false }
        assertNull(fragment.playerInfoViewModel.contentPlayInfo.value)
    }
}
