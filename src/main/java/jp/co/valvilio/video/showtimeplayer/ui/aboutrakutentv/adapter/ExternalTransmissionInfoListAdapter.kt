/*
 * Shows header and detail rows in a RecyclerView, with AsyncListDiffer working out the changes
 * between successive lists passed to submitList. Each row's view type is the ordinal of its
 * itemType. onCreateViewHolder turns that ordinal back into an enum value to choose a holder, and
 * onBindViewHolder casts the row to the data class that holder expects. Both holders are inner
 * classes so they can give the adapter's lifecycleOwner to their bindings, send link taps to the
 * shared view model and apply pending bindings at the end of bind.
 */
package jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ItemExternalTransmissionInfoBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemExternalTransmissionInfoHeaderBinding
import jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.ExternalTransmissionInfoViewModel
import jp.co.valvilio.video.showtimeplayer.util.ColorUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.IClickableTexListener
import jp.co.valvilio.video.showtimeplayer.util.extension.handleUrlClicks
import jp.co.valvilio.video.showtimeplayer.util.extension.setUpClickableText
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

class ExternalTransmissionInfoListAdapter(
    private val viewModel: ExternalTransmissionInfoViewModel,
    private val lifecycleOwner: LifecycleOwner
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    /**
     * Count, type and bind lookups all read differ.currentList, so rows change only after the
     * differ finishes a diff and dispatches the updates to this adapter.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount() = differ.currentList.size

    /**
     * In the enum's declared order this gives 1 for HEADER_ITEM and 2 for ITEM; a row of type
     * NON_ITEM (0) makes onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int = differ.currentList[position].itemType.ordinal

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        val viewHolder = holder as LifecycleViewHolder
        if (viewHolder is ExternalTransmissionInfoListHeaderItemViewHolder) {
            (differ.currentList[position] as? ExternalTransmissionInfoListHeaderItemData)?.let {
                viewHolder.bind(it, viewModel)
            }
        } else if(viewHolder is ExternalTransmissionInfoListItemViewHolder) {
            (differ.currentList[position] as? ExternalTransmissionInfoListItemData)?.let {
                viewHolder.bind(it, viewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        // A viewType that matches no ordinal falls back to NON_ITEM, which the when below rejects
        // with IllegalArgumentException.
        val type = ExternalTransmissionInfoListAdapterItemType.values().firstOrNull {
            it.ordinal == viewType
        } ?: ExternalTransmissionInfoListAdapterItemType.NON_ITEM
        return when (type) {
            ExternalTransmissionInfoListAdapterItemType.HEADER_ITEM -> ExternalTransmissionInfoListHeaderItemViewHolder(parent)
            ExternalTransmissionInfoListAdapterItemType.ITEM -> ExternalTransmissionInfoListItemViewHolder(parent)
            else -> throw IllegalArgumentException("not found viewType")
        }
    }

    fun submitList(items: List<ExternalTransmissionInfoListAdapterItem>) {
        // Copying hands the differ a new list instance. It ignores a list that is the same
        // instance as its current one, so resubmitting a list the caller changed in place would
        // otherwise show no change.
        differ.submitList(items.toList())
    }

    inner class ExternalTransmissionInfoListHeaderItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemExternalTransmissionInfoHeaderBinding =
            DataBindingInflater.inflate(parent, R.layout.item_external_transmission_info_header, parent, false)
                as ItemExternalTransmissionInfoHeaderBinding
    ) : LifecycleViewHolder(binding.root) {
        fun bind(data: ExternalTransmissionInfoListHeaderItemData, viewModel: ExternalTransmissionInfoViewModel) {
            binding.data = data
            binding.lifecycleOwner = lifecycleOwner

            // The same formatted string is passed as both arguments and tinted with the login
            // description colour; a tap calls viewModel.onClickGoToHelp.
            binding.externalTransmissionInfoHelp.setUpClickableText(
                StringUtils.getFormattedString(R.string.external_transmission_info_help_page),
                StringUtils.getFormattedString(R.string.external_transmission_info_help_page),
                ColorUtils.getColor(R.color.login_description_text_color),
                object : IClickableTexListener {
                    override fun onClick() {
                        viewModel.onClickGoToHelp()
                    }
                }
            )

            // notifyChange marks every bound field dirty and executePendingBindings applies them
            // at once, so the row shows the new data before RecyclerView measures it.
            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    inner class ExternalTransmissionInfoListItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemExternalTransmissionInfoBinding =
            DataBindingInflater.inflate(parent, R.layout.item_external_transmission_info, parent, false)
                as ItemExternalTransmissionInfoBinding
    ) : LifecycleViewHolder(binding.root) {
        fun bind(data: ExternalTransmissionInfoListItemData, viewModel: ExternalTransmissionInfoViewModel) {
            binding.data = data
            binding.lifecycleOwner = lifecycleOwner

            // Taps on URLs in either field send the tapped URL to viewModel.onClickUrl.
            binding.privacyPolicyValue.handleUrlClicks(ContextCompat.getColor(parent.context, R.color.color_999FA4)) {
                viewModel.onClickUrl(it)
            }
            binding.optOutValue.handleUrlClicks(ContextCompat.getColor(parent.context, R.color.color_999FA4)) {
                viewModel.onClickUrl(it)
            }

            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExternalTransmissionInfoListAdapterItem>() {
            // Rows match on type alone. With old [header, item A] and new [header, item B],
            // position 1 counts as the same row, and areContentsTheSame decides whether it rebinds
            // in place.
            override fun areItemsTheSame(oldItem: ExternalTransmissionInfoListAdapterItem, newItem: ExternalTransmissionInfoListAdapterItem) =
                oldItem.itemType == newItem.itemType

            // For the two data classes here, equals compares every constructor field, so a change
            // in any field rebinds the row.
            override fun areContentsTheSame(oldItem: ExternalTransmissionInfoListAdapterItem, newItem: ExternalTransmissionInfoListAdapterItem) =
                oldItem == newItem
        }
    }
}
