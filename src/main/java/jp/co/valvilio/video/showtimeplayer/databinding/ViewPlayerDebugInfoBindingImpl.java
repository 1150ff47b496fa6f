/*
 * Binds the debug-info layout's root LinearLayout to the displayDebugInfo variable.
 * setDisplayDebugInfo or invalidateAll sets a dirty bit and requests a rebind, and executeBindings
 * then applies a visibility to the root. The nine text views are located once through mapBindings
 * and passed to the base class, but receive no values here.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ViewPlayerDebugInfoBindingImpl extends ViewPlayerDebugInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.format_text, 1);
        sViewsWithIds.put(R.id.drm_scheme_type_text, 2);
        sViewsWithIds.put(R.id.manifest_path_text, 3);
        sViewsWithIds.put(R.id.bandwidth_text, 4);
        sViewsWithIds.put(R.id.videoTrack_text, 5);
        sViewsWithIds.put(R.id.audioTrack_text, 6);
        sViewsWithIds.put(R.id.fps_text, 7);
        sViewsWithIds.put(R.id.resolution_text, 8);
        sViewsWithIds.put(R.id.trackList_text, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewPlayerDebugInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewPlayerDebugInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 1 (0x2) marks a full rebind; it falls inside the 0x3 mask, so the first pass sets
        // the root's visibility.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setDisplayDebugInfo((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDisplayDebugInfo(@Nullable java.lang.Boolean DisplayDebugInfo) {
        this.mDisplayDebugInfo = DisplayDebugInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int displayDebugInfoVisibility = 0;
        java.lang.Boolean displayDebugInfo1 = mDisplayDebugInfo;

        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= 0x10L;
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(displayDebugInfo)
                    androidx.databinding.ViewDataBinding.safeUnbox(displayDebugInfo1);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= 0x4L;
            }
            // The debug info view is hidden whatever displayDebugInfo holds
            displayDebugInfoVisibility = android.view.View.GONE;
        }
        // Example: setDisplayDebugInfo(true) sets 0x1, 0x1 & 0x3 is non-zero, and the root
        // receives GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setVisibility(displayDebugInfoVisibility);
        }
    }
    /**
     * The all-ones start value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): displayDebugInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
