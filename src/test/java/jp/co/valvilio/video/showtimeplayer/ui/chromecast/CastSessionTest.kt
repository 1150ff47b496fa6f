/*
 * Runs a whole cast session against the player screen under Robolectric, with a shadow that
 * reports Play services as present so the app's cast context exists. The test opens the player for
 * a title and waits until local playback stops at the DRM error dialog. It then puts a player
 * object into the view model and starts a session through the cast context's session manager, and
 * checks what the receiver's media client was loaded with. Next it drives the cast view's buttons
 * and seek bar and the mini controller on another screen. Finally it ends the session and checks
 * that the screen returns to local playback. The harness servers start once for the class and are
 * reset after each test.
 */
package jp.co.valvilio.video.showtimeplayer.ui.chromecast

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.time.Duration
import java.util.concurrent.TimeUnit
import jp.co.cyteria.rtvexoplayer.RTVExoPlayer
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.AboutCyteRiaActivity
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.ui.BasePlayerViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.PlayerViewActivityTest
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The device has Play services (Robolectric's device has none, so the app would offer no cast). */
@Implements(GoogleApiAvailability::class)
class ShadowPlayServicesPresent {
    /**
     * Replaces the library's check with a fixed success for any context, so every caller in these
     * tests sees Play services as available.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/** A cast session started from the player screen (as the route dialog would) gets the screen's content. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServicesPresent::class])
class CastSessionTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    /**
     * A getter, so each use reads the application context again.
     */
    private val app get() = RTVApplication.context

    @After
    fun reset() = AppHarness.reset()

    /** The player as it stands past the DRM agent's check (the check itself stays in force). */
    private fun playerPastTheDrmCheck(): RTVExoPlayer {
        // Reads the static theUnsafe field through reflection and calls its allocateInstance. This
        // creates an RTVExoPlayer without running any constructor, so none of its fields are
        // initialised.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, RTVExoPlayer::class.java) as RTVExoPlayer
    }

    @Test
    fun aStartedSessionLoadsThePlayersContentAndItsEndReturnsToThePhone() {
        AppHarness.online(app)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Adds the Wi-Fi transport to the active network's capabilities, so code that checks the
        // network type sees Wi-Fi.
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        ScreenSteps.signIn(servers.api)
        val intent = PlayerViewActivity.createIntent(app, PlaybackInitData(isDownloaded = false, titleId = "201", isLive = false, isUnextLiveContent = true))
        val activity = Robolectric.buildActivity(PlayerViewActivity::class.java, intent).setup().get()
        fun fragment() = activity.supportFragmentManager.fragments.filterIsInstance<BasePlayerViewFragment>().firstOrNull()
        fun dialog() = fragment()?.childFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.firstOrNull()
        // The dialog is looked for among the child fragments of the player fragment, because that
        // is where the player shows its dialogs.
        AppHarness.idleUntil(30) { dialog() != null }
        // the phone's player stopped at the DRM agent's missing licence
        assertEquals("1202", dialog()!!.requireArguments().get("code").toString())
        val fragment = fragment()!!
        // The content's play info is loaded even though local playback stopped; the session
        // started below builds its media from this screen's content.
        assertTrue("the play info arrived", fragment.playerInfoViewModel.contentPlayInfo.value != null)
        // The player is replaced before the session starts, so the cast code reads this object
        // instead of the one the screen created.
        fragment.rtvExoPlayerViewModel.exoPlayer = playerPastTheDrmCheck()

        // the user picks a device in the route dialog
        val session = CastSafeUtil.getCastContext()!!.sessionManager.startSession(CastDevice("device-1", "Living room"))
        // Starting the session must switch isCasting to true, which is what makes the screen show
        // the cast controller.
        assertTrue("the screen shows the cast controller", AppHarness.idleUntil(5) { fragment.rtvExoPlayerViewModel.isCasting.value == true })
        val media = session.remoteMediaClient!!.mediaInfo!!
        assertEquals("201", media.contentId)
        assertEquals("Paper Moon Garden", media.metadata!!.getString(MediaMetadata.KEY_TITLE))
        assertEquals("Living room", media.metadata!!.getString(MediaMetadata.KEY_LOCATION_NAME))
        // Only the end of the image URL is compared, because that part is fixed by the content id.
        assertTrue(media.metadata!!.images.first().url.toString().endsWith("/images/201_jacket.png"))
        val customData = session.remoteMediaClient!!.loadCustomData
        assertEquals("201", customData.getString("contentId"))
        // The licence custom data must not be empty; if the check fails, its value is used as the
        // failure message.
        assertTrue(customData.getString("licenseCustomData"), customData.getString("licenseCustomData").isNotEmpty())
        assertTrue(session.remoteMediaClient!!.isPlaying)
        // the receiver opens the content's stream and learns its length (5400 s)
        assertTrue(AppHarness.idleUntil(5) { session.remoteMediaClient!!.streamDuration == 5_400_000L })

        // the cast view's controls drive the receiver through the session's media client
        val client = session.remoteMediaClient!!
        // Each tap clears the throttle state and asserts that performClick returned true, which it
        // does only when a click listener ran. It then runs the main looper so that the resulting
        // client calls complete.
        fun tap(id: Int) {
            EventThrottleUtils.clearAll()
            assertTrue(fragment.castPlaybackView!!.findViewById<View>(id).performClick())
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Advances the main looper's clock by 30 s so the receiver's position moves. The pause
        // then holds the position near 30 000 ms, which is checked within 1 000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        tap(R.id.cast_play_pause)
        assertTrue("paused", client.isPaused)
        val at = client.approximateStreamPosition
        assertEquals(30_000.0, at.toDouble(), 1000.0)
        // the rewind button goes back by the seek step, and the seek resumes the receiver
        tap(R.id.cast_rew)
        assertTrue(client.isPlaying)
        // The step is seekValue seconds converted to milliseconds. For example, a seekValue of 10
        // gives 10 000 ms, so rewinding from 30 000 ms lands at 20 000 ms.
        val step = TimeUnit.SECONDS.toMillis(RTVSharedPreference.getOrCreateInstance(app).seekValue.toLong())
        assertEquals(at - step, client.approximateStreamPosition)
        // the fast-forward button goes forward by the seek step, within the stream's length
        tap(R.id.cast_ffwd)
        // Going forward by the same step lands exactly on the paused position again. idle only
        // runs tasks that are due and does not move the clock, so no time passes between the taps.
        assertEquals(at, client.approximateStreamPosition)
        tap(R.id.cast_play_pause)
        assertTrue("paused", client.isPaused)
        tap(R.id.cast_play_pause)
        assertTrue("playing", client.isPlaying)
        // the user drags the cast seek bar to 10:00 and lets go: the receiver seeks there
        val bar = fragment.castPlaybackView!!.findViewById<SeekBar>(R.id.cast_seek_bar)
        // The shadow exposes the bar's change listener, so the drag is replayed in the order the
        // framework uses: start tracking, a progress change marked fromUser, then stop.
        val drag = shadowOf(bar).onSeekBarChangeListener
        drag.onStartTrackingTouch(bar)
        // Progress is in milliseconds, so 600 000 is 10:00, the position the client must report
        // once the drag stops.
        bar.progress = 600_000
        drag.onProgressChanged(bar, 600_000, true)
        drag.onStopTrackingTouch(bar)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(600_000L, client.approximateStreamPosition)
        // the other screens show the cast's mini controller: the content's title, and its toggle plays or pauses the receiver
        val about = Robolectric.buildActivity(AboutCyteRiaActivity::class.java).setup().get()
        // The mini controller is a fragment of the other activity; its view must be visible while
        // the session runs.
        val mini = about.supportFragmentManager.findFragmentById(R.id.cast_mini_controller)!!.requireView()
        assertEquals(View.VISIBLE, mini.visibility)
        assertTrue(AppHarness.texts(mini).contains("Paper Moon Garden"))
        // Whatever state the client is in, the mini controller's toggle must flip it.
        val paused = client.isPaused
        assertTrue(mini.findViewById<View>(R.id.button_2).performClick())
        assertEquals(!paused, client.isPaused)

        // the session ends: the screen is back on the phone's player
        CastSafeUtil.getCastContext()!!.sessionManager.endCurrentSession(true)
        assertTrue(AppHarness.idleUntil(5) { fragment.rtvExoPlayerViewModel.isCasting.value == false })
        assertEquals(View.GONE, mini.visibility)
    }
}
