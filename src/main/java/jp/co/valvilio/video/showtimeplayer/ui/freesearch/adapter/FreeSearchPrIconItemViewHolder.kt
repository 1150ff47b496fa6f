/*
 * Shows the PR icon chips of the free-search screen in a two-column grid, or an empty layout when
 * there are none. bind shows the icons of the section it is given, then observes the view model's
 * dataList with this holder as lifecycle owner. onPrIconsChanged takes a new section list, finds
 * the PR icon section in it and shows its icons on the given holder.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeSearchPriconElementBinding
import jp.co.valvilio.video.showtimeplayer.ui.EventDispatchObserver
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * The PR icon section of the free-search screen; it follows the view model's sections while shown.
 */
class FreeSearchPrIconItemViewHolder(
    parent: ViewGroup,
    private val viewModel: FreeSearchViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val binding: ItemFreeSearchPriconElementBinding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.context), R.layout.item_free_search_pricon_element, parent, false
    )
) : LifecycleViewHolder(binding.root) {

    /**
     * Created once per holder, so every bind and every update feeds the same grid.
     */
    private val prIconListAdapter = FreeSearchPrIconListAdapter(viewModel, lifecycleOwner)

    /** One observer per holder: observing it again on a later bind adds no second one. */
    private val dataListObserver = EventDispatchObserver(this)

    init {
        binding.priconList.layoutManager = GridLayoutManager(parent.context, 2)
        binding.priconList.adapter = prIconListAdapter
    }

    fun bind(data: FreeSearchAdapter.FreeSearchPrIconItemData) {
        binding.lifecycleOwner = lifecycleOwner
        showPrIcons(data.items)
        // Observation follows this holder's own lifecycle, not the screen's.
        viewModel.dataList.observe(this, dataListObserver)
        binding.executePendingBindings()
    }

    private fun showPrIcons(items: List<FreeSearchPrIconListItemData>) {
        // An empty list hides the chips and shows the empty layout instead.
        binding.priconList.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        // Both views are set on every call, so any switch between empty and non-empty always
        // shows.
        binding.emptyLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        prIconListAdapter.submitList(items)
    }

    companion object {
        fun onPrIconsChanged(holder: FreeSearchPrIconItemViewHolder, list: List<FreeSearchAdapter.FreeSearchAdapterItem>?) {
            // A null list, or one with no PR icon section, leaves the icons on screen unchanged.
            // Only the first such section is used.
            val prIconData = list?.firstOrNull { it is FreeSearchAdapter.FreeSearchPrIconItemData }
                    as? FreeSearchAdapter.FreeSearchPrIconItemData ?: return
            holder.showPrIcons(prIconData.items)
        }
    }
}
