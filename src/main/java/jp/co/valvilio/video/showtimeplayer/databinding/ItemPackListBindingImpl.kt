/*
 * Binds one pack-list item from a ContentChildContentModel and an isSVOD flag. It sets the title,
 * thumbnail and info text, the visibility of the labels and progress, the purchase state on the
 * download icon, and whether the download area shows. Setters only OR a bit into mDirtyFlags (0x1
 * for data, 0x2 for isSVOD, 0x4 for a full invalidate) and request a rebind. executeBindings
 * snapshots and clears the bits and updates the views under matching masks. Within a pass, the
 * isSVOD value adds bit 0x100 or 0x80, which decides whether the download area follows
 * isDownloadableForSVOD or isDownloadable.
 */
package jp.co.valvilio.video.showtimeplayer.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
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
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils

// bindings holds the views found by mapBindings, indexed by their binding tag
public class ItemPackListBindingImpl private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  bindings: Array<Any?>
) :
    ItemPackListBinding(
      bindingComponent,
      root,
      0,
      bindings[0] as ConstraintLayout,
      bindings[9] as DownloadIconView,
      bindings[8] as FrameLayout,
      bindings[4] as AppCompatTextView,
      bindings[7] as AppCompatTextView,
      bindings[3] as AppCompatTextView,
      bindings[2] as ProgressBar,
      bindings[1] as AppCompatImageView,
      bindings[10] as MaterialCardView,
      bindings[6] as AppCompatTextView
    ) {
  /**
   * Starts with every bit set, but the init block's invalidateAll overwrites it with 0x4; it is
   * always accessed under synchronized(this).
   */
  private var mDirtyFlags: Long = -1

  /**
   * Image view from slot 5 that is not passed to the superclass constructor; it shares
   * playableVisibility with resumeProgress.
   */
  private val mboundView5: AppCompatImageView
  init {
    // Clearing the tags removes the markers mapBindings used to locate these views.
    this.container.setTag(null)
    this.downloadIconView.setTag(null)
    this.downloadLayout.setTag(null)
    this.freeLabel.setTag(null)
    this.mboundView5 = bindings[5] as AppCompatImageView
    mboundView5.setTag(null)
    this.miscText.setTag(null)
    this.newLabel.setTag(null)
    this.resumeProgress.setTag(null)
    this.thumbnailImage.setTag(null)
    this.title.setTag(null)
    setRootTag(root)
    invalidateAll()
  }

  /**
   * mapBindings fills 11 slots (0 to 10); slot 10 comes from sViewsWithIds because that view is
   * found by its id rather than by a binding tag.
   */
  public constructor(bindingComponent: DataBindingComponent?, root: View) : this(
    bindingComponent,
    root,
    ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds)
  )

  /**
   * Bit 0x1 falls under masks 0x5 and 0x7, so new data refreshes every bound view except the
   * download icon setup, which runs only on a full invalidate.
   */
  public override fun setData(data: ContentChildContentModel?) {
    this.mData = data
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(5)
    super.requestRebind()
  }

  /**
   * Bit 0x2 appears only in mask 0x7, so isSVOD affects nothing but the downloadLayout visibility.
   */
  public override fun setIsSVOD(isSVOD: Boolean?) {
    this.mIsSVOD = isSVOD
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(19)
    super.requestRebind()
  }

  /**
   * Ids 5 and 19 are the ones the setters pass to notifyPropertyChanged; any other id returns
   * false and leaves the binding untouched.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    if (5 == variableId) {
      setData(variable as ContentChildContentModel?)
    } else {
      if (19 != variableId) {
        return false
      }
      setIsSVOD(variable as Boolean?)
    }
    return true
  }

  /**
   * There are no included bindings here, so the local bits alone decide the result.
   */
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  /**
   * Assigns rather than ORs; 0x4 is enough because masks 0x4, 0x5 and 0x7 all contain it, and that
   * pass then derives 0x100 or 0x80 itself.
   */
  public override fun invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L
    }
    requestRebind()
  }

  /**
   * The constructor declared 0 local fields, so nothing is observed and no field change ever
   * triggers a rebind here.
   */
  override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false
  }

  override fun executeBindings() {
    var dirtyFlags: Long = 0
    // Copying and clearing the bits under the lock lets a setter called mid-pass mark work for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    var data = mData
    var isSVOD = mIsSVOD
    var dataItemVideoInfo: ContentChildItemVideoInfoModel? = null
    var dataImageUrlJacket: String? = null
    var playableVisibility: Int = 0
    var freeLabelVisibility: Int = 0
    var dataCreatedYear: String? = null
    var newLabelVisibility: Int = 0
    var dataProgress: Int = 0
    var dataHasValidTypeAndLength: Boolean = false
    var dataItemVideoInfoIsPurchased: Boolean = false
    var dataLength: String? = null
    var dataName: String? = null

    // With null data every read below falls back to false, null or 0, so the labels and playable
    // views go GONE, progress is 0 and the title text is null.
    if ((dirtyFlags and 0x5L) != 0L) {

        // read data.hasValidTypeAndLength()
        dataHasValidTypeAndLength = data?.hasValidTypeAndLength() ?: false
        // read data.createdYear
        dataCreatedYear = data?.createdYear
        // read data.isPlayableOnDevice()
        val dataIsPlayableOnDevice = data?.isPlayableOnDevice() ?: false
        // read data.length
        dataLength = data?.length
        // read data.isFree()
        val dataIsFree = data?.isFree ?: false
        // read data.imageUrlJacket
        dataImageUrlJacket = data?.imageUrlJacket
        // read data.isNew()
        val dataIsNew = data?.isNew ?: false
        // read data.getItemVideoInfo()
        dataItemVideoInfo = data?.itemVideoInfo
        // read data.progress
        dataProgress = data?.progress ?: 0
        // read data.name
        dataName = data?.name
        if ((dirtyFlags and 0x5L) != 0L) {
            if (dataIsPlayableOnDevice) {
                    dirtyFlags = dirtyFlags or 0x400L
            }
            else {
                    dirtyFlags = dirtyFlags or 0x200L
            }
        }
        if ((dirtyFlags and 0x5L) != 0L) {
            if (dataIsFree) {
                    dirtyFlags = dirtyFlags or 0x1000L
            }
            else {
                    dirtyFlags = dirtyFlags or 0x800L
            }
        }
        if ((dirtyFlags and 0x5L) != 0L) {
            if (dataIsNew) {
                    dirtyFlags = dirtyFlags or 0x10L
            }
            else {
                    dirtyFlags = dirtyFlags or 0x8L
            }
        }

        playableVisibility = if (dataIsPlayableOnDevice) View.VISIBLE else View.GONE
        freeLabelVisibility = if (dataIsFree) View.VISIBLE else View.GONE
        newLabelVisibility = if (dataIsNew) View.VISIBLE else View.GONE

        // read data.itemVideoInfo.isPurchased()
        dataItemVideoInfoIsPurchased = dataItemVideoInfo?.isPurchased ?: false
    }

    var isSVODValue: Boolean = false
    if ((dirtyFlags and 0x7L) != 0L) {
        // safeUnbox turns a null isSVOD into false, so the non-SVOD download check is used.
        isSVODValue = ViewDataBinding.safeUnbox(isSVOD)
        if ((dirtyFlags and 0x7L) != 0L) {
            // Bit 0x100 (SVOD) or 0x80 (not SVOD) is added only to the local copy, so the block
            // below evaluates only the download check that will actually be used.
            if (isSVODValue) {
                    dirtyFlags = dirtyFlags or 0x100L
            }
            else {
                    dirtyFlags = dirtyFlags or 0x80L
            }
        }
    }

    var downloadableForSVODVisibility: Int = 0
    var downloadableVisibility: Int = 0
    // This runs only when the 0x7 block added one of those bits; for example, with isSVOD true
    // only isDownloadableForSVOD is read, and downloadableVisibility stays 0 and is ignored.
    if ((dirtyFlags and 0x180L) != 0L) {
        if ((dirtyFlags and 0x100L) != 0L) {
            // read data.isDownloadableForSVOD()
            val dataIsDownloadableForSVOD = data?.isDownloadableForSVOD ?: false
            if ((dirtyFlags and 0x100L) != 0L) {
                if (dataIsDownloadableForSVOD) {
                        dirtyFlags = dirtyFlags or 0x4000L
                }
                else {
                        dirtyFlags = dirtyFlags or 0x2000L
                }
            }
            downloadableForSVODVisibility = if (dataIsDownloadableForSVOD) View.VISIBLE else View.GONE
        }
        if ((dirtyFlags and 0x80L) != 0L) {
            // read data.isDownloadable()
            val dataIsDownloadable = data?.isDownloadable ?: false
            if ((dirtyFlags and 0x80L) != 0L) {
                if (dataIsDownloadable) {
                        dirtyFlags = dirtyFlags or 0x40L
                }
                else {
                        dirtyFlags = dirtyFlags or 0x20L
                }
            }
            downloadableVisibility = if (dataIsDownloadable) View.VISIBLE else View.GONE
        }
    }

    var downloadLayoutVisibility: Int = 0
    if ((dirtyFlags and 0x7L) != 0L) {
        // Example: isSVOD false with isDownloadable true gives VISIBLE; isSVOD true with
        // isDownloadableForSVOD false gives GONE.
        downloadLayoutVisibility = if (isSVODValue) downloadableForSVODVisibility else downloadableVisibility
    }

    // Only a full invalidate sets bit 0x4, including the one in init, so this fixed icon setup
    // does not rerun on data or isSVOD changes.
    if ((dirtyFlags and 0x4L) != 0L) {
                this.downloadIconView.setContainerDuplicateParentState(false)
                this.downloadIconView.setDownloadButtonScreen(DownloadViewModel.DownloadButtonScreen.OTHER)
    }
    if ((dirtyFlags and 0x5L) != 0L) {
                this.downloadIconView.setHasPurchased(dataItemVideoInfoIsPurchased)
                this.freeLabel.visibility = freeLabelVisibility
                this.mboundView5.visibility = playableVisibility
                val miscText: TextView = this.miscText
                // The info text is built from the created year, the length and the
                // hasValidTypeAndLength result, with the other arguments passed as null.
                miscText.setText(RTVUtils.buildContentInfo(null, dataCreatedYear, null, dataLength, null, null, dataHasValidTypeAndLength))
                this.newLabel.visibility = newLabelVisibility
                // Progress value and visibility are set together; when the item is not playable on
                // the device the bar is hidden but still receives the value.
                this.resumeProgress.setProgress(dataProgress)
                this.resumeProgress.visibility = playableVisibility
                val thumbnailImage: AppCompatImageView = this.thumbnailImage
                // The placeholder is resolved through AppCompatResources with the image view's own
                // context and passed, with its resource id and the jacket URL (null when data is
                // null), to loadImageWithFallback.
                val drawable: Drawable? = AppCompatResources.getDrawable(thumbnailImage.context, R.drawable.rtv_placeholder_3_4)
                ImageViewBindingAdapter2.loadImageWithFallback(this.thumbnailImage, R.drawable.rtv_placeholder_3_4, thumbnailImage, dataImageUrlJacket, drawable)
                TextViewBindingAdapter.setText(this.title, dataName)
    }
    if ((dirtyFlags and 0x7L) != 0L) {
            // The download area is refreshed whenever data, isSVOD or a full invalidate is
            // pending, using the branch chosen above.
            this.downloadLayout.visibility = downloadLayoutVisibility
    }
  }

  public companion object {
    private val sIncludes: ViewDataBinding.IncludedLayouts?
    private val sViewsWithIds: SparseIntArray?
    init {
        sIncludes = null
        // thumbnail_layout has an id but no binding expression, so it is mapped to slot 10 by id;
        // sIncludes is null because this layout has no includes.
        sViewsWithIds = SparseIntArray().apply {
            put(R.id.thumbnail_layout, 10)
        }
    }
  }
}
