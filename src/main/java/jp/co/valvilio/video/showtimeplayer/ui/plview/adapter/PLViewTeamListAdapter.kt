/*
 * Shows team entries in a RecyclerView, each bound through data binding to a
 * PLViewTeamListItemData and the shared PLViewViewModel. Callers push lists through submitList,
 * AsyncListDiffer diffs them with DIFF_CALLBACK and updates the adapter, and each count, view type
 * and bind reads differ.currentList. View types are enum ordinals, mapped back in
 * onCreateViewHolder, where only ITEM yields a holder.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlViewTeamListItemBinding
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.DataBindingInflater
import jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class PLViewTeamListAdapter(
    private val viewModel: PLViewViewModel
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * View type is the enum ordinal: an ITEM entry gives 1 and NON_ITEM gives 0, so reordering the
     * enum changes these numbers.
     */
    override fun getItemViewType(position: Int): Int =
        differ.currentList[position].itemType.ordinal

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        holder.apply {
            when (this) {
                is PLViewTeamListItemViewHolder -> (differ.currentList[position] as? PLViewTeamListItemData)?.let {
                    bind(it, viewModel)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        // Maps the ordinal back, for example 1 to ITEM; an unknown number falls to NON_ITEM, which
        // throws below.
        val viewTypeEnum = PLViewTeamListAdapterItemType.values()
            .firstOrNull { it.ordinal == viewType } ?: PLViewTeamListAdapterItemType.NON_ITEM
        return when (viewTypeEnum) {
            PLViewTeamListAdapterItemType.ITEM -> PLViewTeamListItemViewHolder(parent)
            else -> throw IllegalArgumentException("not found viewType")
        }
    }

    /**
     * toList gives a new list instance, because AsyncListDiffer ignores a list it already holds by
     * reference.
     */
    fun submitList(items: List<PLViewTeamListAdapterItem>) = differ.submitList(items.toList())

    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    inner class PLViewTeamListItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemPlViewTeamListItemBinding = DataBindingInflater.inflate(
            parent,
            R.layout.item_pl_view_team_list_item,
            parent,
            false,
            "inflate(\n            Lay\u2026arent,\n            false)"
        ) as ItemPlViewTeamListItemBinding
    ) : LifecycleViewHolder(binding.root) {
        fun bind(data: PLViewTeamListItemData, viewModel: PLViewViewModel) {
            binding.data = data
            binding.viewModel = viewModel
            binding.lifecycleOwner = itemView.findLifecycleOwner()
            // executePendingBindings applies the new values at once, so a recycled row does not
            // show the old team for a frame.
            binding.notifyChange()
            binding.executePendingBindings()

        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PLViewTeamListAdapterItem>() {
            override fun areItemsTheSame(
                oldItem: PLViewTeamListAdapterItem,
                newItem: PLViewTeamListAdapterItem
            ): Boolean {
                // Any two ITEM entries count as the same item, so DiffUtil reports differing
                // fields as content changes at matched positions.
                return oldItem.itemType == newItem.itemType
            }

            override fun areContentsTheSame(
                oldItem: PLViewTeamListAdapterItem,
                newItem: PLViewTeamListAdapterItem
            ): Boolean {
                // PLViewTeamListItemData is a data class, so this compares id, thumbnailUrl and
                // teamCode.
                return oldItem == newItem
            }
        }
    }
}
