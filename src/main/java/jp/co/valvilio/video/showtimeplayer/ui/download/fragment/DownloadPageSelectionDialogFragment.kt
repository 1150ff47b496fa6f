/*
 * Shows a pick-a-page dialog for the download list with one row per page, numbered 1 through
 * totalPage. The companion setters fill the fragment manager, view model, current page, page count
 * and listener before showDialog. onViewCreated then builds the rows. Tapping a row updates
 * selectedPage and posts it to the view model's currentSelectedPageSelectionItem. OK passes
 * selectedPage to the listener and Cancel calls onCancel; both then close the dialog. All of this
 * state lives in plain fields rather than the arguments, so a re-created instance starts from the
 * defaults.
 */
package jp.co.valvilio.video.showtimeplayer.ui.download.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.FragmentDownloadPageSelectionDialogBinding
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.setOnSingleClickListener

class DownloadPageSelectionDialogFragment : DialogFragment() {

    /**
     * 0 produces an empty list. selectedPage stays 1 unless setSelectedPageOf or a row tap changes
     * it.
     */
    private var totalPage: Int = 0
    private var selectedPage: Int = 1
    private var downloadListViewModel: DownloadListViewModel? = null
    private var listener: Listener? = null
    private var binding: FragmentDownloadPageSelectionDialogBinding? = null
    private var mFragmentManager: FragmentManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the no-title transparent style to
        // apply.
        setStyle(STYLE_NO_TITLE, R.style.TransparentDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept until onDestroy, not onDestroyView, where it is cleared together with the other
        // references.
        binding = FragmentDownloadPageSelectionDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        mFragmentManager = null
        binding = null
        listener = null
        downloadListViewModel = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding there is no view to fill, so setup is skipped.
        val binding = binding ?: return
        binding.lifecycleOwner = viewLifecycleOwner

        // Row taps only record the page; nothing reaches the listener until OK is pressed.
        val itemListener = object : ItemListListener {
            override fun onPageSelected(page: Int) {
                this@DownloadPageSelectionDialogFragment.selectedPage = page
                downloadListViewModel?.currentSelectedPageSelectionItem?.postValue(page)
            }
        }

        val adapter = DownloadPageSelectionListAdapter(
            downloadListViewModel,
            viewLifecycleOwner,
            itemListener
        )
        with(binding.pageSelectionList) {
            layoutManager = LinearLayoutManager(this@DownloadPageSelectionDialogFragment.context)
            this.adapter = adapter
            //Disable all animation
            (itemAnimator as? DefaultItemAnimator)?.run {
                this.supportsChangeAnimations = false
                addDuration = 0
                changeDuration = 0
                removeDuration = 0
                moveDuration = 0
            }
        }

        // Both buttons use single-click listeners.
        binding.okButton.setOnSingleClickListener { onOkClick(it) }
        binding.cancelButton.setOnSingleClickListener { onCancelClick(it) }

        // For example, totalPage 3 gives rows 1, 2 and 3, each titled with the formatted page
        // string. A totalPage of 0 or less gives an empty range and no rows.
        val list = ArrayList<DownloadPageSelectionListItemData>()
        for (i in 1..totalPage) {
            val title = StringUtils.getFormattedString(
                R.string.download_list_download_page_selection_item,
                i
            )
            val item = DownloadPageSelectionListItemData(pageNumber = i, pageNumberText = title)
            list.add(item)
        }
        adapter.submitList(list)
    }

    /**
     * Reports either the last tapped page or the value set before showing, which defaults to 1.
     */
    fun onOkClick(view: View?) {
        listener?.onPageSelected(selectedPage)
        dismiss()
    }

    fun onCancelClick(view: View?) {
        listener?.onCancel()
        dismiss()
    }

    /**
     * Shows only if setFragmentManagerOf gave a manager.
     */
    fun showDialog() {
        mFragmentManager?.let {
            show(it, TAG)
        }
    }

    companion object {

        private val TAG = DownloadPageSelectionDialogFragment::class.java.simpleName

        /** The tag showDialog shows under, so an earlier copy can be found and dismissed. */
        val dialogTag: String get() = TAG

        // The setters the download list's page button runs on a new dialog before showDialog.
        fun setFragmentManagerOf(dialog: DownloadPageSelectionDialogFragment, fragmentManager: FragmentManager?) {
            dialog.mFragmentManager = fragmentManager
        }

        fun setDownloadListViewModelOf(dialog: DownloadPageSelectionDialogFragment, viewModel: DownloadListViewModel?) {
            dialog.downloadListViewModel = viewModel
        }

        fun setSelectedPageOf(dialog: DownloadPageSelectionDialogFragment, page: Int) {
            dialog.selectedPage = page
        }

        fun setTotalPageOf(dialog: DownloadPageSelectionDialogFragment, totalPage: Int) {
            dialog.totalPage = totalPage
        }

        fun setListenerOf(dialog: DownloadPageSelectionDialogFragment, listener: Listener?) {
            dialog.listener = listener
        }
    }

    /**
     * Per-row callback that the adapter calls when a page row is chosen.
     */
    interface ItemListListener {
        fun onPageSelected(page: Int)
    }

    /**
     * The result for the caller: a chosen page on OK, or onCancel on Cancel.
     */
    interface Listener {
        fun onPageSelected(page: Int)
        fun onCancel()
    }

}
