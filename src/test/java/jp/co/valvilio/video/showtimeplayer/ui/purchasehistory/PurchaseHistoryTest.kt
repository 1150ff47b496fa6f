package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.AppHarness.Companion.texts
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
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

/** The purchase history of the home feed: its tabs ask the API stand-in for their item types and show only those purchases. */
@RunWith(RobolectricTestRunner::class)
class PurchaseHistoryTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()

        private val PURCHASES = listOf("Spring Letters", "Derby Night: Rovers vs Harriers", "Harbour Lights #3 Fog")
    }

    private val app get() = RTVApplication.context

    @After
    fun reset() = AppHarness.reset()

    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun tabsShowTheirPurchases() {
        AppHarness.online(app)
        ScreenSteps.signIn(servers.api)
        val top = Robolectric.buildActivity(TopActivity::class.java, Intent(app, TopActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
        val home = top.findViewById<RecyclerView>(R.id.home_list)!!
        var pager: ViewPager2? = null
        AppHarness.idleUntil(20) {
            home.adapter?.itemCount?.let { if (it > 0) home.scrollToPosition(it - 1) }
            pager = top.findViewById(R.id.view_pager)
            pager != null
        }
        val tabs = top.findViewById<TabLayout>(R.id.tabs)!!
        // the page of the selected tab (its neighbours stay laid out beside it)
        fun page(): View? = (pager!!.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager!!.currentItem)?.itemView
        fun shown(): List<String> = page()?.let { texts(it) }.orEmpty().filter { it in PURCHASES }.sorted()
        fun select(tab: Int, expected: List<String>) {
            tabs.getTabAt(tab)!!.select()
            assertTrue("tab $tab: ${shown()}", AppHarness.idleUntil(20) { pager!!.currentItem == tab && shown() == expected.sorted() })
        }
        assertTrue("all: ${shown()}", AppHarness.idleUntil(20) { shown() == PURCHASES.sorted() })
        select(1, listOf("Spring Letters"))
        select(2, listOf("Harbour Lights #3 Fog"))
        select(3, listOf("Derby Night: Rovers vs Harriers"))
        select(0, PURCHASES)
    }
}
