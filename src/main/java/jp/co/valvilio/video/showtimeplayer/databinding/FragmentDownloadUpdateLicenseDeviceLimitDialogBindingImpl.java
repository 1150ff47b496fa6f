/*
 * Drives the license update dialog's loading overlay, the inner ConstraintLayout kept as
 * mboundView1, from the loadingState LiveData of a DownloadViewModel. setViewModel or setVariable
 * stores the model and requests a rebind. executeBindings reads the state, registers the LiveData
 * under local field id 0, and sets the overlay's visibility, clickability and focusability
 * together. Later state changes return through onFieldChange, which sets bit 0x1 in the
 * lock-guarded mDirtyFlags that each pass snapshots and clears.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentDownloadUpdateLicenseDeviceLimitDialogBindingImpl extends FragmentDownloadUpdateLicenseDeviceLimitDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 2 to 7. Slots 0 and 1 are the two ConstraintLayouts that the
        // constructor keeps as mboundView0 and mboundView1.
        sViewsWithIds.put(R.id.download_device_limit_text, 2);
        sViewsWithIds.put(R.id.download_update_license_button, 3);
        sViewsWithIds.put(R.id.download_delete_title, 4);
        sViewsWithIds.put(R.id.download_delete_description, 5);
        sViewsWithIds.put(R.id.download_delete_button, 6);
        sViewsWithIds.put(R.id.dialog_close_button, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentDownloadUpdateLicenseDeviceLimitDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots; for example, R.id.download_update_license_button maps to 3, so bindings[3]
        // becomes downloadUpdateLicenseButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadUpdateLicenseDeviceLimitDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the only observed slot is the loadingState LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 is the overlay that each pass writes; it is held only in this class, not in
        // the superclass fields.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit inside the 0x7 mask that guards all work, so the first
                // pass reads the state and sets the overlay even when no model is set.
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
        boolean variableSet = true;
        // Id 43 is the one setViewModel notifies; other ids return false.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel ViewModel) {
        // Stored before flagging so the scheduled pass sees it. 0x2 is inside 0x7, so a new model
        // re-reads loadingState and moves slot 0 to that model's LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; other slots return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelLoadingState, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, marks the state dirty. Returning true
        // makes the base class schedule a rebind.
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
            // Snapshot and clear happen under one lock, so a state change during the pass sets a
            // fresh bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> viewModelLoadingState = null;
        boolean viewModelLoadingStateDatabindingEnabled = false;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState viewModelLoadingStateValue = null;
        boolean viewModelLoadingStateBeginLoadingNonCancelable = false;
        boolean overlayClickable = false;
        int viewModelLoadingStateBeginLoadingNonCancelableBindingAdapterVisibleUtilsBooleanViewVISIBLEViewGONE = 0;

        // 0x7 = state LiveData (0x1) | model (0x2) | catch-all (0x4); any of them leads to the
        // same single read and write.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                // Points slot 0 at the current LiveData, or at none when the model or LiveData is
                // null. The id must match the case in onFieldChange.
                updateLiveDataRegistration(0, viewModelLoadingState);

                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.getValue()
                    viewModelLoadingStateValue = viewModelLoadingState.getValue();
                }

                // Both subtype tests run on one value. A null model, LiveData or value leaves both
                // false, which ends as GONE and not clickable.
                if (viewModelLoadingStateValue != null) {
                    // read viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading
                    viewModelLoadingStateDatabindingEnabled = viewModelLoadingStateValue instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading;
                    // read viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.LoadingNonCancelable
                    viewModelLoadingStateBeginLoadingNonCancelable = viewModelLoadingStateValue instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.LoadingNonCancelable;
                }
            // Bits 0x8 to 0x40 record which subtype branches were taken and exist only in the
            // local copy.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingStateDatabindingEnabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingStateBeginLoadingNonCancelable) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // only a non-cancelable load makes the overlay catch touches
                overlayClickable = viewModelLoadingStateBeginLoadingNonCancelable;
        }

        // Runs after overlayClickable was captured, so folding Loading into this variable makes
        // the overlay visible without making it clickable. For example, Loading gives VISIBLE and
        // not clickable, while LoadingNonCancelable gives VISIBLE, clickable and focusable.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModelLoadingStateDatabindingEnabled) {
                viewModelLoadingStateBeginLoadingNonCancelable = true;
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingStateBeginLoadingNonCancelable) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // overlay is shown while Loading or LoadingNonCancelable
                viewModelLoadingStateBeginLoadingNonCancelableBindingAdapterVisibleUtilsBooleanViewVISIBLEViewGONE = ((viewModelLoadingStateBeginLoadingNonCancelable) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // All three properties come from the same state value in the same pass.
            this.mboundView1.setClickable(overlayClickable);
            this.mboundView1.setFocusable(overlayClickable);
            this.mboundView1.setVisibility(viewModelLoadingStateBeginLoadingNonCancelableBindingAdapterVisibleUtilsBooleanViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.loadingState.getValue() is not Loading
        flag 4 (0x10L): viewModel.loadingState.getValue() is Loading
        flag 5 (0x20L): viewModel.loadingState.getValue() is not LoadingNonCancelable
        flag 6 (0x40L): viewModel.loadingState.getValue() is LoadingNonCancelable
        flag 7 (0x80L): overlay GONE
        flag 8 (0x100L): overlay VISIBLE
    flag mapping end*/
}
