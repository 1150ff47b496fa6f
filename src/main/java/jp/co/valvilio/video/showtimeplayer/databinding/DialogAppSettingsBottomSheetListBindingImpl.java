/*
 * Finds the six named views of the bottom-sheet list layout plus its root constraint layout and
 * hands the six to the abstract parent. After that it only tracks a pending-rebind flag, since no
 * values are bound. Construction maps the views into a seven-slot array, unpacks it by slot,
 * retags the root and calls invalidateAll. executeBindings clears the flag that hasPendingBindings
 * reports.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.video.showtimeplayer.R;

public class DialogAppSettingsBottomSheetListBindingImpl extends DialogAppSettingsBottomSheetListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id gets a fixed slot from 1 to 6 in the array mapBindings builds, and slot 0 is the
        // root, so the size passed in is 7. The constructor must read the same slots, for example
        // cancel_icon from 6 and rl_out_side from 1, or the casts would hand the wrong view to
        // each field.
        sViewsWithIds.put(R.id.rl_out_side, 1);
        sViewsWithIds.put(R.id.dialog_title, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.cancel_layout, 5);
        sViewsWithIds.put(R.id.cancel_icon, 6);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public DialogAppSettingsBottomSheetListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogAppSettingsBottomSheetListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] raw) {
        super(bindingComponent, root, 0, (AppCompatImageView) raw[6], (ConstraintLayout) raw[5], (AppCompatTextView) raw[2], (RecyclerView) raw[3], (RelativeLayout) raw[1], (View) raw[4]);
        // The root is kept privately as mboundView0. Its tag is cleared, and setRootTag then
        // stores this binding on the root view.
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
