package jp.co.valvilio.video.showtimeplayer.ui.freecontent

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.ui.freecontent.activity.FreeContentActivity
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
        var next: Intent? = null
        assertTrue(AppHarness.idleUntil(10) {
            next = generateSequence { shadowOf(top).nextStartedActivity }.firstOrNull { it.component?.className == FreeContentActivity::class.java.name }
            next != null
        })
        return Robolectric.buildActivity(FreeContentActivity::class.java, next).setup().get()
    }

    @Test
    fun listsTheUnitsOfTheFreeTopPage() {
        val page = openFromFooter()
        val viewModel = ViewModelProvider(page)[FreeContentViewModel::class.java]
        val root = page.window.decorView
        assertTrue(AppHarness.idleUntil(30) { "Paper Moon Garden" in AppHarness.texts(root) })
        val units = viewModel.dataList.value.orEmpty()
        assertEquals(listOf("Free to watch"), units.filterIsInstance<FreeContentUnitListData>().map { it.unitTitle })
        assertEquals(listOf("201", "101"), (units.single() as FreeContentUnitListData).items.map { it.id })
        val shown = AppHarness.texts(root)
        assertTrue(shown.toString(), "Free to watch" in shown && "Harbour Lights #1 The Return" in shown)
    }

    @Test
    fun aFreeTopPageWithoutUnitsShowsTheEmptyRow() {
        // the same data set without the free top page's units
        val data = ApiDataSet.load()
        val units = data.getJSONArray("units")
        data.put("units", JSONArray((0 until units.length()).map { units.getJSONObject(it) }.filter { it.getString("page_type") != "4" }))
        val api = ApiServerStandIn(data).start()
        try {
            System.setProperty("api.server", api.baseUrl)
            val page = openFromFooter()
            val viewModel = ViewModelProvider(page)[FreeContentViewModel::class.java]
            assertTrue(AppHarness.idleUntil(30) { viewModel.dataList.value.orEmpty().singleOrNull() is FreeContentEmptyItemData })
            assertEquals(1, page.findViewById<android.view.ViewGroup>(R.id.free_content_list).childCount)
        } finally {
            api.stop()
        }
    }
}
