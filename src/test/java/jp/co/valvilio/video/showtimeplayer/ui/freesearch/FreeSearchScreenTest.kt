package jp.co.valvilio.video.showtimeplayer.ui.freesearch

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.enums.PRIconType
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.activity.FreeSearchActivity
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.activity.FreeSearchListActivity
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchListItemData
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.fragment.FreeSearchFragment
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListViewModel
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import androidx.lifecycle.ViewModelProvider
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

/** The free search as the home opens it: a genre's free titles are listed a page at a time, a filter nothing matches lists none. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class FreeSearchScreenTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    @After
    fun reset() = AppHarness.reset()

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The next activity of [page] the app starts, skipping what earlier tests left queued. */
    private fun next(from: android.app.Activity, page: Class<*>): Intent? {
        var next: Intent? = null
        AppHarness.idleUntil(10) {
            next = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == page.name }
            next != null
        }
        return next
    }

    /** Taps the search button of the search screen, which shows [label], and opens the result list it starts. */
    private fun showResults(search: FreeSearchActivity, label: String): FreeSearchListActivity {
        EventThrottleUtils.clearAll()
        val fragment = search.supportFragmentManager.fragments.first { it is FreeSearchFragment }
        find(fragment.requireView(), label)!!.performClick()
        return Robolectric.buildActivity(FreeSearchListActivity::class.java, next(search, FreeSearchListActivity::class.java)!!).setup().get()
    }

    @Test
    fun searchByGenreListsTheFreeTitlesAPageAtATime() {
        val app = RTVApplication.context
        AppHarness.online(app)
        // the search as the home's free content row opens it
        val search = Robolectric.buildActivity(FreeSearchActivity::class.java,
            FreeSearchActivity.createIntent(app, TopActivity.tag, FooterType.HOME)).setup().get()
        val root = search.window.decorView
        assertTrue("the genres are listed", AppHarness.idleUntil(30) { find(root, "Drama") != null })
        (find(root, "Drama")!!.parent as View).performClick()
        // the titles of the genre that are free to watch (a series counts when one of its episodes is free)
        assertTrue("the count of the genre's titles", AppHarness.idleUntil(20) { find(root, "Show 24 titles") != null })

        val list = showResults(search, "Show 24 titles")
        val viewModel = ViewModelProvider(list)[FreeSearchListViewModel::class.java]
        fun titles() = viewModel.dataList.value.orEmpty().filterIsInstance<FreeSearchListItemData>().map { it.title }
        assertTrue("the first page", AppHarness.idleUntil(30) { titles().size == 20 })
        assertTrue(AppHarness.idleUntil(10) { find(list.window.decorView, "Harbour Lights") != null })
        // a good result shows no reload-error bar
        assertTrue(!list.findViewById<View>(R.id.error_code_refresh_button).isShown)
        // scrolling to the end loads the rest
        list.findViewById<RecyclerView>(R.id.search_list).scrollToPosition(19)
        assertTrue("the next page", AppHarness.idleUntil(30) { titles().size == 24 })
        assertEquals("Night Market Tales #21", titles().last())
        assertTrue("Harbour Lights #2 Low Tide" !in titles())

        // a PR icon no free drama has: no titles, and the list shows its empty text
        (find(root, PRIconType.NEW.iconName)!!.parent as View).performClick()
        assertTrue(AppHarness.idleUntil(20) { find(root, "Show 0 titles") != null })
        val empty = showResults(search, "Show 0 titles")
        // the filter the result screen gets: the free icon once, with the tapped one
        assertEquals(listOf(PRIconType.FREE.id, PRIconType.NEW.id), empty.intent.getStringArrayListExtra("pr_icon_list"))
        val emptyText = app.getString(R.string.free_search_list_empty_text)
        assertTrue(AppHarness.idleUntil(30) { find(empty.window.decorView, emptyText) != null })
        assertEquals(0, ViewModelProvider(empty)[FreeSearchListViewModel::class.java].dataList.value!!.size)
    }

    @Test
    fun aPrIconTappedWhileAGenresSubGenresLoadLetsThemArrive() {
        val app = RTVApplication.context
        AppHarness.online(app)
        val search = Robolectric.buildActivity(FreeSearchActivity::class.java,
            FreeSearchActivity.createIntent(app, TopActivity.tag, FooterType.HOME)).setup().get()
        val root = search.window.decorView
        assertTrue(AppHarness.idleUntil(30) { find(root, "Drama") != null })
        (find(root, "Drama")!!.parent as View).performClick()
        assertTrue(AppHarness.idleUntil(20) { find(root, "Romance") != null && find(root, PRIconType.NEW.iconName) != null })
        // another genre, and a PR icon tapped before that genre's sub-genres have come
        (find(root, "Sports")!!.parent as View).performClick()
        (find(root, PRIconType.NEW.iconName)!!.parent as View).performClick()
        assertTrue("the new genre's sub-genres show", AppHarness.idleUntil(20) { find(root, "Baseball") != null })
        // the icon, its row bound again as the sub-genres came, still shows the view model's selection
        assertTrue(find(root, PRIconType.NEW.iconName)!!.isSelected)
    }
}
