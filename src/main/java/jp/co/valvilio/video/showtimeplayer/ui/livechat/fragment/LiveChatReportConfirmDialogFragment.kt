/*
 * Shows an alert dialog that asks the user to confirm a report on a chat message, with the
 * poster's name and message and a description whose links can be tapped. newInstance fills the
 * fields and remembers the fragment manager, and showReportDialog then shows the dialog in that
 * manager. Each button tells the DialogActionListener first and then dismisses the dialog. The
 * name and message sit in plain fields rather than in the arguments.
 */
package jp.co.valvilio.video.showtimeplayer.ui.livechat.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentLiveChatReportConfirmDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.dialog.BaseDialogFragment

class LiveChatReportConfirmDialogFragment : BaseDialogFragment() {
    companion object {
        /**
         * Tag the dialog is shown under in the fragment manager.
         */
        private const val TAG = "LiveChatReportConfirmDialogFragment"

        /** Null without a fragment manager to show it in. */
        fun newInstance(fragmentManager: FragmentManager?, listener: DialogActionListener, userName: String, message: String) =
            fragmentManager?.let {
                LiveChatReportConfirmDialogFragment().apply {
                    mFragmentManager = it
                    actionListener = listener
                    usernameText = userName
                    userMessageText = message
                }
            }

        /** The cancel button: the listener hears of it before the dialog closes. */
        @JvmStatic
        fun onCancelClicked(fragment: LiveChatReportConfirmDialogFragment, view: View) {
            fragment.actionListener?.onCancel()
            fragment.dismiss()
        }
    }

    /**
     * Saved by newInstance so that showReportDialog can run without a manager being passed in.
     */
    private var mFragmentManager: FragmentManager? = null
    private var actionListener: DialogActionListener? = null
    /**
     * An empty name hides the name view in the dialog.
     */
    private var usernameText = ""
    private var userMessageText = ""

    /**
     * SAM for action on confirm/cancel
     */
    fun interface DialogActionListener {
        fun onConfirm()
        fun onCancel() {} // optional
    }

    fun showReportDialog() {
        // Does nothing if no manager was saved.
        mFragmentManager?.let { show(it, TAG) }
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?,
    ): Dialog {
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        context?.also {
            // The layout is inflated with no parent and becomes the AlertDialog's custom view, so
            // its content replaces the builder's default title and message.
            DataBindingUtil.inflate<FragmentLiveChatReportConfirmDialogBinding>(
                LayoutInflater.from(requireActivity()),
                R.layout.fragment_live_chat_report_confirm_dialog,
                null,
                false
            ).let {
                it.userMessage.text = userMessageText
                it.username.text = usernameText
                it.username.visibility =
                    if (usernameText.isNotEmpty()) View.VISIBLE else View.GONE
                // Below API 24 the deprecated one-argument fromHtml is used; from API 24 on,
                // FROM_HTML_MODE_LEGACY is passed. Either way the result is cast to Spanned so it
                // can be set on the TextView.
                it.dialogMessage.text = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(
                        getString(R.string.chat_message_dialog_text_report_confirm_description)
                    )
                } else
                    Html.fromHtml(
                        getString(R.string.chat_message_dialog_text_report_confirm_description),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                        ) as Spanned
                // Without this movement method, links in the HTML description would show but could
                // not be tapped.
                it.dialogMessage.movementMethod = LinkMovementMethod.getInstance()
                //Listener for confirm button
                it.blockButton.setOnClickListener {
                    actionListener?.onConfirm()
                    dismiss()
                }
                //Listener for cancel button
                it.cancelButton.setOnClickListener {
                    actionListener?.onCancel()
                    dismiss()
                }

                dialogBuilder.setView(it.root)
            }
        }

        // If context was null, the dialog is built without the custom view.
        return dialogBuilder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
