/*
 * A dialog that names a chat user and offers Block or Cancel. newInstance stores the fragment
 * manager, listener and name in fields. showDialog shows the dialog through that manager under a
 * fixed tag, and onCreateDialog builds an AlertDialog around the inflated layout.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentLiveChatBlockConfirmDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.dialog.BaseDialogFragment

/**
 * Asks whether to block the sender of a chat message; Block and Cancel go to the listener, then
 * the dialog closes.
 */
class LiveChatBlockConfirmDialogFragment : BaseDialogFragment() {
    companion object {
        private const val TAG = "LiveChatBlockConfirmDialogFragment"

        /** Null without a fragment manager to show it in. */
        fun newInstance(
            fragmentManager: FragmentManager?,
            listener: DialogActionListener,
            userName: String
        ): LiveChatBlockConfirmDialogFragment? = fragmentManager?.let {
            LiveChatBlockConfirmDialogFragment().apply {
                mFragmentManager = it
                actionListener = listener
                usernameText = userName
            }
        }
    }

    private var mFragmentManager: FragmentManager? = null
    private var actionListener: DialogActionListener? = null
    private var usernameText = ""

    interface DialogActionListener {
        fun onBlock()
        fun onCancel()
    }

    /**
     * Does nothing when no manager was stored.
     */
    fun showDialog() {
        mFragmentManager?.let { show(it, TAG) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DataBindingUtil.inflate<FragmentLiveChatBlockConfirmDialogBinding>(
            LayoutInflater.from(requireActivity()), R.layout.fragment_live_chat_block_confirm_dialog, null, false
        )
        // The user name fills the placeholder of the confirmation string.
        binding.dialogMessage.text = getString(R.string.chat_message_dialog_text_block_confirm_description, usernameText)
        binding.blockButton.setOnClickListener {
            // The listener hears the choice before the dialog closes; with no listener the button
            // only closes it.
            actionListener?.onBlock()
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            actionListener?.onCancel()
            dismiss()
        }
        // The layout supplies the buttons, so the builder sets no title or buttons of its own.
        return AlertDialog.Builder(requireActivity()).setView(binding.root).create()
    }
}
