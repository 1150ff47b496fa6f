/*
 * Shows a year's schedule as a ViewPager with one page per day, or an empty message when there is
 * no data. onCreate reads the year and the starting page index from the arguments. onResume asks
 * the activity-scoped view model to fetch that year, and the month list it emits is observed
 * together with one-time events through dispatcher objects that receive the binding and this
 * fragment. updateDayList switches between the pager and the empty message and builds the pager
 * adapter once per view. Page changes are saved in viewPagerDayPosition and reported to the view
 * model, so a recreated view opens on the last page selected.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlScheduleDailyBinding
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher3
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher4
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleDailyPagerAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleDailyViewModel
import jp.co.valvilio.video.showtimeplayer.util.tracking.AppScreenName
import jp.co.valvilio.video.showtimeplayer.util.tracking.KarteTracking

class PLScheduleDailyFragment : Fragment() {

    companion object {
        private const val EXTRA_KEY_PL_SCHEDULE_DISPLAY_YEAR =
            "extra_key_pl_schedule_display_year"
        private const val EXTRA_KEY_PL_SCHEDULE_SELECTED_DATE_INDEX =
            "extra_key_pl_schedule_selected_date_index"
    }

    /**
     * Stays 0 when the argument is missing, and that value is still passed to the fetch.
     */
    private var displayYear = 0
    /**
     * Starts as the index from the arguments; after that it holds the last page the user selected.
     */
    private var viewPagerDayPosition = 0
    private var plScheduleDailyPagerAdapter: PLScheduleDailyPagerAdapter? = null
    var viewModelForTesting: PLScheduleDailyViewModel? = null

    private var binding by autoCleared<FragmentPlScheduleDailyBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("Detekt.UnsafeCallOnNullableType")
        arguments?.let {
            displayYear = it.getInt(EXTRA_KEY_PL_SCHEDULE_DISPLAY_YEAR, 0)
            viewPagerDayPosition = it.getInt(EXTRA_KEY_PL_SCHEDULE_SELECTED_DATE_INDEX, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentPlScheduleDailyBinding.inflate(
                inflater,
                container, false
            )
        binding?.lifecycleOwner = viewLifecycleOwner
        // Gives the layout's bindings the same view model instance that the observers use, and is
        // the first read of the lazy view model.
        binding?.setViewModel(viewModel)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModelForTesting = null
        plScheduleDailyPagerAdapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view so a recreated view builds a fresh adapter bound to the new
        // pager.
        plScheduleDailyPagerAdapter = null

    }

    /**
     * Shared with the day pages, which resolve the same class from the activity's provider.
     */
    private val viewModel by lazy {
        viewModelForTesting ?: ViewModelProvider(
            requireActivity()
        ).get(PLScheduleDailyViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen fetches the year again and records the
        // screen view again.
        viewModel.fetchScheduleForYear(displayYear)
        KarteTracking.trackScreenName(AppScreenName.ScreenName.PACIFIC_LEAGUE_CALENDAR_DAILY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null binding is captured once and handed to both dispatchers.
        val b = binding ?: return

        viewModel.scheduleMonthGameInfoList.observe(viewLifecycleOwner, ObserverDispatcher4(b, this))
        // Day moves, error dialogs and play requests are handled by the shared dispatcher's daily
        // branch.
        viewModel.oneTimeEvent.observe(viewLifecycleOwner, ObserverDispatcher3(b, this))
    }

    internal fun updateDayList(b: FragmentPlScheduleDailyBinding, dataList: List<jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleMonthGameInfoListItemModel>) {
            if (dataList.isNotEmpty()) {
                b.emptyMessage.visibility = View.GONE
                b.plScheduleDailyViewPager.visibility = View.VISIBLE

                // The pager adapter is built once per view with the first non-empty list's size;
                // later emissions of a different length do not resize it.
                if (plScheduleDailyPagerAdapter == null) {
                    plScheduleDailyPagerAdapter = PLScheduleDailyPagerAdapter(
                        childFragmentManager, dataList.size
                    )
                    b.plScheduleDailyViewPager.apply {
                        adapter = plScheduleDailyPagerAdapter
                        // On a fresh adapter this moves to the saved index, which is either the
                        // argument index or the page selected before the view was recreated.
                        setCurrentItem(viewPagerDayPosition, true)

                        // Added only together with a new adapter. Since the adapter is cleared
                        // with each view, every pager gets exactly one listener.
                        addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                            override fun onPageScrollStateChanged(state: Int) {
                                //not needed
                            }

                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {
                                //not needed
                            }

                            override fun onPageSelected(position: Int) {
                                // Saved so that a recreated view and the report below start from
                                // this page.
                                viewPagerDayPosition = position
                                viewModel.onPageSelected(position)
                            }
                        })
                    }
                }
                // The listener is attached after setCurrentItem, so the first page is never
                // reported through it. This call reports the current page on every non-empty
                // emission, including the first.
                viewModel.onPageSelected(viewPagerDayPosition)
            } else {
                // An empty emission only hides the pager; its adapter and page position are kept
                // for the next non-empty list.
                b.plScheduleDailyViewPager.visibility = View.GONE
                b.emptyMessage.visibility = View.VISIBLE
            }
    }
}
