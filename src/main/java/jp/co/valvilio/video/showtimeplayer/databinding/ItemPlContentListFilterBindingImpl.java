/*
 * Binds a filter row: the checkbox state and the text come from PLContentListFilterItemData, and a
 * tap anywhere on the row layout goes to PLContentListViewModel.onSelectFilterItem with the
 * current item. The bit order differs from the content row: here 0x1 is viewModel and 0x2 is data.
 * So executeBindings tests 0x6 (data or full rebind) for the views and 0x4 for the listener.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemPlContentListFilterBindingImpl extends ItemPlContentListFilterBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public ItemPlContentListFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, matching the casts below: 0 is the row layout, 1 the checkbox, 2 the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPlContentListFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.checkbox.setTag(null);
        this.itemFilterLayout.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both the 0x6 view mask and the 0x4 listener mask, so the first pass
                // does everything.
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
        // 43: viewModel, 5: data
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel) variable);
        }
        else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListFilterItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is outside both masks, so a new view model changes no view; taps read
            // mViewModel when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListFilterItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 is inside 0x6 only, so a new item rewrites the checkbox and the text.
            mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        boolean dataSelected = false;
        java.lang.String dataTitle = null;
        jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListFilterItemData Data = mData;

        if ((dirtyFlags & 0x6L) != 0) {



                // For a null item the checkbox is set unchecked and the text is set to null.
                if (Data != null) {
                    // read data.selected
                    dataSelected = Data.isSelected();
                    // read data.title
                    dataTitle = Data.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs, so an equal value fires no checked-change callback.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, dataSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, dataTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The row layout, not the checkbox, carries the click listener, and it is attached
            // only on a full rebind.
            this.itemFilterLayout.setOnClickListener(mCallback18);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.viewmodel.PLContentListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Data
        jp.co.valvilio.video.showtimeplayer.ui.plcontentlist.adapter.PLContentListFilterItemData Data = mData;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A null view model makes the tap do nothing; the item is passed on even when it is null.
        if (viewModelJavaLangObjectNull) {



            viewModel.onSelectFilterItem(Data);
        }
    }
    // dirty flags: 0x1 viewModel, 0x2 data, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
