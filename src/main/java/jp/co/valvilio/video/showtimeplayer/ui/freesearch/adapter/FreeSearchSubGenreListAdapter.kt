/*
 * Shows sub-genre chips whose selected state follows the view model's selected list, with at most
 * five selected at once. submitList gives a copy of the list to an AsyncListDiffer, and the item
 * count, view types and bound data all come from its currentList. Each bind works out the chip's
 * selection from viewModel.selectedSubGenreList, sets margins that assume two items per row, and
 * attaches a click listener. A click toggles the chip, reports it through onSubGenreToggled, then
 * posts every item's isEnabled so that at five selections only the selected chips stay enabled.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFreeSearchSubgenreConditionItemBinding
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.setOnSingleClickListener
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

internal class FreeSearchSubGenreListAdapter(
    private val viewModel: FreeSearchViewModel,
    private val lifecycleOwner: LifecycleOwner
) :
    LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    companion object {
        /**
         * Contents are compared with data-class equality, which includes isSelected and the
         * isEnabled LiveData instance.
         */
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<FreeSearchSubGenreListAdapterItem>() {

                override fun areContentsTheSame(
                    oldItem: FreeSearchSubGenreListAdapterItem,
                    newItem: FreeSearchSubGenreListAdapterItem
                ): Boolean = oldItem == newItem

                override fun areItemsTheSame(
                    oldItem: FreeSearchSubGenreListAdapterItem,
                    newItem: FreeSearchSubGenreListAdapterItem
                ): Boolean = oldItem.itemType == newItem.itemType
            }

        /**
         * Upper limit on selected sub-genres, used both by the click check and to decide when
         * unselected chips are disabled.
         */
        private const val SUB_GENRE_CLICK_MAX_COUNT = 5
    }

    /**
     * The differ owns the displayed list, so every count, view type and bind reads
     * differ.currentList.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        // The view type is the enum ordinal, which onCreateViewHolder turns back into an enum
        // value.
        return differ.currentList[position].itemType.ordinal
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        when (val viewHolder = holder) {
            is FreeSearchSubGenreListViewHolder -> {
                (differ.currentList[position] as? FreeSearchSubGenreListItemData)?.run {
                    viewHolder.bind(this, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        // An unknown ordinal falls back to NON_ITEM, which then throws below.
        val itemType = FreeSearchSubGenreListAdapterItemType.values()
            .find { it.ordinal == viewType }
            ?: FreeSearchSubGenreListAdapterItemType.NON_ITEM

        @Suppress("IMPLICIT_CAST_TO_ANY")
        return when (itemType) {
            FreeSearchSubGenreListAdapterItemType.ITEM ->
                FreeSearchSubGenreListViewHolder(parent)
            else -> throw IllegalArgumentException("not found viewType")
        }
    }

    internal inner class FreeSearchSubGenreListViewHolder(
        private val parent: ViewGroup,
        private var binding: ViewFreeSearchSubgenreConditionItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.view_free_search_subgenre_condition_item,
                parent,
                false
            )
    ) :
        LifecycleViewHolder(binding.root) {

        fun bind(data: FreeSearchSubGenreListItemData, position: Int) {
            binding.textLabel.text = data.name
            // The stored flag is overwritten with the view model's selection, matched by id.
            data.isSelected = viewModel.selectedSubGenreList.any { it.id == data.id }
            binding.textLabel.isSelected = data.isSelected

            binding.contentLayout.apply {
                val lp = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                // Positions 0 and 1 make up the first row and get no top margin; position 2 and
                // later do.
                if (position > 1) {
                    lp.topMargin = resources.getDimensionPixelSize(R.dimen.size_16)
                }

                // Odd positions (1, 3, 5, …) are the second column and get a left margin.
                if (position % 2 == 1) {
                    lp.leftMargin = resources.getDimensionPixelSize(R.dimen.size_16)
                }
                layoutParams = lp
                // Every bind sets the chip and the item from the view model's selection, so a
                // recycled view never shows another item's selection.
                isSelected = data.isSelected
                // A new listener is built on each bind so that it captures this item's data.
                setOnSingleClickListener(ContentClickListener(data, binding.contentLayout))

                binding.apply {
                    this.data = data
                    // Gives the binding a lifecycle so LiveData used in the layout can update the
                    // view.
                    lifecycleOwner = this@FreeSearchSubGenreListAdapter.lifecycleOwner
                    notifyChange()

                    executePendingBindings()
                }
            }
        }

        /**
         * Builds the click handler for one chip, capturing its data and layout.
         */
        private fun ContentClickListener(
            data: FreeSearchSubGenreListItemData,
            contentLayout: ConstraintLayout
        ) = View.OnClickListener {
            // When offline, the click changes nothing.
            if (viewModel.checkOfflineAndNotify()) return@OnClickListener
            // The target state is the opposite of what the view shows now.
            val willBeSelected = !contentLayout.isSelected
            // The count comes from the items' own flags, not from the view model.
            val countCurrentSelected =
                differ.currentList.count { (it as? FreeSearchSubGenreListItemData)?.isSelected == true }

            when {
                // With 4 selected, a fifth can be selected; with 5 selected, a sixth click falls
                // through to the toast.
                willBeSelected && countCurrentSelected < SUB_GENRE_CLICK_MAX_COUNT -> {
                    binding.contentLayout.isSelected = true
                    binding.textLabel.isSelected = true

                    data.isSelected = true
                    // sub genre clicked
                    viewModel.onSubGenreToggled(data)
                }
                !willBeSelected && countCurrentSelected <= SUB_GENRE_CLICK_MAX_COUNT -> {
                    binding.contentLayout.isSelected = false
                    binding.textLabel.isSelected = false

                    data.isSelected = false
                    // sub genre clicked
                    viewModel.onSubGenreToggled(data)
                }
                else -> {
                    // Tells the user the selection limit has been reached.
                    Toast.makeText(
                            binding.root.context,
                            parent.context.getString(R.string.free_search_sub_genre_selected_max_text),
                            Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

            // Read after the toggle: reaching 5 disables every unselected chip, and dropping back
            // to 4 enables them all again.
            val shouldShowAllSubGenres = viewModel.selectedSubGenreList.size >=
                SUB_GENRE_CLICK_MAX_COUNT

            differ.currentList.forEach {
                val item = (it as? FreeSearchSubGenreListItemData) ?: return@OnClickListener
                val enabled = if (shouldShowAllSubGenres) {
                    item.isSelected
                } else {
                    true
                }

                // postValue queues the change for the main thread instead of setting it at once.
                item.isEnabled.postValue(enabled)
            }
        }
    }

    fun submitList(items: List<FreeSearchSubGenreListItemData>) {
        // A copy is handed over, so later changes to the caller's list do not affect the differ.
        differ.submitList(items.toList())
        // Forces a full rebind even when the diff finds no changes, which redraws every chip
        // from the view model's selection.
        notifyDataSetChanged()
    }
}
