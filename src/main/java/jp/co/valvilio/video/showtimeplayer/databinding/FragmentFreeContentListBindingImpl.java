/*
 * Binds the free-content list layout to a FreeContentListViewModel. The progress overlay follows
 * getLoadingState(), an error area shows the title and message of the current
 * FreeContentListErrorEvent, and the refresh button calls onClickReloadData. Observed changes, a
 * new view model and a full invalidation set bits 0x1, 0x2, 0x4 and 0x8 in mDirtyFlags.
 * executeBindings takes those bits, rereads only the affected LiveData, re-registers their
 * observers and updates the matching views. The error area's visibility depends on both texts, so
 * it is settled in a second step after the error section, with the local bit 0x200 carrying
 * whether the title was empty.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentFreeContentListBindingImpl extends FragmentFreeContentListBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 and 7 are found by id, and slots 0 to 5 come from the layout's tagged views. The
        // private constructor casts by these slot numbers.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 6);
        sViewsWithIds.put(R.id.search_result_list, 7);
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
    private final android.view.View.OnClickListener mCallback27;

    public FragmentFreeContentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFreeContentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed slots: 0 for the loading state and 1 for the error event,
        // the same ids used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            );
        // Binding tags are cleared once each view is captured, and the root gets the tag linking
        // it to this binding.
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
        mCallback27 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // Leaves 0x8 pending so the first pass sets every view and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing; pending bits are not lost because 0x8 lies inside
                // both the 0xd and 0xe masks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 43 returns false and leaves the view model unchanged.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentListViewModel ViewModel) {
        // Stored before the flag so the scheduled pass reads the new view model. Bit 0x4 reruns
        // both the loading and the error sections, but not the listener assignment, which needs
        // 0x8.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
            case 1 :
                return onChangeViewModelErrorEvent((androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentListErrorEvent>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelGetLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorEvent(androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentListErrorEvent> ViewModelErrorEvent, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, marks the binding dirty and returns
        // true so that a rebind is scheduled.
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
            // Cleared under the lock so that changes arriving mid-pass set new bits for another
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelErrorEventMessage = null;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> viewModelGetLoadingState = null;
        java.lang.String viewModelErrorEventTitle = null;
        androidx.lifecycle.LiveData viewModelErrorEvent = null;
        int viewModelErrorEventVisibility = 0;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState viewModelGetLoadingStateValue = null;
        boolean viewModelErrorEventTitleEmpty = false;
        boolean viewModelGetLoadingStateValueIsLoading = false;
        jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentListErrorEvent viewModelErrorEventValue = null;
        jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentListViewModel viewModel = mViewModel;
        boolean viewModelErrorEventMessageEmpty = false;
        int viewModelGetLoadingStateUiLoadingVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: a loading change alone gives dirtyFlags 0x1. 0x1 & 0xd is non-zero and 0x1
            // & 0xe is zero, so only progressLayout is touched.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLoadingState()
                    viewModelGetLoadingState = viewModel.getLoadingState();
                }
                // Passing null unregisters the observer from the previous view model's LiveData.
                updateLiveDataRegistration(0, viewModelGetLoadingState);

                if (viewModelGetLoadingState != null) {
                    // read viewModel.getLoadingState().getValue()
                    viewModelGetLoadingStateValue = viewModelGetLoadingState.getValue();
                }
                if (viewModelGetLoadingStateValue != null) {
                    // A null LiveData, a null value or any state other than LoadState.Loading
                    // gives GONE.
                    viewModelGetLoadingStateValueIsLoading = viewModelGetLoadingStateValue instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading;
                }
                if(viewModelGetLoadingStateValueIsLoading) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                viewModelGetLoadingStateUiLoadingVisibility = (viewModelGetLoadingStateValueIsLoading) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorEvent
                    viewModelErrorEvent = viewModel.getErrorEvent();
                }
                // Registering slot 1 here means a later change to the error event arrives through
                // onFieldChange with localFieldId 1.
                updateLiveDataRegistration(1, viewModelErrorEvent);

                if (viewModelErrorEvent != null) {
                    // read viewModel.errorEvent.getValue()
                    viewModelErrorEventValue = (jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentListErrorEvent) viewModelErrorEvent.getValue();
                }

                // A null event leaves both title and message null, and a null title counts as not
                // empty.
                if (viewModelErrorEventValue != null) {
                    // read viewModel.errorEvent.getValue().title
                    viewModelErrorEventTitle = viewModelErrorEventValue.getTitle();
                    // read viewModel.errorEvent.getValue().message
                    viewModelErrorEventMessage = viewModelErrorEventValue.getMessage();
                }
                if (viewModelErrorEventTitle != null) {
                    viewModelErrorEventTitleEmpty = viewModelErrorEventTitle.isEmpty();
                }
                // Bit 0x200 carries the result of the title check out of this block, so the
                // message check below runs only for an empty title.
                if(viewModelErrorEventTitleEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // The message is tested only when the title was empty. 0x200 can only be set inside the
        // 0xe block, so this never reads a message left unfetched in this pass.
        if ((dirtyFlags & 0x200L) != 0 && viewModelErrorEventMessage != null) {
            viewModelErrorEventMessageEmpty = viewModelErrorEventMessage.isEmpty();
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // the error area is hidden only when both title and message are empty
            if (!viewModelErrorEventTitleEmpty) {
                viewModelErrorEventMessageEmpty = false;
            }
            dirtyFlags |= (viewModelErrorEventMessageEmpty) ? 0x20L : 0x10L;
            viewModelErrorEventVisibility = (viewModelErrorEventMessageEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Assigned only on a full invalidation; the callback reads mViewModel at click time.
            this.errorCodeRefreshButton.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView1.setVisibility(viewModelErrorEventVisibility);
            // Both texts are set whenever the error section ran, and null values are passed on as
            // they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelErrorEventTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelErrorEventMessage);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressLayout.setVisibility(viewModelGetLoadingStateUiLoadingVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read when clicked; a null view model makes the click do nothing.
        jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClickReloadData();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
