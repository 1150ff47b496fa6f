/*
 * Shows a confirmation dialog, built from a data-binding layout inside a transparent-styled
 * AlertDialog, whose confirm button notifies a caller-supplied Callback and then closes. Callers
 * store a FragmentManager with setFragmentManager, and usually a callback with setCallback, before
 * calling showDialog.
 */
package jp.co.valvilio.video.showtimeplayer.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentNotificationPermissionConfirmDialogBinding

class NotificationPermissionDialogFragment : BaseDialogFragment() {
    private var binding: FragmentNotificationPermissionConfirmDialogBinding? = null
    private var mCallback: Callback? = null
    private var mFragmentManager: FragmentManager? = null

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViewCache() {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity(), R.style.TransparentDialog)
        val inflater = LayoutInflater.from(requireActivity())
        // A null parent is passed because the AlertDialog builder, not a container view, hosts the
        // inflated root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_permission_confirm_dialog, null, false)
        binding?.dialogConfirmButton?.setOnClickListener { v: View? -> onConfirmClick(v) }
        builder.setView(binding?.root)
        return builder.create()
    }

    interface Callback {
        fun onConfirm()
    }

    /**
     * The callback runs before dismiss. With no callback set, the dialog still closes.
     */
    fun onConfirmClick(v: View?) {
        if (mCallback != null) {
            mCallback?.onConfirm()
        }
        dismiss()
    }

    fun showDialog() {
        // Does nothing while no manager has been stored. The dialog is registered under TAG, which
        // getDialogTag returns to callers that look it up.
        mFragmentManager?.let { this.show(it, TAG) }
    }

    fun setCallback(callback: Callback?) {
        mCallback = callback
    }

    fun setFragmentManager(fragmentManager: FragmentManager?) {
        mFragmentManager = fragmentManager
    }

    companion object {
        private const val TAG = "NotificationPermissionDialogFragment"
        @JvmStatic
        fun getDialogTag(): String {
            return TAG
        }
    }
}
