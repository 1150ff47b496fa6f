/*
 * Binds the license-update-or-delete-file dialog to a download model, a fetch-success flag and a
 * view model. Setting any of the three, a change in the view model's loadingState LiveData, or a
 * call to invalidateAll sets one bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits and recomputes only the outputs they feed. The model and flag choose
 * the title and description text, the visibility of the update-license, resume and stop buttons,
 * and the remove-or-cancel label. The load state shows or hides an overlay, and slot 0 carries the
 * LiveData's changes back through onFieldChange.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel;
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.download.fragment.DownloadUpdateLicenseDeviceLimitDialogFragment;
import jp.co.valvilio.video.showtimeplayer.util.extension.TextViewExtensionKt;

public class FragmentDownloadLicenseUpdateOrDeleteFileDialogBindingImpl extends FragmentDownloadLicenseUpdateOrDeleteFileDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bindings take slots 8 to 11; slots 0 to 7 hold the root and the
     * views the bindings write to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 8);
        sViewsWithIds.put(R.id.button_container, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.dialog_close_button, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Overlay at slot 7, shown while the view model reports either kind of load.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;

    /**
     * 12 slots: the root, seven bound views and four views looked up by id.
     */
    public FragmentDownloadLicenseUpdateOrDeleteFileDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadLicenseUpdateOrDeleteFileDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the title, 2 the description, 3 update license, 4 resume, 5 stop and 6
        // remove-or-cancel; 8 to 11 are the card, button container, divider and close button.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        // Clears the marker tags on each bound view once mapBindings has captured it.
        this.description.setTag(null);
        this.downloadRemoveFileOrCancelDownloadButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.resumeDownloadButton.setTag(null);
        this.stopDownloadButton.setTag(null);
        this.title.setTag(null);
        this.updateLicenseButton.setTag(null);
        setRootTag(root);
        // The first pass runs with every variable null: both model flags and success are false.
        // That leaves update, resume and stop GONE, the cancel label on the remove button, and the
        // overlay GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit; assigning it replaces the all-ones start value
                // so only bits the masks know remain.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means some bit still waits for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller sees the value was not used.
        boolean variableSet = true;
        // binding ids: 26 model, 22 isSuccessDownloadedLimitInfoFetching, 43 viewModel
        if (26 == variableId) {
            setModel((jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel) variable);
        }
        else if (22 == variableId) {
            setIsSuccessDownloadedLimitInfoFetching((java.lang.Boolean) variable);
        }
        else if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable jp.co.valvilio.video.showtimeplayer.data.model.donwload.DownloadModel Model) {
        // 0x2 is in both masks 0x16 and 0x12, so a new model recomputes texts, button visibility
        // and the remove-or-cancel label.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setIsSuccessDownloadedLimitInfoFetching(@Nullable java.lang.Boolean IsSuccessDownloadedLimitInfoFetching) {
        // 0x4 is in 0x16 but not 0x12, so this flag never changes the remove-or-cancel label.
        this.mIsSuccessDownloadedLimitInfoFetching = IsSuccessDownloadedLimitInfoFetching;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel ViewModel) {
        // 0x8 is only in 0x19, so a new view model recomputes just the overlay and re-registers
        // the LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading-state LiveData registered in executeBindings; other slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true asks for a rebind; a non-zero field id leaves the flags untouched.
     */
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelLoadingState, int fieldId) {
        // field id 0 means the whole object changed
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
            // Snapshot and clear under the lock, so a change during this pass sets new bits and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DownloadModel model = mModel;
        Boolean isSuccessDownloadedLimitInfoFetchingBox = mIsSuccessDownloadedLimitInfoFetching;
        BaseViewModel viewModel = mViewModel;
        boolean modelIsCompleteDownload = false;
        boolean modelHasUserStoppedDownload = false;
        boolean isSuccessDownloadedLimitInfoFetching = false;
        String downloadRemoveFileOrCancelDownloadButtonAndroidStringDownloadModalRemoveFileDownloadDownloadRemoveFileOrCancelDownloadButtonAndroidStringDownloadModalCancel = null;
        LiveData<BaseViewModel.LoadState> viewModelLoadingState = null;
        BaseViewModel.LoadState viewModelLoadingStateValue = null;
        boolean viewModelLoadingStateLoadingStateLoadingLoadingBoolean = false;
        boolean viewModelLoadingStateLoadingStateLoadingLoadingNonCancelableBoolean = false;
        boolean viewModelLoadingStateIsAnyLoading = false;
        boolean modelIsCompleteOrStopped = false;
        boolean isSuccessAndModelIsCompleteDownload = false;
        boolean isSuccessAndModelHasUserStoppedDownload = false;
        int updateLicenseButtonVisibility = 0;
        int resumeDownloadButtonVisibility = 0;
        int stopDownloadButtonVisibility = 0;
        int viewModelLoadingStateLoadingStateLoadingLoadingNonCancelableViewVISIBLEViewGONE = 0;

        // 0x16 is model, success flag or invalidate-all, the inputs of every model-driven output.
        if ((dirtyFlags & 0x16L) != 0) {



                // With no model, both completed and stopped stay false, as for a running download.
                if (model != null) {
                    // read model.completeDownload
                    modelIsCompleteDownload = model.isCompleteDownload();
                    // read model.hasUserStoppedDownload
                    modelHasUserStoppedDownload = model.hasUserStoppedDownload();
                }
            // Bits from 0x20 up record branch outcomes in the local copy only; 0x20 and 0x80 are
            // read back later in this method.
            if((dirtyFlags & 0x12L) != 0) {
                    dirtyFlags |= modelIsCompleteDownload ? 0x400000L : 0x200000L;
            }
            if((dirtyFlags & 0x16L) != 0) {
                    dirtyFlags |= modelHasUserStoppedDownload ? 0x1000000L : 0x800000L;
            }

                // safeUnbox turns a null flag into false.
                isSuccessDownloadedLimitInfoFetching = ViewDataBinding.safeUnbox(isSuccessDownloadedLimitInfoFetchingBox);
            if((dirtyFlags & 0x16L) != 0) {
                    dirtyFlags |= isSuccessDownloadedLimitInfoFetching ? (0x400L | 0x100000L) : (0x200L | 0x80000L);
            }
            if((dirtyFlags & 0x80L) != 0) {
                    dirtyFlags |= isSuccessDownloadedLimitInfoFetching ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x12L) != 0) {
                // a finished download can be removed, an unfinished one cancelled
                downloadRemoveFileOrCancelDownloadButtonAndroidStringDownloadModalRemoveFileDownloadDownloadRemoveFileOrCancelDownloadButtonAndroidStringDownloadModalCancel = ((modelIsCompleteDownload) ? (downloadRemoveFileOrCancelDownloadButton.getResources().getString(R.string.download_modal_remove_file))
                    : (downloadRemoveFileOrCancelDownloadButton.getResources().getString(R.string.download_modal_cancel)));
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {



                // Reached when the LiveData changed, the view model was replaced or everything was
                // invalidated.
                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                // Moves the slot-0 observer to the current view model's LiveData, or drops it when
                // there is none.
                updateLiveDataRegistration(0, viewModelLoadingState);


                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.value
                    viewModelLoadingStateValue = viewModelLoadingState.getValue();
                }


                // Only Loading is tested here; the non-cancelable test waits for the 0x20 bit
                // below.
                if (viewModelLoadingStateValue != null) {
                    viewModelLoadingStateLoadingStateLoadingLoadingBoolean = viewModelLoadingStateValue instanceof BaseViewModel.LoadState.Loading;
                }
            // 0x40 marks Loading and 0x20 marks anything else, and 0x20 is what allows the later
            // LoadingNonCancelable check.
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelLoadingStateLoadingStateLoadingLoadingBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        if ((dirtyFlags & 0x16L) != 0) {
                // With success true, completed true and stopped false, update license is VISIBLE
                // and resume is GONE; with success false, both are GONE whatever the model says.
                isSuccessAndModelIsCompleteDownload = isSuccessDownloadedLimitInfoFetching ? modelIsCompleteDownload : false;
                isSuccessAndModelHasUserStoppedDownload = isSuccessDownloadedLimitInfoFetching ? modelHasUserStoppedDownload : false;
                modelIsCompleteOrStopped = modelHasUserStoppedDownload || modelIsCompleteDownload;
            if((dirtyFlags & 0x16L) != 0) {
                    dirtyFlags |= isSuccessAndModelIsCompleteDownload ? 0x40000L : 0x20000L;
            }
            if((dirtyFlags & 0x16L) != 0) {
                    dirtyFlags |= isSuccessAndModelHasUserStoppedDownload ? 0x4000L : 0x2000L;
            }
            if((dirtyFlags & 0x16L) != 0) {
                // 0x80 means neither completed nor stopped, and the stop-button rule reads it
                // below.
                if(modelIsCompleteOrStopped) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                updateLicenseButtonVisibility = isSuccessAndModelIsCompleteDownload ? android.view.View.VISIBLE : android.view.View.GONE;
                resumeDownloadButtonVisibility = isSuccessAndModelHasUserStoppedDownload ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // the non-cancelable state is only checked when the state is not plain loading
        if ((dirtyFlags & 0x20L) != 0 && viewModelLoadingStateValue != null) {
                // A Loading value skips this test and leaves this flag false, yet the overlay
                // still shows through the Loading flag.
                viewModelLoadingStateLoadingStateLoadingLoadingNonCancelableBoolean = viewModelLoadingStateValue instanceof BaseViewModel.LoadState.LoadingNonCancelable;
        }

        if ((dirtyFlags & 0x19L) != 0) {
                // Loading or LoadingNonCancelable gives VISIBLE; a null or any other value gives
                // GONE.
                viewModelLoadingStateIsAnyLoading = viewModelLoadingStateLoadingStateLoadingLoadingBoolean || viewModelLoadingStateLoadingStateLoadingLoadingNonCancelableBoolean;
            if((dirtyFlags & 0x19L) != 0) {
                    dirtyFlags |= viewModelLoadingStateIsAnyLoading ? 0x10000L : 0x8000L;
            }
                viewModelLoadingStateLoadingStateLoadingLoadingNonCancelableViewVISIBLEViewGONE = viewModelLoadingStateIsAnyLoading ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Trace: with completed false, stopped false and success true, 0x80 is set and !success is
        // false, so stop is VISIBLE. A completed, stopped or unfetched download gives GONE.
        if ((dirtyFlags & 0x16L) != 0) {
                // stopping is offered only for a running download once the limit info was fetched
                stopDownloadButtonVisibility = modelIsCompleteOrStopped ? android.view.View.GONE
                    : (((dirtyFlags & 0x80L) != 0 && !isSuccessDownloadedLimitInfoFetching) ? android.view.View.GONE : android.view.View.VISIBLE);
        }

        // Runs when the model, the success flag or everything changed, writing texts and
        // visibilities together.
        if ((dirtyFlags & 0x16L) != 0) {
            // setDownloadModalButtonText picks the text from the ButtonType and the three flags;
            // title and description go through the same call.
            TextViewExtensionKt.setDownloadModalButtonText(this.description, DownloadUpdateLicenseDeviceLimitDialogFragment.ButtonType.DESCRIPTION,
                    modelIsCompleteDownload, modelHasUserStoppedDownload, isSuccessDownloadedLimitInfoFetching);
            this.resumeDownloadButton.setVisibility(resumeDownloadButtonVisibility);
            this.stopDownloadButton.setVisibility(stopDownloadButtonVisibility);
            TextViewExtensionKt.setDownloadModalButtonText(this.title, DownloadUpdateLicenseDeviceLimitDialogFragment.ButtonType.TITLE,
                    modelIsCompleteDownload, modelHasUserStoppedDownload, isSuccessDownloadedLimitInfoFetching);
            this.updateLicenseButton.setVisibility(updateLicenseButtonVisibility);
        }
        // Only a model change or invalidate-all rewrites the label, matching the 0x12 mask used to
        // compute it.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.downloadRemoveFileOrCancelDownloadButton, downloadRemoveFileOrCancelDownloadButtonAndroidStringDownloadModalRemoveFileDownloadDownloadRemoveFileOrCancelDownloadButtonAndroidStringDownloadModalCancel);
        }
        // Only the overlay's visibility is bound here; its clickability and focus are not changed
        // by this binding.
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView7.setVisibility(viewModelLoadingStateLoadingStateLoadingLoadingNonCancelableViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
