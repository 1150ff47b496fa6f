/*
 * Shows one filter row as a radio button. Its checked state comes from the selected flag and its
 * text from the item data's title. Bit 0x1 tracks the flag, 0x2 the data and 0x4 a full refresh.
 * executeBindings first computes both values from the bits set, then applies them to the same
 * radio button. Each setter sets its bit, notifies observers and requests a rebind.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSubInfoEpisodeListFilterBindingImpl extends ItemSubInfoEpisodeListFilterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemSubInfoEpisodeListFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the row layout at 0 and the radio button at 1. No views are referenced by id
        // and no layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSubInfoEpisodeListFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[DEFAULT_INDEX]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
            );
        this.itemFilterLayout.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks (0x5 and 0x6), so one full pass sets both the checked
                // state and the text.
                mDirtyFlags = 0x4L;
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
        // 20 selects the selected flag and 5 the item data; any other id returns false.
        if (20 == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SubInfoEpisodeListFilterDialogFragment.SubInfoEpisodeListFilterItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SubInfoEpisodeListFilterDialogFragment.SubInfoEpisodeListFilterItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // The data change is tracked by bit 0x2, which only the title mask 0x6 includes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setIsSelected(@Nullable Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // The selection is tracked by bit 0x1, which only the checked-state mask 0x5 includes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps changes made during the pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;
        jp.co.valvilio.video.showtimeplayer.ui.player.fragment.SubInfoEpisodeListFilterDialogFragment.SubInfoEpisodeListFilterItemData data = mData;
        boolean isSelectedBoolean = false;
        java.lang.String dataTitle = null;

        // safeUnbox turns a null Boolean into false, so a null selection unchecks the button.
        if ((dirtyFlags & 0x5L) != 0) {



                // read isSelected
                isSelectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With null data, dataTitle stays null and null is what the radio button's text is
                // set to.
                if (data != null) {
                    // read data.getTitle()
                    dataTitle = data.getTitle();
                }
        }
        // Example: after only setIsSelected(true), dirtyFlags is 0x1, so the button is checked and
        // its text is not rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, isSelectedBoolean);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The text and the checked state both go to the radio button itself, not to the
            // surrounding layout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioButton, dataTitle);
        }
    }
    // dirty flags: 0x1L isSelected, 0x2L data, 0x4L all bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
