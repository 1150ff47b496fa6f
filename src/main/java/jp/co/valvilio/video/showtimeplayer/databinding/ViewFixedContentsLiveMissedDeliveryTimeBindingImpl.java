/*
 * Binds the missed delivery time item: the data's text goes into the information view, and the
 * label is hidden only when that text is empty. setData sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings copies and clears the bits under the lock, then writes both views when either
 * bit is set.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewFixedContentsLiveMissedDeliveryTimeBindingImpl extends ViewFixedContentsLiveMissedDeliveryTimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewFixedContentsLiveMissedDeliveryTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0 is the root LinearLayout, slot 1 is the label and slot 2 is the
        // information view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewFixedContentsLiveMissedDeliveryTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.information.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with 0x2 so the first pass writes both views even without data.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is known and it goes to setData; every other id returns false.
        if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.FixedContentItemLiveMissedDeliveryTimeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.FixedContentItemLiveMissedDeliveryTimeData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is set before requestRebind so the scheduled pass sees the new data.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataText = null;
        jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.FixedContentItemLiveMissedDeliveryTimeData data = mData;
        int labelTextIsEmptyVISIBLEGONE = 0;
        boolean dataTextIsEmpty = false;

        // Mask 0x3 covers new data or full invalidation; the text is read only from non-null data.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read Data.text
                    dataText = data.getText();
                }

                // Unlike TextUtils.isEmpty, a null text does not count as empty here. Null data or
                // null text leaves the label VISIBLE and the information view without text; only
                // "" hides the label, while "abc" keeps it shown.
                if (dataText != null) {
                    // read Data.text.isEmpty()
                    dataTextIsEmpty = dataText.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataTextIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read data.text.isEmpty() ? View.GONE : View.VISIBLE
                labelTextIsEmptyVISIBLEGONE = ((dataTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written together, so the label's visibility always matches the text
            // shown in the information view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.information, dataText);
            this.label.setVisibility(labelTextIsEmptyVISIBLEGONE);
        }
    }
    // bit set of the bindings that still have to be evaluated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
