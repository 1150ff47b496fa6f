/*
 * Binds a row of action buttons (download, favorite, rating and share) to a content model, a
 * player view model and three Boolean flags. Each setter stores its value, sets one bit in a
 * shared dirty mask and schedules a rebind. executeBindings then takes and clears the mask under a
 * lock, derives visibility, enabled and selected states only for the bits that are set, and writes
 * them to the views. The view model's bookmark and reviewed LiveData are observed in slots 0 and
 * 1, and their changes come back through onFieldChange as more dirty bits. Clicks on the favorite
 * and rating containers are forwarded to the inner checkbox and score views.
 */
package jp.co.valvilio.video.showtimeplayer.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.lifecycle.LiveData
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener
import jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel
import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadIconView
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.player.model.ContentDetailInfoMultiModel
import jp.co.valvilio.video.showtimeplayer.util.extension.setSelectedState
import jp.co.valvilio.video.showtimeplayer.util.helper.CrashlyticsHelper

/**
 * The twelve views from mapBindings are cast by index here. The count 2 passed to the parent gives
 * the two observable slots used by the bookmark and reviewed LiveData.
 */
class ItemActionButtonContentsBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ItemActionButtonContentsBinding(
    component, view, 2,
    os[0] as ConstraintLayout,
    os[5] as LinearLayout,
    os[6] as DownloadIconView,
    os[2] as CheckBox,
    os[1] as ConstraintLayout,
    os[9] as AppCompatImageView,
    os[8] as ConstraintLayout,
    os[10] as AppCompatTextView,
    os[11] as AppCompatTextView,
    os[4] as LinearLayout
),
    OnClickListener.Listener {
    private val mboundView3: AppCompatTextView
    private val mboundView7: AppCompatTextView
    /**
     * Dirty bits are 0x1 and 0x2 for the two LiveData values, 0x4 to 0x40 for the five variables
     * in setter order, and 0x80 for a full rebind. Higher bits are set only inside executeBindings
     * to record which branch a derived value took. The mask starts at -1 until init calls
     * invalidateAll.
     */
    private var mDirtyFlags: Long = -1
    /**
     * Carries source id 2, and mCallback123 carries id 1. Both route back to
     * _internalCallbackOnClick and are attached only during a full rebind.
     */
    private val mCallback124: View.OnClickListener?
    private val mCallback123: View.OnClickListener?

    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, mapBindings(component, view, 12, includes, sViewsWithIds))

    /**
     * Views are already found when this block runs, so their tags are cleared here. invalidateAll
     * comes last so that the first pass sees every bit.
     */
    init {
        container.tag = null
        downloadContainer.tag = null
        downloadIconView.tag = null
        favoriteButton.tag = null
        favoriteContainer.tag = null
        iconRating.tag = null
        mboundView3 = os[3] as AppCompatTextView
        mboundView3.tag = null
        mboundView7 = os[7] as AppCompatTextView
        mboundView7.tag = null
        ratingContainer.tag = null
        ratingScore.tag = null
        ratingTitle.tag = null
        shareContainer.tag = null
        setRootTag(view)
        // listeners
        mCallback124 = OnClickListener(this, 2)
        mCallback123 = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Replaces the mask with 0x80 instead of adding to it. Every update mask in executeBindings
     * includes 0x80, so the next pass rewrites every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Each id matches the one its setter passes to notifyPropertyChanged. An unknown id changes
     * nothing and returns false, and a value of the wrong type fails at the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (15 == variableId) {
            setIsDownloaded(variable as Boolean?)
        } else if (12 == variableId) {
            setForceDisabledDownload(variable as Boolean?)
        } else if (3 == variableId) {
            setContentDetailInfoMulti(variable as ContentDetailInfoMultiModel?)
        } else if (21 == variableId) {
            setIsSeriesFromMonthlyPack(variable as Boolean?)
        } else if (13 == variableId) {
            setInfoViewModel(variable as PlayerInfoViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Every setter follows the same order: store the field, OR in its bit under the lock, notify,
     * then schedule a rebind. Null is accepted, and safeUnbox later reads a null Boolean as false.
     */
    override fun setIsDownloaded(isDownloaded: Boolean?) {
        this.mIsDownloaded = isDownloaded
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(15)
        super.requestRebind()
    }

    override fun setForceDisabledDownload(forceDisabledDownload: Boolean?) {
        this.mForceDisabledDownload = forceDisabledDownload
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(12)
        super.requestRebind()
    }

    override fun setContentDetailInfoMulti(contentDetailInfoMulti: ContentDetailInfoMultiModel?) {
        this.mContentDetailInfoMulti = contentDetailInfoMulti
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(3)
        super.requestRebind()
    }

    override fun setIsSeriesFromMonthlyPack(isSeriesFromMonthlyPack: Boolean?) {
        this.mIsSeriesFromMonthlyPack = isSeriesFromMonthlyPack
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    override fun setInfoViewModel(infoViewModel: PlayerInfoViewModel?) {
        this.mInfoViewModel = infoViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(13)
        super.requestRebind()
    }

    /**
     * Slot 0 is the bookmark LiveData and slot 1 the reviewed LiveData, and fieldId 0 means the
     * whole value changed. Setting the bit and returning true leads to a rebind; any other slot or
     * field returns false.
     */
    public override fun onFieldChange(localFieldId: Int, changedObject: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true
                }
            }
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        // The mask is copied and zeroed in one locked step. A setter running during this pass
        // therefore marks a fresh mask and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val isDownloaded = mIsDownloaded
        val forceDisabledDownload = mForceDisabledDownload
        val contentDetailInfoMulti = mContentDetailInfoMulti
        val isSeriesFromMonthlyPack = mIsSeriesFromMonthlyPack
        val infoViewModel = mInfoViewModel
        var isDownloadedValue = false
        // Mask 0x94 covers isDownloaded (0x4), the model (0x10) and a full rebind. Bit 0x4000000
        // means not downloaded, and only then is canDownload consulted.
        if (dirtyFlags and 0x94L != 0L) {
            isDownloadedValue = ViewDataBinding.safeUnbox(isDownloaded)
            if (isDownloadedValue) {
                dirtyFlags = dirtyFlags or 0x8000000L
            } else {
                dirtyFlags = dirtyFlags or 0x4000000L
            }
        }
        var ratingScoreText: String? = null
        var isFavoriteAvailable = false
        var ratingVisibility = 0
        var isReviewed = false
        var hasPurchased = false
        var isShareable = false
        var isDownloadable = false
        var reviewPoint: String? = null
        // Each inner block recomputes its value only when one of its own inputs is dirty;
        // otherwise the value keeps its default above.
        if (dirtyFlags and 0xfaL != 0L) {
            if (dirtyFlags and 0xb0L != 0L) {
                isFavoriteAvailable = if (contentDetailInfoMulti != null) contentDetailInfoMulti.isFavoriteAvailable() else false
                if (isFavoriteAvailable) {
                    dirtyFlags = dirtyFlags or 0x200000L
                } else {
                    dirtyFlags = dirtyFlags or 0x100000L
                }
            }
            if (dirtyFlags and 0x90L != 0L) {
                var isRatingAvailable = false
                if (contentDetailInfoMulti != null) {
                    hasPurchased = contentDetailInfoMulti.hasPurchased()
                    isRatingAvailable = contentDetailInfoMulti.isRatingAvailable()
                    reviewPoint = contentDetailInfoMulti.reviewPoint()
                    isShareable = contentDetailInfoMulti.isShareable()
                }
                if (isRatingAvailable) {
                    dirtyFlags = dirtyFlags or 0x2000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x1000000L
                }
                if (dirtyFlags and 0x90L != 0L) {
                    if (isShareable) {
                        dirtyFlags = dirtyFlags or 0x200L
                    } else {
                        dirtyFlags = dirtyFlags or 0x100L
                    }
                }
                // 0 is VISIBLE and 4 is INVISIBLE, so an unavailable rating still keeps its space
                // in the layout.
                ratingVisibility = if (isRatingAvailable) 0 else 4
            }
            // Mask 0x98 adds forceDisabledDownload (0x8). Bit 0x8000 means the model is
            // downloadable and gates the force-disable read below.
            if (dirtyFlags and 0x98L != 0L) {
                if (contentDetailInfoMulti != null) {
                    isDownloadable = contentDetailInfoMulti.isDownloadable()
                }
                if (isDownloadable) {
                    dirtyFlags = dirtyFlags or 0x8000L
                } else {
                    dirtyFlags = dirtyFlags or 0x4000L
                }
            }
            // Mask 0xd2 covers the view model, the reviewed LiveData, the model and a full rebind.
            // Bit 0x400000 means the model is not reviewed, and only then is the view model's
            // reviewed LiveData read.
            if (dirtyFlags and 0xd2L != 0L) {
                if (contentDetailInfoMulti != null) {
                    isReviewed = contentDetailInfoMulti.isReviewed()
                }
                if (isReviewed) {
                    dirtyFlags = dirtyFlags or 0x800000L
                } else {
                    dirtyFlags = dirtyFlags or 0x400000L
                }
            }
        }
        var bookmarkState = false
        if (dirtyFlags and 0xc1L != 0L) {
            val liveData: LiveData<Boolean>? = infoViewModel?.getBookmarkState()
            // Registers the current bookmark LiveData in slot 0. With a null view model, null is
            // passed and bookmarkState reads as false.
            updateLiveDataRegistration(0, liveData)
            bookmarkState = ViewDataBinding.safeUnbox(liveData?.value)
            if (bookmarkState) {
                dirtyFlags = dirtyFlags or 0x80000L
            } else {
                dirtyFlags = dirtyFlags or 0x40000L
            }
        }
        var isDownloadEnabled = false
        if (dirtyFlags and 0x8000L != 0L) {
            isDownloadEnabled = !ViewDataBinding.safeUnbox(forceDisabledDownload)
        }
        var isDownloadUnavailable = false
        if (dirtyFlags and 0x4000000L != 0L) {
            isDownloadUnavailable = !(if (contentDetailInfoMulti != null) contentDetailInfoMulti.canDownload() else false)
        }
        var seriesFavoriteVisibility = 0
        // Reached only when favorites are available. 8 is GONE, so a series from a monthly pack
        // hides the favorite container; otherwise 0 shows it.
        if (dirtyFlags and 0x200000L != 0L) {
            val isSeries = ViewDataBinding.safeUnbox(isSeriesFromMonthlyPack)
            if (isSeries) {
                dirtyFlags = dirtyFlags or 0x800L
            } else {
                dirtyFlags = dirtyFlags or 0x400L
            }
            seriesFavoriteVisibility = if (isSeries) 8 else 0
        }
        var isRatingActive = false
        if (dirtyFlags and 0x400000L != 0L) {
            val liveData2: LiveData<Boolean>? = infoViewModel?.getReviewed()
            // Slot 1 is re-registered only in this branch. When the model itself is reviewed, the
            // earlier registration is left as it was.
            updateLiveDataRegistration(1, liveData2)
            isRatingActive = ViewDataBinding.safeUnbox(liveData2?.value)
        }
        // Enabled requires dirty download inputs and a downloadable model. For example,
        // downloadable with forceDisabledDownload true gives false at the negation and stays
        // false.
        if (dirtyFlags and 0x98L == 0L || !isDownloadable) {
            isDownloadEnabled = false
        }
        // An unavailable favorite gives 8 whatever the series flag is. The 0 fallback is never
        // written, because the visibility is applied only under the same mask.
        val favoriteVisibility = if (dirtyFlags and 0xb0L != 0L) {
            if (isFavoriteAvailable) seriesFavoriteVisibility else 8
        } else {
            0
        }
        // Rating is active when the model reports reviewed or the reviewed LiveData holds true.
        // Outside its mask the value is forced false but not written to any view.
        if (dirtyFlags and 0xd2L != 0L) {
            if (isReviewed) {
                isRatingActive = true
            }
            if (isRatingActive) {
                dirtyFlags = dirtyFlags or 0x2000L
            } else {
                dirtyFlags = dirtyFlags or 0x1000L
            }
        } else {
            isRatingActive = false
        }
        var isDownloadSelectable = false
        // Selectable means not downloaded and the model can download. A downloaded item is
        // unselectable without canDownload being called, and a null model counts as unable to
        // download.
        if (dirtyFlags and 0x94L != 0L) {
            if (isDownloadedValue) {
                isDownloadUnavailable = true
            }
            if (isDownloadUnavailable) {
                dirtyFlags = dirtyFlags or 0x20000L
            } else {
                dirtyFlags = dirtyFlags or 0x10000L
            }
            isDownloadSelectable = !isDownloadUnavailable
        }
        if (dirtyFlags and 0x98L != 0L) {
            downloadContainer.setFocusable(isDownloadEnabled)
            downloadContainer.setClickable(isDownloadEnabled)
            downloadContainer.setEnabled(isDownloadEnabled)
            downloadIconView.setDownloadableContent(isDownloadEnabled)
        }
        if (dirtyFlags and 0x94L != 0L) {
            downloadIconView.setSelectedState(isDownloadSelectable)
            mboundView7.setEnabled(isDownloadSelectable)
        }
        if (dirtyFlags and 0x90L != 0L) {
            downloadIconView.setEnabled(isDownloadable)
            downloadIconView.setHasPurchased(hasPurchased)
            ratingContainer.setVisibility(ratingVisibility)
            // A null reviewPoint leaves ratingScoreText null, so the score text is cleared.
            if (reviewPoint != null) {
                // Review points are given in tenths, e.g. "35" is shown as "3.5" and "5" as "0.5"
                ratingScoreText = try {
                    // Empty, non-numeric and "0" show "0.0". Above 9 a dot goes before the last
                    // digit, so 120 becomes "12.0". Other zeros such as "00", and negative values,
                    // throw, are recorded and also show "0.0" instead of failing the bind.
                    if (reviewPoint.isNotEmpty() && reviewPoint.toIntOrNull() != null && reviewPoint != "0") {
                        val intVal = reviewPoint.toInt()
                        if (intVal > 9) {
                            val text = intVal.toString()
                            StringBuilder(text).insert(text.length - 1, ".").toString()
                        } else {
                            if (intVal <= 0) {
                                throw IllegalArgumentException("The review point format is not correct.")
                            }
                            StringBuilder(intVal.toString()).insert(0, "0.").toString()
                        }
                    } else {
                        "0.0"
                    }
                } catch (e: IllegalArgumentException) {
                    CrashlyticsHelper.recordException(e)
                    "0.0"
                }
            }
            ratingScore.setText(ratingScoreText)
            shareContainer.setClickable(isShareable)
        }
        // This setup runs only on a full rebind, including the first pass after init, so later
        // setter calls never reattach the listeners. Both icon sizes use size_24.
        if (dirtyFlags and 0x80L != 0L) {
            downloadIconView.setContainerDuplicateParentState(true)
            downloadIconView.setIconSizeSmall(downloadIconView.resources.getDimension(R.dimen.size_24))
            downloadIconView.setIconSizeLarge(downloadIconView.resources.getDimension(R.dimen.size_24))
            downloadIconView.setDownloadButtonScreen(DownloadViewModel.DownloadButtonScreen.OTHER)
            favoriteContainer.setOnClickListener(mCallback123)
            ratingContainer.setOnClickListener(mCallback124)
        }
        if (dirtyFlags and 0xc1L != 0L) {
            CompoundButtonBindingAdapter.setChecked(favoriteButton, bookmarkState)
            mboundView3.setSelectedState(bookmarkState)
        }
        if (dirtyFlags and 0xb0L != 0L) {
            favoriteContainer.setVisibility(favoriteVisibility)
        }
        if (dirtyFlags and 0xd2L != 0L) {
            iconRating.setSelectedState(isRatingActive)
            ratingScore.setSelectedState(isRatingActive)
            ratingTitle.setText(ratingTitle.getContext().getText(if (isRatingActive) R.string.player_rating_after else R.string.player_rating_before))
            ratingTitle.setSelectedState(isRatingActive)
        }
    }

    /**
     * Id 1 comes from the favorite container and clicks the favorite checkbox. Id 2 comes from the
     * rating container and clicks the score view, so a tap anywhere in either container acts on
     * that inner view. Other ids do nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> {
                favoriteButton?.performClick()
            }
            2 -> {
                ratingScore?.performClick()
            }
            else -> {
            }
        }
    }

    companion object {
        private val includes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }
}
