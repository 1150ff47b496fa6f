/*
 * Drives the purchase history section of the home screen: it shows either the content area or a
 * loading layout based on the item data's showLoading flag, tints and shows the general and adult
 * sub-menu buttons from two view-model flags, and forwards four button clicks to the view model.
 * Setters and LiveData change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and recomputes just the groups whose bits are
 * set. Each click listener carries a numeric id that _internalCallbackOnClick switches on, so the
 * ids given in the constructor must match the cases there.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;

import jp.co.valvilio.video.showtimeplayer.R;

/**
 * Binds the purchase history layout to a HomePurchaseHistoryItemData and a HomeViewModel, and
 * sends the four button clicks back through _internalCallbackOnClick.
 */
public class ItemHomePurchaseHistoryBindingImpl extends ItemHomePurchaseHistoryBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression, mapped to slots 7 to 11 of the bindings
        // array; mapBindings fills the other slots, 0 to 6, without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.tabs, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
        sViewsWithIds.put(R.id.loading_title, 11);
    }
    /**
     * Bits of pending work: 0x1, 0x2 and 0x4 mark changes inside the three observed LiveData
     * values, 0x8 a new data, 0x10 a new viewModel and 0x20 a full rebind. It starts at -1,
     * meaning every bit, and invalidateAll at the end of the constructor resets it to 0x20.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    /**
     * Finds the 12 views of the inflated layout through mapBindings, using sViewsWithIds for the
     * id-only views, and hands the array to the private constructor.
     */
    public ItemHomePurchaseHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemHomePurchaseHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots this binding observes: 0 is isSelectedShowAdult, 1 is
        // showLoading and 2 is isShowAdultSubMenu, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            );
        // Clears the tags that mapBindings used to locate the bound views, so no lookup tag is
        // left on them.
        this.btnSubMenuAdult.setTag(null);
        this.btnSubMenuGeneral.setTag(null);
        this.btnSubMenuHideAdult.setTag(null);
        this.filterButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback15 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 4);
        mCallback13 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 2);
        mCallback14 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 3);
        mCallback12 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings sets every view, including the
        // click listeners, which are only set under bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, because 0x20 belongs to every
                // group mask in executeBindings (0x2a, 0x31, 0x34 and 0x20), so that bit alone
                // recomputes everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a LiveData change that has not been applied
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the two handled and leaves both fields untouched; a
        // value of the wrong type for a known id fails in the cast.
        boolean variableSet = true;
        // 5: data, 43: viewModel
        if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomePurchaseHistoryItemData) variable);
        }
        else if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomePurchaseHistoryItemData Data) {
        // Only marks bit 0x8 and schedules a rebind; the views change later in executeBindings, so
        // a caller that needs them updated at once must call executePendingBindings.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 dirties both view-model groups (masks 0x31 and 0x34), so a new view model
            // causes isSelectedShowAdult and isShowAdultSubMenu to be re-read and moves the
            // LiveData registrations to the new instance.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelectedShowAdult((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDataShowLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsShowAdultSubMenu((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole value
    private boolean onChangeViewModelIsSelectedShowAdult(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSelectedShowAdult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 falls only in mask 0x31, so just the sub-menu tints are recomputed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataShowLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DataShowLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls only in mask 0x2a, the loading visibility group.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowAdultSubMenu(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsShowAdultSubMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 falls only in mask 0x34, the sub-menu visibility group.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for every computed value. Each group's values are applied only under the same
        // mask that computed them, so these defaults never reach a view whose group is clean.
        java.lang.Boolean viewModelIsSelectedShowAdultGetValue = null;
        int viewModelGeneralEnabledBooleanViewAndroidColorTransparentViewModelGeneralEnabledResult = 0;
        boolean viewModelIsSelectedShowAdultGetValueBoolean = false;
        jp.co.valvilio.video.showtimeplayer.ui.home.adapter.HomePurchaseHistoryItemData data = mData;
        java.lang.Boolean dataShowLoadingGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxDataShowLoadingGetValueViewVISIBLEViewGONE = 0;
        int viewModelAdultEnabledBooleanViewAndroidColorTransparentViewModelAdultEnabledResult = 0;
        int dataShowLoadingViewGONEViewVISIBLE = 0;
        boolean dataShowLoadingGetValueBoolean = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowAdultSubMenuGetValue = false;
        jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsShowAdultSubMenuGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> dataShowLoading = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsShowAdultSubMenu = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSelectedShowAdult = null;
        int viewModelIsShowAdultSubMenuViewGONEViewVISIBLE = 0;

        // Mask 0x2a combines 0x2 (showLoading changed), 0x8 (new data) and 0x20 (full rebind).
        if ((dirtyFlags & 0x2aL) != 0) {



                if (data != null) {
                    // read data.showLoading
                    dataShowLoading = data.getShowLoading();
                }
                // Points slot 1 at the current showLoading LiveData and replaces any earlier one;
                // with a null data or a null LiveData, the slot observes nothing.
                updateLiveDataRegistration(1, dataShowLoading);


                // getValue stays null until the LiveData holds a value, and safeUnbox below turns
                // null into false, so in that case the content is shown and the progress layout
                // hidden.
                if (dataShowLoading != null) {
                    // read data.showLoading.getValue()
                    dataShowLoadingGetValue = dataShowLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(data.showLoading.getValue())
                dataShowLoadingGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(dataShowLoadingGetValue);
            if((dirtyFlags & 0x2aL) != 0) {
                // These branch bits are set only in the local snapshot; mDirtyFlags is not changed
                // by them.
                if(dataShowLoadingGetValueBoolean) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(data.showLoading.getValue()) ? View.GONE : View.VISIBLE
                dataShowLoadingViewGONEViewVISIBLE = ((dataShowLoadingGetValueBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(data.showLoading.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxDataShowLoadingGetValueViewVISIBLEViewGONE = ((dataShowLoadingGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x31 combines 0x1 (isSelectedShowAdult changed), 0x10 (new viewModel) and 0x20.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isSelectedShowAdult
                    viewModelIsSelectedShowAdult = viewModel.getIsSelectedShowAdult();
                }
                // Slot 0 follows the current view model's isSelectedShowAdult; with a null
                // viewModel it observes nothing and the value falls back to false.
                updateLiveDataRegistration(0, viewModelIsSelectedShowAdult);


                if (viewModelIsSelectedShowAdult != null) {
                    // read viewModel.isSelectedShowAdult.getValue()
                    viewModelIsSelectedShowAdultGetValue = viewModelIsSelectedShowAdult.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelectedShowAdult.getValue())
                viewModelIsSelectedShowAdultGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectedShowAdultGetValue);
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelIsSelectedShowAdultGetValueBoolean) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelectedShowAdult.getValue()) ? true : false
                viewModelAdultEnabledBooleanViewAndroidColorTransparentViewModelAdultEnabledResult = ((viewModelIsSelectedShowAdultGetValueBoolean) ? (true) : (false))
                    ? androidx.databinding.ViewDataBinding.getColorFromResource(btnSubMenuAdult, R.color.home_purchase_history_sub_menu_selected)
                    : androidx.databinding.ViewDataBinding.getColorFromResource(btnSubMenuAdult, R.color.transparent);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSelectedShowAdult.getValue()) ? true : false
                viewModelGeneralEnabledBooleanViewAndroidColorTransparentViewModelGeneralEnabledResult = ((viewModelIsSelectedShowAdultGetValueBoolean) ? (true) : (false))
                    ? androidx.databinding.ViewDataBinding.getColorFromResource(btnSubMenuGeneral, R.color.transparent)
                    : androidx.databinding.ViewDataBinding.getColorFromResource(btnSubMenuGeneral, R.color.home_purchase_history_sub_menu_selected);
        }
        // Mask 0x34 combines 0x4 (isShowAdultSubMenu changed), 0x10 and 0x20.
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isShowAdultSubMenu
                    viewModelIsShowAdultSubMenu = viewModel.getIsShowAdultSubMenu();
                }
                // Slot 2 follows isShowAdultSubMenu of the current view model, with the same null
                // fallback to false.
                updateLiveDataRegistration(2, viewModelIsShowAdultSubMenu);


                if (viewModelIsShowAdultSubMenu != null) {
                    // read viewModel.isShowAdultSubMenu.getValue()
                    viewModelIsShowAdultSubMenuGetValue = viewModelIsShowAdultSubMenu.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowAdultSubMenu.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowAdultSubMenuGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowAdultSubMenuGetValue);
            if((dirtyFlags & 0x34L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowAdultSubMenuGetValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShowAdultSubMenu.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsShowAdultSubMenuViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsShowAdultSubMenuGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: if isSelectedShowAdult is true, btnSubMenuAdult is tinted
        // home_purchase_history_sub_menu_selected and btnSubMenuGeneral transparent; false or null
        // does the reverse, so just one of the two looks selected.
        if ((dirtyFlags & 0x31L) != 0) {

            // View.setBackgroundTintList exists only from API 21, so on older devices the tints
            // are not applied at all.
            if (getBuildSdkInt() >= 21) {

                this.btnSubMenuAdult.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelAdultEnabledBooleanViewAndroidColorTransparentViewModelAdultEnabledResult));
                this.btnSubMenuGeneral.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelGeneralEnabledBooleanViewAndroidColorTransparentViewModelGeneralEnabledResult));
            }
        }
        // Listeners are set only on a full rebind. They read mViewModel at click time, so
        // replacing the view model needs no new listeners.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnSubMenuAdult.setOnClickListener(mCallback14);
            this.btnSubMenuGeneral.setOnClickListener(mCallback13);
            this.btnSubMenuHideAdult.setOnClickListener(mCallback15);
            this.filterButton.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The three sub-menu buttons share one visibility: VISIBLE when isShowAdultSubMenu is
            // true, and GONE when it is false, null or there is no view model.
            this.btnSubMenuAdult.setVisibility(viewModelIsShowAdultSubMenuViewGONEViewVISIBLE);
            this.btnSubMenuGeneral.setVisibility(viewModelIsShowAdultSubMenuViewGONEViewVISIBLE);
            this.btnSubMenuHideAdult.setVisibility(viewModelIsShowAdultSubMenuViewGONEViewVISIBLE);
        }
        // Example: showLoading true makes mboundView1 GONE and progressLayout VISIBLE; false or
        // null gives the reverse, so exactly one of the two is shown.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.mboundView1.setVisibility(dataShowLoadingViewGONEViewVISIBLE);
            this.progressLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDataShowLoadingGetValueViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel viewModel = mViewModel;



        // mViewModel is read when the click happens. With no view model the click does nothing,
        // and a sourceId outside 1 to 4 is ignored.
        switch(sourceId) {
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickHidePurchaseHistoryAdultMode();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickShowPurchaseHistoryGeneralMode();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickShowPurchaseHistoryAdultMode();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickPurchaseHistoryFilter();
                }
                break;
            }
        }
    }
}
