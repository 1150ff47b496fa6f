/*
 * Holds the sub-genre section of the free search screen, which shows either a two-column grid of
 * sub-genre choices or an empty layout when there are none. The init block builds the inner
 * FreeSearchSubGenreListAdapter and sets up the grid once per holder. bind links the data binding
 * to the view model and, once per distinct lifecycle owner found from the item view, observes
 * viewModel.dataList. Each new list has its first SUB_GENRE entry's items sent to
 * onSubGenreListChanged, which picks the view to show and feeds the grid.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeSearchSubGenreElementBinding
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class FreeSearchSubGenreItemViewHolder(
    private val parent: ViewGroup,
    private val viewModel: FreeSearchViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val binding: ItemFreeSearchSubGenreElementBinding =
        ItemFreeSearchSubGenreElementBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
) : LifecycleViewHolder(binding.root) {

    fun bind(data: FreeSearchAdapter.FreeSearchSubGenreItemData) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = lifecycleOwner

        // observedOwner stops a repeated bind with the same owner from adding another observer.
        itemView.findLifecycleOwner()?.takeIf { it !== observedOwner }?.let {
            observedOwner = it
            viewModel.dataList.observe(it) { list ->
                val subGenreData = list.firstOrNull { item -> item.itemType == FreeSearchAdapter.FreeSearchAdapterItemType.SUB_GENRE }
                        as? FreeSearchAdapter.FreeSearchSubGenreItemData ?: return@observe

                onSubGenreListChanged(subGenreData.subGenreItems)
            }
        }

        binding.notifyChange()
        binding.executePendingBindings()
    }

    fun onSubGenreListChanged(subGenreItems: List<FreeSearchSubGenreListItemData>?) {
        // Both null and an empty list show the empty layout, and the grid's adapter keeps its last
        // items while hidden.
        if (!subGenreItems.isNullOrEmpty()) {
            binding.subGenreList.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
            subGenreListAdapter?.submitList(subGenreItems)
        } else {
            binding.subGenreList.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Assigned only in the init block below, before any bind can run.
     */
    private var subGenreListAdapter: FreeSearchSubGenreListAdapter?

    private var observedOwner: LifecycleOwner? = null

    init {
        // ジャンル一覧初期化
        subGenreListAdapter = FreeSearchSubGenreListAdapter(viewModel, lifecycleOwner)
        // 表示調整
        with(binding.subGenreList) {
            layoutManager = GridLayoutManager(this@FreeSearchSubGenreItemViewHolder.parent.context, 2)
            adapter = subGenreListAdapter
            (itemAnimator as? DefaultItemAnimator)?.apply {
                // Animations are turned off so list updates from the observer appear at once,
                // without fades or moves.
                supportsChangeAnimations = false
                addDuration = 0
                changeDuration = 0
                removeDuration = 0
                moveDuration = 0
            }
        }
    }
}
