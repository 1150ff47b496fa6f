/*
 * Shows a modal asking the user to confirm adult content, with a checkbox whose state is reported
 * as isRemembered. A caller sets an action listener and a FragmentManager through the companion's
 * extension functions, then calls showWithManager. onConfirmClicked reports (true, checked) and
 * onCancelClicked reports (false, checked). Both then dismiss the dialog, and every dismissal,
 * whatever its cause, ends by reporting onDismiss.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import app.ui.callbacks.ViewClickDispatcher
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentAdultConfirmDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.dialog.BaseDialogFragment

class AdultConfirmDialogFragment : BaseDialogFragment() {

    interface AdultConfirmDialogActionListener {
        fun onCancel(isAdultConfirmed: Boolean, isRemembered: Boolean)
        fun onConfirm(isAdultConfirmed: Boolean, isRemembered: Boolean)
        fun onDismiss()
    }

    /**
     * Neither field is kept in arguments or saved state, so an instance the system recreates
     * starts with both null: no callbacks fire and showWithManager does nothing.
     */
    private var actionListener: AdultConfirmDialogActionListener? = null
    private var mFragmentManager: FragmentManager? = null

    /**
     * Show dialog with Fragment manager
     */
    fun showWithManager() {
        // Does nothing if setFragmentManager was never called or was given null.
        mFragmentManager?.let {
            show(it, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        // If no context is attached, the view is never set and an empty AlertDialog is returned.
        context?.let {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(requireActivity()),
                R.layout.fragment_adult_confirm_dialog,
                null,
                false
            ) as FragmentAdultConfirmDialogBinding

            binding.apply {
                // Makes the whole row toggle the checkbox, not only the box itself.
                adultDialogCheckLayout.setOnClickListener {
                    adultDialogCheckbox.isChecked = !adultDialogCheckbox.isChecked
                }
                adultDialogPositive.setOnClickListener(
                    DialogClickListener(this@AdultConfirmDialogFragment, binding)
                )
                adultDialogNegative.setOnClickListener(
                    ViewClickDispatcher(this@AdultConfirmDialogFragment, binding)
                )
            }
            builder.setView(binding.root)
        }
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This also runs after onConfirm or onCancel, since both call dismiss(), so on those paths
        // the listener gets onDismiss last.
        actionListener?.onDismiss()
    }

    companion object {

        private const val TAG = "AdultConfirmDialogFragment"

        fun getTag(): String {
            return TAG
        }

        fun onConfirmClicked(
            fragment: AdultConfirmDialogFragment,
            binding: FragmentAdultConfirmDialogBinding,
            view: android.view.View,
        ) {
            fragment.actionListener?.onConfirm(true, binding.adultDialogCheckbox.isChecked)
            fragment.dismiss()
        }

        fun onCancelClicked(
            fragment: AdultConfirmDialogFragment,
            binding: FragmentAdultConfirmDialogBinding,
            view: android.view.View?,
        ) {
            // Reports false for isAdultConfirmed even when the box is ticked; the checkbox only
            // feeds isRemembered.
            fragment.actionListener?.onCancel(false, binding.adultDialogCheckbox.isChecked)
            fragment.dismiss()
        }

        /**
         * Set dialog action listener
         * @param adultDialogActionListener adult dialog action listener
         */
        fun AdultConfirmDialogFragment.setActionListener(adultDialogActionListener: AdultConfirmDialogActionListener?) {
            this.actionListener = adultDialogActionListener
        }

        /**
         * Set fragment manager
         * @param fragmentManager fragment manager
         */
        fun AdultConfirmDialogFragment.setFragmentManager(fragmentManager: FragmentManager?) {
            this.mFragmentManager = fragmentManager
        }
    }
}
