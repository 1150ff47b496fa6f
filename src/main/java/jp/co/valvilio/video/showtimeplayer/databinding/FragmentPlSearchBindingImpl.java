/*
 * Binds a search screen layout to a PLSearchViewModel. Three LiveData values drive the views: the
 * empty flag shows or hides the empty-message layout, the load state shows or hides the loading
 * overlay, and the error text fills the error text view. Calling setViewModel, or a change in any
 * observed LiveData, sets bits in mDirtyFlags and asks for a rebind. executeBindings then takes
 * and clears those bits, re-reads only the values they select, re-registers the LiveData observers
 * on slots 0 to 2, and writes the views. The constructor captures every view once, from the array
 * that mapBindings fills.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentPlSearchBindingImpl extends FragmentPlSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // search_list has no binding expression, so it is listed here only to get a fixed slot
        // (index 4) in the bindings array; the superclass receives it as a RecyclerView.
        sViewsWithIds.put(R.id.search_list, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView errorTextView;
    @NonNull
    private final android.widget.FrameLayout loadingLayout;

    public FragmentPlSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots: indexes 0 to 3 hold the views tagged for binding (root, empty
        // message, error text, loading), and index 4 comes from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPlSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching the three LiveData slots used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // The layout tags only serve to locate views during mapBindings; resetting them to null
        // frees each view's tag once the reference is held.
        this.emptyMessageLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorTextView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.errorTextView.setTag(null);
        this.loadingLayout = (android.widget.FrameLayout) bindings[3];
        this.loadingLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view, even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which every mask in executeBindings contains (0x1f, 0x19, 0x1a,
                // 0x1c), so this single bit forces a full pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; only executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 43 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged; any other id returns false so the caller knows this layout lacks
        // that variable.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel.PLSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel.PLSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in masks 0x19, 0x1a and 0x1c, so a new view model makes all three LiveData be
            // read again and their observers be moved to the new instances.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is isEmptyVisible, 1 is
        // loadingState, 2 is errorText; unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEmptyVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEmptyVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEmptyVisible, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is selected only by mask 0x19, so just the empty-message visibility
                    // is recomputed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is selected only by mask 0x1a, so just the loading overlay is
                    // recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is selected only by mask 0x1c, so just the error text is re-read.
                    mDirtyFlags |= 0x4L;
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
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> viewModelLoadingState = null;
        boolean viewModelIsEmptyVisibleSafeUnbox = false;
        int viewModelIsEmptyVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorText = null;
        jp.co.valvilio.video.showtimeplayer.ui.plsearch.viewmodel.PLSearchViewModel viewModel = mViewModel;
        java.lang.String viewModelErrorTextGetValue = null;
        java.lang.Boolean viewModelIsEmptyVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEmptyVisible = null;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState viewModelLoadingStateGetValue = null;
        boolean viewModelLoadingStateIsLoading = false;
        int viewModelLoadingStateIsLoadingViewVISIBLEViewGONE = 0;

        // 0x1f covers flags 0 to 4, that is, any input at all.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 = isEmptyVisible (0x1) | viewModel (0x8) | full refresh (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isEmptyVisible
                    viewModelIsEmptyVisible = viewModel.isEmptyVisible();
                }
                // Registering slot 0 moves the observer to the current LiveData; with no view
                // model the value is null and the slot is left unobserved.
                updateLiveDataRegistration(0, viewModelIsEmptyVisible);

                if (viewModelIsEmptyVisible != null) {
                    // read viewModel.isEmptyVisible.getValue()
                    viewModelIsEmptyVisibleGetValue = viewModelIsEmptyVisible.getValue();
                }

                // safeUnbox maps null to false, so a missing view model or an unset value hides
                // the empty layout: null → false → View.GONE.
                viewModelIsEmptyVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyVisibleGetValue);
                if(viewModelIsEmptyVisibleSafeUnbox) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // read (viewModelIsEmptyVisible) ? (View.VISIBLE) : (View.GONE)
                viewModelIsEmptyVisibleViewVISIBLEViewGONE = ((viewModelIsEmptyVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1a = loadingState (0x2) | viewModel (0x8) | full refresh (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(1, viewModelLoadingState);

                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.getValue()
                    viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
                }

                // read viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading
                viewModelLoadingStateIsLoading = (viewModelLoadingStateGetValue) instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading;
                // Only a LoadState.Loading instance shows the overlay; any other state, or a null
                // value (instanceof is false for null), gives View.GONE.
                if(viewModelLoadingStateIsLoading) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                // read (viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading) ? (View.VISIBLE) : (View.GONE)
                viewModelLoadingStateIsLoadingViewVISIBLEViewGONE = ((viewModelLoadingStateIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0x1c = errorText (0x4) | viewModel (0x8) | full refresh (0x10); it lies inside 0x1f, so
        // it behaves the same as the nested checks above.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorText
                    viewModelErrorText = viewModel.getErrorText();
                }
                updateLiveDataRegistration(2, viewModelErrorText);

                if (viewModelErrorText != null) {
                    // read viewModel.errorText.getValue()
                    viewModelErrorTextGetValue = viewModelErrorText.getValue();
                }
        }
        // Each view is written under the same mask that guarded its read, so a view is touched
        // only when its input was re-read in this pass.
        if ((dirtyFlags & 0x19L) != 0) {
            this.emptyMessageLayout.setVisibility(viewModelIsEmptyVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The text is null when there is no view model, no errorText LiveData, or no value
            // yet.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorTextView, viewModelErrorTextGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Receives VISIBLE or GONE from the Loading test above; 0 (VISIBLE) is never used
            // unread, because this write shares mask 0x1a with that computation.
            this.loadingLayout.setVisibility(viewModelLoadingStateIsLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isEmptyVisible
        flag 1 (0x2L): viewModel.loadingState
        flag 2 (0x4L): viewModel.errorText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.isEmptyVisible.getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.isEmptyVisible.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
