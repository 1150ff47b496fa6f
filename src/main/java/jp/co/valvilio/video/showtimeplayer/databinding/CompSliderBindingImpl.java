/*
 * Locates the slider views in an inflated layout and tracks whether a rebind is pending, though
 * nothing is bound to them. The public constructor maps the views into an array, and the private
 * one unpacks it, retags the root and calls invalidateAll. invalidateAll sets the dirty flag and
 * requests a rebind. executeBindings only clears that flag, so hasPendingBindings turns false
 * after it runs.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;

public class CompSliderBindingImpl extends CompSliderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Gives the slider's id slot 1 in the array mapBindings fills. Slot 0 is the root, which
        // the constructor reads as sliderLayout, so the array size passed in is 2.
        sViewsWithIds.put(R.id.slider, 1);
    }

    private long mDirtyFlags = -1L;

    public CompSliderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CompSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] raw) {
        super(bindingComponent, root, 0, (AppCompatImageView) raw[1], (RelativeLayout) raw[0]);
        this.sliderLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty bit used here; any nonzero value counts as pending.
            mDirtyFlags = 1L;
        }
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
        // Stores nothing and reports every id as set.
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
