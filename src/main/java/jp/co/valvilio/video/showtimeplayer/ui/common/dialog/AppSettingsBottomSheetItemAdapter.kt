/*
 * Shows the options of one playback setting as radio rows and checks the row whose title equals
 * setValue. Lists pass through an AsyncListDiffer, whose current snapshot supplies the count, the
 * view types and the data to bind. Each item's itemType ordinal serves as its view type, and only
 * BITRATE_ITEM has a view holder. Each row's radio button gets a DialogClickListener built from
 * this adapter and the view model.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemAppSettingsBottomSheetBinding
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.AppSettingsViewModel
import jp.co.valvilio.video.showtimeplayer.ui.appsetting.viewmodel.PlaybackSettings
import jp.co.valvilio.video.showtimeplayer.util.extension.findLifecycleOwner
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * App setup dialog adapter
 */
class AppSettingsBottomSheetItemAdapter(
    private val viewModel: AppSettingsViewModel,
    internal val playbackSettings: PlaybackSettings,
    internal var setValue: String,
    internal val onSelectedValue: () -> Unit,
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].itemType.ordinal
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        val viewHolder = holder as LifecycleViewHolder
        when (viewHolder) {
            is AppSettingsBitrateSetViewHolder -> {
                // Items that are not AppSettingsBottomSheetItemData are skipped, so the recycled
                // row keeps whatever it last displayed.
                val item =
                    differ.currentList[position] as? AppSettingsBottomSheetItemData
                item?.let { data ->
                    viewHolder.bindItem(data, viewModel)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        // A NON_ITEM type, or an ordinal that matches no entry, reaches the
        // IllegalArgumentException below, so every submitted item must report BITRATE_ITEM.
        val viewHolderType =
            AppSettingsBitrateAdapterSetItemType.entries.firstOrNull { it.ordinal == viewType }
                ?: AppSettingsBitrateAdapterSetItemType.NON_ITEM
        return when (viewHolderType) {
            AppSettingsBitrateAdapterSetItemType.BITRATE_ITEM -> AppSettingsBitrateSetViewHolder(
                parent
            )
            else -> throw IllegalArgumentException("not found viewType")
        }
    }

    fun submitList(items: List<AppSettingsBottomSheetAdapterItem>) {
        // Copies the list because AsyncListDiffer ignores a submission that is the same instance
        // as its current list, and so later changes to the caller's list cannot reach the
        // snapshot.
        differ.submitList(items.toList())
    }

    internal inner class AppSettingsBitrateSetViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemAppSettingsBottomSheetBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_app_settings_bottom_sheet,
            parent,
            false
        ),
    ) :
        LifecycleViewHolder(binding.root) {

        fun bindItem(data: AppSettingsBottomSheetItemData, viewModel: AppSettingsViewModel) {
            // Rewrites the flag on the shared item at each bind. For example, with three items and
            // setValue equal to the second item's title, only the second gets true and the other
            // two are reset to false.
            data.isChecked = data.itemTitle == setValue
            binding.data = data

            binding.lifecycleOwner = itemView.findLifecycleOwner()
            binding.itemRadioButton.setOnClickListener(
                DialogClickListener(
                    this@AppSettingsBottomSheetItemAdapter,
                    viewModel
                )
            )
            // isChecked changed on an object the binding already holds, so notifyChange makes
            // every expression re-evaluate. executePendingBindings applies the change now, so a
            // recycled row never shows its previous state for a frame.
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<AppSettingsBottomSheetAdapterItem> =
            object : DiffUtil.ItemCallback<AppSettingsBottomSheetAdapterItem>() {
                override fun areItemsTheSame(
                    oldItem: AppSettingsBottomSheetAdapterItem,
                    newItem: AppSettingsBottomSheetAdapterItem
                ): Boolean {
                    // Item-data rows are identified by title, so two items with equal titles count
                    // as the same row; any other items match by type alone.
                    return if (oldItem is AppSettingsBottomSheetItemData && newItem is AppSettingsBottomSheetItemData) {
                        oldItem.itemTitle == newItem.itemTitle
                    } else {
                        oldItem.itemType == newItem.itemType
                    }
                }


                override fun areContentsTheSame(
                    oldItem: AppSettingsBottomSheetAdapterItem,
                    newItem: AppSettingsBottomSheetAdapterItem
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
