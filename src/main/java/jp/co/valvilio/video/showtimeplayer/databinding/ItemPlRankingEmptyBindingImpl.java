/*
 * Shows the text of a PLRankingEmptyListItemData in the single text view of the ranking list's
 * empty row. setData stores the item, sets bit 0x1 and requests a rebind. executeBindings copies
 * the text whenever bit 0x1 or the full-rebind bit 0x2 is pending. No fields are observed, so a
 * change inside the same item object shows only after setData or invalidateAll is called again.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemPlRankingEmptyBindingImpl extends ItemPlRankingEmptyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public ItemPlRankingEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root layout, 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPlRankingEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the first pass writes the text.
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
        // 5: data
        if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingEmptyListItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingEmptyListItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 also lies inside 0x3, so each setData rewrites the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            // Clearing under the lock keeps a setData made during this pass pending for the next
            // one.
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingEmptyListItemData Data = mData;
        java.lang.String dataText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves dataText null, so the view is given null text.
                if (Data != null) {
                    // read data.text
                    dataText = Data.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataText);
        }
    }
    // dirty flags: 0x1 data, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
