/*
 * Tests the favourites list and a content detail screen's favourite button under Robolectric,
 * against the AppHarness servers shared by the class. call sends an authorised request directly to
 * the API with the stored access token and returns the result object. The tests use it to add
 * favourites without going through the app and to read back what the server holds. Screens are
 * built with Robolectric and polled with AppHarness.idleUntil, and rows are found by their titles.
 * Favourites on the server last across the tests of the class, so each test checks only the titles
 * it changes itself, or accepts any of the known ones.
 */
package jp.co.valvilio.video.showtimeplayer.ui.favoritelist

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.AppHarness.Companion.texts
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.contentdetail.activity.ContentDetailActivity
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.activity.FavoriteListActivity
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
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
import org.robolectric.annotation.Config

/** The favourites tab as the footer opens it: the user's favourites from the stand-in, one added elsewhere and one deleted here; and a detail screen's favourite button that adds and removes one. */
@RunWith(RobolectricTestRunner::class)
class FavoriteListTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    @After
    fun reset() = AppHarness.reset()

    private val app get() = RTVApplication.context

    /**
     * Reads the access token when called, so it must run after ScreenSteps.signIn. A missing body
     * or a JSON reply without a result object throws.
     */
    private fun call(request: Request.Builder): JSONObject {
        val token = RTVSharedPreference.getOrCreateInstance(app).accessToken
        val body = OkHttpClient().newCall(request.header("Authorization", "Bearer $token").build()).execute().body!!.string()
        return JSONObject(body).getJSONObject("result")
    }

    /**
     * A GET of the bookmark list, reduced to each entry's content name. For example, bookmark_list
     * [{content:{name:"Harbour Lights"}}] gives ["Harbour Lights"].
     */
    private fun favouritesOnServer(): List<String> = call(Request.Builder().url(servers.api.baseUrl + "web/bookmark.json"))
        .getJSONArray("bookmark_list").let { list -> (0 until list.length()).map { list.getJSONObject(it).getJSONObject("content").getString("name") } }

    /**
     * The title must be on screen, or !! throws. The click lands on the delete area of the row
     * that holds it, found by walking up to the RecyclerView's child.
     */
    private fun delete(root: View, title: String) {
        var row: View = ScreenSteps.find(root, title)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.delete_layout).performClick()
    }

    @Test
    fun showsAddsAndDeletesFavourites() {
        AppHarness.online(app)
        ScreenSteps.signIn(servers.api)
        val activity = Robolectric.buildActivity(FavoriteListActivity::class.java,
            Intent(app, FavoriteListActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup().get()
        val root = activity.window.decorView
        // Harbour Lights appearing marks the end of the list's first load.
        assertTrue(AppHarness.idleUntil(20) { "Harbour Lights" in texts(root) })

        // a title is added as a favourite (its detail screen posts it); pulling the list down shows it
        call(Request.Builder().url(servers.api.baseUrl + "web/bookmark.json").post(FormBody.Builder().add("content_id", "201").build()))
        ScreenSteps.pullToRefresh(root)
        assertTrue(AppHarness.idleUntil(20) { "Paper Moon Garden" in texts(root) && "Harbour Lights" in texts(root) })

        // a deleted row leaves at once and its undo puts it back, with nothing sent to the server
        delete(root, "Paper Moon Garden")
        assertTrue(AppHarness.idleUntil(5) { "Paper Moon Garden" !in texts(root) })
        // The undo action is found by the text of R.string.favorite_list_delete_action, which
        // appears after a row is deleted.
        ScreenSteps.find(root, app.getString(R.string.favorite_list_delete_action))!!.performClick()
        assertTrue(AppHarness.idleUntil(5) { "Paper Moon Garden" in texts(root) })
        // once the undo is no longer offered, the deleted favourite is deleted on the server
        delete(root, "Harbour Lights")
        assertTrue(AppHarness.idleUntil(5) { "Harbour Lights" !in texts(root) })
        // Straight after the delete, the server still has both favourites; the names are sorted so
        // the comparison does not depend on server order.
        assertEquals(listOf("Harbour Lights", "Paper Moon Garden"), favouritesOnServer().sorted())
        // Polls the server until only Paper Moon Garden is left, which shows the held-back delete
        // for Harbour Lights has been sent.
        assertTrue(AppHarness.idleUntil(15) { favouritesOnServer() == listOf("Paper Moon Garden") })
        // Filtering the shown texts to the two titles checks at once that Harbour Lights is gone
        // and that Paper Moon Garden appears exactly once.
        assertEquals(listOf("Paper Moon Garden"), texts(root).filter { it == "Paper Moon Garden" || it == "Harbour Lights" })
    }

    /** A favourite series opens its detail with its episodes. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun aFavouriteSeriesOpensItsEpisodes() {
        AppHarness.online(app)
        ScreenSteps.signIn(servers.api)
        // the series is a favourite (the stand-in's data set lives as long as the class; another test deletes it)
        call(Request.Builder().url(servers.api.baseUrl + "web/bookmark.json").post(FormBody.Builder().add("content_id", "100").build()))
        // openList builds a new list activity, so its first load comes after the favourite posted
        // above.
        val list = openList()
        assertTrue(AppHarness.idleUntil(20) { "Harbour Lights" in texts(list) })
        EventThrottleUtils.clearAll()
        ScreenSteps.tapRow(list, "Harbour Lights")
        // The detail is built from the intent that the row tap started, as ScreenSteps.nextStarted
        // returns it.
        val detail = Robolectric.buildActivity(ContentDetailActivity::class.java, ScreenSteps.nextStarted()).setup().get()
        // Waits with a limit of 30 for the series detail to show its episodes, using the title of
        // episode 2 as the marker.
        assertTrue(AppHarness.idleUntil(30) { "Harbour Lights #2 Low Tide" in texts(detail.window.decorView) })
    }

    /**
     * Every call sets up a new list activity that loads afresh, and returns its decor view.
     */
    private fun openList() = Robolectric.buildActivity(FavoriteListActivity::class.java,
        Intent(app, FavoriteListActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup().get().window.decorView

    /** The favourite button of the series' detail screen, opened as a home unit opens it, once the detail has loaded. */
    private fun favouriteButtonOfDetail(contentId: String): CompoundButton {
        // Opens the detail with the intent createIntent builds for a home unit: the content id,
        // both flags false, TopActivity.tag and FooterType.HOME.
        val detail = Robolectric.buildActivity(ContentDetailActivity::class.java,
            ContentDetailActivity.createIntent(app, contentId, false, false, TopActivity.tag, FooterType.HOME)).setup().get()
        var button: CompoundButton? = null
        // The button counts only when it is shown and the description text is present, so the
        // detail has finished loading before its state is read.
        assertTrue("the detail shows its favourite button", AppHarness.idleUntil(30) {
            button = detail.findViewById<CompoundButton>(R.id.favorite_button)?.takeIf { it.isShown }
            button != null && "One stall, one story, every night." in texts(detail.window.decorView)
        })
        // This condition is never true, so the looper runs for the whole limit of 1, letting
        // pending work settle before the button is handed back.
        AppHarness.idleUntil(1) { false }
        return button!!
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun theDetailsFavouriteButtonAddsAndRemovesIt() {
        AppHarness.online(app)
        ScreenSteps.signIn(servers.api)
        // Content 400 must start out not being a favourite; the assertFalse below fails otherwise.
        var button = favouriteButtonOfDetail("400")
        assertFalse(button.isChecked)
        EventThrottleUtils.clearAll()
        button.performClick()
        // Waits for isChecked instead of asserting straight away, because the change may arrive
        // after the click returns.
        assertTrue("added", AppHarness.idleUntil(10) { button.isChecked })
        var list = openList()
        assertTrue(AppHarness.idleUntil(20) { "Night Market Tales" in texts(list) })

        // the detail opened again knows it is a favourite; its button removes it
        button = favouriteButtonOfDetail("400")
        assertTrue(button.isChecked)
        EventThrottleUtils.clearAll()
        button.performClick()
        assertTrue("removed", AppHarness.idleUntil(10) { !button.isChecked })
        // Checks on the server side that the name has left the bookmark list.
        assertTrue(AppHarness.idleUntil(10) { "Night Market Tales" !in favouritesOnServer() })
        list = openList()
        // Waiting for either known title marks the list as loaded, whichever favourites earlier
        // tests left behind.
        assertTrue(AppHarness.idleUntil(20) { "Harbour Lights" in texts(list) || "Paper Moon Garden" in texts(list) })
        // This check comes only after the load, so a missing title means the favourite was
        // removed, not that the list has not loaded yet.
        assertFalse("Night Market Tales" in texts(list))
    }
}
