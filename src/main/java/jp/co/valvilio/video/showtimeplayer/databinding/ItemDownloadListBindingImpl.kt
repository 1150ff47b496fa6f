/*
 * Binds one download list row from a DownloadModel, the license status LiveData of a
 * DownloadViewModel and a DownloadListViewModel that receives clicks. Each setter ORs its bit into
 * mDirtyFlags under the object lock and requests a rebind. executeBindings then takes a snapshot
 * of the flags, derives the displayed values and updates only the views whose masks match. The
 * license LiveData is observed as local field 0, so a change in its value sets bit 0x1 through
 * onChange0 and triggers a rebind. Clicks on the row root and on the thumbnail both call
 * onPlayContent, with different arguments.
 */
package jp.co.valvilio.video.showtimeplayer.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import com.google.android.material.card.MaterialCardView
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel
import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener
import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadButtonStatus
import jp.co.valvilio.video.showtimeplayer.ui.common.DownloadIconView2
import jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel
import jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel
import jp.co.valvilio.video.showtimeplayer.util.RTVUtils
import jp.co.valvilio.video.showtimeplayer.util.extension.formatFileSize
import jp.co.valvilio.video.showtimeplayer.util.extension.setDownloadVolumeVisibility
import jp.co.valvilio.video.showtimeplayer.util.extension.setPausedDownloadVisibility

/**
 * Binds one download list row. It implements OnClickListener.Listener so both click callbacks
 * arrive in _internalCallbackOnClick, told apart by source id.
 */
