/*
 * Tests how a Smooth Streaming client manifest is parsed and prepared for ExoPlayer. The manifest
 * is parsed and then configured for the player type, which drops video levels and audio streams
 * whose codecs the player does not take. Quality levels are derived from what is left, a fragment
 * URL is built from a stream's template, and an ExoPlayer manifest is built keeping only the
 * chosen video level. A second test picks the audio chunks that cover a time window.
 */
package com.obmelia.drmagent.internal.nativeplayer.smoothstreaming

import com.obmelia.drmagent.DRMContent
import com.obmelia.drmagent.internal.DrmAgentUtils
import com.obmelia.drmagent.internal.PlayerType
import com.obmelia.drmagent.internal.exoplayer.smoothstreaming.SsManifestBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

/** A Smooth Streaming manifest as the agent prepares it for ExoPlayer: filtered, levelled, rebuilt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SmoothStreamingManifestTest {

    private val url = URL("http://127.0.0.1/vod/movie.ism/Manifest")

    /**
     * One video stream with levels of three codecs, the third with a custom attribute, and two
     * audio streams; timescale and times are in units of 100 ns.
     */
    private val xml = """<?xml version="1.0" encoding="utf-8"?>
        <SmoothStreamingMedia MajorVersion="2" MinorVersion="2" TimeScale="10000000" Duration="60000000">
          <StreamIndex Type="video" Name="video" Url="QualityLevels({bitrate})/Fragments(video={start time})">
            <QualityLevel Index="0" Bitrate="2000000" FourCC="H264" MaxWidth="1280" MaxHeight="720"/>
            <QualityLevel Index="1" Bitrate="800000" FourCC="WVC1" MaxWidth="640" MaxHeight="360"/>
            <QualityLevel Index="2" Bitrate="800000" FourCC="AVC1" MaxWidth="640" MaxHeight="360">
              <CustomAttributes><Attribute Name="hdr" Value="off"/></CustomAttributes>
            </QualityLevel>
            <c t="0" d="20000000" r="2"/>
            <c d="20000000"/>
          </StreamIndex>
          <StreamIndex Type="audio" Name="audio_eng" Language="eng" Url="QualityLevels({bitrate})/Fragments(audio_eng={start time})">
            <QualityLevel Index="0" Bitrate="128000" FourCC="AACL" SamplingRate="48000" Channels="2"/>
            <c t="0" d="30000000"/><c d="30000000"/>
          </StreamIndex>
          <StreamIndex Type="audio" Name="audio_wma" Url="QualityLevels({bitrate})/Fragments(audio_wma={start time})">
            <QualityLevel Index="0" Bitrate="192000" FourCC="WMAP"/>
            <c t="0" d="60000000"/>
          </StreamIndex>
        </SmoothStreamingMedia>""".trimIndent()

    @Test
    fun manifestIsFilteredForExoPlayerLevelledAndRebuilt() {
        // The player type is global state read by the agent's code, so it is fixed before the
        // manifest is parsed.
        DrmAgentUtils.state = PlayerType.EXOPLAYER
        val manifest = ClientManifest.parse(url, xml.toByteArray())
        SmoothStreamingUtils.configurePlayer(PlayerType.EXOPLAYER, manifest)

        // WVC1 video and WMA audio are not played by ExoPlayer and are dropped.
        assertEquals(listOf(2000000, 800000), manifest.streamFormats.map { it.bitrate })
        // The unnamed-language audio stream is gone along with its codec.
        assertEquals(listOf("audio_eng"), manifest.audioTracks.map { it.mName })

        // A repeat count (chunks in all) and a chunk without a start time continue the timeline.
        assertEquals(listOf(0L, 20000000L, 40000000L),
            manifest.videoTrack.segments.map { it.startTime })

        val levels = SmoothStreamingUtils.getQualityLevels(manifest)
        // The WVC1 level is gone, so the 800000 level at index 1 is the AVC1 one.
        assertEquals(listOf(2000000, 800000), levels.map { it.mBitRate })
        // The AVC1 code is reported as the H264 codec.
        assertEquals(DRMContent.VideoCodec.H264, levels[1].mVideoCodec)
        // A level's custom attributes become selectors, each name mapped to the set of its values.
        assertEquals(setOf("off"), levels[1].mSelectors["hdr"])

        // The template's bitrate and start time placeholders take the level's bitrate and the
        // chunk start, and the result is resolved against the manifest URL, replacing its last
        // path part.
        val fragmentUrl = SmoothStreamingUtils.buildFragmentUrl(manifest.url, manifest.videoTrack.urlTemplate,
            manifest.videoTrack.streamFormats[1], 20000000L, 1)
        assertEquals("http://127.0.0.1/vod/movie.ism/QualityLevels(800000)/Fragments(video=20000000)", fragmentUrl.toString())

        // Only the selected bitrate is kept for video; audio keeps its own levels.
        val ssManifest = SsManifestBuilder.buildManifest(true, manifest, listOf(levels[1]))
        // The video stream keeps only the chosen 800000 level.
        assertEquals(listOf(800000), ssManifest.streamElements[0].map { it.bitrate })
        // Audio keeps its levels whatever video level was chosen.
        assertEquals(listOf(128000), ssManifest.streamElements[1].map { it.bitrate })
        // A duration of 60000000 at 10,000,000 units per second is 6 s, that is 6,000,000 µs.
        assertEquals(6_000_000L, ssManifest.durationUs)
    }

    @Test
    fun chunksInRangeCoverTheRequestedWindow() {
        // No configure step here: picking chunks works on the parsed manifest alone.
        val manifest = ClientManifest.parse(url, xml.toByteArray())
        val audio = manifest.getAudioTrack("audio_eng").segments

        // A window starting inside the first chunk takes it and then whole chunks until covered.
        val chunks = SmoothStreamingUtils.getChunksInRange(audio.listIterator(), 10000000L, 40000000L)
        // The window 10000000 to 40000000 starts in the first chunk (0 to 30000000) and ends in
        // the second (30000000 to 60000000), so both are returned.
        assertEquals(listOf(0L, 30000000L), chunks.map { it.startTime })
    }
}
