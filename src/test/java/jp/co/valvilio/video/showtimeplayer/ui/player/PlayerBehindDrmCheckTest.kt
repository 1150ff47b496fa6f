/*
 * Each test opens the player screen signed in on Wi-Fi, waits for the app's own play to stop at
 * dialog 1202, and then builds the player by hand with playerPastTheCheck. The order matters:
 * onPrepare runs on the player first, the player then goes into the fragment's
 * rtvExoPlayerViewModel, and only then is playContent called, which binds that same player to the
 * playback view. The main looper runs on simulated time, so idle and AppHarness.idleUntil are what
 * move the player's clock forward. Positions and delays are asserted against that clock with
 * tolerances, and tap and scrub drive the controls as a user would.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import jp.co.cyteria.rtvexoplayer.RTVExoPlayer
import jp.co.cyteria.rtvexoplayer.data.PlaybackData
import jp.co.cyteria.rtvexoplayer.enums.BitrateRange
import jp.co.cyteria.rtvexoplayer.helper.RTVExoPlayerHelper
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.data.source.ApiManager
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.data.source.remote.api.playhistory.GetPlayHistoryListApiService
import jp.co.valvilio.video.showtimeplayer.ui.BasePlayerViewFragment
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.common.player.LiveViewPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.liveview.fragment.LiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/**
 * The player screen behind the DRM agent's licence check. The app's own run stops at the missing agent keys
 * (dialog 1202); the test then creates the player the app would have had past the check: RTVExoPlayer over the
 * ExoPlayer stand-in, without the agent (so without a DRM session manager: protected media still can't play).
 */
@RunWith(RobolectricTestRunner::class)
class PlayerBehindDrmCheckTest {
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

    /**
     * What RTVExoPlayer's constructor leaves after the DRM agent, made here without running the agent: the player
     * over the stand-in (no agent renderers, no DRM session manager), listening to it, with the start's auto-play.
     */
    private fun playerPastTheCheck(data: PlaybackData, adEventListener: AdEvent.AdEventListener? = null): RTVExoPlayer {
        // sun.misc.Unsafe.allocateInstance creates the object without running any constructor, so
        // none of RTVExoPlayer's own setup runs and every field the tests need is set by hand
        // below.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val player = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, RTVExoPlayer::class.java) as RTVExoPlayer
        // Private fields are set through reflection; the public ones are assigned directly further
        // down.
        fun set(name: String, value: Any?) = RTVExoPlayer::class.java.getDeclaredField(name).apply { isAccessible = true }.set(player, value)
        set("mPlaybackData", data); set("mOfflineStreamKeys", emptyList<Any>()); set("prevAudioVol", 1f); set("adEventListener", adEventListener)
        player.mBandwidthMeter = DefaultBandwidthMeter.Builder(app).build()
        player.mTrackSelector = DefaultTrackSelector(AdaptiveTrackSelection.Factory())
        // The player is built on the same bandwidth meter and track selector the wrapper exposes,
        // with a load control derived from the playback data. The null passed as the DRM session
        // manager is why protected media still can't play.
        player.mPlayer = ExoPlayerFactory.newSimpleInstance(app, null, player.mTrackSelector,
            RTVExoPlayerHelper.createLoadControl(data), null, player.mBandwidthMeter)
        // The wrapper listens to its own player, so state changes such as buffering and ready
        // reach it.
        player.mPlayer.addListener(player)
        // With startAutoPlay false, the player pauses at the start once ready; the ad test leaves
        // the flag at its default.
        player.mPlayer.playWhenReady = data.startAutoPlay
        return player
    }

