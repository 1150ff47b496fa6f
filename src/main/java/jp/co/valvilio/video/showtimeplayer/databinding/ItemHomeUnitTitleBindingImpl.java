/*
 * Binds a unit header row. The item's title goes into a text view, and its showNextButton flag
 * makes the next button visible or gone. The setters and dirty bits follow the same store, mark
 * and request-rebind pattern, and executeBindings applies the work from a snapshot of the bits. A
 * tap on the next button reaches _internalCallbackOnClick through mCallback1. When both the view
 * model and the item are set, it asks the view model to go to the item's next screen id.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeUnitItemData;
import jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel;

public class ItemHomeUnitTitleBindingImpl extends ItemHomeUnitTitleBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemHomeUnitTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root layout, 1 the title text and 2 the next button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHomeUnitTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.unitNextBtn.setTag(null);
        this.unitTitle.setTag(null);
        setRootTag(root);
        mCallback1 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // The full-rebind bit makes the first pass set the title, the button visibility and the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than 43 or 5 returns false. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // 43: viewModel, 5: data
        if (43 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else if (5 == variableId) {
            setData((HomeUnitItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so changing only the view model updates no
            // view; the click handler reads it at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable HomeUnitItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // For example, flags 0x2 match 0x6, so the title and visibility are reapplied, but
            // they do not match 0x4, so the listener is not attached again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter running during this pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeUnitItemData data = mData;
        // These defaults remain when data is null: the button is hidden (GONE) and the title is
        // null.
        boolean dataShowNextButton = false;
        java.lang.String dataTitle = null;
        int viewModelInShowNextButtonDataShowNextButtonViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x6L) != 0) {



                if (data != null) {
                    // read data.showNextButton
                    dataShowNextButton = data.getShowNextButton();
                    // read data.title
                    dataTitle = data.getTitle();
                }
            // Bits 0x10 and 0x8 are added only to the local copy, one for each branch, and leave
            // mDirtyFlags untouched. For example, showNextButton true gives VISIBLE; false, or
            // null data, gives GONE.
            if((dirtyFlags & 0x6L) != 0) {
                if(dataShowNextButton) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read data.showNextButton ? View.VISIBLE : View.GONE
                viewModelInShowNextButtonDataShowNextButtonViewVISIBLEViewGONE = ((dataShowNextButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached to the next button, not the row, and only on a full rebind.
            this.unitNextBtn.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // GONE removes the button from layout as well as hiding it.
            this.unitNextBtn.setVisibility(viewModelInShowNextButtonDataShowNextButtonViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitTitle, dataTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data
        jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeUnitItemData data = mData;



        // Both fields are copied to locals before the checks, and the tap is ignored unless both
        // are set. Only getNextViewScreenId is forwarded; the item id is not used here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {



                viewModel.onClickNextButton(data.getNextViewScreenId());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
