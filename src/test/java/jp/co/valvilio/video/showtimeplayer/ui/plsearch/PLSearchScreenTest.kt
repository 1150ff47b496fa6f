/*
 * Opens PLSearchActivity online, without signing in, and drives its search box, reading the
 * results from PLSearchViewModel's dataList rather than from the rows. Each query is submitted
 * with setQuery(..., true), and the test waits for the list to settle: the unfiltered first page
 * of 21, then a two-title match, then a word whose matches span two pages, then a word with no
 * match. A 360x1600 dp screen is configured for the run.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plsearch

import android.content.Intent
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.activity.PLSearchActivity
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter.PLSearchEmptyItemData
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.adapter.PLSearchItemData
import jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel.PLSearchViewModel
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The league search by word, opened as the portal's search row opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class PLSearchScreenTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    @Test
    fun searchByWord() {
        val app = RTVApplication.context
        AppHarness.online(app)
        val search = Robolectric.buildActivity(PLSearchActivity::class.java, Intent(app, PLSearchActivity::class.java)).setup().get()
        // ViewModelProvider on the activity returns the PLSearchViewModel stored for it, so the
        // test reads the screen's list directly.
        val viewModel = ViewModelProvider(search)[PLSearchViewModel::class.java]
        // Only title rows count; other item types in dataList are dropped before the titles are
        // compared.
        fun names() = viewModel.dataList.value.orEmpty().filterIsInstance<PLSearchItemData>().map { it.title }
        assertTrue("the first page of the league's titles", AppHarness.idleUntil(30) { names().size == 21 })
        val box = search.findViewById<SearchView>(R.id.search_view)
        // true submits the query as a press of the search key would.
        box.setQuery("gulls", true)
        assertTrue(AppHarness.idleUntil(30) { names() == listOf("Opening Game: Gulls vs Comets", "Gulls vs Comets: the highlights") })
        // a word with more titles than a page: scrolling to the end loads the rest
        box.setQuery("night", true)
        assertTrue(AppHarness.idleUntil(30) { names().size == 21 && names().first().contains("Night") })
        val list = search.findViewById<RecyclerView>(R.id.search_list)
        // scrollBy runs again on every poll, pushing the list to its end until the next page
        // raises the count from 21 to 25.
        assertTrue("the next page", AppHarness.idleUntil(30) { list.scrollBy(0, 100000); names().size == 25 })
        // a word nothing matches: the empty state
        box.setQuery("zeppelin", true)
        // The empty state is a list holding exactly one PLSearchEmptyItemData and nothing else.
        assertTrue(AppHarness.idleUntil(30) { viewModel.dataList.value.orEmpty().singleOrNull() is PLSearchEmptyItemData })
    }
}