    /**
     * Runs the main looper for the given simulated time. For example, idle(3000) moves a playing
     * player about 3 s further on.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun tap(view: View) {
        EventThrottleUtils.clearAll()
        // A true return means a click listener handled the tap; the 50 ms idle then lets the
        // controls update.
        assertTrue(view.performClick())
        idle(50)
    }

    /** A drag on the time bar from its start to the given fraction of its width. */
    private fun scrub(bar: View, fraction: Float) {
        val time = SystemClock.uptimeMillis()
        // The lift point on the bar: on a bar 1000 px wide, a fraction of 0.5 gives x = 500, which
        // the time bar turns into a seek to half the duration.
        val x = bar.width * fraction
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to x, MotionEvent.ACTION_UP to x)) {
            // Down at x 0, then move and up at the target x, all at mid-height and with one
            // timestamp.
            bar.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at, bar.height / 2f, 0))
        }
        idle(50)
    }

    /** The player screen of content 201 over Wi-Fi, signed in, where the app's own run stops at the DRM agent's check. */
    private fun openStoppedAtTheCheck(): Pair<PlayerViewActivity, BasePlayerViewFragment> {
        AppHarness.online(app)
        ScreenSteps.signIn(servers.api)
        // Wi-Fi is added so that the play goes on without the mobile-data alert and reaches the
        // DRM check.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        val intent = PlayerViewActivity.createIntent(app, PlaybackInitData(isDownloaded = false, titleId = "201", isLive = false, isUnextLiveContent = true))
        val activity = Robolectric.buildActivity(PlayerViewActivity::class.java, intent).setup().get()
        // The fragment is looked up again on each call, since it is attached only after the
        // screen's loads.
        fun fragment() = activity.supportFragmentManager.fragments.filterIsInstance<BasePlayerViewFragment>().firstOrNull()
        fun dialog() = fragment()?.childFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.firstOrNull()
        // The result is not asserted here; the dialog()!! below fails if no dialog ever came.
        AppHarness.idleUntil(30) { dialog() != null }
        // the check stays in force: the app's own run stops at the agent's missing keys
        assertEquals("1202", dialog()!!.requireArguments().get("code").toString())
        return activity to fragment()!!
    }

    @Test
    fun theAppsControlsDriveThePlayerPastTheCheck() {
        val (activity, fragment) = openStoppedAtTheCheck()

        // past the check: the stand-in's play info, its manifest, paused at the start, with an ad tag that has no ad
        // (the IMA stand-in reports the ad error and the content plays on)
        val info = fragment.playerInfoViewModel.contentPlayInfo.value!!
        // The manifest comes from the app's own play info, so the player opens the same media the
        // app requested.
        val player = playerPastTheCheck(PlaybackData().apply {
            manifestPath = info.pathList.single().pathDash
            startAutoPlay = false
            adsPath = servers.api.baseUrl + "ads/999.xml"
        })
        player.onPrepare(activity) // as RTVExoPlayerCreator does, then the app's own reuse path hands it to the view
        assertTrue("prepare -> buffering", player.isBuffering)
        fragment.rtvExoPlayerViewModel.exoPlayer = player
        fragment.playContent(activity, info)
        // isInitialized turns true once the player reports ready.
        assertTrue("ready", AppHarness.idleUntil(10) { player.isInitialized })
        val view = fragment.basePlaybackView as VodPlaybackView
        val controls = view.controlBinding!!
        assertFalse(player.isBuffering)
        assertEquals(View.GONE, view.binding.progressBar.visibility)
        // The playback view holds the very same ExoPlayer, so its controls act on the player built
        // here.
        view.playerView.player!!.let { assertTrue(it === player.mPlayer) }

        // A click on the player view toggles the controls; if the first click hid them, a second
        // click shows them again.
        view.playerView.performClick().also { if (!view.controlView.isVisible()) view.playerView.performClick() }
        idle(250)
        // 1:30:00 is 5,400,000 ms, and every scrub target below is a fraction of it.
        assertEquals("1:30:00", controls.exoDuration.text.toString())
        assertEquals("00:00", controls.exoPosition.text.toString())
        assertEquals(View.VISIBLE, controls.exoPlay.visibility)

        // play: the player plays, the controller shows pause, the position follows the clock
        tap(controls.exoPlay)
        assertTrue(player.isPlaying)
        assertEquals(View.VISIBLE, controls.exoPause.visibility)
        assertEquals(View.GONE, controls.exoPlay.visibility)
        idle(3000)
        // 3000 ms of play, within 300 ms for the looper's steps, reads as "00:03".
        assertEquals(3000.0, player.currentPosition.toDouble(), 300.0)
        assertEquals("00:03", controls.exoPosition.text.toString())

        // pause
        tap(controls.exoPause)
        assertFalse(player.isPlaying)
        assertEquals(View.VISIBLE, controls.exoPlay.visibility)

        // the skip buttons move the position by the seek step (10 s), forward and back
        val step = TimeUnit.SECONDS.toMillis(RTVSharedPreference.getOrCreateInstance(app).seekValue.toLong())
        val pausedAt = player.currentPosition
        tap(controls.exoSmallFfwd)
        AppHarness.idleUntil(5) { !player.isBuffering }
        // Paused, the position moves by exactly one step, for example from 3,000 to 13,000, and
        // the rewind brings it back to 3,000.
        assertEquals(pausedAt + step, player.currentPosition)
        tap(controls.exoSmallRew)
        AppHarness.idleUntil(5) { !player.isBuffering }
        assertEquals(pausedAt, player.currentPosition)

        // seek: a drag to the middle of the time bar moves the player, then the position text follows
        view.playerView.performClick().also { if (!view.controlView.isVisible()) view.playerView.performClick() }
        idle(50)
        // A zero width would make scrub's target x zero, whatever the fraction.
        assertTrue("the time bar is laid out", controls.exoProgress.width > 0)
        scrub(controls.exoProgress, 0.5f)
        AppHarness.idleUntil(5) { !player.isBuffering }
        // Half of 5,400,000 ms is 2,700,000. The tolerance of 5,400 ms is 0.1% of the duration.
        assertEquals(2_700_000.0, player.currentPosition.toDouble(), 5_400.0)
        idle(250)
        // The "MM:SS" text is turned into seconds: "45:00" gives 45 × 60 + 0 = 2700, which matches
        // 2,700,000 ms / 1000.
        assertEquals(player.mPlayer.currentPosition / 1000, controls.exoPosition.text.toString().split(":").let { it[0].toLong() * 60 + it[1].toLong() })

        // the end: a seek to the end while playing reaches the app's completion handling
        tap(controls.exoPlay)
        // The seek lands 1000 ms before the end, at 5,399,000, so one second of play reaches the
        // ended state.
        player.onSeekTo(player.duration - 1000)
        AppHarness.idleUntil(5) { player.mPlayer.playbackState == Player.STATE_ENDED }
        assertEquals(Player.STATE_ENDED, player.mPlayer.playbackState)
        // The app's completion handling leaves the view model reporting not playing.
        assertFalse(fragment.rtvExoPlayerViewModel.isPlaying())
        view.playerView.performClick().also { if (!view.controlView.isVisible()) view.playerView.performClick() }
        idle(50)
        assertEquals(View.VISIBLE, controls.exoPlay.visibility)
        // At the end the position text equals the duration.
        assertEquals("1:30:00", controls.exoPosition.text.toString())
    }

    /** Content 201 past the check, paused at its start in the app's playback view; its playback data. */
    private fun pausedPastTheCheck(): Triple<PlayerViewActivity, BasePlayerViewFragment, PlaybackData> {
        val (activity, fragment) = openStoppedAtTheCheck()
        val info = fragment.playerInfoViewModel.contentPlayInfo.value!!
        // No ad tag here. The data object is returned because the quality sheet writes its pick
        // into this same object.
        val data = PlaybackData().apply { manifestPath = info.pathList.single().pathDash; startAutoPlay = false }
        val player = playerPastTheCheck(data)
        player.onPrepare(activity)
        fragment.rtvExoPlayerViewModel.exoPlayer = player
        fragment.playContent(activity, info)
        assertTrue("ready", AppHarness.idleUntil(10) { player.isInitialized })
        return Triple(activity, fragment, data)
    }

    @Test
    fun theSettingsButtonsSheetsSetThePlayersRateAndQuality() {
        val (_, fragment, data) = pausedPastTheCheck()
        // This is the same player that pausedPastTheCheck handed to the view model.
        val player = fragment.rtvExoPlayerViewModel.getExoPlayer()!!
        val settings = (fragment.basePlaybackView as VodPlaybackView).controlBinding!!.settingButton
        // The sheets are dialogs, so the latest dialog's decor view is looked up again on each use
        // as the sheets change.
        fun sheet() = ShadowDialog.getLatestDialog().window!!.decorView
        fun pick(text: String) {
            EventThrottleUtils.clearAll()
            ScreenSteps.tapRow(sheet(), text)
            idle(50)
        }
        // the sheet lists what the content offers: its quality and the playback rate
        tap(settings)
        assertTrue(AppHarness.texts(sheet()).toString(), AppHarness.texts(sheet()).containsAll(listOf(
            app.getString(R.string.player_setting_bitrate_title), app.getString(R.string.player_setting_speed_title))))
        // The speed row leads to the list of rates, where "1.5x" sets the player's current speed.
        pick(app.getString(R.string.player_setting_speed_title))
        pick("1.5x")
        assertEquals(1.5f, player.currentSpeed)
        // the quality sheet offers the play info's bitrates; the pick fixes the player's track to it
        tap(settings)
        pick(app.getString(R.string.player_setting_bitrate_title))
        // The bitrate label comes from the play info; the pick is stored as selectBitrate in the
        // playback data.
        pick("540p-2.6Mbps")
        assertEquals(BitrateRange.BITRATE_2_6M, data.selectBitrate)
    }

    /** The home key while playing, with no cast session: the play goes on in picture-in-picture. */
    @Test
    fun leavingTheScreenWhilePlayingStartsPictureInPicture() {
        val (activity, fragment, _) = pausedPastTheCheck()
        // The content is playing before the user leaves the screen.
        tap((fragment.basePlaybackView as VodPlaybackView).controlBinding!!.exoPlay)
        assertTrue(fragment.rtvExoPlayerViewModel.isPlaying())
        // performUserLeaving is the Activity step the platform runs when the user leaves with the
        // home key, and it calls onUserLeaveHint. It is invoked here through reflection.
        ReflectionHelpers.callInstanceMethod<Any>(activity, "performUserLeaving")
        assertTrue(activity.isInPictureInPictureMode)
    }

    @Test
    fun aPrerollPlaysWithTheAppsAdStateThenAPendingMidRollLocksTheSeek() {
        val (activity, fragment) = openStoppedAtTheCheck()
        val info = fragment.playerInfoViewModel.contentPlayInfo.value!!
        // the content's ad tag on the API stand-in answers with a pre-roll of one linear ad of 15 s and a mid-roll of
        // 10 s at 45:00; the player takes the fragment's ad listener and ad views, as RTVExoPlayerCreator hands them on
        val player = playerPastTheCheck(PlaybackData().apply {
            manifestPath = info.pathList.single().pathDash
            adsPath = servers.api.baseUrl + "ads/201.xml"
        }, fragment.getAdEventListener())
        // The ad views are given to the player before prepare, as the ad playback needs them.
        fragment.getAdViewProvider()?.let(player::setPlayerView)
        player.onPrepare(activity)
        fragment.rtvExoPlayerViewModel.exoPlayer = player
        fragment.playContent(activity, info)
        val view = fragment.basePlaybackView as VodPlaybackView
        val controls = view.controlBinding!!
        // adsProgress is set by the view from the ad events.
        assertTrue("the ad starts", AppHarness.idleUntil(10) { view.adsProgress })
        val waitsAt = player.currentPosition // the content may have begun before the ad's answer came

        // while it plays: the content waits at its start, and the view hides the seek controls and the cast button
        assertFalse(player.isPlaying)
        // The rate stays at 1f while the ad plays.
        assertEquals(1f, player.currentSpeed)
        assertEquals(View.GONE, controls.exoProgress.visibility)
        assertEquals(View.GONE, controls.exoSmallFfwd.visibility)
        assertEquals(View.GONE, controls.mediaRouteButton.visibility)
        // the player reports the ad: the app drops a seek, and sends no resume position (the play history, where the
        // stand-in puts a content whose position comes, loses 201 first)
        assertTrue(player.mPlayer.isPlayingAd)
        // The play-history API service is built the way the app builds it.
        val history = ApiManager().createApiService(GetPlayHistoryListApiService::class.java)!!
        fun watched() = runBlocking { history.getPlayHistoryList("android").await().body()!!.result.contentList.map { it.content.id } }
        // Deleting 201 first means that its later return can only come from this test's send.
        runBlocking { history.deletePlayHistory("201").await() }
        // A seek is requested during the ad, which the app drops.
        fragment.rtvExoPlayerViewModel.seekTo(60_000)
        fragment.rtvExoPlayerViewModel.sendResumePosition()
        // The wait is expected to run out with 201 still absent from the history.
        assertFalse(AppHarness.idleUntil(2) { "201" in watched() })
        idle(8_000)
        assertTrue(view.adsProgress)
        // After 8 s the position is unchanged: the seek was dropped and the content still waits.
        assertEquals(waitsAt, player.currentPosition)

        // after the ad's 15 s the content resumes with its controls
        idle(5_500)
        // Within this further 5.5 s the ad ends, adsProgress clears and the seek controls return.
        assertFalse(view.adsProgress)
        assertTrue(player.isPlaying)
        assertEquals(View.VISIBLE, controls.exoProgress.visibility)
        assertEquals(View.VISIBLE, controls.exoSmallFfwd.visibility)
        idle(3000)
        // The content has played on from where it waited, within 600 ms.
        assertEquals(waitsAt + 3000.0, player.currentPosition.toDouble(), 600.0)
        assertFalse(player.mPlayer.isPlayingAd)
        fragment.rtvExoPlayerViewModel.sendResumePosition()
        // Sent now that no ad plays, the resume position brings 201 back into the history.
        assertTrue("the resume position is sent", AppHarness.idleUntil(5) { "201" in watched() })

        // no ad pending: a drag on the time bar seeks
        fun showControls() = view.playerView.performClick().also { if (!view.controlView.isVisible()) view.playerView.performClick() }
        // A null nextAdInfo means no mid-roll has been loaded yet, so drags are not locked.
        assertNull(view.nextAdInfo)
        showControls()
        scrub(controls.exoProgress, 0.4f)
        AppHarness.idleUntil(5) { !player.isBuffering }
        // 0.4 × 5,400,000 = 2,160,000 ms.
        assertEquals(2_160_000.0, player.currentPosition.toDouble(), 5_400.0)

        // shortly before 45:00 IMA loads the mid-roll: the view takes it as the next ad and a drag past it is refused
        player.onSeekTo(2_690_000)
        assertTrue("the mid-roll is loaded", AppHarness.idleUntil(10) { view.nextAdInfo != null })
        // timeOffset is in seconds: 2700 s is 45:00.
        assertEquals(2700.0, view.nextAdInfo!!.timeOffset, 0.0)
        // The seek lock holds while an ad is pending ahead.
        assertTrue(view.isSeekFuncLock)
        showControls()
        scrub(controls.exoProgress, 0.75f)
        // The drag aimed at 0.75 × 5,400,000 = 4,050,000 ms, which lies past the mid-roll, so the
        // position stays short of 2,700,000.
        assertTrue("held before the ad", player.currentPosition < 2_700_000)

        // the content plays on into the ad, waits during it, and then seeks again
        assertTrue("the mid-roll starts", AppHarness.idleUntil(10) { view.adsProgress })
        // The content stops at the ad's offset, within 600 ms.
        assertEquals(2_700_000.0, player.currentPosition.toDouble(), 600.0)
        assertTrue("the mid-roll ends", AppHarness.idleUntil(15) { !view.adsProgress })
        assertNull(view.nextAdInfo)
        // Once the ad has played, nextAdInfo is cleared and the lock is released.
        assertFalse(view.isSeekFuncLock)
        showControls()
        scrub(controls.exoProgress, 0.75f)
        AppHarness.idleUntil(5) { !player.isBuffering }
        // The same drag now lands at 4,050,000 ms.
        assertEquals(4_050_000.0, player.currentPosition.toDouble(), 5_400.0)
    }

    @Test
    fun theLiveViewFollowsTheLiveEdgeOfThePlayerPastTheCheck() {
        AppHarness.online(app)
        ScreenSteps.signIn(servers.api)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Wi-Fi is added, as in openStoppedAtTheCheck, so that the play reaches the DRM check.
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Only the content id is given; content 300 is on air, so the screen opens its live view.
        val activity = Robolectric.buildActivity(PlayerViewActivity::class.java,
            PlayerViewActivity.createIntent(app, PlaybackInitData(contentId = "300"))).setup().get()
        fun live() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? LiveViewFragment
        fun dialog() = live()?.childFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.firstOrNull()
        // the live on air opens its live view, whose play stops at the DRM agent's missing keys
        assertTrue("the live view plays", AppHarness.idleUntil(30) { dialog() != null })
        assertEquals("1202", dialog()!!.requireArguments().get("code").toString())
        val fragment = live()!!
        val info = fragment.playerInfoViewModel.contentPlayInfo.value!!

        // The first DASH path is used, and isLive makes the player treat it as a live stream.
        val player = playerPastTheCheck(PlaybackData().apply { manifestPath = info.pathList.first().pathDash; isLive = true })
        player.onPrepare(activity)
        fragment.rtvExoPlayerViewModel.exoPlayer = player
        fragment.playContent(activity, info)
        assertTrue("ready", AppHarness.idleUntil(10) { player.isInitialized })
        val view = fragment.basePlaybackView as LiveViewPlaybackView
        val controls = view.controlBinding!!
        // A 600 ms idle lets the live play start.
        idle(600)
        // it starts at the live edge, and stays there while playing
        assertTrue(player.isPlaying)
        // delayTime within 0..1000 ms counts as being at the live edge.
        assertTrue(view.delayTime in 0..1000)
        assertTrue("at the live edge", controls.liveIcon.isSelected)
        idle(5000)
        assertTrue(view.delayTime in 0..1000)
        assertTrue(controls.liveIcon.isSelected)

        // paused, the edge moves on: the view shows it is behind the live edge
        tap(controls.exoPause)
        assertFalse(player.isPlaying)
        idle(15_000)
        // Paused for 15 s, the player falls about 15,000 ms behind the edge, within 1000 ms.
        assertEquals(15_000.0, view.delayTime.toDouble(), 1000.0)
        assertFalse("behind the live edge", controls.liveIcon.isSelected)

        // the live button goes back to the edge
        tap(controls.liveIconLayout)
        AppHarness.idleUntil(5) { !player.isBuffering }
        idle(600)
        assertTrue(view.delayTime in 0..1000)
        assertTrue(controls.liveIcon.isSelected)
    }
}
