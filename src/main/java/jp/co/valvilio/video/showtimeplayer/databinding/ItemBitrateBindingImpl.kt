/*
 * Shows one downloadable asset as a name and a per-unit file size. setModel and setManifestSize
 * each set a dirty bit and schedule a rebind. executeBindings takes and clears the bits under a
 * lock, writes the name when the model changed and the size text when either input changed.
 * Nothing is observed, so onFieldChange never asks for a rebind.
 */
package jp.co.valvilio.video.showtimeplayer.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadableAssetsModel
import jp.co.valvilio.video.showtimeplayer.util.extension.formatFileSize

class ItemBitrateBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : ItemBitrateBinding(component, view, 0) {
    private val mboundView0: ConstraintLayout
    private val mboundView1: AppCompatTextView
    private val mboundView2: AppCompatTextView
    /**
     * Bit 0x1 is the model, 0x2 the manifest size and 0x4 a full rebind. The mask is -1 until init
     * calls invalidateAll.
     */
    private var mDirtyFlags: Long = -1

    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, mapBindings(component, view, 3, includes, sViewsWithIds))

    init {
        mboundView0 = os[0] as ConstraintLayout
        mboundView0.tag = null
        mboundView1 = os[1] as AppCompatTextView
        mboundView1.tag = null
        mboundView2 = os[2] as AppCompatTextView
        mboundView2.tag = null
        setRootTag(view)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Id 26 sets the model and 24 sets the manifest size. Any other id changes nothing and returns
     * false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (26 == variableId) {
            setModel(variable as DownloadableAssetsModel?)
        } else if (24 == variableId) {
            setManifestSize(variable as Int?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setModel(model: DownloadableAssetsModel?) {
        this.mModel = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(26)
        super.requestRebind()
    }

    override fun setManifestSize(manifestSize: Int?) {
        this.mManifestSize = manifestSize
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(24)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val model: DownloadableAssetsModel? = mModel
        var simpleName: String? = null
        val manifestSize: Int? = mManifestSize
        var size = 0L
        if (dirtyFlags and 0x7L != 0L) {
            // The name is read only when the model or a full rebind is pending, so a manifest-size
            // change alone leaves the name label untouched.
            if (dirtyFlags and 0x5L != 0L && model != null) {
                simpleName = model.dlName
            }
            // With a null model, size stays 0, so a non-zero manifest size shows
            // formatFileSize(0).
            if (model != null) {
                size = model.size
            }
        }
        if (dirtyFlags and 0x5L != 0L) {
            TextViewBindingAdapter.setText(mboundView1, simpleName)
        }
        if (dirtyFlags and 0x7L != 0L) {
            // With no or a zero manifest size the label keeps its previous text. The division is integer,
            // e.g. 1000 / 3 gives 333.
            if (manifestSize != null && manifestSize != 0) {
                // size is a Long, so the quotient is a Long; size 3000 with manifestSize 3 formats
                // 1000.
                mboundView2.setText(formatFileSize(size / manifestSize))
            }
        }
    }

    /**
     * The parent was given zero observable slots, so no field change ever marks this binding
     * dirty.
     */
    public override fun onFieldChange(localFieldId: Int, changedObject: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        private val includes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }
}
