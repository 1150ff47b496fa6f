/*
 * Binds the favorite-list layout to its view model. The progress frame follows the loading state,
 * an error panel with two text views follows the error event, and the refresh button calls
 * loadFirstPage. setViewModel and the two observed LiveData sources set bits in mDirtyFlags and
 * request a rebind. executeBindings then recomputes only the views whose bits are set. The bits
 * are 0x1 for loading state, 0x2 for the error event, 0x4 for the view model and 0x8 for full
 * invalidation, so the mask 0xd selects loading work and 0xe selects error work.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentFavoriteListBindingImpl extends FragmentFavoriteListBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views carry ids, so they fill slots 6 and 7 of the bindings array by id rather
        // than by tag.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 6);
        sViewsWithIds.put(R.id.favourite_recycler_view, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mRefreshClickCallback;

    public FragmentFavoriteListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: 0 is the root, 1 the error panel, 2 and 3 the message and
        // title texts, 4 the refresh button, 5 the progress frame, and 6 and 7 the views matched
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFavoriteListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: slot 0 is the loading state and slot 1 the error event.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            );
        this.errorCodeRefreshButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.progressLayout.setTag(null);
        setRootTag(root);
        // listeners
        mRefreshClickCallback = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // The click listener is created once, with source id 1, before the first rebind; it
        // forwards clicks to _internalCallbackOnClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Because both masks 0xd and 0xe include 0x8, the first pass computes every view;
                // bit 0x8 alone also attaches the click listener.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot: 0 is the loading state and 1 the error event; each
        // marks its own dirty bit and returns true for fieldId 0.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
            case 1 :
                return onChangeViewModelErrorEvent((androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListErrorEvent>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorEvent(androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListErrorEvent> viewModelErrorEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 43 is the only variable and goes to setViewModel; any other id returns false.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new model refreshes the loading and error
            // views but does not rebind the click listener, which reads mViewModel at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed in one locked step, so bits set while this pass runs
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel viewModel = mViewModel;
        java.lang.String viewModelErrorEventGetErrorMessage = null;
        java.lang.String viewModelErrorEventGetErrorTitle = null;
        int errorLayoutVisibility = 0;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState viewModelLoadingStateGetValue = null;
        jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListErrorEvent viewModelErrorEventGetValue = null;
        androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListErrorEvent> viewModelErrorEvent = null;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> viewModelLoadingState = null;
        boolean viewModelErrorEventGetErrorMessageIsEmpty = false;
        int viewModelLoadingStateIsLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelErrorEventGetErrorTitleIsEmpty = false;
        boolean errorTextsAreEmpty = false;
        boolean viewModelLoadingStateIsLoading = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Loading work runs for bit 0x1, 0x4 or 0x8, so a change in the error event alone
            // leaves the progress frame untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getLoadingState()
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                // A null LiveData here also leaves the value null, so the progress frame becomes
                // GONE.
                updateLiveDataRegistration(0, viewModelLoadingState);


                if(viewModelLoadingState != null) {
                    // read viewModel.loadingState.getValue()
                    viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
                }


                // read viewModel.loadingState.getValue() is Loading
                viewModelLoadingStateIsLoading = (viewModelLoadingStateGetValue) instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading;
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelLoadingStateIsLoading) {
                            // Bits 0x80 and 0x40 record the branch taken but are not read again.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.loadingState.getValue() is Loading ? View.VISIBLE : View.GONE
                viewModelLoadingStateIsLoadingViewVISIBLEViewGONE = ((viewModelLoadingStateIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Error work runs for bit 0x2, 0x4 or 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getErrorEvent()
                    viewModelErrorEvent = viewModel.getErrorEvent();
                }
                updateLiveDataRegistration(1, viewModelErrorEvent);


                if(viewModelErrorEvent != null) {
                        // read viewModel.errorEvent.getValue()
                        viewModelErrorEventGetValue = viewModelErrorEvent.getValue();
                }


                // A null event leaves both texts null; the text views are then set to null, and
                // the message does not count as empty.
                if(viewModelErrorEventGetValue != null) {
                        // read viewModel.errorEvent.getValue().getErrorMessage()
                        viewModelErrorEventGetErrorMessage = viewModelErrorEventGetValue.getErrorMessage();
                        // read viewModel.errorEvent.getValue().getErrorTitle()
                        viewModelErrorEventGetErrorTitle = viewModelErrorEventGetValue.getErrorTitle();
                }


                    // read viewModel.errorEvent.getValue().getErrorMessage().isEmpty()
                    viewModelErrorEventGetErrorMessageIsEmpty = (viewModelErrorEventGetErrorMessage) != null ? (viewModelErrorEventGetErrorMessage).isEmpty() : false;
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelErrorEventGetErrorMessageIsEmpty) {
                            // Bit 0x200 marks an empty message and gates the title check below;
                            // 0x100 marks a non-empty one.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
        }

        // the title is only checked when the message is empty
        if ((dirtyFlags & 0x200L) != 0 && viewModelErrorEventGetErrorTitle != null) {
            // read viewModel.errorEvent.getValue().getErrorTitle().isEmpty()
            viewModelErrorEventGetErrorTitleIsEmpty = viewModelErrorEventGetErrorTitle.isEmpty();
        }

        // Example: with message "" and title "", bit 0x200 is set, the title's isEmpty is true,
        // errorTextsAreEmpty is true and the panel is GONE; with message "abc", bit 0x100 is set,
        // the title is never checked, and the panel is VISIBLE.
        if ((dirtyFlags & 0xeL) != 0) {

            // read getErrorMessage().isEmpty() ? getErrorTitle().isEmpty() : false
            errorTextsAreEmpty = ((viewModelErrorEventGetErrorMessageIsEmpty) ? (viewModelErrorEventGetErrorTitleIsEmpty) : (false));
            if((dirtyFlags & 0xeL) != 0) {
                if(errorTextsAreEmpty) {
                        // Bits 0x20 and 0x10 record the branch taken but are not read again.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (getErrorMessage().isEmpty() && getErrorTitle().isEmpty()) ? View.GONE : View.VISIBLE
                errorLayoutVisibility = ((errorTextsAreEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Only full invalidation attaches the listener; later passes skip it because the same
        // listener object stays in place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.errorCodeRefreshButton.setOnClickListener(mRefreshClickCallback);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The panel visibility and both texts are applied together under the error mask, so
            // they always come from the same event value.
            this.mboundView1.setVisibility(errorLayoutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelErrorEventGetErrorMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelErrorEventGetErrorTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressLayout.setVisibility(viewModelLoadingStateIsLoadingViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.co.valvilio.video.showtimeplayer.ui.favoritelist.viewmodel.FavoriteListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is copied to a local first, so a concurrent setViewModel cannot null it
        // between this check and the call; sourceId is not read, and a click before any view model
        // is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.loadFirstPage();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
