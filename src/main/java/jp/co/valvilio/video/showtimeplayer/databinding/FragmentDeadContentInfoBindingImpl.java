/*
 * Binds the dead-content info layout, whose only binding expression shows or hides the app bar
 * from the requireHeader variable. setRequireHeader sets bit 0x1 of mDirtyFlags and invalidateAll
 * sets bit 0x2, and both request a rebind. executeBindings takes the bits and applies the
 * visibility when either one is set. No LiveData or observable field is watched.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentDeadContentInfoBindingImpl extends FragmentDeadContentInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Toolbar and message carry no expression, so they are found by id in slots 2 and 3; the
     * container in slot 0 and the app bar in slot 1 come from binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.dead_details_message, 3);
    }

    public FragmentDeadContentInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentDeadContentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing here is observed.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                );
        this.appbar.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // The first scheduled bind applies the app bar visibility even if setRequireHeader is
        // never called, and in that case the app bar becomes GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the id that setRequireHeader also announces through notifyPropertyChanged; any
        // other id returns false.
        if (34 == variableId) {
            setRequireHeader((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRequireHeader(@Nullable java.lang.Boolean RequireHeader) {
        this.mRequireHeader = RequireHeader;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the constructor registered no local fields.
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock so a change made during binding is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean requireHeader = mRequireHeader;
        int requireHeaderVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false. Example: true leaves visibility 0, View.VISIBLE;
            // false or null gives View.GONE.
            boolean safeUnboxRequireHeader = androidx.databinding.ViewDataBinding.safeUnbox(requireHeader);
            if ((dirtyFlags & 0x3L) != 0) {
                if (safeUnboxRequireHeader) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if (!safeUnboxRequireHeader) {
                requireHeaderVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.appbar.setVisibility(requireHeaderVisibility);
        }
    }
}
