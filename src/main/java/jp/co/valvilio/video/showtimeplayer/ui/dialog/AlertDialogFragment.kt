/*
 * Shows a dialog with one message and a positive button that dismisses it. newInstance returns
 * null when there is no manager, dismisses any dialog already shown under the same tag, and stores
 * the manager and message. showDialog then shows it through the base class's one-at-a-time guard.
 */
package jp.co.valvilio.video.showtimeplayer.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentAlertDialogBinding

class AlertDialogFragment : BaseDialogFragment() {
    /**
     * Set only by newInstance; while it is null, showDialog does nothing.
     */
    private var mFragmentManager: FragmentManager? = null

    fun showDialog() {
        mFragmentManager?.let { show(it, TAG) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())

        // With no context the builder gets no custom view, so the dialog is created without the
        // message or the button.
        context?.let {
            val inflater = LayoutInflater.from(requireActivity())
            val binding: FragmentAlertDialogBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_alert_dialog, null, false)

            // A missing message argument falls back to an empty string.
            val message = arguments?.getString(BUNDLE_KEY_MESSAGE) ?: ""

            binding.dialogMessage.text = message
            binding.dialogPositiveButton.setOnClickListener { dismiss() }

            builder.setView(binding.root)
        }
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
    }

    companion object {

        private val TAG: String = AlertDialogFragment::class.java.simpleName
        private const val BUNDLE_KEY_MESSAGE = "message"

        fun newInstance(
            manager: FragmentManager?,
            message: String,
        ): AlertDialogFragment? {

            if (manager == null)
                return null

            // Clear old dialog if exist when show new one
            (manager.findFragmentByTag(TAG) as AlertDialogFragment?)?.dismissAllowingStateLoss()

            val dialogFragment = AlertDialogFragment()
            dialogFragment.mFragmentManager = manager

            val args = Bundle()
            // The fragment framework keeps arguments across recreation, unlike mFragmentManager.
            args.putString(BUNDLE_KEY_MESSAGE, message)

            dialogFragment.arguments = args
            return dialogFragment
        }
    }
}
