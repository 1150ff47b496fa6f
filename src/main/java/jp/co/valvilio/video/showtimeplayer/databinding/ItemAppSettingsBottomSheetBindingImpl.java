/*
 * Binds one bottom-sheet row. setData stores the item, marks flag 0x1 and requests a rebind.
 * executeBindings then copies the item's title and checked state onto the radio button. The row
 * observes no fields, so only setData or invalidateAll cause work. The constructor's invalidateAll
 * makes the first pass run even with no data.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemAppSettingsBottomSheetBindingImpl extends ItemAppSettingsBottomSheetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // flag mapping
    // (0x1L): data
    // (0x2L): null
    private long mDirtyFlags = -1L;

    public ItemAppSettingsBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // One binding slot: slot 0 is the radio button, which is also the root view.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemAppSettingsBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[0]
        );
        this.itemRadioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind. It lies inside the 0x3 mask checked by executeBindings,
            // just as the data flag 0x1 does.
            mDirtyFlags = 0x2L;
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
        // Variable id 5 is routed to setData; every other id returns false.
        if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.common.dialog.AppSettingsBottomSheetItemData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.common.dialog.AppSettingsBottomSheetItemData Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * No LiveData or observable fields are registered here, so there is never a field change to
     * handle.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean javaLangBooleandataIsChecked = false;
        java.lang.String dataItemTitle = null;
        jp.co.valvilio.video.showtimeplayer.ui.common.dialog.AppSettingsBottomSheetItemData data = mData;

        // 0x3 means either new data (0x1) or a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


            // With null data the title stays null and checked stays false, so the button ends up
            // unchecked with a null text.
            if (data != null) {
                // read data.itemTitle
                dataItemTitle = data.getItemTitle();
                // read data.isChecked
                javaLangBooleandataIsChecked = data.isChecked();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Checked state and title are both applied in one pass from the same data snapshot.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.itemRadioButton, javaLangBooleandataIsChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemRadioButton, dataItemTitle);
        }
    }
}
