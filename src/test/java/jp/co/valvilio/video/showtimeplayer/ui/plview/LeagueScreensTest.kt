/*
 * Exercises the league portal and the screens it leads to, under Robolectric with a tall
 * 360dp-wide screen and one AppHarness per class. openPortal builds PLViewActivity as a home unit
 * would and waits until its unit's video text shows. The ranking, content list and daily schedule
 * screens are reached by clicking in one screen, taking ScreenSteps.nextStarted() and building
 * that intent as the next activity. Views are found by their exact text with find. Table values
 * are read column by column by matching each cell's on-screen x with its header's x, so the checks
 * follow what the layout shows rather than the adapters. The standings controller is kept in a
 * field so a test can recreate it mid-test.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import jp.co.valvilio.video.showtimeplayer.AppHarness
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.ui.ScreenSteps
import jp.co.valvilio.video.showtimeplayer.ui.common.FlexibleListView
import jp.co.valvilio.video.showtimeplayer.ui.common.footer.FooterType
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.activity.PLContentListActivity
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListItemData
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.fragment.PLContentListFilterDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.fragment.PLContentListFragment
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel
import jp.co.valvilio.video.showtimeplayer.ui.plranking.activity.PLRankingActivity
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.acitivity.PLScheduleCalendarActivity
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.acitivity.PLScheduleDailyActivity
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.fragment.PLScheduleCalendarFragment
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.fragment.PLScheduleDatePickerDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.plview.activity.PLViewActivity
import jp.co.valvilio.video.showtimeplayer.ui.top.activity.TopActivity
import jp.co.valvilio.video.showtimeplayer.util.EventThrottleUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The league portal as a home unit opens it (PLViewActivity.createIntent), and the ranking and schedule screens it opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class LeagueScreensTest {
    companion object {
        private lateinit var servers: AppHarness

        @BeforeClass @JvmStatic
        fun start() { servers = AppHarness() }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }

    /**
     * A depth-first search for the first TextView whose text equals [text], in child order; it
     * returns null when nothing matches, including when the view is neither a TextView nor a
     * ViewGroup.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The portal as a home unit opens it, once its units are shown. */
    private fun openPortal(): PLViewActivity {
        val app = RTVApplication.context
        // No sign-in here: the portal is opened online and signed out.
        AppHarness.online(app)
        val portal = Robolectric.buildActivity(PLViewActivity::class.java,
            PLViewActivity.createIntent(app, TopActivity.tag, FooterType.HOME)).setup().get()
        // Fails the calling test if the unit's video title has not appeared within 30 s.
        assertTrue("the unit of the league's page shows its video", AppHarness.idleUntil(30) {
            AppHarness.texts(portal.window.decorView).contains("Gulls vs Comets: the highlights")
        })
        return portal
    }

    @Test
    fun portalShowsTheTeamsAndATeamsUnits() {
        val portal = openPortal()
        val root = portal.window.decorView
        assertTrue(find(root, "Every game of the season, live and on demand.") != null && find(root, "League highlights") != null)
        // the team list: all teams, then each team of the league, whose page the portal shows when tapped
        val teams = portal.findViewById<RecyclerView>(R.id.team_list)
        // Seven cells means the "All teams" cell plus the league's six teams, all laid out as
        // children of the RecyclerView.
        assertTrue(AppHarness.idleUntil(10) { teams.childCount == 7 && find(teams, "All teams") != null })
        EventThrottleUtils.clearAll()
        // Child 1 is the first team after "All teams"; its team_cell takes the click, not the row
        // itself.
        teams.getChildAt(1).findViewById<View>(R.id.team_cell).performClick()
        // The team's page both shows the team's own unit and drops the league's "League
        // highlights".
        assertTrue("the team's page", AppHarness.idleUntil(30) { find(root, "Gulls at home") != null && find(root, "League highlights") == null })
        // all teams again (the choice is kept for the next visit)
        AppHarness.idleUntil(1) { false }
        EventThrottleUtils.clearAll()
        // The team list is looked up again, since the team's page may have rebuilt the views.
        portal.findViewById<RecyclerView>(R.id.team_list).getChildAt(0).findViewById<View>(R.id.team_cell).performClick()
        assertTrue("the league's page", AppHarness.idleUntil(30) { find(root, "League highlights") != null })
    }

    /**
     * Kept so the turn test can recreate the very activity that openStandings built.
     */
    private lateinit var standings: ActivityController<PLRankingActivity>

    /** The standings as the portal's button opens them, once they are shown. */
    private fun openStandings(): View {
        val portal = openPortal()
        EventThrottleUtils.clearAll()
        portal.findViewById<View>(R.id.pl_view_top_ranking_button).performClick()
        // The ranking screen is built from the intent that the portal's click started, the same
        // way the app would open it.
        val ranking = Robolectric.buildActivity(PLRankingActivity::class.java, ScreenSteps.nextStarted()!!).setup().also { standings = it }.get()
        assertTrue(AppHarness.idleUntil(30) { find(ranking.window.decorView, "2026 team ranking") != null })
        return ranking.window.decorView
    }

    /** The texts of the cells that stand under [header] in the rows of [rows], top to bottom. */
    private fun column(header: View, rows: ViewGroup): List<String?> {
        // The left x of a view in screen coordinates, written into a two-element array by
        // getLocationOnScreen.
        fun x(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[0]
        // Flattens a row into its TextViews in depth-first order; views that are neither TextView
        // nor ViewGroup add nothing.
        fun cells(view: View): List<TextView> = when (view) {
            is TextView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { cells(view.getChildAt(it)) }
            else -> emptyList()
        }
        // For each row, the first cell at the header's x, or null if none lines up. For example,
        // if "HR" sits at x 240, row 0 gives the text of its cell at x 240.
        return (0 until rows.childCount).map { row -> cells(rows.getChildAt(row)).firstOrNull { x(it) == x(header) }?.text?.toString() }
    }

    @Test
    fun standingsShowTheValuesUnderTheirHeadersAndSortByATappedOne() {
        val root = openStandings()
        val rows = root.findViewById<ViewGroup>(R.id.team_info_list)
        // Shadows the two-argument column with a header looked up by its text on the standings
        // screen.
        fun column(header: String) = column(find(root, header)!!, rows)
        // the teams in rank order (Gulls, Foxes, Comets, Herons, Rovers, Otters), each value under its own header
        assertTrue(AppHarness.idleUntil(10) { column("HR") == listOf("90", "132", "120", "105", "100", "84") })
        assertEquals(List(6) { "143" }, column("G"))
        assertEquals(listOf("80", "78", "75", "68", "60", "59"), column("W"))
        assertEquals(List(6) { "0" }, column("Left"))
        assertEquals(listOf("3.12", "3.24", "3.48", "3.53", "3.95", "3.70"), column("ERA"))
        // the home run header: the teams by their home runs, the most first; a second tap turns the order round
        EventThrottleUtils.clearAll()
        (find(root, "HR")!!.parent as View).performClick()
        assertTrue(AppHarness.idleUntil(10) {
            // Sorting by HR in descending order gives 132 Foxes, 120 Comets, 105 Herons, 100
            // Rovers, 90 Gulls, 84 Otters. The W column must move with its rows: 78, 75, 68, 60,
            // 80, 59.
            column("HR") == listOf("132", "120", "105", "100", "90", "84") && column("W") == listOf("78", "75", "68", "60", "80", "59")
        })
        // Two idle seconds pass before the second tap, which comes without a throttle clear.
        AppHarness.idleUntil(2) { false }
        (find(root, "HR")!!.parent as View).performClick()
        // The second tap gives the same six values in ascending order.
        assertTrue(AppHarness.idleUntil(10) { column("HR") == listOf("84", "90", "100", "105", "120", "132") })
    }

    @Test
    fun standingsLoadedAgainAfterATurnSortOnlyTheRowsShown() {
        openStandings()
        // the phone turns: the screen shows the standings it kept, then loads them again (once the server answers) into new rows
        val kept = synchronized(servers.api) {
            standings.recreate()
            // The list right after the recreate is the one holding the kept standings; the reload
            // later replaces it with a new instance.
            standings.get().findViewById<FlexibleListView<*>>(R.id.team_info_list)
        }
        val root = standings.get().window.decorView
        // Waits for a team_info_list that is a different instance from the kept one, which means
        // the reload has built new rows.
        assertTrue(AppHarness.idleUntil(30) { root.findViewById<View>(R.id.team_info_list).let { it != null && it !== kept } })
        // Reads the kept list's adapter item by item, so the check below compares data and not
        // views.
        fun items() = kept.adapter!!.let { a -> (0 until a.count).map { a.getItem(it) } }
        val before = items()
        EventThrottleUtils.clearAll()
        (find(root, "HR")!!.parent as View).performClick()
        assertTrue(AppHarness.idleUntil(10) {
            column(find(root, "HR")!!, root.findViewById(R.id.team_info_list)) == listOf("132", "120", "105", "100", "90", "84")
        })
        // the rows that the new ones replaced no longer take the sorted standings
        assertEquals(before, items())
    }

    @Test
    fun standingsShowTheHeadToHeadRecordsOfTheGames() {
        val root = openStandings()
        assertTrue(AppHarness.idleUntil(10) { find(root, "Head-to-head records") != null })
        val rows = root.findViewById<ViewGroup>(R.id.team_record_list)
        val section = rows.parent as View
        // rows and columns: the six teams; Gulls beat Comets 3-2 and Rovers 4-1, Comets and Rovers haven't played yet
        assertEquals(listOf("Gulls", "Comets", "Rovers", "Herons", "Foxes", "Otters"), (0 until 6).map { AppHarness.texts(rows.getChildAt(it)).first() })
        // A cell holds the row team's record against the column team. Comets lost to Gulls 2-3, so
        // row Comets under Gulls reads "0W 1L 0D", and row Gulls under Comets reads "1W 0L 0D".
        // The diagonal reads "-".
        assertEquals(listOf("-", "0W 1L 0D", "0W 1L 0D"), column(find(section, "Gulls")!!, rows).take(3))
        assertEquals(listOf("1W 0L 0D", "-", "0W 0L 0D"), column(find(section, "Comets")!!, rows).take(3))
        assertEquals(listOf("1W 0L 0D", "0W 0L 0D", "-"), column(find(section, "Rovers")!!, rows).take(3))
        // Otters drew 2-2 with Gulls and lost to Herons and Foxes
        assertEquals(listOf("0W 0L 1D", "0W 0L 0D", "0W 0L 0D", "1W 0L 0D", "1W 0L 0D", "-"), column(find(section, "Otters")!!, rows).take(6))
    }

    @Test
    fun showMoreListsTheUnitsVideosAndFiltersByTeam() {
        // the "show more" of the portal's unit: the videos of its link's tag
        val portal = openPortal()
        EventThrottleUtils.clearAll()
        portal.findViewById<View>(R.id.btn_show_list).performClick()
        val list = Robolectric.buildActivity(PLContentListActivity::class.java, ScreenSteps.nextStarted()!!).setup().get()
        // titles() reads this view model's dataList and keeps only PLContentListItemData entries,
        // so non-video items are ignored.
        val viewModel = ViewModelProvider(list)[PLContentListViewModel::class.java]
        fun titles() = viewModel.dataList.value.orEmpty().filterIsInstance<PLContentListItemData>().map { it.title }
        assertTrue("the tag's videos", AppHarness.idleUntil(30) {
            titles() == listOf("Opening Game: Gulls vs Comets", "Derby Night: Rovers vs Harriers", "Gulls vs Comets: the highlights")
        })
        EventThrottleUtils.clearAll()
        list.findViewById<View>(R.id.btn_filter).performClick()
        // single() fails the test unless exactly one PLContentListFragment is attached.
        val host = list.supportFragmentManager.fragments.filterIsInstance<PLContentListFragment>().single()
        var dialog: View? = null
        assertTrue("the filter dialog", AppHarness.idleUntil(10) {
            // The dialog is assigned inside the poll, because the filter fragment and its view
            // appear only after the click is handled.
            dialog = host.childFragmentManager.fragments.filterIsInstance<PLContentListFilterDialogFragment>().firstOrNull()?.view
            dialog?.let { find(it, "Bay Gulls") } != null
        })
        ScreenSteps.tapRow(dialog!!, "Bay Gulls")
        EventThrottleUtils.clearAll()
        find(dialog!!, "Apply")!!.performClick()
        assertTrue("the team's videos", AppHarness.idleUntil(30) {
            // Filtering by the team drops the Rovers vs Harriers game and keeps the two games the
            // team plays in.
            titles() == listOf("Opening Game: Gulls vs Comets", "Gulls vs Comets: the highlights")
        })
    }

    @Test
    fun calendarMovesThroughTheMonthsAndDays() {
        val app = RTVApplication.context
        AppHarness.online(app)
        val calendar = Robolectric.buildActivity(PLScheduleCalendarActivity::class.java, Intent(app, PLScheduleCalendarActivity::class.java)).setup().get()
        val root = calendar.window.decorView
        // the calendar opens on the server's month, which the stand-in takes from the clock
        val month = java.util.Calendar.getInstance()
        fun shown() = "${month.get(java.util.Calendar.MONTH) + 1}/${month.get(java.util.Calendar.YEAR)}"
        assertTrue("the current month", AppHarness.idleUntil(30) { find(root, shown()) != null })
        calendar.findViewById<View>(R.id.pl_schedule_back_arrow).performClick()
        month.add(java.util.Calendar.MONTH, -1)
        assertTrue("the month before", AppHarness.idleUntil(20) { find(root, shown()) != null })
        // back to April 2026, the month of the first games, a month a tap: as many as the clock's month is from it
        val fromApril = (month.get(java.util.Calendar.YEAR) - 2026) * 12 + month.get(java.util.Calendar.MONTH) - java.util.Calendar.APRIL
        repeat(Math.abs(fromApril)) {
            EventThrottleUtils.clearAll()
            calendar.findViewById<View>(if (fromApril > 0) R.id.pl_schedule_back_arrow else R.id.pl_schedule_next_arrow).performClick()
            month.add(java.util.Calendar.MONTH, if (fromApril > 0) -1 else 1)
            assertTrue(shown(), AppHarness.idleUntil(20) { find(root, shown()) != null })
        }
        val months = calendar.findViewById<ViewPager>(R.id.pl_schedule_calendar_view_pager)
        // instantiateItem for the current page hands back that page's month fragment, whose view
        // holds the day rows.
        val april = (months.adapter!!.instantiateItem(months, months.currentItem) as Fragment).requireView()
        EventThrottleUtils.clearAll()
        ScreenSteps.tapRow(april, "Games: 1")
        // Tapping the day with one game starts the daily screen, which is built from that intent
        // below.
        val intent = ScreenSteps.nextStarted()!!
        val dailyController = Robolectric.buildActivity(PLScheduleDailyActivity::class.java, intent).setup()
        val daily = dailyController.get()
        val dayRoot = daily.window.decorView
        assertTrue("the day's game and its teams", AppHarness.idleUntil(30) {
            find(dayRoot, "4/1 (Wed)") != null && find(dayRoot, "Gulls") != null && find(dayRoot, "Comets") != null
        })
        EventThrottleUtils.clearAll()
        daily.findViewById<View>(R.id.pl_schedule_next_arrow).performClick()
        assertTrue("the next day's game", AppHarness.idleUntil(30) { find(dayRoot, "4/2 (Thu)") != null })
        // back to the screen after leaving it: the day shown stays
        dailyController.pause().stop().restart().start().resume()
        // The condition never holds, so this idles the full 5 s before the check.
        AppHarness.idleUntil(5) { false }
        assertTrue("still the next day", find(dayRoot, "4/2 (Thu)") != null && find(dayRoot, "4/1 (Wed)") == null)
    }

    /** The calendar's year and month picker, open while the phone turns, comes back and still moves the calendar. */
    @Test
    fun theDatePickerOpenOverATurnStillPicksTheMonth() {
        val app = RTVApplication.context
        AppHarness.online(app)
        // The controller is kept so recreate() can rebuild the activity while the picker is open.
        val calendar = Robolectric.buildActivity(PLScheduleCalendarActivity::class.java, Intent(app, PLScheduleCalendarActivity::class.java)).setup()
        val now = java.util.Calendar.getInstance()
        val year = now.get(java.util.Calendar.YEAR)
        assertTrue(AppHarness.idleUntil(30) { find(calendar.get().window.decorView, "${now.get(java.util.Calendar.MONTH) + 1}/$year") != null })
        // The picker sits in the calendar fragment's child fragment manager. Each call reads
        // calendar.get() afresh, so after the recreate it finds the restored picker.
        fun picker() = calendar.get().supportFragmentManager.fragments.filterIsInstance<PLScheduleCalendarFragment>().single().childFragmentManager.fragments
            .filterIsInstance<PLScheduleDatePickerDialogFragment>().singleOrNull()
        EventThrottleUtils.clearAll()
        calendar.get().findViewById<View>(R.id.pl_schedule_date_layout).performClick()
        assertTrue(AppHarness.idleUntil(10) { picker() != null })
        calendar.recreate()
        // The restored picker's dialog must be an AlertDialog with the month NumberPicker and a
        // positive button.
        val dialog = picker()!!.dialog as android.app.AlertDialog
        // With a zero-based month m, the expression (m + 1) % 12 + 1 gives the next month, counted
        // from 1. For example, m 3 gives 5 and m 11 gives 1.
        val month = (now.get(java.util.Calendar.MONTH) + 1) % 12 + 1 // the next month of the year, or January
        dialog.findViewById<android.widget.NumberPicker>(R.id.month_number_picker).value = month
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The year is not changed, so the calendar must show the picked month in the current year.
        assertTrue(AppHarness.idleUntil(30) { find(calendar.get().window.decorView, "$month/$year") != null })
    }
}
