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
 * Constructor arguments are not kept in fragment arguments, so a system-recreated instance cannot
 * be rebuilt through the default constructor.
 */
class PLScheduleDatePickerDialogFragment(
    private val startYear: String,
    private val endYear: String,
    private val defaultYear: Int,
    private val defaultMonth: Int,
    private val dateSelectedListener: DialogListener?,
) :
    DialogFragment() {

    private var binding by autoCleared<FragmentPlScheduleDatePickerDialogBinding>()

    companion object {
        private const val MONTH_INDEX_MIN = 0
        private const val MONTH_INDEX_MAX = 11
        private const val INDEX_OFFSET = 1
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = AlertDialog.Builder(context, R.style.PlScheduleDatePickerAlertDialog)
        val inflater = LayoutInflater.from(context)
        binding =
            DataBindingUtil
                .inflate(inflater, R.layout.fragment_pl_schedule_date_picker_dialog, null, false)
        dialogBuilder.setTitle(
            StringUtils.getFormattedString(R.string.pl_schedule_calendar_date_picker_title)
        )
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
                // Both bounds are parsed from strings; a non-numeric value throws here while the
                // dialog is built.
                minValue = startYear.toInt()
                maxValue = endYear.toInt()
                value = defaultYear
            }
        binding
            ?.monthNumberPicker
            ?.apply {
                // The month picker shows 1 to 12: index 0..11 shifted by one, so defaultMonth must
                // already be 1-based.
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

    interface DialogListener {
        fun onDateSelected(year: Int, month: Int)
        fun onCancel()
    }
}
