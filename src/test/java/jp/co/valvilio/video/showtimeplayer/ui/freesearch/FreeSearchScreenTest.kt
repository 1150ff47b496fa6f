package jp.co.valvilio.video.showtimeplayer.ui.freesearch

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.activity.FreeSearchActivity
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.activity.FreeSearchListActivity
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter.FreeSearchListItemData
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.fragment.FreeSearchFragment
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListViewModel
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import androidx.lifecycle.ViewModelProvider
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

/** The search by genre: the search screen as the home's search entry opens it, then the result list it opens. */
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

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun searchByGenreListsTheResultsAPageAtATime() {
        val app = RTVApplication.context
        AppHarness.online(app)
        val search = Robolectric.buildActivity(FreeSearchActivity::class.java,
            FreeSearchActivity.createIntent(app, TopActivity.tag, FooterType.HOME)).setup().get()
        val root = search.window.decorView
        assertTrue("the genres are listed", AppHarness.idleUntil(30) { find(root, "Drama") != null })
        (find(root, "Drama")!!.parent as View).performClick()
        assertTrue("the count of the genre's titles", AppHarness.idleUntil(20) { find(root, "Show 27 titles") != null })

        // the search button opens the result list for the genre
        val fragment = search.supportFragmentManager.fragments.first { it is FreeSearchFragment }
        (fragment.view as ViewGroup).getChildAt(1).performClick()
        var next: Intent? = null
        assertTrue(AppHarness.idleUntil(10) { next = shadowOf(search).nextStartedActivity; next != null })
        assertEquals(FreeSearchListActivity::class.java.name, next!!.component!!.className)

        val list = Robolectric.buildActivity(FreeSearchListActivity::class.java, next).setup().get()
        val viewModel = ViewModelProvider(list)[FreeSearchListViewModel::class.java]
        fun titles() = viewModel.dataList.value.orEmpty().filterIsInstance<FreeSearchListItemData>().map { it.title }
        assertTrue("the first page", AppHarness.idleUntil(30) { titles().size == 20 })
        assertTrue(AppHarness.idleUntil(10) { find(list.window.decorView, "Harbour Lights") != null })
        // scrolling to the end loads the rest
        list.findViewById<RecyclerView>(R.id.search_list).scrollToPosition(19)
        assertTrue("the next page", AppHarness.idleUntil(30) { titles().size == 27 })
        assertEquals("Night Market Tales #21", titles().last())
    }
}
