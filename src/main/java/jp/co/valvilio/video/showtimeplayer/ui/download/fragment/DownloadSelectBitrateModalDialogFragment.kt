/*
 * Shows a modal dialog where the user picks a download bitrate for one content item, with one
 * pager page for each downloadable variant the view model reports. A caller builds it with create,
 * hands over the view model with setDownloadViewModel, then calls showDialog. The view model is
 * asked to fetch downloadables, and the observed result either fills the pager and tabs or hands
 * over to the device-limit dialog. Observers are removed when the dialog is dismissed, and the
 * stored fragment manager is released in onDestroy.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.Downloadable
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadableResult
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDownloadSelectBitrateModalDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadSingleAction
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

class DownloadSelectBitrateModalDialogFragment : DialogFragment() {
    /**
     * Read from the arguments in onCreate; Bundle.getInt yields 0 when the key is absent.
     */
    private var contentId: Int = 0

    internal var downloadViewModel: DownloadViewModel? = null

    private var listener: DownloadBitrateSelectionListener? = null

    /**
     * Kept only so showDialog and the device-limit hand-off can show dialogs; cleared in
     * onDestroy.
     */
    private var mFragmentManager: FragmentManager? = null

    /**
     * Inflated on first access with the activity's inflater and no parent, so the activity must
     * already be attached; onCreateDialog is the first place that reads it.
     */
    val binding: FragmentDownloadSelectBitrateModalDialogBinding by lazy {
        DataBindingUtil.inflate(
                LayoutInflater.from(requireActivity()),
                R.layout.fragment_download_select_bitrate_modal_dialog,
                null,
                false
        )
    }

    private val downloadablesObserver = Observer<DownloadableResult?> { result ->
        onDownloadablesChanged(result)
    }

    private val singleActionObserver = Observer<DownloadSingleAction?> { }

    private fun onCloseClicked(view: View?) {
        listener?.onClose()
        dismiss()
    }

    /**
     * Builds the dialog's content from each downloadables result; a detached fragment is closed at
     * once and a null result is ignored.
     */
    internal fun onDownloadablesChanged(result: DownloadableResult?) {
        if (activity == null) {
            dismiss()
            return
        }

        if (result == null) {
            return
        }
        // Nothing happens while no view model has been set. For example, a list of 3 gives three
        // tabs titled by each item's type, a list of 1 hides the tab strip and shows the single
        // page, and an empty list closes the dialog.
        downloadViewModel?.let { downloadViewModel ->
            if (result.limitInfo.isDownloadable) {
                // Set up ViewPager and TabLayout
                binding.viewPager.adapter = BitrateListAdapter(
                    requireActivity(),
                    contentId.toString(),
                    result.downloadbleList,
                    downloadViewModel
                )
                // Swiping is turned off, so pages change only through the tabs.
                binding.viewPager.setUserInputEnabled(false)
                if (result.downloadbleList.size > 1) {
                    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                        // Set up the tab item here
                        tab.text = (binding.viewPager.adapter as BitrateListAdapter).list[position].type
                    }.attach()

                    // We need to handle it custom for the case we clicked to the selected tab.
                    binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {
                        }

                        override fun onTabReselected(tab: TabLayout.Tab?) {
                            if (tab != null) {
                                binding.viewPager.setCurrentItem(tab.position, false)
                            }
                        }
                    })
                } else if (result.downloadbleList.size == 1) {
                    binding.tabLayout.visibility = View.GONE
                } else {
                    dismiss()
                }
                // The card stays hidden in the layout until a downloadable result arrives.
                binding.cardView.visibility = View.VISIBLE
            } else {
                // When the limit info forbids downloading, the device-limit dialog is shown
                // through the same fragment manager and receives this view model before this
                // dialog closes.
                val downloadLimitDialogFragment = DownloadDeviceLimitDialogFragment.newInstance(mFragmentManager, contentId)
                downloadLimitDialogFragment?.setDownloadViewModel(downloadViewModel)
                downloadLimitDialogFragment?.showDialog()
                dismiss()
            }
        }
    }

    /**
     * Fetching and observing wait until the fragment reaches CREATED. Both observers are bound to
     * this fragment's lifecycle, so they stop with it or at onDismiss.
     */
    fun setDownloadViewModel(downloadViewModel: DownloadViewModel?) {
        this.downloadViewModel = downloadViewModel
        lifecycleScope.launchWhenCreated {
            downloadViewModel?.fetchDownloadables(contentId.toString())
            downloadViewModel?.downloadables?.observe(this@DownloadSelectBitrateModalDialogFragment, downloadablesObserver)
            downloadViewModel?.singleActionLiveData?.observe(this@DownloadSelectBitrateModalDialogFragment, singleActionObserver)
        }
    }

    fun showDialog() {
        // Does nothing when no fragment manager is held, for example after onDestroy.
        mFragmentManager?.let { show(it, TAG) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the content id is unknown, so the state is logged, an error toast is
        // shown and the dialog closes.
        arguments?.let {
            contentId = it.getInt(CONTENT_ID_KEY)
        } ?: run {
            CrashlyticsHelper.log(
                "contentId=null, " +
                        "contentDetailInfoMulti=${downloadViewModel?.contentDetailInfoMulti?.value?.result}"
            )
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
        // Uses the transparent style so that only the bound layout, including its close button, is
        // visible.
        val builder = AlertDialog.Builder(context, R.style.TransparentDialog)
        binding.dialogCloseButton.setOnClickListener { onCloseClicked(it) }
        builder.setView(binding.root)


        return builder.create()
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
        // Detaches both observers as soon as the dialog goes away, so later results no longer
        // reach this fragment.
        downloadViewModel?.downloadables?.removeObservers(this)
        downloadViewModel?.singleActionLiveData?.removeObservers(this)
    }

    interface DownloadBitrateSelectionListener {
        fun onClose()
    }

    /**
     * Feeds the pager with one fragment per downloadable; the list is also read by the tab
     * mediator for tab titles.
     */
    inner class BitrateListAdapter(activity: FragmentActivity, private val contentId: String, val list: List<Downloadable>, private val downloadViewModel: DownloadViewModel) :
            FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            // Each page gets the shared view model, its position and the content id as a string
            // under the argument keys.
            return SelectBitrateListFragment()
                .apply {
                    setDownloadViewModel(downloadViewModel)
                    arguments = Bundle().apply {
                        putInt("POSITION_KEY", position)
                        putString(CONTENT_ID_KEY, contentId)
                    }
                }
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    companion object {
        private const val CONTENT_ID_KEY = "CONTENT_ID_KEY"
        private const val TAG = "DownloadSelectBitrateModalDialogFragment"

        /**
         * Returns null when isCancelable is false or no fragment manager is given. Otherwise, any
         * dialog already under the same tag is dismissed before the new one is built.
         */
        fun create(
            fragmentManager: FragmentManager?,
            contentId: Int,
            listener: DownloadBitrateSelectionListener? = null,
            isCancelable: Boolean = true,
            function: (() -> Unit)? = null,
        ): DownloadSelectBitrateModalDialogFragment? =
            if (isCancelable && fragmentManager != null) {
                fragmentManager.findFragmentByTag(TAG)?.let {
                    (it as DownloadSelectBitrateModalDialogFragment).dismissAllowingStateLoss()
                }
                DownloadSelectBitrateModalDialogFragment().apply {
                    this.mFragmentManager = fragmentManager
                    // The listener is taken from the argument, so onClose reaches the caller
                    // from this path.
                    this.listener = listener
                    arguments = Bundle().apply {
                        putInt(CONTENT_ID_KEY, contentId)
                    }
                    // The dialog itself is always non-cancelable, so back presses and outside
                    // touches don't close it, and the close button or code must dismiss it.
                    this.isCancelable = false
                }
            } else {
                null
            }
    }
}
