package jp.co.valvilio.video.showtimeplayer.ui.downloadlist.fragment

import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.ui.BaseActivity

// mode 0 reacts to a changed login user id, any other mode to the logged-in state
class DownloadListObserver(
    private val fragment: DownloadListFragment,
    private val mode: Int,
) : Observer<Any?> {
    /**
     * Mode 0 reloads data with 0L as the last argument for any value; other modes expect a Boolean
     * and fetch only when it is true.
     */
    override fun onChanged(data: Any?) {
        when (mode) {
            0 -> {
                fragment.viewModel.loadData(fragment.requireActivity() as? BaseActivity, fragment.viewModelFactory, 0L)
            }
            else -> {
                // A non-Boolean or null value here throws ClassCastException or
                // NullPointerException.
                data as Boolean
                if (data) {
                    fragment.viewModel.fetch()
                }
            }
        }
    }
}
