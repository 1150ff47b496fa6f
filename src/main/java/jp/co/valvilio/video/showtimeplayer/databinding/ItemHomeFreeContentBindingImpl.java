/*
 * Binds a home free-content block to two inputs and routes its two button clicks. dataStateView
 * follows the view model's hasUnitData LiveData, and the progress overlay follows the row data's
 * showLoading LiveData; each is shown on true and hidden (GONE) otherwise. Each input and each
 * LiveData owns a dirty bit, and executeBindings recomputes only the group whose mask intersects
 * the pending bits. Button clicks go through one shared listener type, tagged by source id, to
 * _internalCallbackOnClick, which calls the view model current at click time.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ItemHomeFreeContentBindingImpl extends ItemHomeFreeContentBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the first area and the list are located by id into slots 5 and 6; slots 0 to 4 come
        // from layout tags, giving 7 slots in all.
        sViewsWithIds.put(R.id.first_area, 5);
        sViewsWithIds.put(R.id.free_content_list, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View dataStateView;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemHomeFreeContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemHomeFreeContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 is viewModel.hasUnitData and slot 1 is data.showLoading.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dataStateView = (android.view.View) bindings[1];
        this.dataStateView.setTag(null);
        this.moveActionButton.setTag(null);
        this.progressLayout.setTag(null);
        this.searchActionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 2);
        mCallback1 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit. It is the only bit that sets the click
                // listeners, and it also lies in both visibility masks.
                mDirtyFlags = 0x10L;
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
        // 43 is the id of the viewModel variable, 5 the id of the data variable
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel) variable);
        }
        else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeFreeContentItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeFreeContentItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x8 marks the row data as replaced, which falls in the 0x1a group only. Setting data
            // therefore never re-reads hasUnitData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the view model as replaced, which falls in the 0x15 group only.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The slot number chooses the handler: 0 is hasUnitData, 1 is showLoading. An unknown
            // slot returns false.
            case 0 :
                return onChangeViewModelHasUnitData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDataShowLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasUnitData(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasUnitData, int fieldId) {
        // 0 stands for a change of all fields
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataShowLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DataShowLoading, int fieldId) {
        // 0 stands for a change of all fields
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Flags are taken and reset in one locked step, so changes during the pass wait for
            // the next one instead of being lost.
            mDirtyFlags = 0;
        }
        boolean dataShowLoadingGetValue = false;
        boolean viewModelHasUnitDataGetValue = false;
        int viewModelHasUnitDataViewVisibility = 0;
        int dataShowLoadingViewVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> dataShowLoading = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasUnitData = null;
        jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel viewModel = mViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomeFreeContentItemData data = mData;

        // 0x15 = 0x1 | 0x4 | 0x10: a hasUnitData change, a new view model or full invalidation.
        if ((dirtyFlags & 0x15L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasUnitData
                    viewModelHasUnitData = viewModel.getHasUnitData();
                }
                // Registering a null LiveData here drops the previous observer when the view model
                // is cleared.
                updateLiveDataRegistration(0, viewModelHasUnitData);


                if (viewModelHasUnitData != null) {
                    // read viewModel.hasUnitData.getValue()
                    viewModelHasUnitDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasUnitData.getValue());
                }
            if((dirtyFlags & 0x15L) != 0) {
                if(viewModelHasUnitDataGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.hasUnitData.getValue() ? View.VISIBLE : View.GONE
                viewModelHasUnitDataViewVisibility = ((viewModelHasUnitDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // 0x1a = 0x2 | 0x8 | 0x10: a showLoading change, new row data or full invalidation.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (data != null) {
                    // read data.showLoading
                    dataShowLoading = data.getShowLoading();
                }
                // Slot 1 follows the current row's showLoading. A rebound row with different data
                // moves the observer to the new LiveData.
                updateLiveDataRegistration(1, dataShowLoading);


                if (dataShowLoading != null) {
                    // read data.showLoading.getValue()
                    dataShowLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(dataShowLoading.getValue());
                }
            if((dirtyFlags & 0x1aL) != 0) {
                if(dataShowLoadingGetValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read data.showLoading.getValue() ? View.VISIBLE : View.GONE
                dataShowLoadingViewVisibility = ((dataShowLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {

            this.dataStateView.setVisibility(viewModelHasUnitDataViewVisibility);
        }
        // Listeners are set only on full invalidation, as they hold no data; swapping the view
        // model later still works because clicks read mViewModel when they fire.
        if ((dirtyFlags & 0x10L) != 0) {

            this.moveActionButton.setOnClickListener(mCallback2);
            this.searchActionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.progressLayout.setVisibility(dataShowLoadingViewVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            // Source 2 is moveActionButton, which asks the view model to show free content.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickShowFreeContent();
                }
                break;
            }
            // Source 1 is searchActionButton, which starts the free-content search.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickFreeContentSearch();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasUnitData
        flag 1 (0x2L): data.showLoading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): data
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.hasUnitData.getValue() is false
        flag 6 (0x40L): viewModel.hasUnitData.getValue() is true
        flag 7 (0x80L): data.showLoading.getValue() is false
        flag 8 (0x100L): data.showLoading.getValue() is true
    flag mapping end*/
}
