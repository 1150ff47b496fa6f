/*
 * Locates the four text views of the common dialog and its root constraint layout, and passes the
 * four to the parent. It keeps only a dirty flag for the rebind cycle, because nothing is bound.
 * The public constructor maps the views into a five-slot array, and the private one unpacks it and
 * calls invalidateAll. executeBindings just clears the flag.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;

public class DialogCommonBindingImpl extends DialogCommonBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 go to title, message, positive and negative. The parent constructor expects
        // message, negative, positive and title, which is why it reads from slots 2, 4, 3 and 1.
        sViewsWithIds.put(R.id.common_dialog_title, 1);
        sViewsWithIds.put(R.id.common_dialog_message, 2);
        sViewsWithIds.put(R.id.common_dialog_positive, 3);
        sViewsWithIds.put(R.id.common_dialog_negative, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to bit 1.
     * hasPendingBindings stays true until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public DialogCommonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] raw) {
        super(bindingComponent, root, 0, (TextView) raw[2], (TextView) raw[4], (TextView) raw[3], (TextView) raw[1]);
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
