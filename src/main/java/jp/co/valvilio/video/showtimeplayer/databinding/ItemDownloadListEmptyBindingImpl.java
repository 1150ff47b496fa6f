/*
 * Binds an empty-download-list row to a DownloadListViewModel: the login button's visibility
 * follows the Boolean LiveData returned by getVisibleLoginButton(), and its clicks go back to the
 * view model. Setting the view model sets dirty bit 0x2, a change of that LiveData sets bit 0x1,
 * and a full invalidation sets bit 0x4. Each of these requests a rebind. executeBindings then
 * takes and clears the bits under the object lock and applies only the view updates those bits
 * call for. The click listener is attached only on a full invalidation.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

/**
 * Binds the empty download list item. The login button shows only while the view model's
 * loginRequired value is true, and a click reaches _internalCallbackOnClick, which calls openLogin().
 */
public class ItemDownloadListEmptyBindingImpl extends ItemDownloadListEmptyBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots 2 to 4. The root (slot 0) and the login button (slot
     * 1) are located through their layout tags, which the constructor then clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_favourite_icon, 2);
        sViewsWithIds.put(R.id.empty_favourite_text_1, 3);
        sViewsWithIds.put(R.id.empty_favourite_text_2, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ItemDownloadListEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the login button and the three views listed in sViewsWithIds. The
        // filled array is handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDownloadListEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: the single LiveData slot 0 used by
        // updateLiveDataRegistration. Array indices pair views with base-class fields, so
        // bindings[1] becomes emptyFavouriteLoginButton.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.emptyFavouriteLoginButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4, so the first executeBindings both attaches the click listener and computes
        // the button's visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. Bit 0x4 alone passes the 0x7 visibility check and the
                // 0x4 listener check, so any pending bits it replaces are covered anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the view model's variable id, the same id setViewModel announces. Any other id
        // returns false, telling the caller the variable was not taken.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next bind re-read and re-observe the LiveData. The click listener
            // is not re-attached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so only its changes are handled. Any other
                // slot returns false and causes no rebind.
                return onChangeViewModelLoginRequired((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoginRequired(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoginRequired, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the binding dirty. Returning
        // true tells the base class a rebind is needed.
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
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLoginRequiredGetValue = null;
        int viewModelLoginRequiredViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoginRequired = null;

        // Mask 0x7 covers all three sources, so any one of them recomputes the visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loginRequired
                    viewModelLoginRequired = viewModel.getVisibleLoginButton();
                }
                // Moves the observer in slot 0 to the current LiveData, or to null when there is
                // no view model. Later value changes then reach onFieldChange.
                updateLiveDataRegistration(0, viewModelLoginRequired);


                if (viewModelLoginRequired != null) {
                    // read viewModel.loginRequired.getValue()
                    viewModelLoginRequiredGetValue = viewModelLoginRequired.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loginRequired.getValue())
                viewModelLoginRequiredGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoginRequiredGetValue);
            // The branch taken is recorded in the local copy only: 0x10 for true, 0x8 for false.
            // mDirtyFlags is not touched.
            if((dirtyFlags & 0x7L) != 0) {
                // safeUnbox turns null into false. So a missing view model, a null LiveData or an
                // unset value gives GONE, and only true gives VISIBLE.
                if(viewModelLoginRequiredGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loginRequired.getValue()) ? View.VISIBLE : View.GONE
                viewModelLoginRequiredViewVISIBLEViewGONE = ((viewModelLoginRequiredGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only bit 0x4 (a full invalidation) attaches the listener. A new view model needs no new
        // listener because the callback reads mViewModel when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.emptyFavouriteLoginButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.emptyFavouriteLoginButton.setVisibility(viewModelLoginRequiredViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is copied into a local first, so the null check and the openLogin() call use
        // the same object even if setViewModel runs in between. sourceId is ignored because this
        // binding has one callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // With no view model set, a click does nothing.
            viewModel.openLogin();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
