/*
 * Forwards the page number picked in the page selection dialog to the fragment's activity-scoped
 * view model through selectPage. Cancelling the dialog changes nothing.
 */
package jp.co.valvilio.video.showtimeplayer.ui.downloadlist.fragment

import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadPageSelectionDialogFragment

class DownloadPageSelectionListener(
    private val fragment: DownloadListFragment
) : DownloadPageSelectionDialogFragment.Listener {
    override fun onPageSelected(selectedPageNumber: Int) {
        fragment.viewModel.selectPage(selectedPageNumber)
    }

    override fun onCancel() {
    }
}
