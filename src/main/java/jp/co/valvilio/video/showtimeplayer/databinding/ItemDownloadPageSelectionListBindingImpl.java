/*
 * Renders one page choice as a radio button. Its text comes from the row's item data. It is
 * checked and coloured color_FDFDFD when the view model's currently selected page LiveData equals
 * the item's page number, and otherwise unchecked and coloured color_999FA4. Dirty bits are 0x1
 * for a LiveData change, 0x2 for a new view model, 0x4 for new data and 0x8 for a full
 * invalidation. Check state and colour use all four bits (mask 0xf). The text uses only data and
 * full invalidation (mask 0xc), so a selection change rewrites check and colour but leaves the
 * text alone.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ItemDownloadPageSelectionListBindingImpl extends ItemDownloadPageSelectionListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because both views are found through their layout tags, which the constructor
        // clears.
        sViewsWithIds = null;
    }

    public ItemDownloadPageSelectionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the ConstraintLayout root at 0 and the radio button at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemDownloadPageSelectionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the selected-page LiveData in slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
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
                // Bit 0x8 falls inside both the 0xf and the 0xc masks, so a full invalidation
                // rewrites the text, check state and colour.
                mDirtyFlags = 0x8L;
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
        // 43 selects the view model and 5 the item data, matching the ids their setters announce.
        // Any other id returns false.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel) variable);
        }
        else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadPageSelectionListItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadPageSelectionListItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x4 falls inside both masks, since the page number drives the check state and
            // the page text drives the label.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls only inside the 0xf mask, so a new view model recomputes the check
            // state and colour but not the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentSelectedPageSelectionItem((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentSelectedPageSelectionItem(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCurrentSelectedPageSelectionItem, int fieldId) {
        // Only a whole-value change (fieldId 0) sets bit 0x1 and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel viewModel = mViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadPageSelectionListItemData data = mData;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCurrentSelectedPageSelectionItem = null;
        java.lang.Integer viewModelCurrentSelectedPageSelectionItemValue = null;
        java.lang.String dataPageNumberText = null;
        int dataPageNumber = 0;
        boolean viewModelCurrentSelectedPageSelectionItemValueDataPageNumber = false;
        int radioButtonAndroidColorColor_FDFDFDRadioButtonAndroidColorColor_999FA4ViewColor_999FA4AndroidColorColor_FDFDFD = 0;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getCurrentSelectedPageSelectionItem()
                    viewModelCurrentSelectedPageSelectionItem = viewModel.getCurrentSelectedPageSelectionItem();
                }
                // Moves the slot-0 observer to the current view model's LiveData, or to null, so
                // later selection changes reach onFieldChange.
                updateLiveDataRegistration(0, viewModelCurrentSelectedPageSelectionItem);


                if (viewModelCurrentSelectedPageSelectionItem != null) {
                    // read viewModel.getCurrentSelectedPageSelectionItem().getValue()
                    viewModelCurrentSelectedPageSelectionItemValue = viewModelCurrentSelectedPageSelectionItem.getValue();
                }
                // With no data, dataPageNumber stays 0.
                if (data != null) {
                    // read data.pageNumber
                    dataPageNumber = data.getPageNumber();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getCurrentSelectedPageSelectionItem().getValue()) == data.pageNumber
                viewModelCurrentSelectedPageSelectionItemValueDataPageNumber = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCurrentSelectedPageSelectionItemValue) == dataPageNumber;
            // safeUnbox turns a null Integer into 0. For example, selected 3 with page 3 is a
            // match and selected 3 with page 2 is not. With no selected value and page 0 (or no
            // data), both sides are 0 and the row counts as a match. Bits 0x20 (match) and 0x10
            // (no match) are recorded in the local copy only.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelCurrentSelectedPageSelectionItemValueDataPageNumber) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getCurrentSelectedPageSelectionItem().getValue()) == data.pageNumber ? R.color.color_FDFDFD : R.color.color_999FA4
                radioButtonAndroidColorColor_FDFDFDRadioButtonAndroidColorColor_999FA4ViewColor_999FA4AndroidColorColor_FDFDFD = ((viewModelCurrentSelectedPageSelectionItemValueDataPageNumber) ? (androidx.databinding.ViewDataBinding.getColorFromResource(radioButton, R.color.color_FDFDFD)) : (androidx.databinding.ViewDataBinding.getColorFromResource(radioButton, R.color.color_999FA4)));
        }
        // The text depends only on the data, so it is re-read just for new data (0x4) or a full
        // invalidation (0x8).
        if ((dirtyFlags & 0xcL) != 0) {



                if (data != null) {
                    // read data.pageNumberText
                    dataPageNumberText = data.getPageNumberText();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioButton, dataPageNumberText);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelCurrentSelectedPageSelectionItemValueDataPageNumber);
            // The colour was resolved from the resource against the radio button's context, so it
            // follows that context's resources.
            this.radioButton.setTextColor(radioButtonAndroidColorColor_FDFDFDRadioButtonAndroidColorColor_999FA4ViewColor_999FA4AndroidColorColor_FDFDFD);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
