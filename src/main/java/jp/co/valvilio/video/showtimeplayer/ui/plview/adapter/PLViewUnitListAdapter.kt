/*
 * Shows unit entries in a RecyclerView, each bound through data binding to a
 * PLViewUnitListItemData and the shared PLViewViewModel. Lists arrive through submitList,
 * AsyncListDiffer diffs them against the current list with DIFF_CALLBACK, and counts, view types
 * and binds all read differ.currentList. View types are enum ordinals turned back into
 * PLViewUnitListAdapterItemType when holders are created, and only ITEM is accepted.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlViewUnitListItemBinding
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.DataBindingInflater
import jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class PLViewUnitListAdapter(
    private val viewModel: PLViewViewModel
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * An ITEM entry gives 1 and NON_ITEM gives 0; onCreateViewHolder relies on the same ordinals.
     */
    override fun getItemViewType(position: Int): Int =
        differ.currentList[position].itemType.ordinal

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        holder.apply {
            when (this) {
                is PLViewUnitListItemViewHolder -> (differ.currentList[position] as? PLViewUnitListItemData)?.let {
                    bind(it, viewModel)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        // An ordinal matching no constant becomes NON_ITEM, and NON_ITEM throws, so only view type
        // 1 creates a holder.
        val viewTypeEnum = PLViewUnitListAdapterItemType.values()
            .firstOrNull { it.ordinal == viewType } ?: PLViewUnitListAdapterItemType.NON_ITEM
        return when (viewTypeEnum) {
            PLViewUnitListAdapterItemType.ITEM -> PLViewUnitListItemViewHolder(parent)
            else -> throw IllegalArgumentException("not found viewType")
        }
    }

    /**
     * Copies the input so each call hands AsyncListDiffer a new list instance, which it needs to
     * run a diff.
     */
    fun submitList(items: List<PLViewUnitListAdapterItem>) = differ.submitList(items.toList())

    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    inner class PLViewUnitListItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPlViewUnitListItemBinding = DataBindingInflater.inflate(
            parent,
            R.layout.item_pl_view_unit_list_item,
            parent,
            false,
            "inflate(\n            Lay\u2026arent,\n            false)"
        ) as ItemPlViewUnitListItemBinding
    ) : LifecycleViewHolder(binding.root) {
        fun bind(data: PLViewUnitListItemData, viewModel: PLViewViewModel) {
            binding.data = data
            binding.viewModel = viewModel
            // Gives the binding whatever owner findLifecycleOwner returns for the item view, so
            // bound observable data can update the row.
            binding.lifecycleOwner = itemView.findLifecycleOwner()
            binding.notifyChange()
            // Forces the binding to run now instead of on the next frame, so a recycled row never
            // briefly shows the previous unit.
            binding.executePendingBindings()
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PLViewUnitListAdapterItem>() {
            override fun areItemsTheSame(
                oldItem: PLViewUnitListAdapterItem,
                newItem: PLViewUnitListAdapterItem
            ): Boolean {
                // Two PLViewUnitListItemData entries match by id, so an entry with the same id and
                // changed fields is rebound in place, and a moved id is reported as a move.
                return if (oldItem is PLViewUnitListItemData && newItem is PLViewUnitListItemData) {
                    oldItem.id == newItem.id
                } else {
                    // Mixed or other entries fall back to comparing itemType.
                    oldItem.itemType == newItem.itemType
                }
            }

            override fun areContentsTheSame(
                oldItem: PLViewUnitListAdapterItem,
                newItem: PLViewUnitListAdapterItem
            ): Boolean {
                // Equality decides whether a matched row is rebound; an unequal pair triggers
                // onBindViewHolder for that position.
                return oldItem == newItem
            }
        }
    }
}
