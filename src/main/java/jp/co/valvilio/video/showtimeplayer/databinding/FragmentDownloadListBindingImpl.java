/*
 * Keeps the download list screen's two page arrows and its progress overlay in step with a
 * DownloadListViewModel. The model arrives through setViewModel or setVariable, which flags it and
 * requests a rebind. executeBindings then reads the model's enablePrevPageButton, loadingState and
 * enableNextPageButton LiveData, registers them under local field ids 0, 1 and 2, and writes
 * enabled state and visibility to the views. Each later LiveData change comes back through
 * onFieldChange, which sets one bit in mDirtyFlags so the next pass touches only the views tied to
 * that bit. After construction every access to mDirtyFlags holds the lock on this object.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentDownloadListBindingImpl extends FragmentDownloadListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array. These views fill indices 4 to 10, next
        // to the root at 0 and the views at 1 to 3, which are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pull_to_refresh, 4);
        sViewsWithIds.put(R.id.total_download_count_text_layout, 5);
        sViewsWithIds.put(R.id.total_download_count_text, 6);
        sViewsWithIds.put(R.id.page_navigation_layout, 7);
        sViewsWithIds.put(R.id.page_indicator_layout, 8);
        sViewsWithIds.put(R.id.page_indicator_text, 9);
        sViewsWithIds.put(R.id.download_list, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Has mapBindings walk the root's view tree into an 11-slot array, indices 0 to 10, which the
     * private constructor then casts into the view fields.
     */
    public FragmentDownloadListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, one slot per LiveData registered in executeBindings. The
        // cast order fixes which array slot feeds each superclass view field, so reordering it
        // would attach the wrong views.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.backPageArrow.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextPageArrow.setTag(null);
        this.progressLayout.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones starting flags with the catch-all bit and schedules the first
        // pass, so the views are filled even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 sits inside every view mask (0x19, 0x1a, 0x1c), so all three views are
                // refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a requested rebind until executeBindings consumes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 43 is handled, the same id setViewModel notifies. Any other id returns false to
        // signal that the variable is not part of this layout.
        if (43 == variableId) {
            // A null model passes the cast, but an object of another type throws
            // ClassCastException.
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel ViewModel) {
        // The model is stored before flagging so the scheduled pass reads it. 0x8 lies in all
        // three view masks, so a new model refreshes every view and moves all three LiveData
        // registrations to its sources.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for the prev button, 1
        // for the loading state, 2 for the next button. A true result makes the base class
        // schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnablePrevPageButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
            case 2 :
                return onChangeViewModelEnableNextPageButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnablePrevPageButton(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnablePrevPageButton, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, marks the slot dirty; other ids
        // schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableNextPageButton(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEnableNextPageButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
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
            // Snapshot and clear happen in one locked step, so a change that arrives while views
            // are being written sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read of the model keeps the whole pass on the same reference even if
        // setViewModel runs meanwhile.
        jp.co.valvilio.video.showtimeplayer.ui.downloadlist.viewmodel.DownloadListViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> viewModelLoadingState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnablePrevPageButton = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEnableNextPageButton = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnableNextPageButton = null;
        boolean viewModelLoadingStateDatabindingEnabled = false;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState viewModelLoadingStateValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnablePrevPageButton = null;
        java.lang.Boolean viewModelEnablePrevPageButtonGetValue = null;
        int viewModelLoadingStateDatabindingEnabledViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelEnableNextPageButtonGetValue = null;
        boolean viewModelLoadingStateBeginLoadingNonCancelable = false;

        // 0x1f covers the five input bits 0x1 to 0x10; with none of them set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x19 = prev-button LiveData (0x1) | model (0x8) | catch-all (0x10).
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.enablePrevPageButton
                            viewModelEnablePrevPageButton = viewModel.getEnablePrevPageButton();
                        }
                        // Points slot 0 at the current LiveData, or at none when the model or its
                        // LiveData is null. The slot number must match the case in onFieldChange.
                        updateLiveDataRegistration(0, viewModelEnablePrevPageButton);

                        if (viewModelEnablePrevPageButton != null) {
                            viewModelEnablePrevPageButtonGetValue = viewModelEnablePrevPageButton.getValue();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enablePrevPageButton.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelEnablePrevPageButton = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnablePrevPageButtonGetValue);
                }
                // 0x1a = loading-state LiveData (0x2) | model | catch-all.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loadingState
                            viewModelLoadingState = viewModel.getLoadingState();
                        }
                        updateLiveDataRegistration(1, viewModelLoadingState);

                        if (viewModelLoadingState != null) {
                            // read viewModel.loadingState.getValue()
                            viewModelLoadingStateValue = viewModelLoadingState.getValue();
                        }

                        // A null state leaves the flag false; only the Loading subtype sets it.
                        if (viewModelLoadingStateValue != null) {
                            // read viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading
                            viewModelLoadingStateDatabindingEnabled = viewModelLoadingStateValue instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading;
                        }
                    // Records the branch in the local copy: 0x40 for Loading, 0x20 otherwise. The
                    // 0x20 bit gates the LoadingNonCancelable test below.
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelLoadingStateDatabindingEnabled) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                }
                // 0x1c = next-button LiveData (0x4) | model | catch-all, handled like the prev
                // button but in slot 2.
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.enableNextPageButton
                            viewModelEnableNextPageButton = viewModel.getEnableNextPageButton();
                        }
                        updateLiveDataRegistration(2, viewModelEnableNextPageButton);

                        if (viewModelEnableNextPageButton != null) {
                            viewModelEnableNextPageButtonGetValue = viewModelEnableNextPageButton.getValue();
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.enableNextPageButton.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelEnableNextPageButton = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableNextPageButtonGetValue);
                }
        }

        // the non-cancelable check is only needed when the state is not Loading
        if ((dirtyFlags & 0x20L) != 0) {
                if (viewModelLoadingStateValue != null) {
                    // read viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.LoadingNonCancelable
                    viewModelLoadingStateBeginLoadingNonCancelable = viewModelLoadingStateValue instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.LoadingNonCancelable;
                }
        }

        // Trace: Loading sets the flag true here and gives VISIBLE. LoadingNonCancelable arrives
        // with the flag false but already set true by the 0x20 block, so it also gives VISIBLE.
        // Any other or null state stays false and gives GONE.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModelLoadingStateDatabindingEnabled) {
                viewModelLoadingStateBeginLoadingNonCancelable = true;
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelLoadingStateBeginLoadingNonCancelable) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // progress is shown while Loading or LoadingNonCancelable
                viewModelLoadingStateDatabindingEnabledViewVISIBLEViewGONE = ((viewModelLoadingStateBeginLoadingNonCancelable) ? (View.VISIBLE) : (View.GONE));
        }
        // Each view is written only when its own mask matches, so a loading-state change alone
        // leaves both arrows untouched.
        if ((dirtyFlags & 0x19L) != 0) {
            this.backPageArrow.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnablePrevPageButton);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.nextPageArrow.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelEnableNextPageButton);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.progressLayout.setVisibility(viewModelLoadingStateDatabindingEnabledViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enablePrevPageButton
        flag 1 (0x2L): viewModel.loadingState
        flag 2 (0x4L): viewModel.enableNextPageButton
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.loadingState.getValue() is not Loading
        flag 6 (0x40L): viewModel.loadingState.getValue() is Loading
        flag 7 (0x80L): progressLayout GONE
        flag 8 (0x100L): progressLayout VISIBLE
    flag mapping end*/
}
