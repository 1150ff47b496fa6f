/*
 * Runs RTVDaiAdsWrapper and RTVDaiAdsLoader against a real ExoPlayer instance under Robolectric,
 * with no ad server reachable. requestStream builds a wrapper and records every URL its
 * VideoStreamListener is asked to load. It then issues a stream request with an optional fallback,
 * drains the main looper so the failure is delivered, and releases the wrapper before the player.
 * The loader test starts, stops and restarts a loader, then reads its private
 * streamDisplayContainer. It checks that the container still reports the player's progress and
 * forwards user text from ID3 metadata.
 */
package jp.co.cyteria.rtvexoplayer

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RTVDaiAdsWrapperTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Each load is a URL paired with a content type, or with null when the one-argument callback
     * fired, so the two overloads can be told apart.
     */
    private fun requestStream(fallbackUrl: String?): List<Pair<String?, Int?>> {
        val player = ExoPlayerFactory.newSimpleInstance(context)
        val loads = mutableListOf<Pair<String?, Int?>>()
        val wrapper = RTVDaiAdsWrapper.Builder(context).setPlayer(player)
            .setAdViewProvider(AdViewProviderTemporary(context)).build()
        wrapper.videoStreamListener = object : RTVDaiAdsWrapper.VideoStreamListener {
            override fun onUrlLoad(url: String?) {
                loads.add(url to null)
            }

            override fun onUrlLoad(url: String?, contentType: Int?) {
                loads.add(url to contentType)
            }
        }
        wrapper.request("asset-key", fallbackUrl = fallbackUrl, fallbackContentType = C.TYPE_HLS)
        // Callbacks posted to the main looper run here, before release. Without this the list
        // would be empty whether or not the fallback works.
        ShadowLooper.idleMainLooper()
        wrapper.release()
        player.release()
        return loads
    }

    /**
     * The fallback is loaded once, through the two-argument callback, carrying the HLS type passed
     * to request.
     */
    @Test
    fun failedStreamRequestFallsBackToTheFallbackStream() {
        // No ad server answers here, so the stream request ends in an ad error.
        assertEquals(listOf<Pair<String?, Int?>>("file:///fallback/master.m3u8" to C.TYPE_HLS),
            requestStream("file:///fallback/master.m3u8"))
    }

    @Test
    fun failedStreamRequestWithoutFallbackLoadsNothing() {
        // With no fallback URL, neither callback fires.
        assertEquals(emptyList<Pair<String?, Int?>>(), requestStream(null))
    }

    /** Prepared again after a stop, the loader still reports the player's position to IMA and forwards its user text once. */
    @Test
    fun aLoaderStartedAgainAfterStopStillServesIma() {
        val player = ExoPlayerFactory.newSimpleInstance(context)
        val loader = RTVDaiAdsLoader.Builder(context).build("asset-key")
        loader.setPlayer(player)
        loader.start(null, AdViewProviderTemporary(context))
        loader.stop()
        loader.start(null, AdViewProviderTemporary(context))
        // The field is private, so reflection reads the container the loader holds after the
        // restart.
        val container = RTVDaiAdsLoader::class.java.getDeclaredField("streamDisplayContainer")
            .apply { isAccessible = true }.get(loader) as StreamDisplayContainer
        val texts = mutableListOf<String>()
        // Every user-text string the stream player hands its callbacks is collected for the check
        // below.
        container.videoStreamPlayer.addCallback { texts.add(it) }
        // A TXXX frame on the player's metadata output; the assertion expects its value exactly
        // once.
        player.onMetadata(Metadata(TextInformationFrame("TXXX", null, "ad-1")))
        assertFalse(container.isDestroyed)
        // VIDEO_TIME_NOT_READY would mean the container no longer gets the player's position.
        assertNotSame(VideoProgressUpdate.VIDEO_TIME_NOT_READY, container.videoStreamPlayer.contentProgress)
        assertEquals(listOf("ad-1"), texts)
        loader.release()
        player.release()
    }
}
