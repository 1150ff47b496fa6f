/*
 * Drives an overlay layout from the loading states of two view models: the inner ConstraintLayout
 * is shown while either the download or the player info view model is loading, and it is clickable
 * and focusable only while one of them is in a non-cancelable load. Setters and LiveData callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock, reads each LoadingState LiveData, and re-registers it as an observed local
 * field. It then writes the three view properties, skipping the player info reads whenever the
 * download state already fixes the outcome.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity;

/**
 * Bits of mDirtyFlags: 0x1 is a change of the download LoadingState LiveData, 0x2 a change of the
 * player info LoadingState, 0x8 a replaced download view model, 0x10 a replaced player info view
 * model, and 0x20 full invalidation. The higher bits are only set on the local copy inside
 * executeBindings, to record which way each test went.
 */
public class FragmentSelectBitrateListBindingImpl extends FragmentSelectBitrateListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the container and list_view ids to slots 2 and 3 of the array that mapBindings
        // fills; slots 0 and 1 hold the two ConstraintLayouts that are found by their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.list_view, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentSelectBitrateListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the two tagged layouts and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSelectBitrateListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ListView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings located this view through its tag; the tag is reset to null once the
        // reference is kept.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, so the value becomes
        // just 0x20, which still falls inside every 0x3b test in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Dispatches by numeric variable id and returns false for ids this layout does not use.
        // Player type (33) is stored directly, without a dirty bit or a rebind request.
        boolean variableSet = true;
        if (33 == variableId) {
            this.mPlayerType = (PlayerViewActivity.PlayerType) variable;
        }
        else if (9 == variableId) {
            setDownloadViewModel((jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel) variable);
        }
        else if (32 == variableId) {
            setPlayerInfoViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDownloadViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel DownloadViewModel) {
        // Bit 0x8 makes the next executeBindings re-read the loading state from the new view
        // model; notifyPropertyChanged(9) reports the change of variable 9 to listeners on this
        // binding.
        this.mDownloadViewModel = DownloadViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setPlayerInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel PlayerInfoViewModel) {
        this.mPlayerInfoViewModel = PlayerInfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observed LiveData by the local field id under which
        // executeBindings registered it: 0 for the download state, 1 for the player info state. A
        // true result asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDownloadViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
            case 1 :
                return onChangePlayerInfoViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDownloadViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> DownloadViewModelLoadingState, int fieldId) {
        // fieldId 0 stands for a change of the LiveData value; any other id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayerInfoViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> PlayerInfoViewModelLoadingState, int fieldId) {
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
            // The flags are copied and cleared in one locked step, so a change arriving during
            // this pass sets fresh bits and leads to another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseViewModel downloadViewModel = mDownloadViewModel;
        BaseViewModel playerInfoViewModel = mPlayerInfoViewModel;
        boolean downloadViewModelLoadingStateGetValueIsLoading = false;
        boolean downloadViewModelLoadingStateGetValueIsLoadingNonCancelable = false;
        boolean downloadViewModelIsLoading = false;
        boolean playerInfoViewModelLoadingStateGetValueIsLoading = false;
        boolean playerInfoViewModelLoadingStateGetValueIsLoadingNonCancelable = false;
        boolean anyLoadingNonCancelable = false;
        boolean anyLoadingExceptPlayerInfoNonCancelable = false;
        boolean anyLoading = false;
        int anyLoadingVisibility = 0;
        LiveData<BaseViewModel.LoadState> downloadViewModelLoadingState = null;
        BaseViewModel.LoadState downloadViewModelLoadingState_value = null;
        LiveData<BaseViewModel.LoadState> playerInfoViewModelLoadingState = null;
        BaseViewModel.LoadState playerInfoViewModelLoadingState_value = null;

        if ((dirtyFlags & 0x3bL) != 0) {

                if (downloadViewModel != null) {
                    // read downloadViewModel.loadingState
                    downloadViewModelLoadingState = downloadViewModel.getLoadingState();
                }
                // Registering under local field 0 sends later value changes of this LiveData to
                // onChangeDownloadViewModelLoadingState. With a null view model the LiveData and
                // its value stay null, so both instanceof tests below yield false.
                updateLiveDataRegistration(0, downloadViewModelLoadingState);

                if (downloadViewModelLoadingState != null) {
                    // read downloadViewModel.loadingState.getValue()
                    downloadViewModelLoadingState_value = downloadViewModelLoadingState.getValue();
                }

                // read downloadViewModel.loadingState.getValue() instanceof BaseViewModel.LoadState.Loading
                downloadViewModelLoadingStateGetValueIsLoading = (downloadViewModelLoadingState_value) instanceof BaseViewModel.LoadState.Loading;
                // read downloadViewModel.loadingState.getValue() instanceof BaseViewModel.LoadState.LoadingNonCancelable
                downloadViewModelLoadingStateGetValueIsLoadingNonCancelable = (downloadViewModelLoadingState_value) instanceof BaseViewModel.LoadState.LoadingNonCancelable;
            if((dirtyFlags & 0x3bL) != 0) {
                if(downloadViewModelLoadingStateGetValueIsLoading) {
                        // 0x800/0x400 and 0x20000/0x10000 record on the local copy how each test
                        // came out; 0x10000 (download not non-cancelable) then decides whether
                        // player info is read for the non-cancelable result.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3bL) != 0) {
                if(downloadViewModelLoadingStateGetValueIsLoadingNonCancelable) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
            if ((dirtyFlags & 0x3bL) != 0) {

                    // the download view model is loading in either form
                    downloadViewModelIsLoading = ((downloadViewModelLoadingStateGetValueIsLoading) ? (true) : (downloadViewModelLoadingStateGetValueIsLoadingNonCancelable));
                if((dirtyFlags & 0x3bL) != 0) {
                    // 0x100 means the download view model is not loading in either form, the only
                    // case in which the player info Loading test further down runs.
                    if(downloadViewModelIsLoading) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }

        // the player info state is only read when the download view model does not already decide the result
        if ((dirtyFlags & 0x10000L) != 0) {

                if (playerInfoViewModel != null) {
                    // read playerInfoViewModel.loadingState
                    playerInfoViewModelLoadingState = playerInfoViewModel.getLoadingState();
                }
                // Local field 1 is used by each of the three player info reads in this method, so
                // whichever of them runs keeps the observer on the current player info LiveData.
                updateLiveDataRegistration(1, playerInfoViewModelLoadingState);

                if (playerInfoViewModelLoadingState != null) {
                    // read playerInfoViewModel.loadingState.getValue()
                    playerInfoViewModelLoadingState_value = playerInfoViewModelLoadingState.getValue();
                }

                // read playerInfoViewModel.loadingState.getValue() instanceof BaseViewModel.LoadState.LoadingNonCancelable
                playerInfoViewModelLoadingStateGetValueIsLoadingNonCancelable = (playerInfoViewModelLoadingState_value) instanceof BaseViewModel.LoadState.LoadingNonCancelable;
        }

            if ((dirtyFlags & 0x3bL) != 0) {

                    // non-cancelable loading blocks touches on the overlay
                    anyLoadingNonCancelable = ((downloadViewModelLoadingStateGetValueIsLoadingNonCancelable) ? (true) : (playerInfoViewModelLoadingStateGetValueIsLoadingNonCancelable));
                if((dirtyFlags & 0x3bL) != 0) {
                    if(anyLoadingNonCancelable) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }

        // Reached only when 0x100 was set above. Otherwise
        // playerInfoViewModelLoadingStateGetValueIsLoading stays false, which cannot change the OR
        // below because downloadViewModelIsLoading is then already true.
        if ((dirtyFlags & 0x100L) != 0) {

                if (playerInfoViewModel != null) {
                    // read playerInfoViewModel.loadingState
                    playerInfoViewModelLoadingState = playerInfoViewModel.getLoadingState();
                }
                updateLiveDataRegistration(1, playerInfoViewModelLoadingState);

                if (playerInfoViewModelLoadingState != null) {
                    // read playerInfoViewModel.loadingState.getValue()
                    playerInfoViewModelLoadingState_value = playerInfoViewModelLoadingState.getValue();
                }

                // read playerInfoViewModel.loadingState.getValue() instanceof BaseViewModel.LoadState.Loading
                playerInfoViewModelLoadingStateGetValueIsLoading = (playerInfoViewModelLoadingState_value) instanceof BaseViewModel.LoadState.Loading;
        }

            if ((dirtyFlags & 0x3bL) != 0) {

                    anyLoadingExceptPlayerInfoNonCancelable = ((downloadViewModelIsLoading) ? (true) : (playerInfoViewModelLoadingStateGetValueIsLoading));
                if((dirtyFlags & 0x3bL) != 0) {
                    if(anyLoadingExceptPlayerInfoNonCancelable) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
        // 0x40 means download is idle and player info is not in Loading, so its non-cancelable
        // test is still needed to finish anyLoading. If the 0x10000 block already ran, this reads
        // the same LiveData again and gets the same result.
        if ((dirtyFlags & 0x40L) != 0) {

                if (playerInfoViewModel != null) {
                    // read playerInfoViewModel.loadingState
                    playerInfoViewModelLoadingState = playerInfoViewModel.getLoadingState();
                }
                updateLiveDataRegistration(1, playerInfoViewModelLoadingState);

                if (playerInfoViewModelLoadingState != null) {
                    // read playerInfoViewModel.loadingState.getValue()
                    playerInfoViewModelLoadingState_value = playerInfoViewModelLoadingState.getValue();
                }

                // With a null value the flag keeps what the 0x10000 block stored, which for a null
                // value is also false.
                if (playerInfoViewModelLoadingState_value != null) {
                    // read playerInfoViewModel.loadingState.getValue() instanceof BaseViewModel.LoadState.LoadingNonCancelable
                    playerInfoViewModelLoadingStateGetValueIsLoadingNonCancelable = (playerInfoViewModelLoadingState_value) instanceof BaseViewModel.LoadState.LoadingNonCancelable;
                }
        }

            if ((dirtyFlags & 0x3bL) != 0) {

                    // the overlay is shown while either view model is loading
                    anyLoading = ((anyLoadingExceptPlayerInfoNonCancelable) ? (true) : (playerInfoViewModelLoadingStateGetValueIsLoadingNonCancelable));
                if((dirtyFlags & 0x3bL) != 0) {
                    if(anyLoading) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // Example: download idle and player info in LoadingNonCancelable sets 0x100
                    // and then 0x40, the 0x40 block finds LoadingNonCancelable, so anyLoading is
                    // true and the overlay is VISIBLE; with both states null it is GONE.
                    anyLoadingVisibility = ((anyLoading) ? (View.VISIBLE) : (View.GONE));
            }

        if ((dirtyFlags & 0x3bL) != 0) {

            // Only the inner layout from slot 1 is changed, and the root keeps its layout state.
            // During a cancelable load the overlay is visible but not clickable, so it does not
            // consume touches.
            this.mboundView1.setClickable(anyLoadingNonCancelable);
            this.mboundView1.setFocusable(anyLoadingNonCancelable);
            this.mboundView1.setVisibility(anyLoadingVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
