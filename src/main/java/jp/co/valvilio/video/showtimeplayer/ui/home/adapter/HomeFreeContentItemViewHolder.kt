/*
 * Shows the home list's free content row as a nested vertical RecyclerView with item animations
 * turned off. bind sets the binding variables and keeps one observer on viewModel.dataList under
 * the owner found from itemView. On each emission of that whole home list, the first free content
 * row's data is pushed into the inner adapter. The inner list therefore follows
 * viewModel.dataList, not the data passed to bind.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomeFreeContentBinding
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.DataBindingInflater
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class HomeFreeContentItemViewHolder(
    private val parent: ViewGroup,
    private val viewModel: HomeViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val binding: ItemHomeFreeContentBinding = DataBindingInflater.inflate(
        parent,
        R.layout.item_home_free_content,
        parent,
        false,
        "inflate(\n        LayoutI\u2026rent,\n        false\n    )"
    ) as ItemHomeFreeContentBinding
) : LifecycleViewHolder(binding.root) {
    private var homeFreeContentListAdapter: HomeFreeContentListAdapter? = null
    /**
     * Built once per holder, so bind can remove this same instance before observing again, where a
     * fresh lambda would leave earlier observers attached.
     */
    private val dataListObserver = Observer<List<HomeAdapterItem>> { list -> onFreeContentsChanged(this, list) }

    init {
        homeFreeContentListAdapter =
            HomeFreeContentListAdapter(
                lifecycleOwner,
                viewModel
            )
        binding.freeContentList.apply {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            adapter = homeFreeContentListAdapter
            (itemAnimator as? DefaultItemAnimator)?.apply {
                // With no change animations and zero durations, new inner lists swap in at once
                // instead of fading or sliding.
                supportsChangeAnimations = false
                addDuration = 0
                changeDuration = 0
                removeDuration = 0
                moveDuration = 0
            }
        }
    }

    fun bind(data: HomeFreeContentItemData) {
        binding.data = data
        binding.viewModel = viewModel
        // If no owner is found, the binding gets null and the apply block below is skipped, so
        // nothing is observed.
        binding.lifecycleOwner = itemView.findLifecycleOwner()
        // Each bind keeps a single observer on dataList for the found owner; it ends when
        // that owner is destroyed.
        itemView.findLifecycleOwner()?.apply {
            // LiveData throws when one observer is added under two different owners, so removal
            // comes first in case the row was last bound under another owner.
            viewModel.dataList.removeObserver(dataListObserver)
            viewModel.dataList.observe(this, dataListObserver)
        }
        binding.notifyChange()
        binding.executePendingBindings()
    }

    companion object {
        /** Hands the free content row of the home list to this holder's inner list. */
        @JvmStatic
        fun onFreeContentsChanged(holder: HomeFreeContentItemViewHolder, list: List<HomeAdapterItem>) {
            (list.firstOrNull { it.homeItemType == HomeAdapterItemType.FREE_CONTENT_ITEM } as? HomeFreeContentItemData)?.let {
                // Only a copy is submitted. If no free content row is present, the inner list
                // keeps its last content.
                holder.homeFreeContentListAdapter?.submitList(it.data.toList())
            }
        }
    }
}
