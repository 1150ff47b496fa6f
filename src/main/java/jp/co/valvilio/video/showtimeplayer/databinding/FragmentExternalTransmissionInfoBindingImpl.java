/*
 * Binds one fragment layout so that a frame layout is shown while the view model's loading state
 * holds a Loading value, and is hidden otherwise. The constructor maps the views from the root,
 * caches them and calls invalidateAll. setViewModel and LiveData change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings later consumes those bits, re-subscribes to
 * the loading LiveData and applies the visibility. Every access to mDirtyFlags inside the methods
 * is synchronized on this.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentExternalTransmissionInfoBindingImpl extends FragmentExternalTransmissionInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the list's view id to slot 2 of the bindings array, so mapBindings can find that
        // view by id rather than by a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.external_transmission_list, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Frame layout held in slot 1; its visibility is the only value this binding computes.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentExternalTransmissionInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root into an array of 3 slots: 0 is the root
        // constraint layout, 1 the frame layout, and 2 the recycler view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentExternalTransmissionInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the loading-state LiveData, slot 0, is
        // watched.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-invalidation bit and schedules the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means everything is stale, 0x1 marks a loading-state change and 0x2 a
                // new view model, so the mask 0x7 in executeBindings covers all three.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading-state LiveData registered in executeBindings; no other id
        // is observed, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelLoadingState, int fieldId) {
        // LiveData changes arrive with fieldId 0; returning true tells the caller that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 43 is accepted, and it is routed to setViewModel; any other id leaves state
        // untouched and returns false.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.ExternalTransmissionInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.ExternalTransmissionInfoViewModel ViewModel) {
        // The model is stored before the dirty bit is set, so the next executeBindings reads the
        // new one; notifyPropertyChanged reports the same id 43 that setVariable uses.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.aboutrakutentv.viewmodel.ExternalTransmissionInfoViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> viewModelLoadingState = null;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState viewModelLoadingStateGetValue = null;
        boolean viewModelLoadingStateGetValueIsLoading = false;
        int viewModelLoadingStateGetValueIsLoadingViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // With a null view model the LiveData stays null, and the frame ends up GONE.
            if (viewModel != null) {
                // read viewModel.getLoadingState()
                viewModelLoadingState = viewModel.getLoadingState();
            }
            // Registers the LiveData as local field 0 so that its changes come back through
            // onFieldChange; this runs on every pass because the view model, and so its LiveData,
            // may have been replaced.
            updateLiveDataRegistration(0, viewModelLoadingState);


            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingState != null) {
                    // read viewModel.loadingState.getValue()
                    viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
                }


                    // read viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading
                    viewModelLoadingStateGetValueIsLoading = (viewModelLoadingStateGetValue) instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading;
                if((dirtyFlags & 0x7L) != 0) {
                    // Bits 0x10 and 0x8 record which branch was taken; nothing later in this
                    // method reads them.
                    if(viewModelLoadingStateGetValueIsLoading) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading ? View.VISIBLE : View.GONE
                    viewModelLoadingStateGetValueIsLoadingViewVISIBLEViewGONE = ((viewModelLoadingStateGetValueIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, after setViewModel only bit 0x2 is set, which still passes the 0x7
            // mask, so the visibility is recomputed: VISIBLE for a Loading instance, and GONE for
            // any other value or for null.
            this.mboundView1.setVisibility(viewModelLoadingStateGetValueIsLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
