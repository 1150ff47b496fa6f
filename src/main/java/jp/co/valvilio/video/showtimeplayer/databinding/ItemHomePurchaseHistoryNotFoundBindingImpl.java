/*
 * Binds the purchase-history-not-found layout to a HomeViewModel. The view model's isLoggedIn
 * LiveData decides which of the login and update buttons is visible, and clicks on those buttons
 * call onClickLogin or onClickUpdatePurchaseHistory. setViewModel and LiveData changes only set
 * bits in mDirtyFlags and request a rebind. executeBindings takes those bits, re-registers the
 * observer on the current isLoggedIn and applies the visibilities. Click listeners carry ids 1 and
 * 2, which _internalCallbackOnClick switches on.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ItemHomePurchaseHistoryNotFoundBindingImpl extends ItemHomePurchaseHistoryNotFoundBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views, placed in slots 3 to 7 of the bindings array; slot 0 is the root, and
        // slots 1 and 2 are the two buttons, the only views with expressions.
        sViewsWithIds.put(R.id.empty_text, 3);
        sViewsWithIds.put(R.id.description_text, 4);
        sViewsWithIds.put(R.id.empty_image, 5);
        sViewsWithIds.put(R.id.help_title, 6);
        sViewsWithIds.put(R.id.help_list, 7);
    }
    /**
     * Bit 0x1 marks a change in isLoggedIn, 0x2 a new viewModel and 0x4 a full rebind; the -1
     * lasts only until invalidateAll in the constructor sets 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;

    public ItemHomePurchaseHistoryNotFoundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views in total: the root, the two buttons and the five id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemHomePurchaseHistoryNotFoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One LiveData slot, slot 0, which is used for isLoggedIn.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        this.loginButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.updateButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        mCallback75 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because it lies inside mask 0x7 as well as the listener mask
                // 0x4.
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
        // 43 is the viewModel id; any other id returns false and stores nothing.
        boolean variableSet = true;
        // 43: viewModel
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings fetch isLoggedIn from the new view model and move the
            // slot 0 observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed LiveData; any other slot returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoggedIn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole value
    private boolean onChangeViewModelIsLoggedIn(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Any bit in mask 0x7 recomputes both button visibilities.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change made during this pass
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsLoggedInGetValue = null;
        boolean viewModelIsLoggedInGetValueBoolean = false;
        int viewModelIsLoggedInViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoggedIn = null;
        int viewModelIsLoggedInViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isLoggedIn
                    viewModelIsLoggedIn = viewModel.getIsLoggedIn();
                }
                // With a null viewModel or a null LiveData, slot 0 observes nothing and the
                // logged-in value falls back to false.
                updateLiveDataRegistration(0, viewModelIsLoggedIn);


                if (viewModelIsLoggedIn != null) {
                    // read viewModel.isLoggedIn.getValue()
                    viewModelIsLoggedInGetValue = viewModelIsLoggedIn.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoggedIn.getValue())
                viewModelIsLoggedInGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoggedInGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelIsLoggedInGetValueBoolean) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoggedIn.getValue()) ? View.GONE : View.VISIBLE
                viewModelIsLoggedInViewGONEViewVISIBLE = ((viewModelIsLoggedInGetValueBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoggedIn.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsLoggedInViewVISIBLEViewGONE = ((viewModelIsLoggedInGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full rebind; they look up mViewModel when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.loginButton.setOnClickListener(mCallback75);
            this.updateButton.setOnClickListener(mCallback74);
        }
        // Example: if isLoggedIn is true, loginButton is hidden and updateButton shown; false,
        // null or no view model shows loginButton and hides updateButton, so exactly one of them
        // is visible.
        if ((dirtyFlags & 0x7L) != 0) {

            this.loginButton.setVisibility(viewModelIsLoggedInViewGONEViewVISIBLE);
            this.updateButton.setVisibility(viewModelIsLoggedInViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model the click is dropped. Id 1 (updateButton) calls
        // onClickUpdatePurchaseHistory and id 2 (loginButton) calls onClickLogin.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickUpdatePurchaseHistory();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickLogin();
                }
                break;
            }
        }
    }
}
