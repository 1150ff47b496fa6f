/*
 * Tests the bitrate setting helper against an ExoPlayer playing a local DASH manifest with video
 * at 400000, 1000000 and 4000000. Before each test the manifest is written to a temporary file,
 * the player is prepared and run until ready, and the playback data gets the video tracks sorted
 * by bitrate. Each test applies a bitrate range through the helper, idles the main looper so the
 * selector's new parameters take effect, and then reads the bitrate of the video format playing
 * and the range recorded in the playback data.
 */
package jp.co.cyteria.rtvexoplayer.helper

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.FileDataSourceFactory
import java.io.File
import jp.co.cyteria.rtvexoplayer.data.PlaybackData
import jp.co.cyteria.rtvexoplayer.data.TrackFormat
import jp.co.cyteria.rtvexoplayer.enums.BitrateRange
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BitrateSettingHelperTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The selector is shared with the helper, which changes its parameters to fix or free the
     * video choice.
     */
    private val selector = DefaultTrackSelector(AdaptiveTrackSelection.Factory())
    private lateinit var player: SimpleExoPlayer
    /**
     * Holds the sorted track list the helper chooses from and the range it records.
     */
    private val data = PlaybackData()

    @Before
    fun prepareThreeQualities() {
        val mpd = File.createTempFile("vod", ".mpd", context.cacheDir)
        mpd.writeText("""<MPD type="static" mediaPresentationDuration="PT60S"><Period>
            <AdaptationSet mimeType="video/mp4" codecs="avc1.4d401e">
              <Representation id="v1" bandwidth="400000" width="480" height="270"/>
              <Representation id="v2" bandwidth="1000000" width="640" height="360"/>
              <Representation id="v3" bandwidth="4000000" width="1280" height="720"/>
            </AdaptationSet>
            <AdaptationSet mimeType="audio/mp4" lang="ja"><Representation id="a1" bandwidth="128000"/></AdaptationSet>
            </Period></MPD>""")
        player = ExoPlayerFactory.newSimpleInstance(context, selector)
        player.prepare(DashMediaSource.Factory(FileDataSourceFactory()).createMediaSource(Uri.fromFile(mpd)))
        // The mapped track info is only read after the player is ready, so it exists by then.
        waitFor { player.playbackState == Player.STATE_READY }
        // The track list as the wrapper builds it: the video group's tracks sorted by bitrate.
        val info = selector.currentMappedTrackInfo!!
        // The index of the renderer that plays video.
        val video = (0 until info.rendererCount).first { info.getRendererType(it) == C.TRACK_TYPE_VIDEO }
        val group = info.getTrackGroups(video).get(0)
        // trackIndex keeps each format's position in the group, so sorting by bitrate does not
        // lose it.
        data.trackFormats = (0 until group.length).map { i ->
            TrackFormat().apply { trackIndex = i; bitrate = group.getFormat(i).bitrate }
        }.sortedBy { it.bitrate }
    }

    @After
    fun release() = player.release()

    private fun waitFor(condition: () -> Boolean) {
        // Gives up after 5 seconds of real time with "timed out"; each round idles the main looper
        // and sleeps 5 ms so the player's other threads can progress.
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    private fun select(range: BitrateRange): Int {
        BitrateSettingHelper.setupBitrate(player, selector, data, range)
        ShadowLooper.idleMainLooper()
        // The bitrate of the format now playing shows which track the selector chose.
        return player.videoFormat!!.bitrate
    }

    @Test
    fun rangeWithATrackPlaysThatTrack() {
        // 1000000 lies in the 1M range, so that track plays and the range is recorded as asked.
        assertEquals(1000000, select(BitrateRange.BITRATE_1M))
        assertEquals(BitrateRange.BITRATE_1M, data.selectBitrate)
    }

    @Test
    fun rangeWithoutATrackFallsToTheNearestLowerOneAndRecordsItsRange() {
        // No track lies in the 2M range, so the nearest lower one, 1000000, plays, and the
        // recorded range is its range, 1M, not the one asked for.
        assertEquals(1000000, select(BitrateRange.BITRATE_2M))
        assertEquals(BitrateRange.BITRATE_1M, data.selectBitrate)
    }

    @Test
    fun autoClearsTheFixedChoice() {
        // A fixed choice first, so the test shows that auto undoes it.
        select(BitrateRange.BITRATE_400K)
        // Once the fixed choice is cleared, adaptive selection plays the highest track here,
        // 4000000.
        assertEquals(4000000, select(BitrateRange.AUTO))
        assertEquals(BitrateRange.AUTO, data.selectBitrate)
    }
}
