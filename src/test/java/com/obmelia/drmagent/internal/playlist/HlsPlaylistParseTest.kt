/*
 * Tests the HLS playlist parser on playlist text given up front. A media playlist yields segments
 * with their sequence numbers, start times, byte ranges and resolved URLs, plus the total duration
 * and the live flag. A master playlist yields its variants in order, with bandwidth, resolution
 * and resolved URLs, and its audio renditions as audio tracks; a variant can be found again by its
 * quality level.
 */
package com.obmelia.drmagent.internal.playlist

import com.obmelia.drmagent.internal.DrmAgentUtils
import com.obmelia.drmagent.internal.PlayerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

/** The agent's HLS parser, on playlist text it already holds (nothing is fetched). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HlsPlaylistParseTest {

    @Test
    fun mediaPlaylistSegmentsCarryNumbersTimesAndByteRanges() {
        // The player type is global and read by the parser's callers, so it is fixed before
        // parsing.
        DrmAgentUtils.state = PlayerType.EXOPLAYER
        val playlist = HlsPlaylist2(URL("http://127.0.0.1/hls/video/index.m3u8"), """
            #EXTM3U
            #EXT-X-TARGETDURATION:10
            #EXT-X-MEDIA-SEQUENCE:5
            #EXTINF:10.0,
            #EXT-X-BYTERANGE:1000@0
            main.ts
            #EXTINF:9.5,
            #EXT-X-BYTERANGE:500
            main.ts
            #EXTINF:4.5,
            last.ts
            #EXT-X-ENDLIST
            """.trimIndent())
        playlist.parsePlaylist()

        // The first range is 1000 bytes at offset 0, so the second, 500 bytes with no offset,
        // starts at 0 + 1000.
        val segments = playlist.segments
        // Numbers start at the media sequence, 5, and go up by one per segment.
        assertEquals(listOf(5, 6, 7), segments.map { it.segmentNumber })
        // Each start is the sum of the durations before it: 0, then 10, then 10 + 9.5.
        assertEquals(listOf(0f, 10f, 19.5f), segments.map { it.startsAt })
        // 10 + 9.5 + 4.5 = 24.
        assertEquals(24f, playlist.totalDuration, 0.001f)
        // A range without an offset follows the previous range of the same file.
        assertEquals(listOf(0L, 1000L), segments.take(2).map { it.byteRangeStart })
        // Segment URIs resolve against the playlist URL's directory.
        assertEquals("http://127.0.0.1/hls/video/last.ts", segments[2].segmentUrl.toString())
        // The end-list tag marks the playlist as not live.
        assertFalse(playlist.isLive)
    }

    @Test
    fun masterPlaylistListsVariantsAndRenditions() {
        DrmAgentUtils.state = PlayerType.EXOPLAYER
        val master = HlsPlaylist2(URL("http://127.0.0.1/hls/master.m3u8"), """
            #EXTM3U
            #EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID="aud",NAME="English",LANGUAGE="en",DEFAULT=YES,URI="audio/en.m3u8"
            #EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS="avc1.4d401e,mp4a.40.2",AUDIO="aud"
            low/index.m3u8
            #EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1280x720,AUDIO="aud"
            high/index.m3u8
            """.trimIndent())
        master.parsePlaylist()

        val variants = master.variants
        // Variants keep the order they have in the text.
        assertEquals(listOf(800000, 2000000), variants.map { it.bandwidth })
        // Widths are read from the RESOLUTION attributes.
        assertEquals(listOf(640, 1280), variants.map { it.videoQualityLevel.mWidth })
        // Variant URIs resolve against the master playlist's directory.
        assertEquals("http://127.0.0.1/hls/high/index.m3u8", variants[1].url.toString())
        // The audio rendition becomes an audio track with its language.
        assertEquals(listOf("en"), master.audioTracks.map { it.mLanguage })
        // Looking a variant up by its own quality level returns that same variant object.
        assertSame(variants[1], master.findVariant(variants[1].videoQualityLevel))
    }
}
