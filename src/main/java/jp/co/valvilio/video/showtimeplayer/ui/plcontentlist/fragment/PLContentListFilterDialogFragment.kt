/*
 * Shows the content-list filter as a bottom sheet that opens fully expanded and uses the view
 * model scoped to the hosting activity, so other fragments of that activity see the same filter
 * state. After the view is inflated, onViewCreated binds the view model and attaches a filter
 * adapter to the list. The view model's filter data reaches that adapter through a
 * SwitchingObserver, and one-time events are routed to the binding. Cancelling the sheet notifies
 * an optional listener.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentPlContentListFilterDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.ObserverRouter
import jp.co.valvilio.video.showtimeplayer.ui.SwitchingObserver
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListFilterAdapter
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel

class PLContentListFilterDialogFragment : BottomSheetDialogFragment() {
    companion object {}

    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * When non-null, the lazy viewModel returns this instead of the activity-scoped one; onDestroy
     * resets it to null.
     */
    var viewModelForTesting: PLContentListViewModel? = null
        private set
    private var binding: FragmentPlContentListFilterDialogBinding? by autoCleared()
    /**
     * Resolved on first access and then cached; requireActivity throws if this is first read
     * before the fragment is attached.
     */
    val viewModel by lazy {
        viewModelForTesting ?: ViewModelProvider(
            requireActivity()
        ).get(PLContentListViewModel::class.java)
    }

    interface OnDismissListener {
        fun onCancel()
    }

    /**
     * Optional; when null, cancelling the sheet notifies nobody.
     */
    private var onDismissListener: OnDismissListener? = null

    fun setOnDismissListener(listener: OnDismissListener?) {
        onDismissListener = listener
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onCancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pl_content_list_filter_dialog,
            container,
            false
        )
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModelForTesting = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Fullscreen(expanded) in the initial state
        val bottomSheetBehavior = BottomSheetBehavior.from((requireView().parent) as View)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is auto-cleared along with the view, so this setup runs only while it is set.
        binding?.let { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            binding.setViewModel(viewModel)

            val adapter = PLContentListFilterAdapter(viewModel)
            binding.list.layoutManager = LinearLayoutManager(this.context)
            binding.list.adapter = adapter
            // Disable default change animations
            (binding.list.itemAnimator as? DefaultItemAnimator)?.apply {
                supportsChangeAnimations = false
                addDuration = 0
                changeDuration = 0
                removeDuration = 0
                moveDuration = 0
            }

            viewModel.filterDataList.observe(
                viewLifecycleOwner,
                SwitchingObserver(adapter)
            )
            viewModel.oneTimeEvent.observe(
                viewLifecycleOwner,
                ObserverRouter(binding)
            )
        }
    }
}
