/*
 * Drives the home screen's purchase unit under Robolectric, against servers that start once per
 * class and are reset after each test. Each test signs in, opens the top screen and scrolls the
 * home list until the unit's ViewPager2 exists, then reads the texts of the pager's current page.
 * Only texts that match the known purchase titles count, and they are sorted, so row order and
 * other labels never affect a comparison. One test walks the tabs; the other checks the validity
 * dates on rows and applies the filter dialog.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import java.time.LocalDate
import java.time.ZoneOffset
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.AppHarness.Companion.texts
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment.PurchaseHistoryFilterDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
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
import org.robolectric.annotation.Config

/**
 * The purchase history of the home feed: its tabs ask the API stand-in for their item types and show only those purchases,
 * each row with its period; its filter dialog narrows the list.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseHistoryTest {
    companion object {
        /**
         * Shared by every test in the class: created before the first test and stopped after the
         * last, while AppHarness.reset clears per-test state after each one.
         */
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()

        /**
         * The titles the signed-in user has bought; shown() keeps only these, so every tab and
         * filter check compares against a subset of this list.
         */
        private val PURCHASES = listOf("Spring Letters", "Derby Night: Rovers vs Harriers", "Harbour Lights #3 Fog")
    }

    private val app get() = RTVApplication.context

    @After
    fun reset() = AppHarness.reset()

    private lateinit var top: TopActivity
    /**
     * Null until the purchase unit has been bound; openPurchases sets it, and page() and the tab
     * checks dereference it with !!.
     */
    private var pager: ViewPager2? = null

    /** The signed-in user's home, scrolled down to its purchase unit. */
    private fun openPurchases() {
        AppHarness.online(app)
        ScreenSteps.signIn(servers.api)
        top = Robolectric.buildActivity(TopActivity::class.java, Intent(app, TopActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
        val home = top.findViewById<RecyclerView>(R.id.home_list)!!
        // The purchase unit sits at the end of the home list, so each pass scrolls to the last
        // item as more units load; the pager view exists only once that row is bound, and the loop
        // ends when it is found.
        AppHarness.idleUntil(20) {
            home.adapter?.itemCount?.let { if (it > 0) home.scrollToPosition(it - 1) }
            pager = top.findViewById(R.id.view_pager)
            pager != null
        }
    }

    // the page of the selected tab (its neighbours stay laid out beside it)
    private fun page(): View? = (pager!!.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager!!.currentItem)?.itemView
    /**
     * Sorted so it can be compared with a sorted expectation whatever the row order; a page that
     * isn't bound yet gives an empty list, not an error.
     */
    private fun shown(): List<String> = page()?.let { texts(it) }.orEmpty().filter { it in PURCHASES }.sorted()

    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun tabsShowTheirPurchases() {
        openPurchases()
        val tabs = top.findViewById<TabLayout>(R.id.tabs)!!
        fun select(tab: Int, expected: List<String>) {
            tabs.getTabAt(tab)!!.select()
            // The condition waits for both the page switch and its contents, so the rows of the
            // previously selected page are never taken as the result.
            assertTrue("tab $tab: ${shown()}", AppHarness.idleUntil(20) { pager!!.currentItem == tab && shown() == expected.sorted() })
        }
        assertTrue("all: ${shown()}", AppHarness.idleUntil(20) { shown() == PURCHASES.sorted() })
        select(1, listOf("Spring Letters"))
        select(2, listOf("Harbour Lights #3 Fog"))
        select(3, listOf("Derby Night: Rovers vs Harriers"))
        // Going back to the first tab shows that the per-tab narrowing is undone and all three
        // purchases return.
        select(0, PURCHASES)
    }

    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun rowsShowTheirPeriodsAndTheFilterNarrowsTheList() {
        openPurchases()
        assertTrue("all: ${shown()}", AppHarness.idleUntil(20) { shown() == PURCHASES.sorted() })
        // the rental (bought a day ago for 7 days) and the subscription (3 days ago for 30) show when they end; the bought title none
        val day = { days: Long -> LocalDate.now(ZoneOffset.UTC).plusDays(days).toString() }
        val periods = texts(page()!!).filter { it.startsWith("Valid until") }
        // take(10) keeps the yyyy-MM-dd form that LocalDate.toString produces, so any time part
        // after the date is ignored; both values share that format, so string sorting puts day(6)
        // before day(27).
        assertEquals(periods.toString(), listOf(day(6), day(27)), periods.map { it.removePrefix("Valid until ").take(10) }.sorted())
        // the filter dialog: only titles that play on Chromecast (Spring Letters plays in the browser only)
        val filter = PurchaseHistoryFilterDialogFragment::class.java
        top.findViewById<View>(R.id.filter_button).performClick()
        // The dialog is a child fragment of one of the activity's fragments, so the search
        // flattens the child manager of each top-level fragment.
        assertTrue(AppHarness.idleUntil(5) { top.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any(filter::isInstance) })
        val dialog = top.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first(filter::isInstance).requireView()
        dialog.findViewById<View>(R.id.filter_chrome_cast).performClick()
        // Clearing the throttle after the checkbox tap lets the save tap run at once instead of
        // being held back as a second tap.
        EventThrottleUtils.clearAll()
        ScreenSteps.find(dialog, app.getString(R.string.purchase_history_filter_save))!!.performClick()
        assertTrue("filtered: ${shown()}", AppHarness.idleUntil(20) { shown() == (PURCHASES - "Spring Letters").sorted() })
        // Overwrites the preference that the save tap stored, so the saved filter does not carry
        // over into later tests.
        RTVSharedPreference.getOrCreateInstance(app).purchaseSupportChromecast = ""
    }
}
