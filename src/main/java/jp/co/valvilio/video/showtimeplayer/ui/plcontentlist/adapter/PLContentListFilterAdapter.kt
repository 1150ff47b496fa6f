/*
 * Lists the teams of the filter dialog through an AsyncListDiffer with a single row type. Each row
 * binds its PLContentListFilterItemData together with the shared view model, so a tap can be
 * passed back to the view model and a new list with changed isSelected values is diffed in.
 */
package jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemPlContentListFilterBinding
import jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * Rows of the league list filter dialog; a tap selects or deselects the team.
 */
class PLContentListFilterAdapter(
    private val viewModel: PLContentListViewModel
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PLContentListFilterItemData>() {
            // Rows match by id, so toggling isSelected rebinds the same row instead of replacing
            // it.
            override fun areItemsTheSame(oldItem: PLContentListFilterItemData, newItem: PLContentListFilterItemData) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: PLContentListFilterItemData, newItem: PLContentListFilterItemData) =
                oldItem == newItem
        }
    }

    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * There is only one row type, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder =
        PLContentListFilterItemViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_pl_content_list_filter, parent, false)
        )

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        (holder as? PLContentListFilterItemViewHolder)?.bind(differ.currentList[position])
    }

    /**
     * A null list is passed to the differ, which then shows no rows; toList() gives the differ a
     * new instance on every call so the update is not skipped.
     */
    fun submitList(items: List<PLContentListFilterItemData>?) = differ.submitList(items?.toList())

    inner class PLContentListFilterItemViewHolder(private val binding: ItemPlContentListFilterBinding) :
        LifecycleViewHolder(binding.root) {
        fun bind(data: PLContentListFilterItemData) {
            binding.setData(data)
            binding.setViewModel(viewModel)
            binding.lifecycleOwner = ViewTreeLifecycleOwner.get(itemView)
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }
}
