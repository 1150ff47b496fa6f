/*
 * Shows a bottom-sheet filter dialog with two checkboxes whose starting states are read from
 * stored preferences. The click dispatchers and the one-time-event observer are each built from
 * the binding. The HomeViewModel comes from the host activity's scope, so events posted on it
 * elsewhere reach this dialog through oneTimeEvent. The binding is created in onCreateView and
 * wired in onViewCreated. It is released in onDestroy together with the test view model and the
 * listener, which hears of cancellations.
 */
package jp.co.valvilio.video.showtimeplayer.ui.purchasehistory.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.click.MixedClickDispatcher
import app.ui.click.SettingsClickDispatcher
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPurchaseHistoryFilterDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.MultiCaseObserver
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.parseBooleanString

class PurchaseHistoryFilterDialogFragment : BottomSheetDialogFragment() {

    /**
     * Nullable so it can be released in onDestroy; it is assigned only in onCreateView.
     */
    private var binding: FragmentPurchaseHistoryFilterDialogBinding? = null

    lateinit var viewModelFactory: ViewModelProvider.Factory

    @VisibleForTesting
    private var viewModelForTesting: HomeViewModel? = null

    /**
     * Lazily resolves the activity-scoped instance, so the dialog shares one HomeViewModel with
     * its activity and sibling fragments. A test value set before first access takes precedence.
     * The first access must come after attachment, because requireActivity throws otherwise.
     */
    val viewModel: HomeViewModel by lazy {
        viewModelForTesting ?: ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }

    private var onDismissListener: OnDismissListener? = null
    /**
     * Replaces any earlier listener; passing null stops cancel notifications.
     */
    fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    /**
     * Runs when the sheet is cancelled rather than dismissed in code; the listener, if one is set,
     * is told after the base call.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onDismiss(dialog)

        onDismissListener?.onCancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_purchase_history_filter_dialog,
                container,
                false
            )

        return binding?.root
    }

    /**
     * Drops the references held for the fragment's lifetime; each onCreateView assigns a fresh
     * binding anyway.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModelForTesting = null
        binding = null
        onDismissListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ensure binding is available
        val binding = binding ?: return

        // The view's lifecycle owner lets LiveData used in layout expressions stop updating once
        // this view is gone, even while the fragment survives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // The checkbox states come from saved preferences rather than from the view model, so they
        // show the last stored filter each time the view is built.
        val preference = RTVSharedPreference.getOrCreateInstance(RTVApplication.context)
        // The check is an exact string comparison; any other stored value leaves the box
        // unchecked.
        binding.supportChromeCastCheckbox.isChecked =
            preference.purchaseSupportChromecast == "4"
        // Unlike the check above, this value is converted by the project's string-to-boolean
        // extension.
        binding.viewableCheckbox.isChecked = preference.purchaseViewable.parseBooleanString()

        binding.filterChromeCast.setOnClickListener(
            MixedClickDispatcher(binding)
        )

        binding.filterViewable.setOnClickListener(
            SettingsClickDispatcher(binding)
        )

        // Tied to viewLifecycleOwner, so the observer is removed with the view and a re-created
        // view does not register it twice.
        viewModel.oneTimeEvent.observe(
            viewLifecycleOwner,
            MultiCaseObserver(binding, this)
        )
    }

    /**
     * Filter dialog tap listener
     */
    interface OnDismissListener {
        /**
         * Called from onCancel after the base class has handled the cancellation.
         */
        fun onCancel()
    }

    /**
     * To get the view model operation
     */
    @JvmName("viewModelOf")
    fun getViewModel(): HomeViewModel {
        // Returns the same lazy instance as the viewModel property. JvmName gives it a separate
        // JVM name so it does not clash with that property's generated getter.
        return viewModel
    }

    companion object
}
