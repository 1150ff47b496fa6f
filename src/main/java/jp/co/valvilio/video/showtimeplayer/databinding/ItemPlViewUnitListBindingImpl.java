/*
 * Binds a PLViewUnitListData and a PLViewViewModel to the unit list item. It writes the title,
 * shows btnShowList only when showMoreButton is true, and sends taps on that button to the view
 * model's onClickShowMore. Setters set a dirty bit and request a rebind, and executeBindings takes
 * and clears the bits under the lock and applies only the updates they require. The nested
 * unitList is resolved into a field and receives no value here.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener;

public class ItemPlViewUnitListBindingImpl extends ItemPlViewUnitListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // unitList has no binding expression, so it is found through this entry and placed in
        // binding slot 3.
        sViewsWithIds.put(R.id.unit_list, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public ItemPlViewUnitListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses four slots: root layout 0, title 1, btnShowList 2 and unitList 3, matching the
        // casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPlViewUnitListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.btnShowList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 alone is enough, since it also lies inside mask 0x6; a full rebind
                // reapplies the title and visibility and reattaches the listener.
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
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel) variable);
        }
        else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewUnitListData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Neither mask tests bit 0x1, so a new view model triggers a pass that changes no
            // view; onClickShowMore is reached through mViewModel, which is read at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewUnitListData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x6, so the title and button visibility are recomputed on
            // the next pass.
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
            // Reads and resets under the setters' lock so a concurrent setter's bit survives for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        boolean dataShowMoreButton = false;
        jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewUnitListData data = mData;
        int dataShowMoreButtonViewVISIBLEViewGONE = 0;

        // Runs when data changed (0x2) or on a full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                // Null data leaves the title null and showMoreButton false, so the button is
                // hidden and the title is set to null.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.showMoreButton
                    dataShowMoreButton = data.getShowMoreButton();
                }


                if((dirtyFlags & 0x6L) != 0) {
                    if(dataShowMoreButton) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read data.showMoreButton ? View.VISIBLE : View.GONE
                dataShowMoreButtonViewVISIBLEViewGONE = ((dataShowMoreButton) ? (View.VISIBLE) : (View.GONE));
        }

        // The listener is set only on a full rebind; it stays valid across variable changes
        // because the handler reads mViewModel and mData on each tap.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnShowList.setOnClickListener(mCallback26);
        }
        // Example: showMoreButton true with title "Recent" makes btnShowList VISIBLE and the title
        // read Recent; false makes the button GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnShowList.setVisibility(dataShowMoreButtonViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.plview.viewmodel.PLViewViewModel viewModel = mViewModel;
        // data
        jp.co.valvilio.video.showtimeplayer.ui.plview.adapter.PLViewUnitListData data = mData;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null
        if (viewModelJavaLangObjectNull) {


            // Hands over the current mData, which may be null; without a view model the tap does
            // nothing.
            viewModel.onClickShowMore(data);
        }
    }
    // dirty flags: 0x1 viewModel, 0x2 data, 0x4 full rebind; higher bits record evaluated branches
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
