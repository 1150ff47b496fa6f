/*
 * Binds the empty-state row of the favorites list to a FavoriteListViewModel. It shows one of two
 * messages depending on the view model's isLoggedIn LiveData, shows or hides the login button from
 * its getShowLoginButton LiveData, and forwards login-button clicks to onLoginClick. The two
 * LiveData are registered as observed slots 0 and 1. When one of them emits, onFieldChange sets
 * its dirty bit and the base class schedules executeBindings, which rereads the value. The data
 * variable is stored but not read by any binding in this class.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import jp.co.valvilio.video.showtimeplayer.R;

public class ItemFavoriteListEmptyBindingImpl extends ItemFavoriteListEmptyBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon and the first text have no expressions. They are mapped into slots 3 and 4 only
        // so that they reach the superclass constructor.
        sViewsWithIds.put(R.id.empty_favourite_icon, 3);
        sViewsWithIds.put(R.id.empty_favourite_text_1, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback97;

    public ItemFavoriteListEmptyBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFavoriteListEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 2 gives the two LiveData slots that updateLiveDataRegistration uses, 0 for
        // isLoggedIn and 1 for the login-button flag.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Only the views that carry expressions, the login button and the second text, plus the
        // root, have tags to clear.
        this.emptyFavouriteLoginButton.setTag(null);
        this.emptyFavouriteText2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback97 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. Both masks 0x15 and 0x16 include it, so one
                // invalidate rebinds the message and the button visibility and also attaches the
                // click listener.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the viewModel id and 5 the data id, and any other id returns false.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel) variable);
        }
        else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListEmptyItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0x15 and 0x16, so a new view model rereads both LiveData and moves
            // both observers to its instances.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setData(@androidx.annotation.Nullable jp.co.valvilio.video.showtimeplayer.ui.favoritelist.adapter.FavoriteListEmptyItemData Data) {
        // Only stores the value. It sets no dirty bit, sends no notification and requests no
        // rebind, since no binding here reads data.
        this.mData = Data;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot number given to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoggedIn((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShouldShowLoginButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoggedIn(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoggedIn, int fieldId) {
        // fieldId 0 is the whole-value change of a LiveData. Returning true lets the base class
        // request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowLoginButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShouldShowLoginButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // With no view model attached the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onLoginClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // This is the same locked copy-and-clear as in the other bindings, so changes made
            // during the pass schedule a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel viewModel = mViewModel;
        int viewModelShouldShowLoginButtonViewVISIBLEViewGONE = 0;
        java.lang.String viewModelIsLoggedInMessage = null;

        // 0x17 is the union of every bit that affects a value computed below: isLoggedIn 0x1, the
        // login-button flag 0x2, viewModel 0x4 and full refresh 0x10.
        if ((dirtyFlags & 0x17L) != 0) {

            // The message depends on isLoggedIn (0x1), on viewModel (0x4) and on a full refresh
            // (0x10), which together give 0x15.
            if ((dirtyFlags & 0x15L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoggedIn = null;

                    if (viewModel != null) {
                        // read viewModel.isLoggedIn
                        viewModelIsLoggedIn = viewModel.isLoggedIn();
                    }
                    // Replaces whatever was observed in slot 0. Passing null drops the old
                    // observer, so without a view model nothing is listened to.
                    updateLiveDataRegistration(0, viewModelIsLoggedIn);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoggedIn.getValue())
                    boolean viewModelIsLoggedInValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoggedIn != null ? viewModelIsLoggedIn.getValue() : null);
                // Bits 0x40 and 0x20 only record which message branch was taken, and nothing later
                // reads them.
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelIsLoggedInValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read viewModel.isLoggedIn ? favorite_list_empty_message_2 : favorite_list_empty_message_3
                    viewModelIsLoggedInMessage = this.emptyFavouriteText2.getResources().getString((viewModelIsLoggedInValue) ? (R.string.favorite_list_empty_message_2) : (R.string.favorite_list_empty_message_3));
            }
            // The button visibility depends on the button flag (0x2), viewModel (0x4) and full
            // refresh (0x10), which together give 0x16.
            if ((dirtyFlags & 0x16L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShouldShowLoginButtonAsLiveData = null;

                    if (viewModel != null) {
                        // read viewModel.shouldShowLoginButtonAsLiveData
                        viewModelShouldShowLoginButtonAsLiveData = viewModel.getShowLoginButton();
                    }
                    // Slot 1 now observes the view model's button LiveData, or nothing if it is
                    // null.
                    updateLiveDataRegistration(1, viewModelShouldShowLoginButtonAsLiveData);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shouldShowLoginButtonAsLiveData.getValue())
                    boolean viewModelShouldShowLoginButton = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShouldShowLoginButtonAsLiveData != null ? viewModelShouldShowLoginButtonAsLiveData.getValue() : null);
                if((dirtyFlags & 0x16L) != 0) {
                    if(viewModelShouldShowLoginButton) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read viewModel.shouldShowLoginButtonAsLiveData.getValue() ? View.VISIBLE : View.GONE
                    viewModelShouldShowLoginButtonViewVISIBLEViewGONE = ((viewModelShouldShowLoginButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The click listener has no inputs, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x10L) != 0) {

            this.emptyFavouriteLoginButton.setOnClickListener(mCallback97);
        }
        // Each view is written only when its own inputs changed. An isLoggedIn emission therefore
        // leaves the button visibility untouched.
        if ((dirtyFlags & 0x16L) != 0) {

            this.emptyFavouriteLoginButton.setVisibility(viewModelShouldShowLoginButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyFavouriteText2, viewModelIsLoggedInMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoggedIn
        flag 1 (0x2L): viewModel.shouldShowLoginButton
        flag 2 (0x4L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModelIsLoggedIn ? favorite_list_empty_message_2 : favorite_list_empty_message_3
        flag 6 (0x40L): viewModelIsLoggedIn ? favorite_list_empty_message_2 : favorite_list_empty_message_3
        flag 7 (0x80L): viewModelShouldShowLoginButton ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModelShouldShowLoginButton ? View.VISIBLE : View.GONE
    flag mapping end*/
}
