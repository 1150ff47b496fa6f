/*
 * Shows the games of one day in the month as a spaced vertical list, as one page of the daily
 * schedule. onCreate reads the day from the arguments. onViewCreated builds the list and observes
 * the month's game list on the view model, turning each emission into that day's items with
 * buildDailyDateItems. The view model comes from the activity's provider, so it is the same
 * instance the daily pager fragment uses, unless a test instance was set before its first read.
 * The companion's submitDailyDates does the same filtering for a caller that holds an untyped
 * list.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlScheduleDailyDateBinding
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleMonthGameInfoListItemModel
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleDailyDateAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleDailyViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.dpToPx
import jp.co.valvilio.video.showtimeplayer.util.views.RecycleViewItemDecoration

class PLScheduleDailyDateFragment : Fragment() {

    companion object {
        private const val EXTRA_KEY_PL_SCHEDULE_SELECTED_DAY = "extra_key_pl_schedule_selected_day"

        private const val ITEM_TOP_SPACE = 6
        private const val ITEM_RIGHT_SPACE = 6
        private const val ITEM_BOTTOM_SPACE = 6
        private const val ITEM_LEFT_SPACE = 6

        /** Shows this page's day, taken from the whole month's list, in the adapter. */
        @JvmStatic
        fun submitDailyDates(fragment: PLScheduleDailyDateFragment, adapter: PLScheduleDailyDateAdapter, dataList: List<*>?) {
            // A null or non-List input returns here and leaves the adapter as it was; the element
            // type is not checked by this cast.
            @Suppress("UNCHECKED_CAST")
            val list = dataList as? List<PLScheduleMonthGameInfoListItemModel> ?: return
            // Without a day from the arguments, nothing is submitted.
            fragment.plScheduleSelectedDay?.let {
                adapter.submitList(fragment.viewModel.buildDailyDateItems(it, list))
            }
        }
    }

    /**
     * Must be set before viewModel is first read, because the lazy delegate keeps whichever
     * instance it resolved first.
     */
    @set:VisibleForTesting
    var viewModelForTesting: PLScheduleDailyViewModel? = null
    /**
     * Stays null when the fragment has no arguments; a missing key inside the arguments gives 0
     * instead.
     */
    private var plScheduleSelectedDay: Int? = null

    private var binding by autoCleared<FragmentPlScheduleDailyDateBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("Detekt.UnsafeCallOnNullableType")
        arguments?.let {
            plScheduleSelectedDay = it.getInt(EXTRA_KEY_PL_SCHEDULE_SELECTED_DAY, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentPlScheduleDailyDateBinding.inflate(
                inflater,
                container, false
            )
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model that the lazy delegate already resolved is kept; only the test reference
        // is dropped.
        viewModelForTesting = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * First resolved in onViewCreated, when the adapter is built with it.
     */
    private val viewModel by lazy {
        viewModelForTesting ?: ViewModelProvider(requireActivity()).get(
            PLScheduleDailyViewModel::class.java
        )
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops setup when the view was not inflated, so no list or observer is attached.
        if (binding == null) {
            return
        }

        val dailyDateAdapter = PLScheduleDailyDateAdapter(viewModel)

        binding?.scheduleList?.apply {
            layoutManager = LinearLayoutManager(this@PLScheduleDailyDateFragment.context)
            adapter = dailyDateAdapter
            // Adapter updates never change the RecyclerView's own size, so it skips re-measuring
            // itself on each update.
            setHasFixedSize(true)
            (itemAnimator as? DefaultItemAnimator)?.apply {
                //Disabling the animations prevents having to recreate view holders
                supportsChangeAnimations = false
                // The zero durations make add, remove, change and move updates apply at once,
                // without an animated frame.
                removeDuration = 0L
                addDuration = 0L
                changeDuration = 0L
                moveDuration = 0L
            }
            // Each of the four 6 dp spacings is converted to pixels before it reaches the
            // decoration.
            addItemDecoration(
                RecycleViewItemDecoration(
                    ITEM_TOP_SPACE.dpToPx(),
                    ITEM_RIGHT_SPACE.dpToPx(),
                    ITEM_BOTTOM_SPACE.dpToPx(),
                    ITEM_LEFT_SPACE.dpToPx()
                )
            )
        }

        // Tied to the view lifecycle, so the observer is removed with the view and added again
        // when the view is recreated. Each emission rebuilds the whole day's list.
        viewModel.scheduleMonthGameInfoList.observe(viewLifecycleOwner) { dataList ->
            plScheduleSelectedDay?.let {
                val selectedDaySchedule = viewModel.buildDailyDateItems(it, dataList)
                dailyDateAdapter.submitList(selectedDaySchedule)
            }
        }
    }
}
