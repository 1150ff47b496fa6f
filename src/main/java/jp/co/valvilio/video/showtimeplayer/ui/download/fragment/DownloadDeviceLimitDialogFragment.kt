/*
 * Shows a non-cancelable device-limit dialog whose texts come from DialogCode.CODE_409 and whose
 * action button asks the download view model to delete by device limit for one content id.
 * newInstance puts the content id in the arguments and keeps the fragment manager,
 * setDownloadViewModel links the view model and subscribes to its single-action stream, and
 * showDialog displays the dialog. When a DownloadLimitDeleteSuccess arrives, the observer asks the
 * view model to open the next dialog and then closes this one. The subscription is removed on
 * dismiss.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.fragment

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
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDownloadDeviceLimitDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadSingleAction
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DialogCode

class DownloadDeviceLimitDialogFragment: DialogFragment() {

    internal var downloadViewModel: DownloadViewModel? = null

    private var mFragmentManager: FragmentManager? = null

    /**
     * Stays 0 until onCreate reads CONTENT_ID_KEY from the arguments.
     */
    private var contentId: Int = 0

    /**
     * Inflated with no parent on first access; it needs a context, so it may only be touched once
     * the fragment is attached.
     */
    private val bindingLazy: FragmentDownloadDeviceLimitDialogBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_download_device_limit_dialog,
            null,
            false
        )
    }

    val binding
    get() = bindingLazy

    /**
     * launchWhenCreated waits until the fragment is at least CREATED before observing with this
     * fragment as owner, so the view model can be passed in right after newInstance, before the
     * dialog is shown.
     */
    fun setDownloadViewModel(downloadViewModel: DownloadViewModel?) {
        this.downloadViewModel = downloadViewModel
        lifecycleScope.launchWhenCreated {
            downloadViewModel?.singleActionLiveData?.observe(
                this@DownloadDeviceLimitDialogFragment,
                singleActionObserver
            )
        }
    }

    /**
     * Ignores every action except DownloadLimitDeleteSuccess, and closes the dialog only on that
     * action.
     */
    private val singleActionObserver = Observer<DownloadSingleAction> { action ->
        // DELETE ACTION
        if (action is DownloadSingleAction.DownloadLimitDeleteSuccess) {
            // If the flag is set, the next step is the action dialog for the same content id.
            // Otherwise the pending downloadables are cleared before the bitrate dialog is posted.
            if (action.isRequiredActionDialogStatus) {
                downloadViewModel?.postShowDownloadActionDialog(contentId, true)
            } else {
                downloadViewModel?.clearDownloadables()
                downloadViewModel?.postShowBitrateDialog(contentId)
            }

            dismiss()
        }
    }

    /**
     * Does nothing unless newInstance stored a fragment manager.
     */
    fun showDialog() {
        mFragmentManager?.let {
            show(it, TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments there is no content id to act on, so the user sees an error toast and
        // the dialog closes.
        arguments?.let {
            contentId = it.getInt(CONTENT_ID_KEY)
        } ?: run {
            Toast.makeText(context, R.string.download__unknown_error, Toast.LENGTH_SHORT)
                .show()
            dismiss()
        }
        // A dialog re-created by the system has lost its view model, so it is closed instead of
        // being shown again.
        if (savedInstanceState != null && downloadViewModel == null) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Builds an AlertDialog around the data-bound layout.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(context, R.style.TransparentDialog).apply {
            lifecycleScope.launchWhenCreated {
                binding.lifecycleOwner = this@DownloadDeviceLimitDialogFragment
                binding.viewModel = downloadViewModel
            }
            // Each of the four texts is replaced only when CODE_409 gives a resource id; a null id
            // leaves the layout's own text.
            with(DialogCode.CODE_409) {
                titleResId?.let { titleId -> binding.downloadDeviceLimitTitle.text = this@DownloadDeviceLimitDialogFragment.context?.getString(titleId) }
                messageResId?.let { contentId -> binding.downloadDeviceLimitText.text = this@DownloadDeviceLimitDialogFragment.context?.getString(contentId) }
                positiveButtonId?.let { actionBtnId -> binding.downloadActionButton.text = this@DownloadDeviceLimitDialogFragment.context?.getString(actionBtnId) }
                negativeButtonId?.let { closeBtnId -> binding.dialogCloseButton.text = this@DownloadDeviceLimitDialogFragment.context?.getString(closeBtnId) }
            }
            binding.dialogCloseButton.setOnClickListener { dismiss() }
            // Only starts the delete. The dialog stays open until the observer sees the success
            // action.
            binding.downloadActionButton.setOnClickListener {
                downloadViewModel?.deleteDownloadedDeviceLimit(contentId.toString())
            }
            setView(binding.root)
        }.create()

    /**
     * Drops the manager reference, so showDialog on this instance does nothing afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        mFragmentManager = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removes every observer this fragment registered, so later single actions no longer reach
        // a closed dialog.
        downloadViewModel?.singleActionLiveData?.removeObservers(this)
    }

    companion object {
        private const val CONTENT_ID_KEY = "CONTENT_ID_KEY"

        /**
         * Feeds an action straight into the observer, with the same effect as the live data
         * emitting it.
         */
        @JvmStatic
        fun onSingleActionChanged(fragment: DownloadDeviceLimitDialogFragment, action: DownloadSingleAction) =
            fragment.singleActionObserver.onChanged(action)
        private val TAG = DownloadDeviceLimitDialogFragment::class.java.simpleName

        /**
         * First dismisses any dialog already under TAG, so only one is shown. Returns null when
         * the manager is null. The dialog is not shown here, and isCancelable false means back and
         * outside taps do not close it.
         */
        fun newInstance(
            fragmentManager: FragmentManager?,
            contentId: Int
        ): DownloadDeviceLimitDialogFragment? {
            fragmentManager?.let {
                (it.findFragmentByTag(TAG) as DownloadDeviceLimitDialogFragment?)
                    ?.dismissAllowingStateLoss()
                val downloadDeviceLimitDialog = DownloadDeviceLimitDialogFragment().apply {
                    mFragmentManager = fragmentManager
                }
                val bundle   = Bundle()
                bundle.putInt(CONTENT_ID_KEY, contentId)
                downloadDeviceLimitDialog.arguments = bundle
                downloadDeviceLimitDialog.isCancelable = false

                return downloadDeviceLimitDialog
            } ?: run {
                return null
            }
        }
    }
}
