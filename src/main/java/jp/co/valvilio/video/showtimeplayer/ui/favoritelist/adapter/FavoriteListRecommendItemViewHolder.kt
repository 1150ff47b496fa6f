/*
 * Shows a FavoriteListRecommendItemData row by binding it, together with the shared
 * FavoriteListViewModel, to the item_favorite_list_recommend data-binding layout. The binding is
 * inflated once for each holder from the parent, and every bind call then replaces its variables
 * and applies them.
 */
package jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter

import android.view.ViewGroup
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemFavoriteListRecommendBinding
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.DataBindingInflater
import jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class FavoriteListRecommendItemViewHolder(
    private val parent: ViewGroup,
    private val binding: ItemFavoriteListRecommendBinding
    = DataBindingInflater.inflate(parent, R.layout.item_favorite_list_recommend, parent, false,
        "inflate(\n        LayoutI\u2026   parent,\n        false)") as ItemFavoriteListRecommendBinding
    ) : LifecycleViewHolder(binding.root) {
    fun bind(data: FavoriteListRecommendItemData, viewModel: FavoriteListViewModel) {
        binding.data = data
        binding.viewModel = viewModel
        binding.lifecycleOwner = itemView.findLifecycleOwner()
        // The data and the view model are set again on every bind, so notifyChange marks every
        // bound expression as stale, not only the ones that changed.
        binding.notifyChange()
        // Applies the pending bindings now instead of on the next frame, so the views show the new
        // row as soon as bind returns.
        binding.executePendingBindings()
    }

}
