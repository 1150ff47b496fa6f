package jp.co.cyteria.rtvexoplayer

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import jp.co.cyteria.rtvexoplayer.data.PlaybackData
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RTVExoPlayerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun playerCreationStopsAtTheMissingDrmAgentLicence() {
        // The player asks the DRM agent for its helper; without the agent's keys and licence in the
        // assets, creation fails and no player runs.
        val error = assertThrows(RuntimeException::class.java) {
            RTVExoPlayer(context, PlaybackData(), mDownloadCache = null)
        }
        assertTrue(error.message, error.message!!.startsWith("Could not load asset:"))
    }
}
