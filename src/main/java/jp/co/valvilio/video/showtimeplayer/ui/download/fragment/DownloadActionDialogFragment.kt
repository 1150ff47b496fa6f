/*
 * Shows one download item's actions (license update, resume, stop, and cancel or delete) as a
 * dialog that cannot be cancelled by the user. The companion's newInstance puts the fragment
 * manager, content id, view model and fetch flag into plain fields, and showDialog then shows the
 * dialog on that manager. onCreateDialog binds the layout, sends each button to a view model call
 * for contentId, and observes the view model's item and single-action live data. Cancel or delete
 * goes through an inner callback, which shows toasts and closes the dialog when it is told of
 * dismissal. Because the state lives only in fields, a recreated instance has none of it, and
 * onCreate deals with that case.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDownloadLicenseUpdateOrDeleteFileDialogBinding
import jp.co.valvilio.video.showtimeplayer.domain.usecase.download.DownloadModalListener
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher
import jp.co.valvilio.video.showtimeplayer.ui.ObserverDispatcher3
import jp.co.valvilio.video.showtimeplayer.ui.common.player.PlayerClickListener
import jp.co.valvilio.video.showtimeplayer.ui.dialog.CommonDialogFragment
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadSingleAction
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

/**
 * This fragment will be used for Update License ok / Download Delete Ok Cancel
 */
class DownloadActionDialogFragment : DialogFragment() {
    private var downloadViewModel: DownloadViewModel? = null
    private var isSuccessDownloadedLimitInfoFetching = false
    private var mFragmentManager: FragmentManager? = null
    private var contentId: Int = 0
    /**
     * Does nothing unless newInstance set the manager and onDestroy has not yet cleared it.
     */
    fun showDialog() {
        mFragmentManager?.let { show(it, TAG) }
    }

    /**
     * Resume download onClick
     */
    fun onResumeClick(view: View) {
        // While detached, context is null and no resume is requested.
        context?.let {
            downloadViewModel?.resumeDownload(it, contentId)
        }
    }

    /**
     * Stop download onClick
     */
    fun onStopClick(view: View) {
        downloadViewModel?.stopDownloadByUser(contentId)
    }

    /**
     * Update license onClick
     */
    fun onRemoveFileClick(view: View) {
        // This calls updateLicense. The update license button is wired here.
        context?.let {
            downloadViewModel?.updateLicense(it, contentId)
        }
    }

    fun onCancelOrDeleteClick(view: View) {
        // Context is passed even when null. The callback receives the view model's dialog codes
        // and its dismissal notice.
        downloadViewModel?.cancelOrDeleteDownload(context, contentId, cancelOrDeleteCallBack)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog re-created by the system has lost its content id and view model, so it is
        // closed instead of being shown again.
        if (savedInstanceState != null && downloadViewModel == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the manager reference so a destroyed dialog does not hold it, and showDialog
        // becomes a no-op.
        mFragmentManager = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = AlertDialog.Builder(context, R.style.TransparentDialog)
        val binding =
            DataBindingUtil.inflate<FragmentDownloadLicenseUpdateOrDeleteFileDialogBinding>(
                LayoutInflater.from(requireActivity()),
                R.layout.fragment_download_license_update_or_delete_file_dialog,
                null,
                false
            )
        // Binding setup waits until the fragment's lifecycle reaches at least CREATED. The flag is
        // copied as it stands at that moment.
        lifecycleScope.launchWhenCreated {
            binding.lifecycleOwner = this@DownloadActionDialogFragment
            binding.viewModel = downloadViewModel
            binding.isSuccessDownloadedLimitInfoFetching = isSuccessDownloadedLimitInfoFetching
        }
        binding.updateLicenseButton.setOnClickListener { onRemoveFileClick(it) }
        binding.resumeDownloadButton.setOnClickListener { onResumeClick(it) }
        binding.stopDownloadButton.setOnClickListener { onStopClick(it) }
        binding.downloadRemoveFileOrCancelDownloadButton.setOnClickListener {
            onCancelOrDeleteClick(it)
        }
        binding.dialogCloseButton.setOnClickListener(PlayerClickListener(this))
        downloadViewModel?.downloadItemLiveData?.observe(
            this,
            ObserverDispatcher3(binding, this)
        )
        // Both observers are tied to this fragment and are removed explicitly in dismiss.
        downloadViewModel?.singleActionLiveData?.observe(this, ObserverDispatcher(this))
        dialogBuilder.setView(binding.root)
        return dialogBuilder.create()
    }

    fun showDialogEvent(
        downloadSingleAction: DownloadSingleAction,
        singleAction: (() -> Unit)? = null
    ) {
        // Any action other than DialogEvent throws ClassCastException here.
        val dialogAction: DownloadSingleAction.DialogEvent =
            downloadSingleAction as DownloadSingleAction.DialogEvent
        // Shown in the child manager, so it belongs to this dialog. Only the positive button runs
        // singleAction.
        CommonDialogFragment.showDialogWithListenerAndDefaults(
            childFragmentManager,
            dialogCode = dialogAction.code,
            listener = object : CommonDialogFragment.CommonDialogActionListener {
                override fun onPositiveClick() {
                    singleAction?.invoke()
                }

                override fun onNegativeClick() {}
                override fun onCancelled() {}
                override fun onDismiss() {}
                override fun onShowDenied() {}
            }
        )
    }

    private val cancelOrDeleteCallBack: CancelOrDeleteCallBack =
        CancelOrDeleteCallBack()

    private inner class CancelOrDeleteCallBack : DownloadModalListener {
        override fun onDialogAction(dialogCode: DialogCode) {
            val msgId: Int? = dialogCode.messageResId
            // Codes with no message resource produce no toast.
            msgId ?: return
            // The application context lets the toast appear even after this dialog has detached.
            Toast.makeText(
                RTVApplication.context,
                RTVApplication.context.getString(msgId),
                Toast.LENGTH_LONG
            )
                .show()
        }

        override fun onDismissed() {
            // Completion is reported to the view model before the dialog closes.
            downloadViewModel?.postDeleteOrCancelCompleted(contentId)
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Removing the observers stops the shared view model's live data from updating this
        // dismissed dialog's binding.
        downloadViewModel?.downloadItemLiveData?.removeObservers(this)
        downloadViewModel?.singleActionLiveData?.removeObservers(this)
    }

    companion object {
        private const val TAG = "DownloadActionDialogFragment"
        fun newInstance(
            fragmentManager: FragmentManager?,
            contentId: Int,
            downloadViewModel: DownloadViewModel?,
            isSuccessDownloadedLimitInfoFetching: Boolean,
            show: Boolean = true,
            callback: (() -> Unit)? = null
        ): DownloadActionDialogFragment? {
            // Returns null without creating anything when show is false or there is no manager.
            if (!show || fragmentManager == null) return null

            // A previous dialog under the same tag is closed first. The cast assumes that tag is
            // used only by this class.
            fragmentManager.findFragmentByTag(TAG)?.let {
                (it as DownloadActionDialogFragment).dismissAllowingStateLoss()
            }

            return DownloadActionDialogFragment().also {
                it.mFragmentManager = fragmentManager
                it.contentId = contentId
                it.downloadViewModel = downloadViewModel
                it.isSuccessDownloadedLimitInfoFetching =
                    isSuccessDownloadedLimitInfoFetching
                // The back key and outside touches will not close it, so only its own buttons and
                // callbacks dismiss it.
                it.setCancelable(false)
            }
        }
    }
}
