/*
 * Shows the free-search screen as a list of sections, each rendered by a holder chosen from the
 * section's kind: a two-column genre grid, a sub-genre section and a PR icon section. submitList
 * replaces all sections and rebinds every row. Genre selection lives in the genre holder's inner
 * FreeSearchGenreListAdapter. It keeps at most one selected id, highlights the matching chip and
 * reports every tap to FreeSearchViewModel.onGenreSelected. The sub-genre and PR icon holders are
 * given the view model and lifecycle owner.
 */
package jp.co.valvilio.video.showtimeplayer.ui.freesearch.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFreeSearchGenreElementBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ViewFreeSearchConditionItemBinding
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * Sections of the free-search screen: the genres, the sub-genres of the selected genre and the PR
 * icons, each a list of its own.
 */
class FreeSearchAdapter(
    private val viewModel: FreeSearchViewModel,
    private val lifecycleOwner: LifecycleOwner
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    /**
     * The ordinal serves as the RecyclerView view type, and onCreateViewHolder turns it back into
     * a constant.
     */
    enum class FreeSearchAdapterItemType {
        GENRE, SUB_GENRE, PR_ICON
    }

    interface FreeSearchAdapterItem {
        val itemType: FreeSearchAdapterItemType
    }

    data class FreeSearchGenreItemData(
        val items: List<FreeSearchGenreListItemData> = emptyList()
    ) : FreeSearchAdapterItem {
        override val itemType: FreeSearchAdapterItemType = FreeSearchAdapterItemType.GENRE
    }

    data class FreeSearchSubGenreItemData(
        val items: MutableList<FreeSearchSubGenreListItemData> = mutableListOf()
    ) : FreeSearchAdapterItem {
        override val itemType: FreeSearchAdapterItemType = FreeSearchAdapterItemType.SUB_GENRE

        /**
         * A read-only view of the same mutable list, not a copy.
         */
        val subGenreItems: List<FreeSearchSubGenreListItemData> get() = items
    }

    data class FreeSearchPrIconItemData(
        val items: MutableList<FreeSearchPrIconListItemData> = mutableListOf()
    ) : FreeSearchAdapterItem {
        override val itemType: FreeSearchAdapterItemType = FreeSearchAdapterItemType.PR_ICON
    }

    private var items: List<FreeSearchAdapterItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int) = items[position].itemType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder =
        when (FreeSearchAdapterItemType.values()[viewType]) {
            FreeSearchAdapterItemType.GENRE -> FreeSearchGenreItemViewHolder(parent)
            FreeSearchAdapterItemType.SUB_GENRE -> FreeSearchSubGenreItemViewHolder(parent, viewModel, lifecycleOwner)
            FreeSearchAdapterItemType.PR_ICON -> FreeSearchPrIconItemViewHolder(parent, viewModel, lifecycleOwner)
        }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // The safe cast skips a holder of the wrong class, which keeps its old content.
        when (val data = items[position]) {
            is FreeSearchGenreItemData -> (holder as? FreeSearchGenreItemViewHolder)?.bind(data)
            is FreeSearchSubGenreItemData -> (holder as? FreeSearchSubGenreItemViewHolder)?.bind(data)
            is FreeSearchPrIconItemData -> (holder as? FreeSearchPrIconItemViewHolder)?.bind(data)
        }
    }

    /** The view model hands on the same list after changing its sections, so all rows rebind. */
    fun submitList(list: List<FreeSearchAdapterItem>) {
        // Copied so that later changes to the caller's list do not alter the rows until the next
        // submitList.
        items = list.toList()
        notifyDataSetChanged()
    }

    inner class FreeSearchGenreItemViewHolder(
        parent: ViewGroup,
        private val binding: ItemFreeSearchGenreElementBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_free_search_genre_element, parent, false)
    ) : LifecycleViewHolder(binding.root) {
        /**
         * One chip adapter per holder, so its selection survives rebinds and new genre lists.
         */
        private val genreListAdapter = FreeSearchGenreListAdapter()

        init {
            // Genre chips are laid out two per row.
            binding.genreList.layoutManager = GridLayoutManager(parent.context, 2)
            binding.genreList.adapter = genreListAdapter
        }

        fun bind(data: FreeSearchGenreItemData) {
            binding.lifecycleOwner = lifecycleOwner
            // The setter redraws every chip.
            genreListAdapter.genres = data.items
            binding.executePendingBindings()
        }
    }

    /** The genre chips; a tap selects the genre, a second tap on it deselects it. */
    inner class FreeSearchGenreListAdapter : RecyclerView.Adapter<FreeSearchGenreListAdapter.GenreViewHolder>() {
        var genres: List<FreeSearchGenreListItemData> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        /**
         * Null means no genre is selected; at most one id is held.
         */
        private var selectedId: String? = null

        override fun getItemCount(): Int = genres.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GenreViewHolder(
            ViewFreeSearchConditionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun onBindViewHolder(holder: GenreViewHolder, position: Int) {
            val genre = genres[position]
            holder.binding.textLabel.text = genre.name
            // With selectedId "3", only the chip whose genre id is "3" shows as selected.
            holder.binding.textLabel.isSelected = genre.id == selectedId
            holder.binding.contentLayout.setOnClickListener {
                // Tapping the selected genre "3" clears the selection; tapping "5" instead makes
                // "5" the selection.
                selectedId = if (selectedId == genre.id) null else genre.id
                // A full rebind, so the chip that was highlighted before is cleared too.
                notifyDataSetChanged()
                // Called on every tap with the tapped genre, whether that tap selected or
                // deselected it.
                viewModel.onGenreSelected(genre)
            }
        }

        inner class GenreViewHolder(val binding: ViewFreeSearchConditionItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
