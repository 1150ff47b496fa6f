/*
 * Shows a vertical list of free-content rows, each a title over a horizontal strip of cards.
 * Callers pass rows to submitList; the AsyncListDiffer diffs them against the current list off the
 * main thread and then tells this adapter which positions changed. RecyclerView then reads the
 * item count and view types from the differ's current list, creates holders only for ITEM, and
 * binds each row to its holder. Each holder owns one HomeFreeContentUnitListAdapter and passes the
 * row's cards on to it. The lifecycleOwner and viewModel given here are shared by every row and
 * every card.
 */
package jp.co.valvilio.video.showtimeplayer.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemHomeFreeContentUnitElementBinding
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class HomeFreeContentListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: HomeViewModel
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    /**
     * Every read below uses differ.currentList, which changes only once a diff is dispatched, so
     * counts and positions always match what RecyclerView was last told.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)
    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        // The view type is the enum ordinal, so ITEM maps to 0 and NON_ITEM to 1 in this adapter.
        return differ.currentList[position].viewType.ordinal
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // Other holder types bind nothing, and a row that is not HomeFreeContentListItemData is
        // skipped without an error.
        when (holder) {
            is HomeFreeContentListItemViewHolder ->
                (differ.currentList[position] as? HomeFreeContentListItemData)
                    ?.let(holder::bind)
        }
    }

    // Unknown view types fall back to NON_ITEM
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (HomeFreeContentListAdapterItemType.values().firstOrNull { it.ordinal == viewType } ?: HomeFreeContentListAdapterItemType.NON_ITEM) {
            // Only ITEM gets a holder, so submitting an item whose viewType is NON_ITEM makes this
            // call throw.
            HomeFreeContentListAdapterItemType.ITEM -> HomeFreeContentListItemViewHolder(parent)
            else -> throw IllegalArgumentException("not found viewType")
        }

    fun submitList(items: List<HomeFreeContentListAdapterItem>) {
        // The copy gives the differ its own list, so later changes to the caller's list cannot
        // alter the list being diffed.
        differ.submitList(items.toList())
    }

    inner class HomeFreeContentListItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemHomeFreeContentUnitElementBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_home_free_content_unit_element,
            parent,
            false
        )
    ) : LifecycleViewHolder(binding.root) {

        /**
         * One inner adapter per holder; it is reused across rebinds, each of which gives it the
         * new row's list.
         */
        private var homeFreeContentUnitListAdapter: HomeFreeContentUnitListAdapter? = HomeFreeContentUnitListAdapter(viewModel)

        init {
            binding.unitList.apply {
                // Cards in a row scroll sideways, while the rows themselves scroll in the outer
                // list.
                layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                adapter = homeFreeContentUnitListAdapter

                setHasFixedSize(true)

                (itemAnimator as? DefaultItemAnimator)?.apply {
                    supportsChangeAnimations = false
                    addDuration = 0
                    changeDuration = 0
                    removeDuration = 0
                    moveDuration = 0
                }
            }
        }

        fun bind(data: HomeFreeContentListItemData) {
            binding.setDataTitle(data.title)
            binding.lifecycleOwner = lifecycleOwner
            // An empty list is submitted too, so a row with no data does not keep the cards of the
            // previous row bound to this holder.
            homeFreeContentUnitListAdapter?.submitList(data.data)
            // The holder may have been scrolled while it showed another row, so each bind starts
            // the strip back at the first card.
            binding.unitList.scrollToPosition(0)
            binding.notifyChange()
            // Runs the title and lifecycle bindings now rather than on the next frame, so a
            // recycled row does not briefly show the old title.
            binding.executePendingBindings()
        }
    }

    companion object {

        private val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<HomeFreeContentListAdapterItem>() {
            override fun areContentsTheSame(
                oldItem: HomeFreeContentListAdapterItem,
                newItem: HomeFreeContentListAdapterItem
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: HomeFreeContentListAdapterItem, newItem: HomeFreeContentListAdapterItem): Boolean {
                // Rows match by id, so two rows with id "a" and different titles count as the same
                // item with changed contents and are rebound in place.
                return if (oldItem is HomeFreeContentListItemData && newItem is HomeFreeContentListItemData) {
                    oldItem.id == newItem.id
                } else oldItem.viewType == newItem.viewType
            }
        }
    }
}
