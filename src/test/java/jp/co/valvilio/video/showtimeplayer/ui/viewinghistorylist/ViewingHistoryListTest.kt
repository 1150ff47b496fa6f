/*
 * Signs in, opens ViewingHistoryListActivity as the home footer would, and fills the list with a
 * pull-to-refresh. Tapping a row then starts the player, whose intent carries PlaybackInitData.
 * The test checks that data's content id and the flag that marks playback as started from the
 * history.
 */
package jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist

import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.AppHarness.Companion.texts
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.activity.ViewingHistoryListActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.ExtraKey
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The viewing history as the home screen opens it: the stand-in's play history, and an item that opens the player. */
@RunWith(RobolectricTestRunner::class)
class ViewingHistoryListTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    @After
    fun reset() = AppHarness.reset()

    @Test
    fun showsTheHistoryAndOpensAnItem() {
        val app = RTVApplication.context
        AppHarness.online(app)
        ScreenSteps.signIn(servers.api)
        // createIntent receives the caller's simple class name and the home footer type.
        val root = Robolectric.buildActivity(ViewingHistoryListActivity::class.java,
            ViewingHistoryListActivity.createIntent(app, TopActivity::class.java.simpleName, FooterType.HOME)).setup().get().window.decorView
        // nothing cached on this device yet; pulling the list down fetches the history from the server
        AppHarness.idleUntil(5) { false }
        ScreenSteps.pullToRefresh(root)
        assertTrue(AppHarness.idleUntil(20) { texts(root).containsAll(listOf("Paper Moon Garden", "Opening Game: Gulls vs Comets")) })

        ScreenSteps.tapRow(root, "Paper Moon Garden")
        val player = ScreenSteps.nextStarted()
        assertEquals(PlayerViewActivity::class.java.name, player?.component?.className)
        // The typed getParcelableExtra overload is deprecated on newer API levels; the suppression
        // covers only this read.
        @Suppress("DEPRECATION")
        val data = player!!.getParcelableExtra<PlaybackInitData>(ExtraKey.PLAYBACK_INIT_DATA.name)!!
        // The content id of the tapped title, compared as a string.
        assertEquals("201", data.contentId)
        assertTrue(data.isFromViewingHistory)
    }
}
