/*
 * Forwards each list of child content that the observed source emits to the pack list adapter
 * through submitList, so the adapter shows the latest list.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment

import androidx.lifecycle.Observer
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel

class PackListObserver(
    private val packListAdapter: SubInfoPackFragment.PackListAdapter
) : Observer<List<ContentChildContentModel>> {

    override fun onChanged(value: List<ContentChildContentModel>) {
        packListAdapter.submitList(value)
    }
}
