/*
 * Opens the free content page the way the top screen's footer does, and checks what its view
 * models build from the API. It covers the units of the free top page, the paged list behind a
 * unit's see-more link, and the empty state. openFromFooter builds TopActivity, clicks the footer
 * button, and builds the page from the intent that click started, which started finds. The
 * empty-state test runs its own API server on a trimmed data set and points the api.server system
 * property at it.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freecontent

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.activity.FreeContentActivity
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.activity.FreeContentListActivity
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentListItemData
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentListViewModel
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentEmptyItemData
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.adapter.FreeContentUnitListData
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import org.json.JSONArray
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
import standin.api.ApiDataSet
import standin.api.ApiServerStandIn

/** The free content tab as the footer opens it: the units of the free top page, and its empty state. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class FreeContentScreenTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    @After
    fun reset() {
        // Runs after every test and puts the property back to the shared server before
        // AppHarness.reset, so a test that pointed it elsewhere does not affect the next one.
        System.setProperty("api.server", servers.api.baseUrl)
        AppHarness.reset()
    }

    /** Taps the top screen's free content tab and opens the page its intent names. */
    private fun openFromFooter(): FreeContentActivity {
        val app = RTVApplication.context
        AppHarness.online(app)
        val top = Robolectric.buildActivity(TopActivity::class.java, Intent(app, TopActivity::class.java)).setup().get()
        EventThrottleUtils.clearAll()
        top.findViewById<View>(R.id.footer_free_content).performClick()
        // The page is built from the intent the footer click started rather than from a new one,
        // so whatever the top screen put into that intent reaches it.
        return Robolectric.buildActivity(FreeContentActivity::class.java, started(top, FreeContentActivity::class.java)).setup().get()
    }

    /** The next activity of [page] that [from] starts, skipping what earlier steps left queued. */
    private fun started(from: android.app.Activity, page: Class<*>): Intent {
        var next: Intent? = null
        assertTrue(AppHarness.idleUntil(10) {
            // generateSequence drains the shadow's queue of started intents until one targets
            // page. Intents before it are taken and dropped, and an empty queue ends the sequence
            // with null, so the wait polls again.
            next = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == page.name }
            next != null
        })
        // This line is reached only when the wait succeeded; otherwise assertTrue has already
        // failed.
        return next!!
    }

    @Test
    fun listsTheUnitsOfTheFreeTopPage() {
        val page = openFromFooter()
        // ViewModelProvider(page) returns the FreeContentViewModel instance the activity already
        // holds, not a new one.
        val viewModel = ViewModelProvider(page)[FreeContentViewModel::class.java]
        val root = page.window.decorView
        assertTrue(AppHarness.idleUntil(30) { "Paper Moon Garden" in AppHarness.texts(root) })
        // orEmpty treats a list that has not been set yet as empty.
        val units = viewModel.dataList.value.orEmpty()
        // filterIsInstance drops rows of other kinds and keeps the units in their list order.
        assertEquals(listOf("Free to watch", "Night market stories"), units.filterIsInstance<FreeContentUnitListData>().map { it.unitTitle })
        // The first row must be a unit, and its items must be ids 201 then 101, in that order.
        assertEquals(listOf("201", "101"), (units.first() as FreeContentUnitListData).items.map { it.id })
        val shown = AppHarness.texts(root)
        assertTrue(shown.toString(), "Free to watch" in shown && "Harbour Lights #1 The Return" in shown)
    }

    @Test
    fun seeMoreListsTheUnitsLinkAPageAtATimeToItsEnd() {
        val page = openFromFooter()
        val root = page.window.decorView
        assertTrue(AppHarness.idleUntil(30) { ScreenSteps.find(root, "Night market stories") != null })
        // the unit's "see more", beside its title
        EventThrottleUtils.clearAll()
        // Searches for the see-more text only inside the parent of the unit's title, so the link
        // belongs to that unit; the click goes to the text's parent view.
        ScreenSteps.find(ScreenSteps.find(root, "Night market stories")!!.parent as View, page.getString(R.string.show_more_button_text))!!
            .let { it.parent as View }.performClick()
        val list = Robolectric.buildActivity(FreeContentListActivity::class.java, started(page, FreeContentListActivity::class.java)).setup().get()
        val viewModel = ViewModelProvider(list)[FreeContentListViewModel::class.java]
        fun titles() = viewModel.dataList.value.orEmpty().filterIsInstance<FreeContentListItemData>().map { it.title }
        // The first page holds 20 rows.
        assertTrue("the first page", AppHarness.idleUntil(30) { titles().size == 20 })
        assertTrue("rows show their titles", AppHarness.idleUntil(10) { ScreenSteps.find(list.window.decorView, "Night Market Tales #1") != null })
        // scrolling to the end loads the rest, once: the link's word ("market") and genre keep the series and its episodes
        list.findViewById<RecyclerView>(R.id.search_result_list).scrollToPosition(19)
        // 22 rows means the first 20 plus a second page of 2.
        assertTrue("the next page", AppHarness.idleUntil(30) { titles().size == 22 })
        // All 22 titles are distinct, so no row was loaded twice.
        assertEquals(22, titles().distinct().size)
        assertTrue(titles().toString(), titles().all { it.startsWith("Night Market Tales") })
        // After the short second page, canLoadMore is false: the list has reached its end.
        assertTrue(!viewModel.canLoadMore)
    }

    @Test
    fun aFreeTopPageWithoutUnitsShowsTheEmptyRow() {
        // the same data set without the free top page's units
        val data = ApiDataSet.load()
        // The loaded data set is edited in place before a separate server starts on it.
        val units = data.getJSONArray("units")
        // Keeps every unit whose page_type is not "4" and leaves the rest of the data set
        // unchanged.
        data.put("units", JSONArray((0 until units.length()).map { units.getJSONObject(it) }.filter { it.getString("page_type") != "4" }))
        val api = ApiServerStandIn(data).start()
        try {
            // Points the app at the trimmed server; reset puts the shared server's URL back after
            // the test.
            System.setProperty("api.server", api.baseUrl)
            val page = openFromFooter()
            val viewModel = ViewModelProvider(page)[FreeContentViewModel::class.java]
            // Waits until the only row in the list is the empty item.
            assertTrue(AppHarness.idleUntil(30) { viewModel.dataList.value.orEmpty().singleOrNull() is FreeContentEmptyItemData })
            // The list view shows exactly one child, the empty row.
            assertEquals(1, page.findViewById<android.view.ViewGroup>(R.id.free_content_list).childCount)
        } finally {
            // Stopped in finally, so a failing assertion does not leave the extra server running.
            api.stop()
        }
    }
}
