/*
 * Shows the schedule calendar: an optional team grid above a ViewPager of month pages, or an empty
 * message when the annual game list is empty. An activity-scoped view model, or one injected for
 * tests, drives the screen. The fragment pushes the team list once when the view is created and
 * redraws the pager whenever scheduleAnnualGameInfoList emits. It routes one-time events to
 * ObserverDispatcher3 and reports page changes and picked dates back to the view model. The pager
 * adapter is built on the first non-empty list and dropped with the view, so each new view gets a
 * fresh adapter and page listener.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleAnnualGameInfoListItemModel
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlScheduleCalendarBinding
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher3
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleCalendarTeamListAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleMonthlyPagerAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking

class PLScheduleCalendarFragment : Fragment() {

    /**
     * Lets a test supply a view model before the lazy viewModel is first read. After that first
     * read the lazy value is fixed, and setting this field has no further effect.
     */
    @VisibleForTesting
    internal var viewModelForTesting: PLScheduleCalendarViewModel? = null

    private val viewModel by lazy {
        viewModelForTesting ?: ViewModelProvider(requireActivity())[PLScheduleCalendarViewModel::class.java]
    }
    private var binding: FragmentPlScheduleCalendarBinding? by autoCleared()

    /**
     * Non-null only while a pager adapter and its page listener are attached to the current view;
     * showMonthlyCalendar treats null as the signal to build them.
     */
    private var plScheduleMonthlyPagerAdapter: PLScheduleMonthlyPagerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPlScheduleCalendarBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModelForTesting = null
        // The adapter is also dropped when the fragment itself is destroyed.
        plScheduleMonthlyPagerAdapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The old adapter and listener belonged to the destroyed ViewPager, so resetting here lets
        // a recreated view, such as one restored from the back stack, build new ones.
        plScheduleMonthlyPagerAdapter = null
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not just the first, so each return to the screen gives the view
        // model a chance to reload.
        viewModel.reloadIfStale()
        KarteTracking.trackScreenName(AppScreenName.ScreenName.PACIFIC_LEAGUE_CALENDAR)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            lifecycleOwner = this@PLScheduleCalendarFragment.viewLifecycleOwner
            viewModel = this@PLScheduleCalendarFragment.viewModel

            // Hidden by default, so the grid appears only when at least one team is returned; with
            // an empty list no adapter is set at all.
            plScheduleCalendarTeamList.isVisible = false
            this@PLScheduleCalendarFragment.viewModel.getTeamListItems().let { teamListItems ->
                if (teamListItems.isNotEmpty()) {
                    plScheduleCalendarTeamList.isVisible = true
                    // The team list is read once per view creation and not observed, so later
                    // changes to it show only after the view is rebuilt.
                    val plScheduleCalendarTeamListAdapter = PLScheduleCalendarTeamListAdapter(this@PLScheduleCalendarFragment.viewModel)
                    plScheduleCalendarTeamList.apply {
                        layoutManager = GridLayoutManager(this@PLScheduleCalendarFragment.context, TEAM_LIST_SPAN_COUNT)
                        adapter = plScheduleCalendarTeamListAdapter
                        (itemAnimator as? DefaultItemAnimator)?.apply {
                            supportsChangeAnimations = false
                            addDuration = 0
                            changeDuration = 0
                            removeDuration = 0
                            moveDuration = 0
                        }
                    }
                    plScheduleCalendarTeamListAdapter.submitList(teamListItems)
                }
            }

            // Observed against the view lifecycle, so the observer is removed with the view. Each
            // emission re-runs showMonthlyCalendar, which toggles visibility and reuses any
            // existing pager adapter.
            this@PLScheduleCalendarFragment.viewModel.scheduleAnnualGameInfoList.observe(this@PLScheduleCalendarFragment.viewLifecycleOwner) { scheduleAnnualGameInfoList ->
                showMonthlyCalendar(
                    binding = this,
                    fragment = this@PLScheduleCalendarFragment,
                    scheduleAnnualGameInfoList = scheduleAnnualGameInfoList
                )
            }

            // The date picker, month moves, day taps and error dialogs are handled by the shared
            // dispatcher's calendar branch.
            this@PLScheduleCalendarFragment.viewModel.oneTimeEvent.observe(
                this@PLScheduleCalendarFragment.viewLifecycleOwner,
                ObserverDispatcher3(this@PLScheduleCalendarFragment, this)
            )
            // Called after both observers are attached, so the data and events this refresh
            // produces are handled by them.
            this@PLScheduleCalendarFragment.viewModel.refreshCalendar(initialTiming = true)
        }
    }

    /**
     * Forwards the year and month picked in PLScheduleDatePickerDialogFragment to the view model
     * as a page change; cancelling leaves the calendar on its current month.
     */
    class PlScheduleCalendarDateSelectedListener(
        private val fragment: PLScheduleCalendarFragment
    ) : PLScheduleDatePickerDialogFragment.DialogListener {
        override fun onDateSelected(year: Int, month: Int) {
            fragment.viewModel.onViewPagerPageChanged(year, month)
        }

        override fun onCancel() {
            // no-op
        }
    }

    companion object {
        private const val TEAM_LIST_SPAN_COUNT = 7

        /**
         * A non-empty list shows the pager, builds it on first use, and then re-announces the
         * current month. An empty list hides the pager, shows emptyMessage, and keeps any existing
         * adapter for when data returns.
         */
        internal fun showMonthlyCalendar(
            binding: FragmentPlScheduleCalendarBinding,
            fragment: PLScheduleCalendarFragment,
            scheduleAnnualGameInfoList: List<PLScheduleAnnualGameInfoListItemModel>
        ) {
            if (scheduleAnnualGameInfoList.isNotEmpty()) {
                binding.emptyMessage.isVisible = false
                binding.plScheduleCalendarViewPager.isVisible = true
                // The adapter is created and the page listener added only once per fragment
                // view; later list updates reuse them so listeners are not stacked.
                if (fragment.plScheduleMonthlyPagerAdapter == null) {
                    fragment.plScheduleMonthlyPagerAdapter = PLScheduleMonthlyPagerAdapter(fragment.childFragmentManager).also { adapter ->
                        binding.plScheduleCalendarViewPager.apply {
                            setAdapter(adapter)
                            // Moves to the month the view model remembers, for example 3 for the
                            // fourth page, because a fresh adapter would otherwise start on page
                            // 0.
                            setCurrentItem(fragment.viewModel.viewPagerMonthPosition, true)
                            // The listener is added after setCurrentItem, so that first move is
                            // not reported here; the explicit onMonthPageSelected call below
                            // reports it instead.
                            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                                override fun onPageScrollStateChanged(state: Int) {}

                                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                                override fun onPageSelected(position: Int) {
                                    // Each swipe or programmatic move reports the new month index,
                                    // 0–11, to the view model.
                                    fragment.viewModel.onMonthPageSelected(position)
                                }
                            })
                        }
                    }
                }
                // Runs on every non-empty emission, not just the first, so the view model
                // re-evaluates the visible month after each data update.
                fragment.viewModel.onMonthPageSelected(fragment.viewModel.viewPagerMonthPosition)
            } else {
                binding.plScheduleCalendarViewPager.isVisible = false
                binding.emptyMessage.isVisible = true
            }
        }
    }
}
