/*
 * Shows a chat item's sender and message in a bottom sheet with report, block and cancel buttons.
 * newInstance stores the item and listener in plain fields before the fragment is shown.
 * onCreateView binds them into the layout and wires the buttons, and each button forwards to the
 * listener and then dismisses. onStart forces the sheet fully open, and onCancel reports a back
 * press or outside touch to the listener.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentLiveChatReportUserDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.autoCleared
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.LiveChatAdapterItem
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampMessageData
import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.TextMessageData
import jp.co.valvilio.video.showtimeplayer.util.StringUtils

class LiveChatReportUserDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * The item and listener go into fields rather than fragment arguments, so they live only
         * in this instance.
         */
        fun newInstance(data: LiveChatAdapterItem, listener: DialogListener?) =
            LiveChatReportUserDialogFragment().apply {
                setData(data)
                setListener(listener)
            }
    }

    private var binding by autoCleared<FragmentLiveChatReportUserDialogBinding>()
    private var listener: DialogListener? = null
    private var data: LiveChatAdapterItem? = null

    fun setData(data: LiveChatAdapterItem) {
        this.data = data
    }

    fun setListener(listener: DialogListener?) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentLiveChatReportUserDialogBinding.inflate(
            inflater,
            container,
            false
        )
            .apply {
                lifecycleOwner = viewLifecycleOwner
            }
        binding?.data = data
        // Text items show their own text, and stamp items show a fixed resource string. Any other
        // item type leaves userName and message unset. Null fields become empty strings.
        if (data is TextMessageData) {
            binding?.userName = (data as? TextMessageData)?.userName ?: ""
            binding?.message = (data as? TextMessageData)?.message ?: ""
        } else if (data is StampMessageData) {
            binding?.userName = (data as? StampMessageData)?.userName ?: ""
            binding?.message = StringUtils.getFormattedString(R.string.live_chat_report_stamp_message)
        }
        binding?.btnReport?.setOnClickListener {
            onReportClick(it)
        }
        binding?.btnBlock?.setOnClickListener {
            onBlockClick(it)
        }
        binding?.btnCancel?.setOnClickListener {
            onCancelClick(it)
        }
        return binding?.root
    }

    private fun onCancelClick(view: View?) {
        listener?.onCancel()
        dismiss()
    }

    private fun onBlockClick(view: View?) {
        // A null item skips the listener, but the sheet still closes.
        data?.let {
            listener?.onBlock(it)
        }
        dismiss()
    }

    internal fun onReportClick(view: View?) {
        data?.let {
            listener?.onReport(it)
        }
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs when the sheet is cancelled by a back press or an outside touch. The fields are cleared
     * afterward, so any later clicks reach no listener.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onCancel()
        data = null
        listener = null
    }

    /**
     * onCancel carries no item, while onBlock and onReport get the item the sheet was opened with.
     */
    interface DialogListener {
        fun onCancel()
        fun onBlock(item: LiveChatAdapterItem)
        fun onReport(item: LiveChatAdapterItem)
    }

    override fun onStart() {
        super.onStart()
        // The fragment's view sits inside the bottom-sheet container, so its parent is what
        // BottomSheetBehavior controls. Expanding it opens the sheet fully instead of at peek
        // height.
        val bottomSheet: View = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
