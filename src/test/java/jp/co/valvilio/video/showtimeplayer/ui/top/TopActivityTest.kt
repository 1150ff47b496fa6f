/*
 * Covers TopActivity under Robolectric, built with the flags the splash screen uses, against one
 * AppHarness for the class that is reset after each test. Online tests call AppHarness.online
 * first, and signed-in tests log in through the activity's own LoginViewModel after it is built.
 * They then poll AppHarness.texts of the decor view until the units appear. tap clears the click
 * throttle and earlier started intents before a footer click, so the intent it returns is the one
 * that click started, or null. Opened pages are built from those intents and checked the same way.
 * One test binds the free content adapter directly, and the offline test skips AppHarness.online.
 */
package jp.co.valvilio.video.showtimeplayer.ui.top

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.activity.DownloadListActivity
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.activity.FavoriteListActivity
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.activity.FreeContentActivity
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeFreeContentListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeFreeContentListItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeFreeContentUnitListItemData
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel
import jp.co.valvilio.video.showtimeplayer.ui.liveview.fragment.LiveViewFragment
import jp.co.valvilio.video.showtimeplayer.ui.login.viewmodel.LoginViewModel
import jp.co.valvilio.video.showtimeplayer.ui.mypage.activity.MyPageActivity
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.plview.activity.PLViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.activity.ViewingHistoryListActivity
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The top screen as the splash screen opens it: the home feed, its footer tabs and its offline view. */
@RunWith(RobolectricTestRunner::class)
class TopActivityTest {
    companion object {
        /**
         * Started before the first test and stopped after the last, so every test here shares one
         * harness.
         */
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    /** The home test signs in. */
    @After
    fun reset() = AppHarness.reset()

    private fun openTop(): TopActivity {
        val app = RTVApplication.context
        // CLEAR_TOP with NEW_TASK are the flags under which the top screen is opened as the root
        // of a task.
        val intent = Intent(app, TopActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        return Robolectric.buildActivity(TopActivity::class.java, intent).setup().get()
    }

    /** A footer tap as the first one since the app's click throttle was cleared (a later tap runs delayed, off the main thread). */
    private fun tap(activity: android.app.Activity, tab: Int): Intent? {
        EventThrottleUtils.clearAll()
        // Without this, nextStartedActivity could return an intent from before the tap.
        shadowOf(activity).clearNextStartedActivities() // what the screen started before
        activity.findViewById<View>(tab)!!.performClick()
        // Null when the tap started nothing, which is how the home tab on the top screen is
        // checked.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun homeShowsTheUnitsOfTheSignedInUser() {
        AppHarness.online(RTVApplication.context)
        val top = openTop()
        val root = top.window.decorView
        // Only waits for the first texts; the result is not asserted.
        AppHarness.idleUntil(10) { AppHarness.texts(root).size > 5 }
        // signed out: only the rows that ask to log in
        assertTrue(top.getString(R.string.home_purchase_history_no_login_help_player_description) in AppHarness.texts(root))

        // signing in reloads the home from the API stand-in
        ViewModelProvider(top, top.viewModelFactory)[LoginViewModel::class.java].login("viewer01", "pass1234")
        // The wait is not asserted; the checks below carry the shown texts as their failure
        // message.
        AppHarness.idleUntil(30) { "Tickets on sale" in AppHarness.texts(root) && "Paper Moon Garden" in AppHarness.texts(root) }
        val shown = AppHarness.texts(root)
        assertTrue(shown.toString(), "Opening Game: Gulls vs Comets" in shown) // today's league live list
        assertTrue(shown.toString(), "Derby Night: Rovers vs Harriers" in shown) // the user's subscription purchases
        assertTrue(shown.toString(), "Tickets on sale" in shown) // the ticket unit of the unit list
        assertTrue(shown.toString(), "Paper Moon Garden" in shown) // the user's play history
    }

    @Test
    fun footerTabsOpenTheirPages() {
        AppHarness.online(RTVApplication.context)
        val top = openTop()
        // The condition never holds, so this just idles for 2 s before the taps.
        AppHarness.idleUntil(2) { false }
        // the home tab is the top screen itself: tapping it there opens nothing
        assertEquals(null, tap(top, R.id.footer_home))
        // each page as a signed-out user sees it
        val tabs = listOf(
            Triple(R.id.footer_favorite, FavoriteListActivity::class.java, listOf(top.getString(R.string.favorite_list_empty_message_3))),
            Triple(R.id.footer_free_content, FreeContentActivity::class.java, listOf("Free to watch", "Paper Moon Garden")),
            Triple(R.id.footer_download, DownloadListActivity::class.java, listOf(top.getString(R.string.download_list_empty_message_3))),
            Triple(R.id.footer_my_page, MyPageActivity::class.java, listOf(top.getString(R.string.login_text), top.getString(R.string.my_page_notice))),
        )
        // Each tab must start exactly its page class. The page is then built from that intent and
        // must show every expected text within 10 s.
        for ((tab, page, shown) in tabs) {
            val intent = tap(top, tab)
            assertEquals(page.name, intent?.component?.className)
            val opened = Robolectric.buildActivity(page, intent).setup().get()
            assertTrue(shown.toString(), AppHarness.idleUntil(10) { AppHarness.texts(opened.window.decorView).containsAll(shown) })
            // the page's own footer leads back home
            assertEquals(TopActivity::class.java.name, tap(opened, R.id.footer_home)?.component?.className)
        }
    }

    /** The live on air in the signed-in home's lists opens its live view, which plays it as a live stream; its play stops at the DRM agent's missing keys. */
    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun aLiveOnAirOpensItsLiveViewFromTheHome() {
        val app = RTVApplication.context
        AppHarness.online(app)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // Sets the active network's transport to Wi-Fi before the top screen is built, as the
        // player test does.
        shadowOf(connectivity.getNetworkCapabilities(connectivity.activeNetwork)).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        val top = openTop()
        ViewModelProvider(top, top.viewModelFactory)[LoginViewModel::class.java].login("viewer01", "pass1234")
        assertTrue(AppHarness.idleUntil(30) { ScreenSteps.find(top.window.decorView, "Opening Game: Gulls vs Comets") != null })
        shadowOf(top).clearNextStartedActivities()
        EventThrottleUtils.clearAll()
        // The intent of the row tap is taken with ScreenSteps.nextStarted() and built as the
        // player activity.
        ScreenSteps.tapRow(top.window.decorView, "Opening Game: Gulls vs Comets")
        val player = Robolectric.buildActivity(PlayerViewActivity::class.java, ScreenSteps.nextStarted()).setup().get()
        // The live view is the fragment in fragment_container; its dialogs sit in its child
        // fragment manager.
        fun dialog() = (player.supportFragmentManager.findFragmentById(R.id.fragment_container) as? LiveViewFragment)
            ?.childFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.firstOrNull()
        assertTrue("the live view plays", AppHarness.idleUntil(30) { dialog() != null })
        // The play stops with a dialog whose "code" argument is "1202".
        assertEquals("1202", dialog()!!.requireArguments().get("code").toString())
        val live = player.supportFragmentManager.findFragmentById(R.id.fragment_container) as LiveViewFragment
        // The content loaded into the live view's model is marked as live.
        assertTrue("a live stream", live.playerInfoViewModel.contentPlayInfo.value!!.isLive)
    }

    /** The signed-in home's unit arrows: Viewing history opens its list, today's league games the league portal. */
    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun theUnitArrowsOpenTheirScreens() {
        AppHarness.online(RTVApplication.context)
        val top = openTop()
        val root = top.window.decorView
        ViewModelProvider(top, top.viewModelFactory)[LoginViewModel::class.java].login("viewer01", "pass1234")
        assertTrue(AppHarness.idleUntil(30) { AppHarness.texts(root).containsAll(listOf("Opening Game: Gulls vs Comets", "Paper Moon Garden")) })
        val screens = listOf(
            Triple(R.string.home_viewing_history_unit_title, ViewingHistoryListActivity::class.java, "Paper Moon Garden"),
            Triple(R.string.home_pa_today_live_unit_title, PLViewActivity::class.java, "League highlights"),
        )
        for ((unit, screen, shown) in screens) {
            // The arrow is found by going from the unit's title text to its parent and then to
            // that row's unit_next_btn.
            val arrow = (ScreenSteps.find(root, top.getString(unit))!!.parent as View).findViewById<View>(R.id.unit_next_btn)
            // The arrow must be shown and laid out with a nonzero width, not merely present in the
            // tree.
            assertTrue(arrow.isShown && arrow.width > 0)
            shadowOf(top).clearNextStartedActivities()
            EventThrottleUtils.clearAll()
            arrow.performClick()
            val intent = ScreenSteps.nextStarted()
            assertEquals(screen.name, intent?.component?.className)
            val opened = Robolectric.buildActivity(screen, intent).setup().get()
            assertTrue(shown, AppHarness.idleUntil(30) { shown in AppHarness.texts(opened.window.decorView) })
        }
    }

    /** A free content row holder bound again to a row without units shows none of the last row's cards. */
    @Test
    fun aRecycledFreeContentRowWithoutUnitsShowsNoCards() {
        val top = openTop()
        // The adapter is built outside the screen with the activity's HomeViewModel, so only its
        // binding is tested.
        val rows = HomeFreeContentListAdapter(top, ViewModelProvider(top, top.viewModelFactory)[HomeViewModel::class.java])
        // Row "1" has one unit card, "101"; row "2" has no data.
        rows.submitList(listOf(HomeFreeContentListItemData("1", "Free", data = listOf(HomeFreeContentUnitListItemData("101"))), HomeFreeContentListItemData("2", "Empty")))
        // Creates the holder for view type 0 under home_list, as the home list would.
        val holder = rows.onCreateViewHolder(top.findViewById(R.id.home_list), 0)
        rows.onBindViewHolder(holder, 0)
        // Binding the same holder to row 1 after row 0 imitates a recycled holder.
        rows.onBindViewHolder(holder, 1)
        val cards = holder.itemView.findViewById<RecyclerView>(R.id.unit_list).adapter!!
        // Polled, since the inner card list may update after the bind returns.
        assertTrue(AppHarness.idleUntil(10) { cards.itemCount == 0 })
    }

    @Test
    fun offlineHomeShowsItsEmptyView() {
        // Robolectric's network has no validated internet: the app counts as offline
        val top = openTop()
        // The condition never holds, so this idles the full 3 s before the checks.
        AppHarness.idleUntil(3) { false }
        assertEquals(View.VISIBLE, top.findViewById<View>(R.id.empty_message_layout)!!.visibility)
        assertEquals(0, top.findViewById<RecyclerView>(R.id.home_list)!!.adapter!!.itemCount)
        // single() fails unless exactly one dialog fragment is on the activity.
        val dialog = top.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val message = top.getString(R.string.dialog_code_offline_message)
        // Matches with startsWith, so text after the offline message is allowed.
        assertTrue(AppHarness.texts(dialog.dialog!!.window!!.decorView).any { it.startsWith(message) })
    }
}
