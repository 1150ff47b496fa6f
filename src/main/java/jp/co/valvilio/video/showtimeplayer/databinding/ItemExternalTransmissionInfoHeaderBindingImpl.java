/*
 * Binds the header row by mapping three views, the root, description and help, and on each binding
 * pass copying the item's description into the description text. setData stores the item, sets
 * dirty bit 0x1, notifies property 5 and requests a rebind, while invalidateAll replaces the flags
 * with 0x2. executeBindings takes and clears the flags under the lock and writes the text when
 * either bit is set. The help text receives no bound value.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ItemExternalTransmissionInfoHeaderBindingImpl extends ItemExternalTransmissionInfoHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The help text has no bound value, so it gets fixed slot 2 by id; the root (slot 0) and
        // the description (slot 1) are the views whose tags are cleared after mapping.
        sViewsWithIds.put(R.id.external_transmission_info_help, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemExternalTransmissionInfoHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the description at 1 and the help text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemExternalTransmissionInfoHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.externalTransmissionInfoDescription.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 5 is the only variable id this binding accepts, and any other id returns false. A value
        // of another type for id 5 throws ClassCastException at the cast.
        if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.ExternalTransmissionInfoListHeaderItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.ExternalTransmissionInfoListHeaderItemData Data) {
        this.mData = Data;
        synchronized(this) {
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
            // Reading and clearing together under the lock keeps a setData that arrives mid-pass
            // for the next pass.
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.adapter.ExternalTransmissionInfoListHeaderItemData data = mData;
        java.lang.String dataDescription = null;

        // Either bit passes: 0x2 from construction or invalidateAll, 0x1 from setData.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the description null, so the view gets null text rather than
                // keeping an earlier item's text.
                if (data != null) {
                    // read data.description
                    dataDescription = data.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.externalTransmissionInfoDescription, dataDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
