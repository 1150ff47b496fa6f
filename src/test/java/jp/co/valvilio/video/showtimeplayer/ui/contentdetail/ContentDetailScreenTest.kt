package jp.co.valvilio.video.showtimeplayer.ui.contentdetail

import androidx.fragment.app.DialogFragment
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.activity.ContentDetailActivity
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The content detail screen, opened as a home unit's click opens it (ContentDetailActivity.createIntent). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class ContentDetailScreenTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    private fun open(contentId: String): ContentDetailActivity {
        val app = RTVApplication.context
        AppHarness.online(app)
        val intent = ContentDetailActivity.createIntent(app, contentId, false, false, TopActivity.tag, FooterType.HOME)
        return Robolectric.buildActivity(ContentDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun seriesShowsItsDetailAndEpisodes() {
        val detail = open("100")
        val root = detail.window.decorView
        assertTrue("the series' first episode is listed", AppHarness.idleUntil(30) {
            AppHarness.texts(root).contains("Harbour Lights #1 The Return")
        })
        val shown = AppHarness.texts(root)
        assertTrue(shown.containsAll(listOf("Harbour Lights", "A detective returns to the port town she left.", "3 episodes")))
        assertEquals(listOf("Harbour Lights #1 The Return", "Harbour Lights #2 Low Tide", "Harbour Lights #3 Fog"),
            detail.playerInfoViewModel.contentChildList.value?.map { it.name })
    }

    @Test
    fun unknownContentShowsAnErrorDialog() {
        val detail = open("999")
        assertTrue(AppHarness.idleUntil(30) {
            detail.supportFragmentManager.fragments.any { it is DialogFragment }
        })
    }
}
