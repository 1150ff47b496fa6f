/*
 * Shows one month of a schedule calendar as two seven-column grids: a fixed row of weekday headers
 * and a grid of days. The month index is read from the fragment arguments in onCreate. The view
 * model supplies the weekday items and turns the observed annual game list into day items for that
 * month. Each new list replaces the day grid's contents and switches between the grid and an
 * empty-state text.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import javax.inject.Inject
import jp.co.valvilio.video.showtimeplayer.data.model.plschedule.PLScheduleAnnualGameInfoListItemModel
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlScheduleMonthlyBinding
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleMonthlyDayAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleMonthlyDayItemData
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.adapter.PLScheduleMonthlyDayOfWeekAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.viewmodel.PLScheduleCalendarViewModel

/**
 * 日程カレンダー：月表示画面
 */
class PLScheduleMonthlyFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @get:VisibleForTesting
    internal var viewModelForTesting: PLScheduleCalendarViewModel? = null
    private val viewModel by lazy {
        // Scoped to the activity, so every fragment of that activity gets the same view model
        // instance unless a test instance was set before first access; lazy means the choice is
        // fixed at first use.
        viewModelForTesting ?: ViewModelProvider(requireActivity()).get(PLScheduleCalendarViewModel::class.java)
    }

    /** 表示する月のインデックス */
    private var displayMonthIndex: Int? = null

    private var binding by autoCleared<FragmentPlScheduleMonthlyBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the index stays null and updateDayList shows nothing; with arguments
        // but no key, getInt yields 0.
        arguments?.run {
            displayMonthIndex = getInt(EXTRA_KEY_PL_SCHEDULE_DISPLAY_MONTH_INDEX)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPlScheduleMonthlyBinding.inflate(inflater, container, false)
        // Ties data-binding updates to the view's lifecycle rather than the fragment's, so
        // bindings stop when the view is destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the test view model so it is not held past the fragment's life.
        viewModelForTesting = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bails out if the binding is not available, so nothing below runs without a view.
        val binding = binding ?: return

        /* 曜日表・アダプター生成 */
        val dayOfWeekAdapter = PLScheduleMonthlyDayOfWeekAdapter()
        with(binding.dayOfWeekList) {
            // One span per day of the week, giving seven columns.
            layoutManager = GridLayoutManager(this@PLScheduleMonthlyFragment.context, DAY_OF_WEEK_LIST_SPAN_COUNT)
            adapter = dayOfWeekAdapter
            setHasFixedSize(true)
            (this.itemAnimator as? DefaultItemAnimator)?.let { animator ->
                animator.supportsChangeAnimations = false
                // Zero durations make list changes appear at once without animation; the same
                // setup is repeated for the day grid.
                animator.addDuration = 0
                animator.changeDuration = 0
                animator.removeDuration = 0
                animator.moveDuration = 0
            }
        }
        // Weekday headers are submitted once here; unlike the day grid, they are not observed for
        // later changes.
        dayOfWeekAdapter.submitList(viewModel.getMonthlyDayOfWeekItems())

        /* 日表・アダプター生成 */
        val dayAdapter = PLScheduleMonthlyDayAdapter(viewModel)
        with(binding.dayList) {
            // Seven columns, so each row of day cells lines up under the weekday headers.
            layoutManager = GridLayoutManager(this@PLScheduleMonthlyFragment.context, DAY_LIST_SPAN_COUNT)
            adapter = dayAdapter
            (this.itemAnimator as? DefaultItemAnimator)?.let { animator ->
                animator.supportsChangeAnimations = false
                animator.addDuration = 0
                animator.changeDuration = 0
                animator.removeDuration = 0
                animator.moveDuration = 0
            }
        }

        /* 年間試合情報リストを監視して日表を更新 */
        viewModel.scheduleAnnualGameInfoList.observe(
            viewLifecycleOwner,
            Observer { dataList -> updateDayList(dayAdapter, binding, dataList) }
        )
    }

    /**
     * 表示月に対応した日リストデータを日表アダプターに流し込む
     */
    private fun updateDayList(
        dayAdapter: PLScheduleMonthlyDayAdapter,
        binding: FragmentPlScheduleMonthlyBinding,
        list: List<PLScheduleAnnualGameInfoListItemModel>
    ) {
        // Without a month index there is nothing to filter by, so the list is ignored.
        val monthIndex = displayMonthIndex ?: return

        // The view model filters and shapes the annual list for this one month; the result is
        // copied into a new mutable list before submission.
        val dayItemList: MutableList<PLScheduleMonthlyDayItemData> = ArrayList(
            viewModel.transformForMonthlyDayDisplay(list, monthIndex)
        )
        dayAdapter.submitList(dayItemList)
        dayAdapter.notifyDataSetChanged()

        // For example, a month with no day items hides the grid and shows the empty text instead;
        // any non-empty result does the reverse.
        val isEmpty = dayItemList.isEmpty()
        with(binding) {
            dayList.visibility = if (isEmpty) View.GONE else View.VISIBLE
            plScheduleEmptyText.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
    }

    /**
     * The public updateDayList here forwards to the private instance method, so code outside the
     * fragment can trigger a day update for a given fragment, adapter and binding.
     */
    companion object {
        private const val DAY_OF_WEEK_LIST_SPAN_COUNT = 7 // 日曜：1スパン, 月曜：1スパン…
        private const val DAY_LIST_SPAN_COUNT = 7          // 日曜：1スパン, 月曜：1スパン…

        /**
         * Key under which onCreate reads the month index from the arguments.
         */
        private const val EXTRA_KEY_PL_SCHEDULE_DISPLAY_MONTH_INDEX = "extra_key_pl_schedule_display_month_index"

        /** The day list update, as the shared observer (ForwardingObserver) calls it. */
        fun updateDayList(
            fragment: PLScheduleMonthlyFragment,
            dayAdapter: PLScheduleMonthlyDayAdapter,
            binding: FragmentPlScheduleMonthlyBinding,
            list: List<PLScheduleAnnualGameInfoListItemModel>
        ) = fragment.updateDayList(dayAdapter, binding, list)
    }
}
