/*
 * Checks that CacheManager recomputes the cache state of HLS content from its stored media info
 * once segment files are stored. It also checks that a ranged read of a stored file returns only
 * the bytes in that range. CacheManager.cacheDir is static, so @Before points it at a temporary
 * folder and sets the player type to EXOPLAYER. @After clears the cache and restores the earlier
 * directory. stored() gives both HLS tests the same start: a parsed playlist with segments of 10.0
 * s and 9.5 s, loaded by an HlsMediaPreparer and stored before any segment file exists.
 */
package com.obmelia.drmagent.internal.cache

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSpec
import com.obmelia.drmagent.DRMCacheState
import com.obmelia.drmagent.DRMContent
import com.obmelia.drmagent.internal.DrmAgentUtils
import com.obmelia.drmagent.internal.PlayerType
import com.obmelia.drmagent.internal.cache.hls.HlsMediaPreparer
import com.obmelia.drmagent.internal.cache.hls.HlsVariantContext
import com.obmelia.drmagent.internal.cache2.CachingTask
import com.obmelia.drmagent.internal.cache2.TrackSet
import com.obmelia.drmagent.internal.playlist.HlsPlaylist2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

/** Download & play: what of a content is cached is found again from the stored media info. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DownloadCacheStateTest {

    /**
     * JUnit creates the folder before each test and deletes it afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private var previousDir: String? = null

    @Before
    fun useTemporaryCache() {
        previousDir = CacheManager.cacheDir
        CacheManager.cacheDir = folder.root.path + "/"
        DrmAgentUtils.state = PlayerType.EXOPLAYER
    }

    @After
    fun restoreCache() {
        // clearAll runs while cacheDir still points at the temporary folder.
        CacheManager.clearAll()
        CacheManager.cacheDir = previousDir
    }

    private fun stored(): Triple<HlsMediaPreparer, HlsVariantContext, CachedMediaInfo> {
        val playlist = HlsPlaylist2(URL("http://127.0.0.1/hls/video/index.m3u8"), """
            #EXTM3U
            #EXT-X-TARGETDURATION:10
            #EXTINF:10.0,
            a.ts
            #EXTINF:9.5,
            b.ts
            #EXT-X-ENDLIST
            """.trimIndent())
        playlist.parsePlaylist()
        // Uses the audio-only video level and the single audio track.
        val tracks = TrackSet().apply {
            videoLevel = DRMContent.AUDIO_ONLY_VIDEO_QUALITY_LEVEL
            audioTracks = listOf(DRMContent.SINGLE_AUDIO_TRACK)
        }
        val preparer = HlsMediaPreparer(CachingTask())
        val context = HlsVariantContext(tracks, playlist)
        // The media info is loaded and stored before any segment file exists.
        val info = preparer.load(context)
        CacheManager.store(info)
        return Triple(preparer, context, info)
    }

    @Test
    fun cachedSegmentsMakeThePlayableDurationAndState() {
        val (preparer, context, info) = stored()
        val key = preparer.getKey(context)
        // With no segment files stored yet, the state is NONE.
        assertEquals(DRMCacheState.NONE, CacheManager.getCacheInfo(key).drmCacheState)

        // The first segment's file arrives; a resync marks that segment done and stores it.
        val part = info.videoTrack.segments[0].parts[0]
        assertEquals("http://127.0.0.1/hls/video/a.ts", part.target)
        // The size passed, 3, matches the length of the byte array.
        CacheManager.store(CacheManager.createContent(part.cacheName, "GET", 200, null, 3, byteArrayOf(1, 2, 3)))
        assertEquals(true, CacheManager.syncMediaInfo(key, true))

        val cacheInfo = CacheManager.getCacheInfo(key)
        assertEquals(DRMCacheState.PARTIAL, cacheInfo.drmCacheState)
        // The segments total 10.0 + 9.5 = 19.5 s, and the duration comes out as 19; only the first
        // segment's 10 s counts as cached.
        assertEquals(19L, cacheInfo.duration)
        assertEquals(10L, cacheInfo.durationCached)
        // Reloaded from cache, the first segment is flagged isLast and the second is not.
        assertEquals(listOf(true, false), preparer.loadFromCache(context).videoTrack.segments.map { it.isLast })
    }

    @Test
    fun aResyncChecksTheSegmentsAfterAnIncompleteOne() {
        val (preparer, context, info) = stored()
        val part = info.videoTrack.segments[1].parts[0]
        // Only the second segment's file is stored; the first is still missing.
        CacheManager.store(CacheManager.createContent(part.cacheName, "GET", 200, null, 3, byteArrayOf(1, 2, 3)))

        assertEquals(true, CacheManager.syncMediaInfo(preparer.getKey(context), true))
        // The resync does not stop at the missing first segment: the second one is the one
        // flagged.
        assertEquals(listOf(false, true), preparer.loadFromCache(context).videoTrack.segments.map { it.isLast })
    }

    @Test
    fun aRangeOfACachedFileReadsJustThoseBytes() {
        // Cached DASH playback reads a range of a whole stored file.
        val body = ByteArray(100) { it.toByte() }
        CacheManager.store(CacheManager.createContent("chunk.m4s", "GET", 200, null, body.size, body))
        // The DataSpec starts at position 10 with length 5, so it covers bytes 10 through 14.
        val range = DataSpec(Uri.parse("http://127.0.0.1/dash/chunk.m4s"), 10, 5, null)
        // Lookup is by the stored name, not the URL in the DataSpec.
        val bytes = CacheManager.loadContent("chunk.m4s", range).inputStream.use { it.readBytes() }
        assertEquals(listOf<Byte>(10, 11, 12, 13, 14), bytes.toList())
    }
}
