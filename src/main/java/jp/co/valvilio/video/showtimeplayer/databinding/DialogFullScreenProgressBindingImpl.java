/*
 * Wraps the full-screen progress layout, whose only mapped view is its root constraint layout. It
 * runs the usual dirty-flag cycle with nothing to bind. Construction maps a single slot, clears
 * the root's tag, attaches the binding to the root and requests a rebind. executeBindings resets
 * the flag.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogFullScreenProgressBindingImpl extends DialogFullScreenProgressBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No view besides the root is looked up by id, so the map is null and mapBindings is asked for
     * one slot.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public DialogFullScreenProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DialogFullScreenProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] raw) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) raw[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind asks the library to run executeBindings later; here that pass does nothing
        // but clear the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
