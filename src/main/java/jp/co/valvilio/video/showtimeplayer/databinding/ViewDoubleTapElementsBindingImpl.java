/*
 * Finds the double-tap control views in an inflated hierarchy and hands them to the base class;
 * nothing is bound to data. The static table gives each of ten view ids a slot, mapBindings fills
 * an 11-slot array with the root in slot 0, and the private constructor casts each slot to its
 * field. With no observed fields and no variables, the dirty-flag cycle only records that a first
 * pass is owed, and executeBindings clears it.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ViewDoubleTapElementsBindingImpl extends ViewDoubleTapElementsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 10. Slot 0 is left for the root, which becomes seekControllerView.
        sViewsWithIds.put(R.id.seek_view, 1);
        sViewsWithIds.put(R.id.rewind_view, 2);
        sViewsWithIds.put(R.id.fast_view, 3);
        sViewsWithIds.put(R.id.img_rew, 4);
        sViewsWithIds.put(R.id.text_rew, 5);
        sViewsWithIds.put(R.id.play_pause, 6);
        sViewsWithIds.put(R.id.exo_play, 7);
        sViewsWithIds.put(R.id.exo_pause, 8);
        sViewsWithIds.put(R.id.img_ffwd, 9);
        sViewsWithIds.put(R.id.text_ffwd, 10);
    }

    public ViewDoubleTapElementsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewDoubleTapElementsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not the slot numbers: bindings[8] goes to
        // exoPause, bindings[7] to exoPlay, and so on.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Only the root is located by tag; its tag is cleared once held, while the other views are
        // matched by id.
        this.seekControllerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It keeps hasPendingBindings true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing anything, since there is no variable on this
        // binding to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change report is declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to write to the views; the pass only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
