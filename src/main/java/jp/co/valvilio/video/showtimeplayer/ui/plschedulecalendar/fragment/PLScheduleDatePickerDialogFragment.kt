/*
 * Shows a dialog with a year picker and a month picker and returns the chosen pair to a listener.
 * The year range and the defaults are stored in the fragment arguments by the secondary
 * constructor and read back through getters on each access. The positive button passes the picked
 * year and the 1-based month to onDateSelected, and the negative button calls onCancel.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plschedulecalendar.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlScheduleDatePickerDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.util.StringUtils

/**
 * The years and months are kept in the fragment arguments, so a system-recreated instance is
 * rebuilt through the default constructor; the listener, which arguments cannot hold, is then the
 * hosting calendar's.
 */
class PLScheduleDatePickerDialogFragment() :
    DialogFragment() {

    /**
     * New instances should be made with this constructor. The no-argument one leaves the arguments
     * empty, so the getters below throw IllegalStateException from requireArguments.
     */
    constructor(
        startYear: String,
        endYear: String,
        defaultYear: Int,
        defaultMonth: Int,
        dateSelectedListener: DialogListener?,
    ) : this() {
        arguments = Bundle().apply {
            putString(BUNDLE_KEY_START_YEAR, startYear)
            putString(BUNDLE_KEY_END_YEAR, endYear)
            putInt(BUNDLE_KEY_DEFAULT_YEAR, defaultYear)
            putInt(BUNDLE_KEY_DEFAULT_MONTH, defaultMonth)
        }
        this.dateSelectedListener = dateSelectedListener
    }

    private val startYear get() = requireArguments().getString(BUNDLE_KEY_START_YEAR).orEmpty()
    private val endYear get() = requireArguments().getString(BUNDLE_KEY_END_YEAR).orEmpty()
    private val defaultYear get() = requireArguments().getInt(BUNDLE_KEY_DEFAULT_YEAR)
    private val defaultMonth get() = requireArguments().getInt(BUNDLE_KEY_DEFAULT_MONTH)
    /**
     * With no listener stored, every read builds a new wrapper around the parent calendar. If the
     * parent is not a PLScheduleCalendarFragment, the result is null and both buttons do nothing.
     */
    private var dateSelectedListener: DialogListener? = null
        get() = field ?: (parentFragment as? PLScheduleCalendarFragment)
            ?.let { PLScheduleCalendarFragment.PlScheduleCalendarDateSelectedListener(it) }

    private var binding by autoCleared<FragmentPlScheduleDatePickerDialogBinding>()

    companion object {
        // The 0..11 month indexes are shifted by INDEX_OFFSET, so the month picker spans 1..12.
        // For example, MONTH_INDEX_MAX 11 plus 1 gives 12 for December, which means defaultMonth
        // must also be 1-based.
        private const val MONTH_INDEX_MIN = 0
        private const val MONTH_INDEX_MAX = 11
        private const val INDEX_OFFSET = 1
        private const val BUNDLE_KEY_START_YEAR = "start_year"
        private const val BUNDLE_KEY_END_YEAR = "end_year"
        private const val BUNDLE_KEY_DEFAULT_YEAR = "default_year"
        private const val BUNDLE_KEY_DEFAULT_MONTH = "default_month"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = AlertDialog.Builder(context, R.style.PlScheduleDatePickerAlertDialog)
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, because the dialog attaches the view through setView.
        binding =
            DataBindingUtil
                .inflate(inflater, R.layout.fragment_pl_schedule_date_picker_dialog, null, false)
        dialogBuilder.setTitle(
            StringUtils.getFormattedString(R.string.pl_schedule_calendar_date_picker_title)
        )
        // If the binding is already cleared when the button is pressed, the stored defaults are
        // reported in place of the picker values.
        dialogBuilder.setPositiveButton(
            StringUtils
                .getFormattedString(R.string.pl_schedule_calendar_date_picker_positive_button)
        ) { _, _ ->
            dateSelectedListener?.onDateSelected(
                binding?.yearNumberPicker?.value ?: defaultYear,
                binding?.monthNumberPicker?.value ?: defaultMonth
            )
        }
        dialogBuilder.setNegativeButton(
            StringUtils
                .getFormattedString(R.string.pl_schedule_calendar_date_picker_negative_button)
        ) { _, _ -> dateSelectedListener?.onCancel() }

        binding
            ?.yearNumberPicker
            ?.apply {
                // The year strings are parsed at this point. A range of "2020" to "2024" gives
                // five choices, and a non-numeric string throws NumberFormatException.
                minValue = startYear.toInt()
                maxValue = endYear.toInt()
                value = defaultYear
            }
        binding
            ?.monthNumberPicker
            ?.apply {
                minValue = MONTH_INDEX_MIN + INDEX_OFFSET
                maxValue = MONTH_INDEX_MAX + INDEX_OFFSET
                value = defaultMonth
            }

        dialogBuilder.setView(binding?.root)
        return dialogBuilder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * The month passed to onDateSelected is in 1..12, matching the month picker's range.
     */
    interface DialogListener {
        fun onDateSelected(year: Int, month: Int)
        fun onCancel()
    }
}
