/*
 * Feeds a RecyclerView with four kinds of rows: a download row, a load-more row, an empty-state
 * row and an error row. Lists enter through submitList into an AsyncListDiffer, and its current
 * list drives the item count, the view type (the ordinal of the item's type) and which holder
 * binds which item. Each download row is tied to its item's own download view model: it drops
 * earlier observers, re-subscribes to that view model's entity and license-status LiveData, and
 * updates the icon, progress bar, play icon and thumbnail clickability as they emit. The list view
 * model's cachedLicenseCheckList is state shared by every row: it is set to DOWNLOADED when a
 * download finishes, cleared when fresh entity data arrives, and overrides a row's button status
 * while an entry exists.
 */
package jp.co.valvilio.video.showtimeplayer.ui.downloadlist.adapter

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil

import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.data.source.local.entity.DownloadEntity
import jp.co.valvilio.video.showtimeplayer.databinding.ItemDownloadListBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemDownloadListEmptyBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemDownloadListErrorBinding
import jp.co.valvilio.video.showtimeplayer.databinding.ItemDownloadListLoadMoreBinding
import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadButtonStatus
import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadIconView2
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel
import jp.co.valvilio.video.showtimeplayer.ui.enum_.DownloadStatus
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.StringUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.appendDrawableAfterText
import jp.co.valvilio.video.showtimeplayer.util.extension.getDrawableCompat
import jp.co.valvilio.video.showtimeplayer.util.extension.loadImageWithPlaceholders
import jp.co.valvilio.video.showtimeplayer.util.extension.observeChanges
import jp.co.valvilio.video.showtimeplayer.util.extension.observeDistinct
import jp.co.valvilio.video.showtimeplayer.util.extension.setDownloadVolumeVisibility
import jp.co.valvilio.video.showtimeplayer.util.extension.setOnSingleClickListener
import jp.co.valvilio.video.showtimeplayer.util.extension.setPausedDownloadVisibility
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleRecyclerAdapter
import jp.co.valvilio.video.showtimeplayer.util.views.LifecycleViewHolder

/**
 * Download List Adapter
 */
class DownloadListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: DownloadListViewModel
) : LifecycleRecyclerAdapter<LifecycleViewHolder>() {

    /**
     * The differ compares lists with DIFF_CALLBACK and dispatches the resulting change events to
     * this adapter; every method here reads items only from differ.currentList.
     */
    private val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * onCreateViewHolder maps this ordinal back to the enum with values(), so both sides stay
     * consistent however the enum entries are ordered.
     */
    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].getItemType().ordinal
    }

    /**
     * Each branch checks that the item at the position matches the holder's kind before binding; a
     * mismatched item leaves the holder unbound instead of throwing.
     */
    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        when (holder) {
            is DownloadListItemViewHolder -> {
                val item = differ.currentList[position]
                if (item is DownloadListItemData) {
                    holder.bind(item, viewModel)
                }
            }
            is DownloadListLoadMoreViewHolder -> {
                val item = differ.currentList[position]
                if (item is DownloadListLoadMoreItemData) {
                    holder.bind(viewModel)
                }
            }
            is DownloadListEmptyItemViewHolder -> {
                val item = differ.currentList[position]
                if (item is DownloadListEmptyItemData) {
                    holder.bind(viewModel)
                }
            }
            is DownloadListErrorItemViewHolder -> {
                val item = differ.currentList[position]
                if (item is DownloadListErrorItemData) {
                    holder.bind(item)
                }
            }
        }
    }

    /**
     * Only the four listed types get a holder: the NON_ITEM fallback, and therefore any view type
     * matching no ordinal, reaches the else branch and throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        // unknown view types fall back to NON_ITEM
        val itemType = DownloadListAdapterItemType.values().firstOrNull { it.ordinal == viewType }
            ?: DownloadListAdapterItemType.NON_ITEM
        return when (itemType) {
            DownloadListAdapterItemType.ITEM ->
                DownloadListItemViewHolder(parent)
            DownloadListAdapterItemType.LOAD_MORE_ITEM ->
                DownloadListLoadMoreViewHolder(parent)
            DownloadListAdapterItemType.EMPTY_ITEM ->
                DownloadListEmptyItemViewHolder(parent)
            DownloadListAdapterItemType.ERROR_ITEM ->
                DownloadListErrorItemViewHolder(parent)
            else -> throw IllegalArgumentException("not found viewType")
        }
    }

    /**
     * toList hands the differ its own copy, so later changes to the caller's list cannot alter
     * currentList, and resubmitting the same list object still gets diffed. notifyDataSetChanged
     * then rebinds every visible row against whatever list is current at that moment.
     */
    fun submitList(items: List<DownloadListAdapterItem>) {
        differ.submitList(items.toList())
        notifyDataSetChanged()
    }

    /**
     * The binding is inflated in a default constructor argument, so callers pass only the parent,
     * which stays available for its context.
     */
    inner class DownloadListItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemDownloadListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_download_list,
            parent,
            false
        )
    ) : LifecycleViewHolder(binding.root) {

        /**
         * Observers that lifecycleOwner holds on this item's LiveData are removed before new ones
         * are added, so binding the same item again does not stack duplicate observers.
         */
        fun bind(data: DownloadListItemData, viewModel: DownloadListViewModel) {
            // A cached status for this downloadId overrides the model's button status before
            // anything is drawn; with no entry the model keeps its own status.
            val status = viewModel.cachedLicenseCheckList[data.download.downloadId]
            status?.let { data.download.downloadButtonStatus = it }
            binding.downloadIconView.setProgressPercent(data.download.downloadPercentage)
            data.downloadViewModel?.downloadItemLiveData?.removeObservers(lifecycleOwner)
            data.downloadViewModel?.licenseStatus?.removeObservers(lifecycleOwner)

            // request data biding update
            binding.model = data.download
            binding.downloadViewModel = data.downloadViewModel
            binding.viewModel = viewModel
            binding.lifecycleOwner = lifecycleOwner
            binding.downloadIconView.bind(
                lifecycleOwner,
                data.download,
                data.downloadViewModel,
                object : DownloadIconView2.Listener {
                    // The listener captures data, but binding.model may since have been replaced
                    // for another download. In that case only the cache entry for the captured id
                    // is marked DOWNLOADED and the view is left alone. Otherwise the entry is
                    // marked and the download view model recomputes the button status from the
                    // cache.
                    override fun onContentIdChanged(contentId: Int?) {
                        if (data.download.downloadId != binding.model?.downloadId) {
                            data.download.downloadId?.let {
                                viewModel.cachedLicenseCheckList[it] = DownloadButtonStatus.DOWNLOADED
                            }
                            return
                        }

                        data.download.downloadId?.let {
                            viewModel.cachedLicenseCheckList[it] = DownloadButtonStatus.DOWNLOADED
                        }
                        binding.downloadViewModel?.updateDownloadButtonStatusWithCache(
                            binding.model,
                            viewModel.cachedLicenseCheckList
                        )
                    }

                    // Removal is delegated to the list view model by content id; the row itself
                    // changes nothing here.
                    override fun onDeleteOrCancelCompleted(contentId: Int?) {
                        viewModel.removeDownloadItem(contentId)
                    }

                })
            // The progress bar and icon start hidden; onDownloadEntityRefreshed and the matching
            // branch of onDownloadEntityUpdated show the icon again once the entity emits.
            binding.downloadProgressBar.visibility = GONE
            binding.downloadIconView.setIconVisibility(false)
            // Observing download entity changes
            data.downloadViewModel?.downloadItemLiveData?.observeChanges(lifecycleOwner) { entity: DownloadEntity? ->
                onDownloadEntityChanged(viewModel, entity)
            }
            // onDownloadEntityUpdated and onDownloadEntityRefreshed both subscribe to the same
            // LiveData through observeDistinct, while onDownloadEntityChanged uses observeChanges.
            data.downloadViewModel?.downloadItemLiveData?.observeDistinct(lifecycleOwner) { entity: DownloadEntity? ->
                onDownloadEntityUpdated(viewModel, entity)
            }
            data.downloadViewModel?.downloadItemLiveData?.observeDistinct(lifecycleOwner) { entity: DownloadEntity? ->
                onDownloadEntityRefreshed(viewModel, entity)
            }
            // Observing download button status change
            data.downloadViewModel?.licenseStatus?.observe(lifecycleOwner) { downloadButtonStatus ->
                onDownloadStatusChanged(data, downloadButtonStatus)
            }
            // Init downloadStatus
            data.downloadViewModel?.downloadItemContentId?.postValue(data.download.contentId)
            // postValue delivers the content id later on the main thread, while this status update
            // runs at once using the current cache.
            data.downloadViewModel?.updateDownloadButtonStatusWithCache(binding.model, viewModel.cachedLicenseCheckList)

            // A tap on the container only switches the icon view to the HOME_DL_LIST button
            // screen.
            binding.downloadButtonContainer.setOnSingleClickListener {
                // change button screen to HOME_DL_LIST
                binding.downloadIconView.refreshDownloadButtonScreen(DownloadViewModel.DownloadButtonScreen.HOME_DL_LIST)
            }

            binding.thumbnailImage.apply {
                // Stored image bytes take precedence. An empty array falls back to loading
                // thumbnailUrl, with the same 16:9 placeholder drawable passed for both
                // placeholder arguments.
                if (data.download.mainImageByteArray.isNotEmpty()) {
                    setImageBitmap(data.download.mainImageBitmap)
                } else {
                    loadImageWithPlaceholders(
                        data.download.thumbnailUrl,
                        RTVApplication.context.getDrawableCompat(R.drawable.rtv_placeholder_16_9),
                        RTVApplication.context.getDrawableCompat(R.drawable.rtv_placeholder_16_9),
                    )
                }
            }

            // notifyChange marks every binding dirty and executePendingBindings applies them now,
            // so the row shows the new model before RecyclerView lays it out.
            binding.notifyChange()
            binding.executePendingBindings()
        }

        internal fun onDownloadStatusChanged(
            data: DownloadListItemData,
            downloadButtonStatus: DownloadButtonStatus
        ) {
            // Statuses are ignored when the row has been rebound to a different download. The
            // captured data's id is compared with the current binding model, which
            // onDownloadEntityChanged may have replaced with a new model for the same id.
            if (data.download.downloadId == binding.model?.downloadId) {
                // update for download icon view
                binding.downloadIconView.applyStatus(downloadButtonStatus)

                // update for download volume
                binding.downloadContentSize.setDownloadVolumeVisibility(binding.model, downloadButtonStatus)

                // update for pause
                binding.downloadPauseText.setPausedDownloadVisibility(downloadButtonStatus)

                // update for license expired
                binding.expireLicenseText.visibility =
                    if (downloadButtonStatus == DownloadButtonStatus.LICENSE_ERROR) VISIBLE else GONE

                // Only DOWNLOADED shows the play icon and makes the thumbnail clickable. Every
                // other status hides the play icon and disables the thumbnail, leaving the
                // progress bar as it was.
                when (downloadButtonStatus) {
                    DownloadButtonStatus.DOWNLOADED -> {
                        binding.downloadProgressBar.visibility = GONE
                        binding.downloadIconView.setProgressBarVisibility(false)
                        binding.playIcon.visibility = VISIBLE
                        binding.thumbnail.isClickable = true
                    }
                    else -> {
                        binding.playIcon.visibility = GONE
                        binding.thumbnail.isClickable = false
                    }
                }
            }
        }

        /**
         * Builds a fresh model from the entity, applies any cached status to both the model and
         * the icon, and then swaps binding.model. Entities for another download are ignored.
         */
        internal fun onDownloadEntityChanged(viewModel: DownloadListViewModel, downloadEntity: DownloadEntity?) {
            downloadEntity?.let {
                // compare download id
                if (downloadEntity.downloadId == binding.model?.downloadId) {
                    val model = DownloadModel.fromEntity(it)

                    // Use cache data to display
                    val cachedStatus = viewModel.cachedLicenseCheckList[it.downloadId]
                    if (cachedStatus != null){
                        model.downloadButtonStatus = cachedStatus
                        binding.downloadIconView.apply {
                            applyStatus(cachedStatus)
                        }
                    }

                    // request update
                    binding.model = model
                    binding.downloadIconView.setDownloadModel(model)

                    // Completion only hides the progress indicators. The play icon depends on the
                    // cache alone: a complete download with no cache entry still has its play icon
                    // hidden and its thumbnail disabled.
                    if (model.isCompleteDownload()) {
                        binding.downloadProgressBar.visibility = GONE
                        binding.downloadIconView.setProgressBarVisibility(false)
                    }
                    // With a cached DOWNLOADED status the row becomes playable. Any other cached
                    // status, or no entry at all, hides the play icon and disables the thumbnail.
                    if (cachedStatus == DownloadButtonStatus.DOWNLOADED) {
                        binding.downloadProgressBar.visibility = GONE
                        binding.downloadIconView.setProgressBarVisibility(false)
                        binding.playIcon.visibility = VISIBLE
                        binding.thumbnail.isClickable = true
                    } else {
                        binding.playIcon.visibility = GONE
                        binding.thumbnail.isClickable = false
                    }
                }
            }
        }

        /**
         * For the row's own download, this drops any cached override so the status comes from the
         * entity again, rebuilds the model and shows the icon.
         */
        fun onDownloadEntityRefreshed(viewModel: DownloadListViewModel, downloadEntity: DownloadEntity?) {
            downloadEntity?.let {
                if (downloadEntity.downloadId == binding.model?.downloadId) {
                    if (viewModel.cachedLicenseCheckList[it.downloadId] != null) viewModel.cachedLicenseCheckList.remove(downloadEntity.downloadId)
                    val model = DownloadModel.fromEntity(it)
                    binding.model = model
                    binding.downloadIconView.setDownloadModel(model)
                    binding.downloadIconView.setIconVisibility(true)
                }
            }
        }

        /**
         * The entity may belong to a download other than the one the row now shows. In that case
         * only the cache is refreshed. For the row's own download, the model and icon are rebuilt,
         * the cache is refreshed the same way, and the button status is recomputed.
         */
        internal fun onDownloadEntityUpdated(viewModel: DownloadListViewModel, downloadEntity: DownloadEntity?) {
            downloadEntity?.let {
                if (downloadEntity.downloadId != binding.model?.downloadId) {
                    // The entry is cleared first and then re-added as DOWNLOADED only when the
                    // entity's status int equals COMPLETE's ordinal and postDownloadSuccess is
                    // true. For example, a complete download whose post-download step failed ends
                    // with no entry.
                    if (viewModel.cachedLicenseCheckList[it.downloadId] != null) viewModel.cachedLicenseCheckList.remove(downloadEntity.downloadId)
                    // Cache post download status
                    if (downloadEntity.downloadStatus == DownloadStatus.COMPLETE.ordinal && downloadEntity.postDownloadSuccess) {
                        downloadEntity.downloadId?.let {
                            viewModel.cachedLicenseCheckList[it] = DownloadButtonStatus.DOWNLOADED
                        }
                    }
                } else {
                    // Clearing the entry before rebuilding means the recompute below sees a
                    // DOWNLOADED override only if the completion check just below adds one back.
                    if (viewModel.cachedLicenseCheckList[it.downloadId] != null) viewModel.cachedLicenseCheckList.remove(downloadEntity.downloadId)
                    val model = DownloadModel.fromEntity(it)
                    binding.model = model
                    binding.downloadIconView.setDownloadModel(model)
                    binding.downloadIconView.setIconVisibility(true)

                    // Cache post download status
                    if (downloadEntity.downloadStatus == DownloadStatus.COMPLETE.ordinal && model.postDownloadSuccess) {
                        downloadEntity.downloadId?.let {
                            viewModel.cachedLicenseCheckList[it] = DownloadButtonStatus.DOWNLOADED
                        }
                    }
                    // Refresh status
                    binding.downloadViewModel?.updateDownloadButtonStatusWithCache(binding.model, viewModel.cachedLicenseCheckList)
                    // The entity stores its status as an int, hence the comparison with COMPLETE's
                    // ordinal. A complete download hides the progress bar, icon and progress
                    // indicator, leaving the play icon to the status observer. Any other status
                    // hides the play icon and disables the thumbnail.
                    if (downloadEntity.downloadStatus == DownloadStatus.COMPLETE.ordinal) {
                        binding.downloadProgressBar.visibility = GONE
                        binding.downloadIconView.setIconVisibility(false)
                        binding.downloadIconView.setProgressBarVisibility(false)
                    } else {
                        binding.playIcon.visibility = GONE
                        binding.thumbnail.isClickable = false
                    }
                }
            }
        }
    }

    inner class DownloadListLoadMoreViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemDownloadListLoadMoreBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_download_list_load_more,
            parent,
            false
        )
    ) : LifecycleViewHolder(binding.root) {

        /**
         * The load-more row binds only the list view model and owner; what it shows comes from the
         * layout's own binding expressions.
         */
        fun bind(viewModel: DownloadListViewModel) {
            // request data biding update
            binding.viewModel = viewModel
            binding.lifecycleOwner = lifecycleOwner

            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    inner class DownloadListEmptyItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemDownloadListEmptyBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_download_list_empty,
            parent,
            false
        )
    ) : LifecycleViewHolder(binding.root) {

        fun bind(viewModel: DownloadListViewModel) {
            // request data biding update
            binding.viewModel = viewModel
            binding.lifecycleOwner = lifecycleOwner
            // The empty message depends on whether a token and id are stored, choosing between two
            // string resources.
            binding.emptyFavouriteText2.text = if (RTVUtils.hasStoredTokenAndId()) {
                StringUtils.getFormattedString(R.string.download_list_empty_message_2)
            } else {
                StringUtils.getFormattedString(R.string.download_list_empty_message_3)
            }
            // An icon drawable is attached after the text, keyed by the text_icon_key string. Both
            // size arguments come from the size_20 dimension resource.
            binding.emptyFavouriteText2.appendDrawableAfterText(
                StringUtils.getFormattedString(R.string.text_icon_key),
                R.drawable.ic_empty_message_download_icon,
                parent.context.resources.getDimensionPixelOffset(R.dimen.size_20),
                parent.context.resources.getDimensionPixelOffset(R.dimen.size_20)
            )

            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    inner class DownloadListErrorItemViewHolder(
        private val parent: ViewGroup,
        private val binding: ItemDownloadListErrorBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_download_list_error,
            parent,
            false
        )
    ) : LifecycleViewHolder(binding.root) {

        /**
         * The error row binds its item data directly, so the message comes from the layout's
         * expressions on that data.
         */
        fun bind(data: DownloadListErrorItemData) {
            // request data biding update
            binding.data = data
            binding.lifecycleOwner = lifecycleOwner

            binding.notifyChange()
            binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * Download rows match by contentId and count as unchanged when equalByStatus holds. Any
         * other pair is judged by item type alone, so an error item replaced by another error item
         * is treated as the same unchanged row.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<DownloadListAdapterItem> =
            object : DiffUtil.ItemCallback<DownloadListAdapterItem>() {

                override fun areItemsTheSame(
                    oldItem: DownloadListAdapterItem,
                    newItem: DownloadListAdapterItem
                ): Boolean {
                    return if (oldItem is DownloadListItemData && newItem is DownloadListItemData) {
                        oldItem.download.contentId == newItem.download.contentId
                    } else oldItem.getItemType() == newItem.getItemType()
                }

                override fun areContentsTheSame(
                    oldItem: DownloadListAdapterItem,
                    newItem: DownloadListAdapterItem
                ): Boolean {
                    return if (oldItem is DownloadListItemData && newItem is DownloadListItemData) {
                        oldItem.download.equalByStatus(newItem.download)
                    } else oldItem.getItemType() == newItem.getItemType()
                }
            }
    }
}
