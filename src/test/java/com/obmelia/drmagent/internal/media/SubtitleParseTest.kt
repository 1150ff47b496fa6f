/*
 * Feeds TTML and SRT subtitle bytes to SubtitleCollection.parseSubtitles for a track, then calls
 * getSubtitleAt at millisecond positions. The checks cover cue timing, the offset passed as the
 * third argument, line breaks, and an external entity that must add no text. Each test builds its
 * own collection and its own track.
 */
package com.obmelia.drmagent.internal.media

import com.obmelia.drmagent.DRMContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Subtitles of a track are parsed by its format, shifted by the fragment's time and looked up by position. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubtitleParseTest {

    /**
     * Language, label, kind and an empty map are fixed, so tracks differ only by FourCC format.
     */
    private fun track(format: DRMContent.FourCC) =
        DRMContent.SubtitleTrack("en", "English", DRMContent.SubtitleTrackType.SUBTITLE, emptyMap(), format)

    @Test
    fun ttmlCuesAreShiftedAndLookedUp() {
        val collection = SubtitleCollection()
        val ttml = track(DRMContent.FourCC.TTML)
        val document = """<?xml version="1.0" encoding="utf-8"?>
            <tt xmlns="http://www.w3.org/ns/ttml" xmlns:ttp="http://www.w3.org/ns/ttml#parameter" ttp:tickRate="10000000">
              <body><div>
                <p begin="00:00:01.000" end="00:00:02.500">Hello<br/>world</p>
                <p begin="30000000t" dur="1s">Next</p>
              </div></body>
            </tt>""".trimIndent()
        // The 10000 offset shifts the first cue from 1.000–2.500 s to 11000–12500 ms. The second
        // cue starts at 30000000 ticks, which is 3 s at a tickRate of 10000000, and lasts 1 s, so
        // it becomes 13000–14000 ms.
        collection.parseSubtitles(ttml, document.toByteArray(), 10000)

        // 500 lies before the first shifted cue, so no subtitle is found.
        assertNull(collection.getSubtitleAt(ttml, 500))
        // The br element comes out as CRLF in fullText.
        assertEquals("Hello\r\nworld", collection.getSubtitleAt(ttml, 11500).fullText)
        assertEquals("Next", collection.getSubtitleAt(ttml, 13200).fullText)
    }

    @Test
    fun ttmlExternalEntityIsNotRead() {
        val collection = SubtitleCollection()
        val ttml = track(DRMContent.FourCC.TTML)
        val file = java.io.File.createTempFile("entity", ".txt").apply { writeText("file text"); deleteOnExit() }
        val document = """<?xml version="1.0"?><!DOCTYPE tt [<!ENTITY x SYSTEM "${file.toURI()}">]>
            <tt xmlns="http://www.w3.org/ns/ttml"><body><div><p begin="1s" end="2s">Hi &x;</p></div></body></tt>"""
        // The entity names a temporary file holding text, so substituting it would change the cue.
        collection.parseSubtitles(ttml, document.toByteArray(), 0)

        // fullText is exactly the literal word, so nothing from the file was read in.
        assertEquals("Hi", collection.getSubtitleAt(ttml, 1500).fullText)
    }

    @Test
    fun srtCuesKeepTheirLineBreaks() {
        val collection = SubtitleCollection()
        val srt = track(DRMContent.FourCC.SRT)
        collection.parseSubtitles(srt,
            "1\n00:00:01,000 --> 00:00:02,000\nOne\n\n2\n00:00:03,000 --> 00:00:04,500\nTwo|lines\n".toByteArray(), 0)

        // The pipe inside the cue text becomes CRLF, and 3500 falls inside the second cue,
        // 3000–4500.
        assertEquals("Two\r\nlines", collection.getSubtitleAt(srt, 3500).fullText)
    }
}
