/*
 * Fills the ranking title item's two text views from its data: setData marks bit 0x1 and requests
 * a rebind, and executeBindings then sets the title and update-info text. There are no included
 * layouts or id-mapped views, so the three mapped slots are the root FrameLayout and the two text
 * views.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemPlRankingTitleBindingImpl extends ItemPlRankingTitleBinding  {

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
    private final android.widget.FrameLayout mboundView0;

    public ItemPlRankingTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root, 1 is the title text and 2 is the update-info text,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPlRankingTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags mapBindings used to find these views are cleared after mapping.
        this.plRankingTitleText.setTag(null);
        this.plRankingUpdateInfoText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone still passes the 0x3 test, so both texts are reapplied on the next
                // pass.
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
        // Only id 5 is accepted; any other id returns false and leaves the data unchanged.
        boolean variableSet = true;
        // 5: binding variable id of data
        if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTitleListItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTitleListItemData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the superclass was given zero observed fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setData call during the
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTitleListItemData data = mData;
        java.lang.String dataUpdateInfo = null;
        java.lang.String dataTitle = null;

        // With null data both strings stay null, so both text views are set to null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    dataTitle = data.getTitle();
                    dataUpdateInfo = data.getUpdateInfo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plRankingTitleText, dataTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plRankingUpdateInfoText, dataUpdateInfo);
        }
    }
    // dirty flag bits: 0x1 data, 0x2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
