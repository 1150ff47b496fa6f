/*
 * Binds one episode row from a ContentChildContentModel and a nullable isSVOD flag, with no
 * observable fields and no click callbacks. setData and setIsSVOD set bits 0x1 and 0x2, and
 * invalidateAll sets 0x4. executeBindings first derives visibilities from the data and then ORs
 * extra branch bits into its local flag copy. Later blocks are selected by those branch bits:
 * 0x400000 for SVOD and 0x200000 plus 0x2000 for non-SVOD. SVOD rows take download visibility from
 * isDownloadableForSVOD and show the pack-free label. Other rows use isDownloadable and choose
 * between the member-free label and the plain free label.
 */
package jp.co.valvilio.video.showtimeplayer.databinding

import android.content.res.Resources
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.card.MaterialCardView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadIconView
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildContentModel
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentChildItemVideoInfoModel
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.util.StringUtils

class ItemEpisodeListBindingImpl : ItemEpisodeListBinding {
    /**
     * sViewsWithIds is null, so all 13 slots are found through layout tags alone.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 13, sIncludes, sViewsWithIds))

    /**
     * The 0 passed to super means no observable local fields, which is why onFieldChange always
     * returns false.
     */
    private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(component, view, 0
            , (bindings[0] as ConstraintLayout)
            , (bindings[8] as AppCompatTextView)
            , (bindings[10] as AppCompatTextView)
            , (bindings[12] as DownloadIconView)
            , (bindings[11] as FrameLayout)
            , (bindings[6] as ConstraintLayout)
            , (bindings[7] as AppCompatTextView)
            , (bindings[4] as AppCompatTextView)
            , (bindings[9] as AppCompatTextView)
            , (bindings[5] as ProgressBar)
            , (bindings[1] as MaterialCardView)
            , (bindings[2] as AppCompatImageView)
    ) {
        this.container.setTag(null)
        this.contentLength.setTag(null)
        this.description.setTag(null)
        this.downloadIconView.setTag(null)
        this.downloadLayout.setTag(null)
        this.extraInfoContainer.setTag(null)
        this.freeMark.setTag(null)
        // Slot 3 is kept privately; its visibility follows isPlayableOnDevice, like the resume
        // progress bar.
        this.mboundView3 = (bindings[3] as AppCompatImageView)
        this.mboundView3.setTag(null)
        this.newLabel.setTag(null)
        this.productionTitleText.setTag(null)
        this.resumeProgress.setTag(null)
        this.thumbnail.setTag(null)
        this.thumbnailImage.setTag(null)
        setRootTag(view)
        // Sets full-rebind bit 0x4 so the first pass configures the download icon and applies
        // every block.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Every apply mask, 0x5, 0x4 and 0x7, includes 0x4, so
            // nothing pending is skipped.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Id 5 is data and id 19 is isSVOD; any other id is reported as not set by returning false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (5 == variableId) {
            setData(variable as ContentChildContentModel?)
        }
        else if (19 == variableId) {
            setIsSVOD(variable as Boolean?)
        }
        else {
            variableSet = false
        }
            return variableSet
    }

    override fun setData(data: ContentChildContentModel?) {
        this.mData = data
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    override fun setIsSVOD(isSVOD: Boolean?) {
        this.mIsSVOD = isSVOD
        synchronized(this) {
            // Bit 0x2 alone reruns only the 0x7 blocks, which cover download layout visibility and
            // the free label text.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
                // Snapshot and clear under the lock. Branch bits ORed in below go only into this
                // local copy, never into mDirtyFlags.
                dirtyFlags = mDirtyFlags
                mDirtyFlags = 0
        }
        val data = mData
        val isSVOD = mIsSVOD
        val dataCommentShort: String?
        val dataImageUrlMain: String?
        var typeAndLengthMark: Boolean
        val isPlayable: Boolean
        val dataLength: String?
        val dataIsFree: Boolean
        val progress: Int
        val nameString: String?
        val playableOnDeviceVisibility: Int
        val newLabelVisibility: Int
        val contentLengthVisibility: Int
        val freeMarkVisibility: Int
        val isPurchased: Boolean
        val descriptionVisibility: Int
        val nameVisibility: Int
        // 0x5 is data or full rebind. When data is null, every derived value falls back to false,
        // 0 or null.
        if (dirtyFlags and 0x5L != 0L) {
            val dataIsPlayableOnDevice: Boolean
            val isNew: Boolean
            val itemVideoInfoModel: ContentChildItemVideoInfoModel?
            if (data != null) {
                dataCommentShort = data.commentShort
                dataIsPlayableOnDevice = data.isPlayableOnDevice()
                isNew = data.isNew
                itemVideoInfoModel = data.itemVideoInfo
                dataImageUrlMain = data.imageUrlMain
                typeAndLengthMark = data.hasValidTypeAndLength()
                isPlayable = data.isPlayable
                dataLength = data.length
                dataIsFree = data.isFree
                progress = data.progress
                nameString = data.name
            }
            else {
                dataCommentShort = null
                dataIsPlayableOnDevice = false
                isNew = false
                itemVideoInfoModel = null
                dataImageUrlMain = null
                typeAndLengthMark = false
                isPlayable = false
                dataLength = null
                dataIsFree = false
                progress = 0
                nameString = null
            }
            if (dirtyFlags and 0x5L != 0L) {

                if (dataIsPlayableOnDevice) {
                    dirtyFlags = dirtyFlags or 0x1000000L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x800000L
                }
            }
            if (dirtyFlags and 0x5L != 0L) {

                if (isNew) {
                    dirtyFlags = dirtyFlags or 0x10000L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x8000L
                }
            }
            if (dirtyFlags and 0x5L != 0L) {

                if (typeAndLengthMark) {
                    dirtyFlags = dirtyFlags or 0x100L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x80L
                }
            }
            if (dirtyFlags and 0x5L != 0L) {

                if (dataIsFree) {
                    dirtyFlags = dirtyFlags or 0x40L
                    dirtyFlags = dirtyFlags or 0x4000000L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x20L
                    dirtyFlags = dirtyFlags or 0x2000000L
                }
            }

            // Only an empty string counts as empty. A null comment leaves the description VISIBLE
            // with null text, while "" hides it.
            val commentShortEmpty = if (dataCommentShort != null) dataCommentShort.isEmpty() else false
            if (dirtyFlags and 0x5L != 0L) {

                if (commentShortEmpty) {
                    dirtyFlags = dirtyFlags or 0x1000L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x800L
                }
            }
            playableOnDeviceVisibility = if(dataIsPlayableOnDevice) View.VISIBLE else View.GONE
            newLabelVisibility = if(isNew) View.VISIBLE else View.GONE
            contentLengthVisibility = if(typeAndLengthMark) View.VISIBLE else View.GONE
            freeMarkVisibility = if(dataIsFree) View.VISIBLE else View.GONE
            // A null itemVideoInfo is treated as not purchased.
            isPurchased = if (itemVideoInfoModel != null) itemVideoInfoModel.isPurchased else false

            // Same rule as the description: "" hides the title, but a null name keeps it visible.
            val nameEmpty = if (nameString != null) nameString.isEmpty() else false
            if (dirtyFlags and 0x5L != 0L) {

                if (nameEmpty) {
                    dirtyFlags = dirtyFlags or 0x40000L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x20000L
                }
            }
            descriptionVisibility = if(commentShortEmpty) View.GONE else View.VISIBLE
            nameVisibility = if(nameEmpty) View.GONE else View.VISIBLE
        }
        else {
            // These zeros equal View.VISIBLE but are never applied, because the block that uses
            // them is guarded by the same 0x5 mask.
            descriptionVisibility = 0
            isPurchased = false
            dataImageUrlMain = null
            isPlayable = false
            dataCommentShort = null
            playableOnDeviceVisibility = 0
            newLabelVisibility = 0
            typeAndLengthMark = false
            dataIsFree = false
            dataLength = null
            progress = 0
            nameString = null
            contentLengthVisibility = 0
            freeMarkVisibility = 0
            nameVisibility = 0
        }

        val isSVODBoolean: Boolean
        if (dirtyFlags and 0x7L != 0L) {
            // safeUnbox turns a null isSVOD into false, so an unset flag takes the non-SVOD path.
            isSVODBoolean = ViewDataBinding.safeUnbox(isSVOD)
            if (dirtyFlags and 0x7L != 0L) {

                if (isSVODBoolean) {
                    // SVOD sets 0x400000, which selects the isDownloadableForSVOD block. The
                    // non-SVOD bits 0x200000 and 0x2000 select the isDownloadable block and the
                    // member/plain free label block.
                    dirtyFlags = dirtyFlags or 0x4000L
                    dirtyFlags = dirtyFlags or 0x400000L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x2000L
                    dirtyFlags = dirtyFlags or 0x200000L
                }
            }
        }
        else {
            isSVODBoolean = false
        }

        var downloadLayoutVisibility: Int
        var freeString: String?
        val downloadableVisibility: Int
        // 0x602000 combines the three branch bits, so this block runs only after the isSVOD step
        // above has set one of them.
        if (dirtyFlags and 0x602000L != 0L) {

            if (dirtyFlags and 0x400000L != 0L) {
                // A null data gives false here, so the download layout is hidden on the SVOD path.
                val dataIsDownloadableForSVOD = if (data != null) data.isDownloadableForSVOD else false
                if (dirtyFlags and 0x400000L != 0L) {

                    if (dataIsDownloadableForSVOD) {
                        dirtyFlags = dirtyFlags or 0x10000000L
                    }
                    else {
                        dirtyFlags = dirtyFlags or 0x8000000L
                    }
                }
                downloadLayoutVisibility = if(dataIsDownloadableForSVOD) View.VISIBLE else View.GONE
            }
            else {
                downloadLayoutVisibility = 0
            }

            if (dirtyFlags and 0x200000L != 0L) {
                val dataIsDownloadable = if (data != null) data.isDownloadable else false
                if (dirtyFlags and 0x200000L != 0L) {

                    if (dataIsDownloadable) {
                        dirtyFlags = dirtyFlags or 0x10L
                    }
                    else {
                        dirtyFlags = dirtyFlags or 0x8L
                    }
                }
                downloadableVisibility = if(dataIsDownloadable) View.VISIBLE else View.GONE
            }
            else {
                downloadableVisibility = 0
            }

            if (dirtyFlags and 0x2000L != 0L) {
                // Example: a non-SVOD row with isMemberFree true gets sub_info_pack_free_member,
                // and with false gets sub_info_free.
                val dataIsMemberFree = if (data != null) data.isMemberFree else false
                if (dirtyFlags and 0x2000L != 0L) {

                    if (dataIsMemberFree) {
                        dirtyFlags = dirtyFlags or 0x400L
                    }
                    else {
                        dirtyFlags = dirtyFlags or 0x200L
                    }
                }
                val resources: Resources
                val freeStringId: Int
                if (dataIsMemberFree) {
                    resources = this.freeMark.getResources()
                    freeStringId = R.string.sub_info_pack_free_member
                }
                else {
                    resources = this.freeMark.getResources()
                    freeStringId = R.string.sub_info_free
                }
                freeString = resources.getString(freeStringId)
            }
            else {
                freeString = null
            }
        }
        else {
            freeString = null
            downloadLayoutVisibility = 0
            downloadableVisibility = 0
        }

        // the extra info row is shown for free items as well as for a valid type and length
        val extraInfoVisibility: Int
        if (dirtyFlags and 0x5L != 0L) {
            if (dataIsFree) {
                // typeAndLengthMark is changed only after contentLengthVisibility was computed, so
                // a free item without a valid type and length shows the extra info row but keeps
                // the length text hidden.
                typeAndLengthMark = true
            }
            if (dirtyFlags and 0x5L != 0L) {

                if (typeAndLengthMark) {
                    dirtyFlags = dirtyFlags or 0x100000L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x80000L
                }
            }
            extraInfoVisibility = if(typeAndLengthMark) View.VISIBLE else View.GONE
        }
        else {
            extraInfoVisibility = 0
        }

        if (dirtyFlags and 0x7L != 0L) {
            // SVOD overrides the label with sub_info_pack_free, regardless of isMemberFree.
            // Example: isSVOD true with isDownloadableForSVOD false keeps the download layout
            // GONE, since the value from the SVOD block stays in place.
            if (isSVODBoolean) {
                freeString = this.freeMark.getResources().getString(R.string.sub_info_pack_free)
            }
            if (!isSVODBoolean) {
                // Non-SVOD rows take their download visibility from the isDownloadable result
                // computed in the 0x200000 block.
                downloadLayoutVisibility = downloadableVisibility
            }
        }
        else {
            freeString = null
            downloadLayoutVisibility = 0
        }

        if (dirtyFlags and 0x5L != 0L) {
            // The raw length string is formatted as minutes; a null length comes from a null data.
            this.contentLength.setText(StringUtils.formatDurationMinutes(dataLength))
            this.contentLength.setVisibility(contentLengthVisibility)
            TextViewBindingAdapter.setText(this.description, dataCommentShort)
            this.description.setVisibility(descriptionVisibility)
            this.downloadIconView.setHasPurchased(isPurchased)
            this.extraInfoContainer.setVisibility(extraInfoVisibility)
            this.freeMark.setVisibility(freeMarkVisibility)
            this.mboundView3.setVisibility(playableOnDeviceVisibility)
            this.newLabel.setVisibility(newLabelVisibility)
            TextViewBindingAdapter.setText(this.productionTitleText, nameString)
            this.productionTitleText.setVisibility(nameVisibility)
            // The resume bar shares the playable-on-device visibility, so progress is shown only
            // for items playable on the device.
            this.resumeProgress.setVisibility(playableOnDeviceVisibility)
            this.resumeProgress.setProgress(progress)
            // The thumbnail accepts clicks only when the item is playable.
            this.thumbnail.setClickable(isPlayable)
            val thumbnailImage = this.thumbnailImage
            // The same placeholder is passed both as a resource id and as a drawable. A null image
            // URL, for example from null data, is passed unchanged.
            val drawable = AppCompatResources.getDrawable(thumbnailImage.getContext(), R.drawable.rtv_placeholder_16_9)
            ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_16_9, thumbnailImage, dataImageUrlMain, drawable)
        }
        // Runs only on a full rebind, so the icon sizes and the OTHER screen value are set once
        // rather than on each data change.
        if (dirtyFlags and 0x4L != 0L) {
            this.downloadIconView.setContainerDuplicateParentState(false)
            this.downloadIconView.setIconSizeSmall(this.downloadIconView.getResources().getDimension(R.dimen.size_24))
            this.downloadIconView.setIconSizeLarge(this.downloadIconView.getResources().getDimension(R.dimen.size_24))
            this.downloadIconView.setDownloadButtonScreen(DownloadViewModel.DownloadButtonScreen.OTHER)
        }
        if (dirtyFlags and 0x7L != 0L) {
            // Applied on data, isSVOD or full changes, since both values depend on isSVOD.
            this.downloadLayout.setVisibility(downloadLayoutVisibility)
            TextViewBindingAdapter.setText(this.freeMark, freeString)
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray?
        init {
            sIncludes = null
            // No view ids are registered, so no slots come from id lookup.
            sViewsWithIds = null
        }
    }

    // 0x1 data, 0x2 isSVOD, 0x4 full rebind
    private var mDirtyFlags: Long = -1L

    private val mboundView3: AppCompatImageView

}
