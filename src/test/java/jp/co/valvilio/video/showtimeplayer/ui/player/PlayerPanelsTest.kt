/*
 * Drives the player screen under Robolectric against one AppHarness, which is started once per
 * class and reset after each test. Each test goes online, signs in, marks the active network as
 * Wi-Fi, builds PlayerViewActivity for a content id and reaches its first BasePlayerViewFragment.
 * For content "401" the tests wait until a dialog shows in the fragment's child fragment manager,
 * then bind the VodPlaybackView to the fragment's view models by hand before they touch its
 * controls. For "252452" they wait until the league player's buttons are shown, then click them.
 * Most clicks come right after EventThrottleUtils.clearAll, so the app's click throttle lets them
 * through at once.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.ui.BasePlayerViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.common.player.VodPlaybackView
import jp.co.valvilio.video.showtimeplayer.ui.dialog.AlertDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.dialog.RatingDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.fragment.PLSingleViewFragment
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The panels of the player screen (the episode list over the player, the buttons below it), signed in on Wi-Fi. */
@RunWith(RobolectricTestRunner::class)
class PlayerPanelsTest {
    companion object {
        /**
         * Set in start and stopped in stop, so every test in the class shares this one harness;
         * openPlayer signs in against its api.
         */
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    private val app get() = RTVApplication.context

    /**
     * Runs after every test; the harness itself lives for the whole class, so only
     * AppHarness.reset stands between one test's sign-in and the next test.
     */
    @After
    fun reset() = AppHarness.reset()

    /** The player screen of [contentId]. */
    private fun openPlayer(contentId: String): PlayerViewActivity {
        // The order matters: the harness is put online and the user signed in before the activity
        // is built, so the screen starts signed in.
        AppHarness.online(app)
        ScreenSteps.signIn(servers.api)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Adds the Wi-Fi transport to the shadowed capabilities of the active network, so a check
        // of NetworkCapabilities for TRANSPORT_WIFI finds it when the player starts.
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // setup() takes the activity through create, start and resume before get() returns it.
        return Robolectric.buildActivity(PlayerViewActivity::class.java,
            PlayerViewActivity.createIntent(app, PlaybackInitData(contentId = contentId))).setup().get()
    }

    /**
     * Gives null until the player fragment has been added, which is why the tests poll it inside
     * AppHarness.idleUntil rather than read it once.
     */
    private fun fragment(activity: PlayerViewActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<BasePlayerViewFragment>().firstOrNull()

    @Test
    fun theEpisodeListOverThePlayerLoadsTheRestOfTheSeasonWhenScrolledToItsEnd() {
        // an episode of the 21 of Night Market Tales, where the app's own run stops at the DRM agent's check
        val activity = openPlayer("401")
        // A local function rather than a value, because the dialog is added asynchronously and
        // must be looked up afresh on each poll.
        fun dialog() = fragment(activity)?.childFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.firstOrNull()
        assertTrue(AppHarness.idleUntil(30) { dialog() != null })
        // The "code" argument is read with get() and toString(), so the check holds whatever type
        // the fragment stored it as.
        assertEquals("1202", dialog()!!.requireArguments().get("code").toString())
        val fragment = fragment(activity)!!
        val model = fragment.playerInfoViewModel
        assertTrue(model.contentPlayInfo.value!!.hasEpisode)
        // the season's first page, as the sub info's episode list asks for it
        model.fetchChildPlayInfoFromView("400", null)
        assertTrue(AppHarness.idleUntil(30) { model.contentChildList.value?.size == 20 })
        // past the check the created player binds the view to the content (as the player's start does), and the
        // episode button opens the list over the player
        val view = fragment.basePlaybackView as VodPlaybackView
        // The player never gets past the dialog on its own, so the view is bound here as the
        // player's start would bind it; without this its controls and sub info have no model.
        view.bindViewModels(model, fragment.rtvExoPlayerViewModel, fragment, fragment, null)
        EventThrottleUtils.clearAll()
        view.controlBinding!!.episodeButton.performClick()
        val list = view.binding.playbackSubInfo.playbackInfoView
        assertEquals(20, list.adapter!!.itemCount)
        // Position 19 is the last of the 20 loaded rows; reaching it must fetch the next page,
        // which for the 21-episode season adds 1 row, 20 + 1 = 21.
        list.scrollToPosition(19)
        assertTrue("the next page", AppHarness.idleUntil(30) { list.adapter!!.itemCount == 21 })
        assertEquals("Night Market Tales #21", model.contentChildList.value!!.last().name)
        // in portrait the list takes the room under the switches, not over them
        assertTrue(list.top >= view.binding.playbackSubInfo.switchButtonLayout.bottom)
        // the list's close button takes it away
        view.binding.playbackSubInfo.infoClose.performClick()
        // The whole sub info root goes GONE, not just the list inside it.
        assertEquals(View.GONE, view.binding.playbackSubInfo.root.visibility)
    }

    @Test
    fun aPageOfAUnextTitlesEpisodesJoinsTheChildList() {
        val activity = openPlayer("401")
        // This test needs only the fragment and its view model, so it waits for the fragment and
        // not for the dialog.
        assertTrue(AppHarness.idleUntil(30) { fragment(activity) != null })
        val model = fragment(activity)!!.playerInfoViewModel
        // Both callbacks are empty; the test watches the model's own state instead of the
        // callbacks.
        model.fetchUnextChildPlayInfo("SID400", {}, {})
        // After the first page has loaded, the next page to request becomes 2.
        assertTrue(AppHarness.idleUntil(30) { model.nextPageUnextChildPlayInfo == 2 })
        // The fetched episodes join contentChildListBacking with isUnextContent set, so this
        // filter picks out just the 20 from this call.
        val episodes = model.contentChildListBacking.filter { it.isUnextContent }
        assertEquals(20, episodes.size)
        assertEquals("Night Market Tales #1", episodes.first().name)
    }

    @Test
    fun theTimeBarLocksOnlyWhenTheNextAdBreakIsNear() {
        val activity = openPlayer("401")
        assertTrue(AppHarness.idleUntil(30) { fragment(activity)?.childFragmentManager?.fragments?.any { it is DialogFragment } == true })
        val fragment = fragment(activity)!!
        val view = fragment.basePlaybackView as VodPlaybackView
        // Binding gives the view its controls, so setNextAdInfo and onCurrentPositionChanged act
        // on a real time bar.
        view.bindViewModels(fragment.playerInfoViewModel, fragment.rtvExoPlayerViewModel, fragment, fragment, null)
        // the ad loader reports the next break at 10:00 (its offset is in seconds)
        view.setNextAdInfo(object : AdPodInfo {
            // 600 seconds puts the break at 600_000 ms of playback.
            override fun getTimeOffset() = 600.0
            override fun getTotalAds() = 1
            override fun getAdPosition() = 1
        })
        val bar = view.controlBinding!!.exoProgress
        // Positions are in milliseconds: 100_000 ms is 1:40, which is 500 s before the break, and
        // 560_000 ms is 9:20, which is 40 s before it. The bar's lock threshold therefore lies
        // somewhere between 40 and 500 s ahead of the break.
        view.onCurrentPositionChanged(100_000)
        assertTrue("at 1:40 the user can still seek", bar.isEnabled)
        view.onCurrentPositionChanged(560_000)
        assertFalse("at 9:20 the break is near", bar.isEnabled)
    }

    @Test
    fun theLeaguePlayersRatingButtonOpensTheRatingDialog() {
        // a game video of the league pass plays in the league's player screen
        val activity = openPlayer("252452")
        assertTrue(AppHarness.idleUntil(30) { activity.findViewById<View>(R.id.rating_container)?.isShown == true })
        // Content "252452" must land in the league's own fragment type, not the plain player
        // fragment.
        assertTrue(fragment(activity) is PLSingleViewFragment)
        EventThrottleUtils.clearAll()
        activity.findViewById<View>(R.id.rating_container).performClick()
        // The rating dialog is added to the activity's fragment manager, not to the player
        // fragment's child manager.
        assertTrue(AppHarness.idleUntil(10) { activity.supportFragmentManager.fragments.any { it is RatingDialogFragment } })
    }

    @Test
    fun theLeaguePlayersFavouriteAndShareButtonsDoTheirOwnJobs() {
        val activity = openPlayer("252452")
        assertTrue(AppHarness.idleUntil(30) { activity.findViewById<View>(R.id.favorite_button)?.isShown == true })
        val model = fragment(activity)!!.playerInfoViewModel
        EventThrottleUtils.clearAll()
        activity.findViewById<View>(R.id.favorite_button).performClick()
        // Polls the model's bookmark LiveData until the favourite tap has gone through.
        assertTrue("a favourite", AppHarness.idleUntil(10) { model.getBookmarkState().value == true })
        activity.findViewById<View>(R.id.share_container).performClick()
        // Sharing starts an ACTION_CHOOSER intent, which Robolectric records on the shadowed
        // activity.
        assertTrue("the share chooser", AppHarness.idleUntil(10) { shadowOf(activity).nextStartedActivity?.action == Intent.ACTION_CHOOSER })
        // The bookmark is still true after the share tap, so sharing did not toggle the favourite.
        assertEquals(true, model.getBookmarkState().value)
    }

    @Test
    fun theLeaguePlayersWarningTextOpensItsWarning() {
        val activity = openPlayer("252452")
        assertTrue(AppHarness.idleUntil(30) { activity.findViewById<View>(R.id.text_warning)?.isShown == true })
        activity.findViewById<View>(R.id.text_warning).performClick()
        // The warning opens an AlertDialogFragment whose "message" argument carries the warning
        // text.
        assertTrue(AppHarness.idleUntil(10) { activity.supportFragmentManager.fragments.any {
            it is AlertDialogFragment && it.requireArguments().getString("message") == "Contains flashing lights." } })
    }
}
