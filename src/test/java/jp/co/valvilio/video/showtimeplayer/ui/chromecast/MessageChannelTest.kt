/*
 * Feeds raw receiver messages to MessageChannel and records in a list every callback they reach. A
 * valid playback_rate message must become exactly one PlaybackRateData, and each of the other
 * cases must reach no callback at all.
 */
package jp.co.valvilio.video.showtimeplayer.ui.chromecast

import android.app.Application
import jp.co.cyteria.rtvexoplayer.data.cast.AudioTrackData
import jp.co.cyteria.rtvexoplayer.data.cast.DVRLiveData
import jp.co.cyteria.rtvexoplayer.data.cast.PlaybackRateData
import jp.co.cyteria.rtvexoplayer.data.cast.VideoFilterData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageChannelTest {
    private val device = com.google.android.gms.cast.CastDevice("id", "TV")
    /**
     * JUnit creates a new instance of the class for each test method, so each test starts with an
     * empty list.
     */
    private val received = mutableListOf<Any>()
    private val callback = object : MessageChannel.MessageChannelCallback {
        override fun onDvrLiveChanged(dvrLiveData: DVRLiveData) { received.add(dvrLiveData) }
        override fun onPlaybackRateChanged(playbackRateData: PlaybackRateData) { received.add(playbackRateData) }
        override fun onVideoFilterChanged(videoFilterData: VideoFilterData) { received.add(videoFilterData) }
        override fun onAudioTrackChanged(audioTrackData: AudioTrackData) { received.add(audioTrackData) }
    }
    /**
     * The JSON number 1.5 must arrive as 1.5f in PlaybackRateData, with playback_rate_support kept
     * true.
     */
    private val rateMessage =
        """{"command":"playback_rate","command_data":{"current_playback_rate":1.5,"playback_rate_support":true}}"""

    @Test
    fun receiverMessagesReachTheirCallback() {
        MessageChannel(false, callback).onMessageReceived(device, "ns", rateMessage)
        assertEquals(listOf<Any>(PlaybackRateData(1.5f, true)), received)
    }

    @Test
    fun unextSessionsUnknownCommandsAndMissingDataAreIgnored() {
        // The same valid message sent to a channel built with true as its first argument must
        // reach no callback.
        MessageChannel(true, callback).onMessageReceived(device, "ns", rateMessage)
        val channel = MessageChannel(false, callback)
        // An unknown command, a known command without command_data, and text that is not JSON must
        // each be dropped; any exception thrown here would fail the test.
        channel.onMessageReceived(device, "ns", """{"command":"other","command_data":{}}""")
        channel.onMessageReceived(device, "ns", """{"command":"dvr_live"}""")
        channel.onMessageReceived(device, "ns", "not json")
        assertEquals(emptyList<Any>(), received)
    }
}