class ItemDownloadListBindingImpl : ItemDownloadListBinding,
    OnClickListener.Listener {
    /**
     * Created with source id 1 and attached to the root layout on a full rebind; mCallback46 uses
     * id 2 for the thumbnail.
     */
    private val mCallback45: View.OnClickListener
    private val mCallback46: View.OnClickListener

    /**
     * mapBindings fills a 13-slot array; slots 10 to 12 come from the view ids registered in
     * sViewsWithIds.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 13, sIncludes, sViewsWithIds))

    /**
     * The 1 passed to super reserves a single observable local field, which is the license status
     * LiveData at index 0.
     */
    private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(component, view, 1
            , (bindings[3] as AppCompatTextView)
            , (bindings[12] as FrameLayout)
            , (bindings[7] as AppCompatTextView)
            , (bindings[9] as DownloadIconView2)
            , (bindings[8] as AppCompatTextView)
            , (bindings[6] as AppCompatTextView)
            , (bindings[5] as ProgressBar)
            , (bindings[4] as AppCompatTextView)
            , (bindings[11] as AppCompatImageView)
            , (bindings[2] as AppCompatTextView)
            , (bindings[1] as MaterialCardView)
            , (bindings[10] as AppCompatImageView)
    ) {
        // Clearing each mapped view's tag removes the layout tag that was used to find the view,
        // now that it is held in a field.
        this.contentMiscText.setTag(null)
        this.downloadContentSize.setTag(null)
        this.downloadIconView.setTag(null)
        this.downloadPauseText.setTag(null)
        this.downloadProgress.setTag(null)
        this.downloadProgressBar.setTag(null)
        this.expireLicenseText.setTag(null)
        this.mboundView0 = (bindings[0] as ConstraintLayout)
        this.mboundView0.setTag(null)
        this.productionTitleText.setTag(null)
        this.thumbnail.setTag(null)
        setRootTag(view)
        // listeners
        mCallback45 = OnClickListener(this, 1)
        mCallback46 = OnClickListener(this, 2)
        // Sets only the full-rebind bit 0x10, so the first pass runs every block: all masks used
        // in executeBindings include 0x10.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: any pending bits are replaced by 0x10, which already covers
            // every block.
            mDirtyFlags = 0x10L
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

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChange0(`object` as LiveData<*>?, fieldId)
            }
        }
        return false
    }

    // Local field 0 is the license status LiveData registered in executeBindings
    private fun onChange0(liveData: LiveData<*>?, fieldId: Int): Boolean {
        // Returning true makes the framework schedule a rebind; bit 0x1 then reruns the
        // license-dependent blocks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * The ids 26, 9 and 43 select model, downloadViewModel and viewModel; any other id returns
     * false, so the caller can tell the variable is not used by this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (26 == variableId) {
            setModel(variable as DownloadModel?)
        }
        else if (9 == variableId) {
            setDownloadViewModel(variable as DownloadViewModel?)
        }
        else if (43 == variableId) {
            setViewModel(variable as DownloadListViewModel?)
        }
        else {
            variableSet = false
        }
            return variableSet
    }

    /**
     * Bit 0x4 reruns the blocks that read the license LiveData. notifyPropertyChanged(9) informs
     * observers of this binding.
     */
    override fun setDownloadViewModel(downloadViewModel: DownloadViewModel?) {
        this.mDownloadViewModel = downloadViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    override fun setModel(model: DownloadModel?) {
        this.mModel = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(26)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: DownloadListViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(43)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
                // Snapshotting and clearing under the lock means a setter that runs during binding
                // sets fresh bits for the next pass instead of losing them.
                dirtyFlags = mDirtyFlags
                mDirtyFlags = 0
        }
        val model = mModel
        var downloadPercentage = 0.0f
        val downloadViewModel = mDownloadViewModel
        var licenseStatusValue: DownloadButtonStatus? = null
        val contentRating: String?
        val contentTitle: String?
        val isDubbedInJapanese: Boolean
        val contentLength: String?
        val caption: String?
        val contentSize: Long
        // 0x17 is license, model, downloadViewModel or full. The viewModel bit 0x8 is left out
        // because viewModel is read only at click time.
        if (dirtyFlags and 0x17L != 0L) {
            if (dirtyFlags and 0x12L != 0L) {
                val ratingType: Int
                if (model != null) {
                    contentTitle = model.contentTitle
                    downloadPercentage = model.downloadPercentage
                    contentSize = model.contentSize
                    isDubbedInJapanese = model.contentHasDubbed
                    contentLength = model.contentLength
                    caption = model.caption
                    ratingType = model.ratingType
                }
                else {
                    contentSize = 0L
                    downloadPercentage = 0.0f
                    contentTitle = null
                    contentLength = null
                    caption = null
                    isDubbedInJapanese = false
                    ratingType = 0
                }
                // A null model gives ratingType 0, so the rating text passed on is "0", not null.
                contentRating = ratingType.toString()
            }
            else {
                contentSize = 0L
                downloadPercentage = 0.0f
                contentTitle = null
                contentLength = null
                caption = null
                contentRating = null
                isDubbedInJapanese = false
            }

            val downloadViewModelLicenseStatus = if (downloadViewModel != null) downloadViewModel.licenseStatus else null
            // This re-points local field 0 at the current LiveData and drops the observer on any
            // previous one. A null downloadViewModel unregisters the field.
            updateLiveDataRegistration(0, downloadViewModelLicenseStatus)

            // The value is read once per pass and may be null if the LiveData has not been set
            // yet.
            licenseStatusValue = if (downloadViewModelLicenseStatus != null) downloadViewModelLicenseStatus.value else null
        } else {
            contentSize = 0L
            contentTitle = null
            contentRating = null
            contentLength = null
            caption = null
            isDubbedInJapanese = false
        }

        if (dirtyFlags and 0x12L != 0L) {
            this.contentMiscText.setText(RTVUtils.buildContentInfo(contentRating, null, null, contentLength, caption, isDubbedInJapanese, true))

            this.downloadContentSize.setText(formatFileSize(contentSize))

            // Example: 99.5f is formatted by the string resource, and the bar receives 99, because
            // toInt truncates.
            this.downloadProgress.setText(this.downloadProgress.getContext().getString(R.string.download_progress_percent, downloadPercentage))
            // This is an exact float comparison: only exactly 100.0f hides the text and the bar,
            // so 99.99f still shows them.
            this.downloadProgress.setVisibility(if(downloadPercentage == 100.0f) View.GONE else View.VISIBLE)

            this.downloadProgressBar.setProgress(downloadPercentage.toInt())
            this.downloadProgressBar.setVisibility(if(downloadPercentage == 100.0f) View.GONE else View.VISIBLE)

            TextViewBindingAdapter.setText(this.productionTitleText, contentTitle)
        }
        if (dirtyFlags and 0x17L != 0L) {
            // Runs on model or license changes alone, because the helper takes both the model and
            // the license status.
            this.downloadContentSize.setDownloadVolumeVisibility(model, licenseStatusValue)
        }
        // Icon configuration and click listeners are applied only when the full-rebind bit is set,
        // which is on construction or invalidateAll.
        if (dirtyFlags and 0x10L != 0L) {
            this.downloadIconView.setContainerDuplicateParentState(false)
            this.downloadIconView.setIconSizeSmall(this.downloadIconView.getResources().getDimension(R.dimen.size_24))
            this.downloadIconView.setIconSizeLarge(this.downloadIconView.getResources().getDimension(R.dimen.size_24))
            this.downloadIconView.setHasPurchased(true)
            this.downloadIconView.setDownloadButtonScreen(DownloadViewModel.DownloadButtonScreen.HOME_DL_LIST)
            this.mboundView0.setOnClickListener(mCallback45)
            this.thumbnail.setOnClickListener(mCallback46)
        }
        // 0x15 is license, downloadViewModel or full. A model change alone leaves the pause text
        // and the expire text as they were.
        if (dirtyFlags and 0x15L != 0L) {
            this.downloadPauseText.setPausedDownloadVisibility(licenseStatusValue)
            // The expire text is visible only for LICENSE_ERROR; a null status hides it.
            this.expireLicenseText.setVisibility(if(licenseStatusValue == DownloadButtonStatus.LICENSE_ERROR) View.VISIBLE else View.GONE)
        }
    }

    /**
     * mModel and mViewModel are read when the click happens, not when binding ran. Nothing happens
     * while viewModel is null, but a null model is passed through. Id 1 (root) passes false as the
     * second argument, and id 2 (thumbnail) passes true.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        when(sourceId) {
            1 -> {
                val model = mModel
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.onPlayContent(model, false, false)
                }
            }
            2 -> {
                val model = mModel
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.onPlayContent(model, true, false)
                }
            }
        }
    }

    /**
     * The three ids map to slots 10, 11 and 12, which the private constructor casts to
     * AppCompatImageView, AppCompatImageView and FrameLayout.
     */
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray
        init {
            sIncludes = null
            sViewsWithIds = SparseIntArray()
                sViewsWithIds.put(R.id.thumbnail_image, 10)
                sViewsWithIds.put(R.id.play_icon, 11)
                sViewsWithIds.put(R.id.download_button_container, 12)
        }
    }

    // 0x1 license status, 0x2 model, 0x4 downloadViewModel, 0x8 viewModel, 0x10 full rebind
    private var mDirtyFlags: Long = -1L

    /**
     * The root ConstraintLayout from slot 0 is kept here because it carries the row click
     * listener.
     */
    private val mboundView0: ConstraintLayout

}
