/*
 * A non-cancelable dialog that works on one downloaded item, whose integer id arrives through the
 * fragment arguments, and offers to update its license, cancel or delete the download, or close.
 * The caller builds it with newInstance, which closes any dialog already under the same tag, then
 * calls setDownloadViewModel before showDialog, since every button acts through that view model.
 * The license update takes two steps: the button asks the view model to delete the device-limit
 * entry, and only when the view model posts DownloadLimitDeleteSuccess does singleActionObserver
 * request the license update. A DialogEvent with CODE_414 closes the dialog, and dismissal removes
 * the observer again.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.fragment

import android.view.View
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDownloadUpdateLicenseDeviceLimitDialogBinding
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadModalListener
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadSingleAction
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

/**
 * DownloadUpdateLicenseDeviceLimitDialogFragment dialogUI
 */

class DownloadUpdateLicenseDeviceLimitDialogFragment : DialogFragment() {

    /**
     * Built lazily so that requireContext is only called once the fragment is attached, which is
     * first in onCreateDialog; it is inflated without a parent because the AlertDialog hosts the
     * root view.
     */
    private val binding by lazy {
        DataBindingUtil.inflate<FragmentDownloadUpdateLicenseDeviceLimitDialogBinding>(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_download_update_license_device_limit_dialog,
            null,
            false
        )
    }
    internal var downloadViewModel: DownloadViewModel? = null
    /**
     * Read from the arguments in onCreate; it stays 0 when the arguments are missing, and the
     * dialog dismisses itself in that case.
     */
    private var contentId = 0 // Default value of Int in Kotlin is 0
    /**
     * Set only by newInstance and cleared in onDestroy, so showDialog does nothing for an instance
     * built any other way or after it is destroyed.
     */
    private var mFragmentManager: FragmentManager? = null

    /**
     * Action types other than these two are ignored, and a DialogEvent with any code other than
     * CODE_414 leaves the dialog open.
     */
    private val singleActionObserver: Observer<DownloadSingleAction> =
        Observer { action ->
            if (action is DownloadSingleAction.DownloadLimitDeleteSuccess) {
                // Updated License
                downloadViewModel?.downloadLicenseUpdate(contentId)
            } else if (action is DownloadSingleAction.DialogEvent) {
                if (action.code == DialogCode.CODE_414) {
                    dismiss()
                }
            }
        }

    /**
     * Passed to cancelOrDeleteDownload so the view model can report back: onDialogAction shows a
     * long toast only for codes that carry a message resource, and onDismissed reports completion
     * for contentId and closes this dialog.
     */
    private val cancelOrDeleteCallBack = object : DownloadModalListener {
        override fun onDialogAction(code: DialogCode) {
            code.messageResId?.let {
                Toast.makeText(RTVApplication.context, RTVApplication.context.getString(it), Toast.LENGTH_LONG).show()
            }
        }
        override fun onDismissed() {
            downloadViewModel?.postDeleteOrCancelCompleted(contentId)
            dismiss()
        }
    }

    /**
     * Registration runs inside launchWhenCreated, so it waits until this fragment reaches CREATED
     * when called earlier; with the fragment as owner, LiveData delivers only while the fragment
     * is at least STARTED. Passing null stores null and registers nothing.
     */
    fun setDownloadViewModel(downloadViewModel: DownloadViewModel?) {
        this.downloadViewModel = downloadViewModel
        lifecycleScope.launchWhenCreated {
            downloadViewModel?.singleActionLiveData?.observe(
                this@DownloadUpdateLicenseDeviceLimitDialogFragment,
                singleActionObserver
            )
        }
    }

    fun showDialog() {
        mFragmentManager?.let {
            show(
                it,
                TAG
            )
        }
    }

    enum class ButtonType {
        TITLE, DESCRIPTION
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, a short error toast is shown and the dialog is dismissed, leaving
        // contentId at 0.
        arguments?.let {
            contentId = it.getInt(CONTENT_ID_KEY)
        } ?: run {
            Toast.makeText(
                context,
                R.string.download__unknown_error,
                Toast.LENGTH_SHORT
            ).show()
            dismiss()
        }
        // A dialog re-created by the system has lost its view model, so it is closed instead of
        // being shown again.
        if (savedInstanceState != null && downloadViewModel == null) {
            dismissAllowingStateLoss()
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(
            context,
            R.style.TransparentDialog
        )

        // Deferred until CREATED; setting the lifecycle owner lets LiveData expressions in the
        // layout refresh the views.
        lifecycleScope.launchWhenCreated {
            binding.setLifecycleOwner(this@DownloadUpdateLicenseDeviceLimitDialogFragment)
            binding.setViewModel(downloadViewModel)
        }
        binding.dialogCloseButton.setOnClickListener { dismiss() }
        binding.downloadUpdateLicenseButton.setOnClickListener { onUpdateLicenseClick(it) }
        binding.downloadDeleteButton.setOnClickListener { onCancelOrDeleteClick(it) }

        builder.setView(binding.root)
        // Create the AlertDialog object and return it
        return builder.create()
    }

    /**
     * First step of the license update: the content id is passed as a string, and the result comes
     * back through singleActionObserver as DownloadLimitDeleteSuccess.
     */
    fun onUpdateLicenseClick(view: View?) {
            downloadViewModel?.deleteDownloadedDeviceLimit(
                contentId.toString()
            )
        }

    /**
     * The outcome arrives through cancelOrDeleteCallBack, not through singleActionObserver.
     */
    fun onCancelOrDeleteClick(view: View?) {
            downloadViewModel?.cancelOrDeleteDownload(
                context,
                contentId,
                cancelOrDeleteCallBack
            )
        }


    override fun onDestroy() {
        super.onDestroy()
        mFragmentManager = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removes every observer that uses this fragment as owner, so actions posted later do not
        // reach a closed dialog.
        downloadViewModel?.singleActionLiveData?.removeObservers(this)
    }

    companion object {
        private const val CONTENT_ID_KEY = "CONTENT_ID_KEY"

        private val TAG = DownloadUpdateLicenseDeviceLimitDialogFragment::class.java.simpleName

        /**
         * Lets outside code push an action straight into singleActionObserver without going
         * through LiveData, so it gets the same handling.
         */
        @JvmStatic
        fun onSingleAction(fragment: DownloadUpdateLicenseDeviceLimitDialogFragment, action: DownloadSingleAction) =
            fragment.singleActionObserver.onChanged(action)

        fun newInstance(
            fragmentManager: FragmentManager?,
            contentId: Int
        ): DownloadUpdateLicenseDeviceLimitDialogFragment? {
            // Returns null instead of a dialog when there is no fragment manager to show it with.
            if (fragmentManager == null) return null

            val oldDialog =
                fragmentManager.findFragmentByTag(TAG)
            // Closes a dialog already registered under TAG, so only the new one stays; the cast
            // assumes that fragment is of this class.
            if (oldDialog != null) {
                (oldDialog as DownloadUpdateLicenseDeviceLimitDialogFragment).dismissAllowingStateLoss()
            }
            val fragment = DownloadUpdateLicenseDeviceLimitDialogFragment()
            fragment.mFragmentManager = fragmentManager
            val args = Bundle()
            args.putInt(
                CONTENT_ID_KEY,
                contentId
            )
            fragment.arguments = args
            // Back press and outside touches do not close it, so it ends only through the close
            // button, CODE_414, onDismissed or a missing argument.
            fragment.isCancelable = false
            return fragment
        }
    }
}
