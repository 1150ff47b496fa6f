/*
 * Shows a bottom-sheet dialog that lists the users blocked in a live chat, and reports each loaded
 * block or unblock list, or a load failure, to a listener. newInstance puts the content and user
 * ids in the arguments and keeps the listener in a field. onViewCreated copies the ids into an
 * activity-scoped ViewModel, binds the list adapter and observers, and then starts the fetch.
 * State changes come back through onStateChanged. The ViewModel outlives the dialog, so onDestroy
 * clears its selection.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentLiveChatBlockListDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.EventDispatchObserver
import jp.co.valvilio.video.showtimeplayer.ui.ObserverRouter
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatBlockListDialogViewModel
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatBlockListState
import jp.co.valvilio.video.showtimeplayer.util.views.DaggerBottomSheetDialogFragment

class LiveChatBlockListDialogFragment : DaggerBottomSheetDialogFragment() {
    companion object {
        private const val EXTRA_CONTENT_ID = "EXTRA_CONTENT_ID"
        private const val EXTRA_USER_ID = "EXTRA_USER_ID"

        fun newInstance(contentId: String, userId: String, listener: Listener) =
            LiveChatBlockListDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_CONTENT_ID, contentId)
                    putString(EXTRA_USER_ID, userId)
                }
                this.listener = listener
            }
    }

    /**
     * Each callback matches one LiveChatBlockListState handled in onStateChanged.
     */
    interface Listener {
        fun onBlockUserListLoaded(blockUserList: List<String>)
        fun onUnblockUserListLoaded(unblockUserList: List<String>)
        fun onBlockUserListError()
    }

    /**
     * Held only in memory, not in the arguments, and released in onDestroy.
     */
    private var listener: Listener? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity, so it keeps its data between dialog instances until that activity's
     * store is cleared.
     */
    private val viewModel: LiveChatBlockListDialogViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(
            LiveChatBlockListDialogViewModel::class.java
        )
    }

    /**
     * Nullable because autoCleared can hand back null once the view is gone, so onViewCreated
     * returns early when there is no binding.
     */
    private var binding: FragmentLiveChatBlockListDialogBinding? by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentLiveChatBlockListDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared ViewModel would otherwise keep this dialog's selection for the next time the
        // dialog opens.
        viewModel.clearSelection()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The parent is the bottom sheet container, so BottomSheetBehavior.from finds its behavior
        // there and does not look at the fragment's own view.
        val dialog = requireView().parent as View
        val behavior = BottomSheetBehavior.from(dialog)
        // Opens the sheet fully rather than at its peek height, so more of the list is visible at
        // once.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        // A missing argument becomes an empty string, never null, so the ViewModel always has
        // non-null ids before the fetch below.
        viewModel.contentId = arguments?.getString(EXTRA_CONTENT_ID, "") ?: ""
        viewModel.userId = arguments?.getString(EXTRA_USER_ID, "") ?: ""

        with(binding) {
            // Lets LiveData expressions in the layout update with the view's lifecycle.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@LiveChatBlockListDialogFragment.viewModel

            val adapter = LiveChatBlockListAdapter(this@LiveChatBlockListDialogFragment.viewModel)
            blockList.layoutManager = LinearLayoutManager(context)
            blockList.adapter = adapter
            val itemAnimator = blockList.itemAnimator
            // Zero durations and no change animations make list updates appear at once, without
            // fade or slide effects.
            if (itemAnimator is DefaultItemAnimator) {
                itemAnimator.supportsChangeAnimations = false
                itemAnimator.addDuration = 0L
                itemAnimator.changeDuration = 0L
                itemAnimator.removeDuration = 0L
                itemAnimator.moveDuration = 0L
            }

            this@LiveChatBlockListDialogFragment.viewModel.oneTimeEvent.observe(
                viewLifecycleOwner,
                EventDispatchObserver(this@LiveChatBlockListDialogFragment)
            )
            this@LiveChatBlockListDialogFragment.viewModel.state.observe(
                viewLifecycleOwner
            ) { state -> onStateChanged(state) }
            // Each new dataList value reaches the adapter through ObserverRouter.
            this@LiveChatBlockListDialogFragment.viewModel.dataList.observe(
                viewLifecycleOwner,
                ObserverRouter(adapter)
            )

            // Runs last, after the ids are set and every observer is attached.
            this@LiveChatBlockListDialogFragment.viewModel.fetchBlockUserList()
        }
    }

    fun onStateChanged(state: LiveChatBlockListState?) {
        // A null state or any other state does nothing.
        when (state) {
            is LiveChatBlockListState.BlockUserListLoaded -> {
                listener?.onBlockUserListLoaded(state.blockUserList)
            }
            is LiveChatBlockListState.UnblockUserList -> {
                listener?.onUnblockUserListLoaded(state.blockUserList)
            }
            is LiveChatBlockListState.BlockUserListError -> {
                listener?.onBlockUserListError()
                // An error closes the dialog, but only after the listener has been told.
                this@LiveChatBlockListDialogFragment.dismiss()
            }
            else -> {}
        }
    }
}
