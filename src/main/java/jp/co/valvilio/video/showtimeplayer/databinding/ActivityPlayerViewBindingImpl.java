/*
 * Binds a player screen layout to five view models by watching each one's loadingState LiveData.
 * The progress icon follows only the live-chat model and is hidden while it is Loading. The
 * overlay layout follows the other four: it is shown while the main, download or info model is
 * Loading or LoadingNonCancelable, or the new-live model is LoadingNonCancelable. It is made
 * clickable and focusable only when one of those four is LoadingNonCancelable. Setters, LiveData
 * changes and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings consumes
 * the bits, builds each condition as a chain of OR terms recorded in higher flag bits, and reads a
 * later model only while the earlier terms are still false.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel;

public class ActivityPlayerViewBindingImpl extends ActivityPlayerViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the fragment container is found by id, in slot 3. Slots 0 to 2 hold the root, the
        // overlay ConstraintLayout and the progress bar, as the constructor reads them.
        sViewsWithIds.put(R.id.fragment_container, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityPlayerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root, overlay, progress bar and fragment container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPlayerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields, ids 0 to 4, one per observed loadingState LiveData: live chat, info,
        // main, download and new live, in that order (see onFieldChange).
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.loadingIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x400 before any binding runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 lies inside both masks used in executeBindings, 0x5fe for the overlay and
                // 0x601 for the progress icon, so this one bit refreshes every view.
                mDirtyFlags = 0x400L;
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
        // Each id here matches the one its setter passes to notifyPropertyChanged; an unknown id
        // leaves every model unchanged and returns false.
        if (27 == variableId) {
            setNewLiveViewModel((jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel) variable);
        }
        else if (9 == variableId) {
            setDownloadViewModel((jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel) variable);
        }
        else if (13 == variableId) {
            setInfoViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
        }
        else if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel) variable);
        }
        else if (23 == variableId) {
            setLiveChatViewModel((jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewLiveViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel NewLiveViewModel) {
        this.mNewLiveViewModel = NewLiveViewModel;
        synchronized(this) {
            // Replacing the new-live model sets 0x20, which is inside 0x5fe only, so just the
            // overlay is recomputed.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setDownloadViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel DownloadViewModel) {
        this.mDownloadViewModel = DownloadViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel InfoViewModel) {
        this.mInfoViewModel = InfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setLiveChatViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel LiveChatViewModel) {
        this.mLiveChatViewModel = LiveChatViewModel;
        synchronized(this) {
            // 0x200 is in the 0x601 mask only, so replacing the live-chat model recomputes the
            // progress icon and leaves the overlay alone.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings; each
        // slot's handler sets the matching low flag bit, 0x1 through 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveChatViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
            case 1 :
                return onChangeInfoViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
            case 2 :
                return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
            case 3 :
                return onChangeDownloadViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
            case 4 :
                return onChangeNewLiveViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveChatViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> LiveChatViewModelLoadingState, int fieldId) {
        // Only fieldId 0 marks the flag; the true result tells the base class to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> InfoViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDownloadViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> DownloadViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewLiveViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> NewLiveViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives mid-pass sets fresh
            // bits for another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.newlive.viewmodel.NewLiveViewViewModel newLiveViewModel = mNewLiveViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel downloadViewModel = mDownloadViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel liveChatViewModel = mLiveChatViewModel;
        // Each model field is read once into a local here, and every later read in this pass uses
        // the locals.
        jp.co.valvilio.video.showtimeplayer.ui.RTVExoPlayerViewModel viewModel = mViewModel;
        // The boolean flags below are chained: once an earlier one is true, the later ones become true as well.
        boolean viewModelLoading = false;
        boolean viewModelLoadingNonCancelable = false;
        // Any bit of 0x5fe, which is every model and LiveData flag except live chat's plus 0x400,
        // means the overlay must be recomputed; the main model's state gives the first terms.
        if ((dirtyFlags & 0x5feL) != 0) {
            LiveData<BaseViewModel.LoadState> viewModelLoadingState = null;
            if (viewModel != null) {
                // read viewModel.loadingState
                viewModelLoadingState = viewModel.getLoadingState();
            }
            // Slot 2 now observes the main model's loadingState, or nothing when the model is
            // null, so its changes come back through onFieldChange case 2.
            updateLiveDataRegistration(2, viewModelLoadingState);
            BaseViewModel.LoadState viewModelLoadingStateValue = null;
            if (viewModelLoadingState != null) {
                // read viewModel.loadingState.getValue()
                viewModelLoadingStateValue = viewModelLoadingState.getValue();
            }
            // A null model or null value gives false for both tests, since instanceof is false on
            // null.
            viewModelLoading = viewModelLoadingStateValue instanceof BaseViewModel.LoadState.Loading;
            viewModelLoadingNonCancelable = viewModelLoadingStateValue instanceof BaseViewModel.LoadState.LoadingNonCancelable;
            if((dirtyFlags & 0x5feL) != 0) {
                // The high bits record each outcome, here 0x4000 for true and 0x2000 for false.
                // Later steps test these bits to decide whether a further read is still needed.
                dirtyFlags |= viewModelLoading ? 0x4000L : 0x2000L;
            }
            if((dirtyFlags & 0x5feL) != 0) {
                dirtyFlags |= viewModelLoadingNonCancelable ? 0x40000L : 0x20000L;
            }
        }
        int loadingIconVisibility = 0;
        // The progress icon depends only on flags 0x1, 0x200 and 0x400: live chat's state, the
        // live-chat model and invalidation.
        if ((dirtyFlags & 0x601L) != 0) {
            LiveData<BaseViewModel.LoadState> liveChatViewModelLoadingState = null;
            if (liveChatViewModel != null) {
                // read liveChatViewModel.loadingState
                liveChatViewModelLoadingState = liveChatViewModel.getLoadingState();
            }
            updateLiveDataRegistration(0, liveChatViewModelLoadingState);
            BaseViewModel.LoadState liveChatViewModelLoadingStateValue = null;
            if (liveChatViewModelLoadingState != null) {
                // read liveChatViewModel.loadingState.getValue()
                liveChatViewModelLoadingStateValue = liveChatViewModelLoadingState.getValue();
            }
            boolean liveChatViewModelLoading = liveChatViewModelLoadingStateValue instanceof BaseViewModel.LoadState.Loading;
            if((dirtyFlags & 0x601L) != 0) {
                dirtyFlags |= liveChatViewModelLoading ? 0x1000L : 0x800L;
            }
            // Example: live chat Loading gives GONE; any other state, or no live-chat model, gives
            // VISIBLE.
            loadingIconVisibility = liveChatViewModelLoading ? View.GONE : View.VISIBLE;
        }
        boolean viewModelBusy = false;
        if ((dirtyFlags & 0x5feL) != 0) {
            // First term of the overlay-visibility chain: the main model is Loading or
            // LoadingNonCancelable. 0x800000 marks it false.
            viewModelBusy = viewModelLoading || viewModelLoadingNonCancelable;
            if((dirtyFlags & 0x5feL) != 0) {
                dirtyFlags |= viewModelBusy ? 0x1000000L : 0x800000L;
            }
        }
        LiveData<BaseViewModel.LoadState> downloadViewModelLoadingState = null;
        BaseViewModel.LoadState downloadViewModelLoadingStateValue = null;
        boolean downloadViewModelLoadingNonCancelable = false;
        // 0x20000 means the main model is not LoadingNonCancelable, so download's non-cancelable
        // state can still decide the clickable chain and is read.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (downloadViewModel != null) {
                // read downloadViewModel.loadingState
                downloadViewModelLoadingState = downloadViewModel.getLoadingState();
            }
            updateLiveDataRegistration(3, downloadViewModelLoadingState);
            if (downloadViewModelLoadingState != null) {
                // read downloadViewModel.loadingState.getValue()
                downloadViewModelLoadingStateValue = downloadViewModelLoadingState.getValue();
            }
            downloadViewModelLoadingNonCancelable = downloadViewModelLoadingStateValue instanceof BaseViewModel.LoadState.LoadingNonCancelable;
        }
        boolean viewModelOrDownloadNonCancelable = false;
        if ((dirtyFlags & 0x5feL) != 0) {
            // The clickable chain so far: main or download is LoadingNonCancelable. 0x20000000
            // marks it false.
            viewModelOrDownloadNonCancelable = viewModelLoadingNonCancelable || downloadViewModelLoadingNonCancelable;
            if((dirtyFlags & 0x5feL) != 0) {
                dirtyFlags |= viewModelOrDownloadNonCancelable ? 0x40000000L : 0x20000000L;
            }
        }
        boolean downloadViewModelLoading = false;
        // Download's Loading state matters to visibility only when the main model is not busy.
        if ((dirtyFlags & 0x800000L) != 0) {
            if (downloadViewModel != null) {
                downloadViewModelLoadingState = downloadViewModel.getLoadingState();
            }
            updateLiveDataRegistration(3, downloadViewModelLoadingState);
            if (downloadViewModelLoadingState != null) {
                downloadViewModelLoadingStateValue = downloadViewModelLoadingState.getValue();
            }
            downloadViewModelLoading = downloadViewModelLoadingStateValue instanceof BaseViewModel.LoadState.Loading;
        }
        LiveData<BaseViewModel.LoadState> infoViewModelLoadingState = null;
        BaseViewModel.LoadState infoViewModelLoadingStateValue = null;
        boolean infoViewModelLoadingNonCancelable = false;
        // The info model is read for the clickable chain only when neither main nor download is
        // LoadingNonCancelable.
        if ((dirtyFlags & 0x20000000L) != 0) {
            if (infoViewModel != null) {
                // read infoViewModel.loadingState
                infoViewModelLoadingState = infoViewModel.getLoadingState();
            }
            updateLiveDataRegistration(1, infoViewModelLoadingState);
            if (infoViewModelLoadingState != null) {
                // read infoViewModel.loadingState.getValue()
                infoViewModelLoadingStateValue = infoViewModelLoadingState.getValue();
            }
            infoViewModelLoadingNonCancelable = infoViewModelLoadingStateValue instanceof BaseViewModel.LoadState.LoadingNonCancelable;
        }
        boolean viewModelDownloadOrInfoNonCancelable = false;
        if ((dirtyFlags & 0x5feL) != 0) {
            // From here downloadViewModelLoading holds the visibility chain: main busy, or
            // download Loading.
            if (viewModelBusy) {
                downloadViewModelLoading = true;
            }
            // The clickable chain now covers main, download or info being LoadingNonCancelable.
            // 0x200000000 marks it false.
            viewModelDownloadOrInfoNonCancelable = viewModelOrDownloadNonCancelable || infoViewModelLoadingNonCancelable;
            if((dirtyFlags & 0x5feL) != 0) {
                dirtyFlags |= downloadViewModelLoading ? 0x10000L : 0x8000L;
            }
            if((dirtyFlags & 0x5feL) != 0) {
                dirtyFlags |= viewModelDownloadOrInfoNonCancelable ? 0x400000000L : 0x200000000L;
            }
        }
        else {
            // Without any 0x5fe bit the overlay is not updated, so these chained values are simply
            // reset.
            downloadViewModelLoading = false;
        }
        LiveData<BaseViewModel.LoadState> newLiveViewModelLoadingState = null;
        BaseViewModel.LoadState newLiveViewModelLoadingStateValue = null;
        boolean newLiveViewModelLoadingNonCancelable = false;
        // The new-live model is read only when the first three clickable terms are all false.
        if ((dirtyFlags & 0x200000000L) != 0) {
            if (newLiveViewModel != null) {
                // read newLiveViewModel.loadingState
                newLiveViewModelLoadingState = newLiveViewModel.getLoadingState();
            }
            updateLiveDataRegistration(4, newLiveViewModelLoadingState);
            if (newLiveViewModelLoadingState != null) {
                // read newLiveViewModel.loadingState.getValue()
                newLiveViewModelLoadingStateValue = newLiveViewModelLoadingState.getValue();
            }
            newLiveViewModelLoadingNonCancelable = newLiveViewModelLoadingStateValue instanceof BaseViewModel.LoadState.LoadingNonCancelable;
        }
        // 0x8000 means the visibility chain is still false, so download's LoadingNonCancelable
        // state is read as the next term.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (downloadViewModel != null) {
                downloadViewModelLoadingState = downloadViewModel.getLoadingState();
            }
            updateLiveDataRegistration(3, downloadViewModelLoadingState);
            if (downloadViewModelLoadingState != null) {
                downloadViewModelLoadingStateValue = downloadViewModelLoadingState.getValue();
            }
            if (downloadViewModelLoadingStateValue != null) {
                downloadViewModelLoadingNonCancelable = downloadViewModelLoadingStateValue instanceof BaseViewModel.LoadState.LoadingNonCancelable;
            }
        }
        boolean overlayClickable = false;
        if ((dirtyFlags & 0x5feL) != 0) {
            if (downloadViewModelLoading) {
                // downloadViewModelLoadingNonCancelable now holds the visibility chain: main busy,
                // or download Loading or LoadingNonCancelable.
                downloadViewModelLoadingNonCancelable = true;
            }
            // Final clickable value: any of main, download, info or new live is
            // LoadingNonCancelable. Trace with only info LoadingNonCancelable: 0x2000, 0x20000,
            // 0x800000 and 0x20000000 are set, info is read as true, and this gives true.
            overlayClickable = viewModelDownloadOrInfoNonCancelable || newLiveViewModelLoadingNonCancelable;
            if((dirtyFlags & 0x5feL) != 0) {
                dirtyFlags |= downloadViewModelLoadingNonCancelable ? 0x400000L : 0x200000L;
            }
            if((dirtyFlags & 0x5feL) != 0) {
                dirtyFlags |= overlayClickable ? 0x100000L : 0x80000L;
            }
        }
        else {
            downloadViewModelLoadingNonCancelable = false;
        }
        boolean infoViewModelLoading = false;
        // 0x200000 means the visibility chain is still false, so info's Loading state is the next
        // term.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (infoViewModel != null) {
                infoViewModelLoadingState = infoViewModel.getLoadingState();
            }
            updateLiveDataRegistration(1, infoViewModelLoadingState);
            if (infoViewModelLoadingState != null) {
                infoViewModelLoadingStateValue = infoViewModelLoadingState.getValue();
            }
            infoViewModelLoading = infoViewModelLoadingStateValue instanceof BaseViewModel.LoadState.Loading;
        }
        if ((dirtyFlags & 0x5feL) != 0) {
            if (downloadViewModelLoadingNonCancelable) {
                // infoViewModelLoading now holds the chain extended by info Loading.
                infoViewModelLoading = true;
            }
            if((dirtyFlags & 0x5feL) != 0) {
                dirtyFlags |= infoViewModelLoading ? 0x10000000L : 0x8000000L;
            }
        }
        else {
            infoViewModelLoading = false;
        }
        if ((dirtyFlags & 0x8000000L) != 0) {
            if (infoViewModel != null) {
                infoViewModelLoadingState = infoViewModel.getLoadingState();
            }
            updateLiveDataRegistration(1, infoViewModelLoadingState);
            if (infoViewModelLoadingState != null) {
                infoViewModelLoadingStateValue = infoViewModelLoadingState.getValue();
            }
            if (infoViewModelLoadingStateValue != null) {
                // Next visibility term, info LoadingNonCancelable, is read only while the chain is
                // still false (0x8000000).
                infoViewModelLoadingNonCancelable = infoViewModelLoadingStateValue instanceof BaseViewModel.LoadState.LoadingNonCancelable;
            }
        }
        if ((dirtyFlags & 0x5feL) != 0) {
            if (infoViewModelLoading) {
                // infoViewModelLoadingNonCancelable now holds the chain through both info states.
                infoViewModelLoadingNonCancelable = true;
            }
            if((dirtyFlags & 0x5feL) != 0) {
                dirtyFlags |= infoViewModelLoadingNonCancelable ? 0x4000000L : 0x2000000L;
            }
        }
        else {
            infoViewModelLoadingNonCancelable = false;
        }
        // Last visibility term is new live LoadingNonCancelable; new live's plain Loading state
        // never shows the overlay.
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (newLiveViewModel != null) {
                newLiveViewModelLoadingState = newLiveViewModel.getLoadingState();
            }
            updateLiveDataRegistration(4, newLiveViewModelLoadingState);
            if (newLiveViewModelLoadingState != null) {
                newLiveViewModelLoadingStateValue = newLiveViewModelLoadingState.getValue();
            }
            if (newLiveViewModelLoadingStateValue != null) {
                newLiveViewModelLoadingNonCancelable = newLiveViewModelLoadingStateValue instanceof BaseViewModel.LoadState.LoadingNonCancelable;
            }
        }
        int overlayVisibility = 0;
        if ((dirtyFlags & 0x5feL) != 0) {
            if (infoViewModelLoadingNonCancelable) {
                newLiveViewModelLoadingNonCancelable = true;
            }
            if((dirtyFlags & 0x5feL) != 0) {
                dirtyFlags |= newLiveViewModelLoadingNonCancelable ? 0x100000000L : 0x80000000L;
            }
            // Example: download Loading and nothing else gives VISIBLE here, while
            // overlayClickable stays false; new live Loading alone gives GONE.
            overlayVisibility = newLiveViewModelLoadingNonCancelable ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Runs only when a live chat bit or the invalidation bit is set, so overlay-only
            // changes leave the icon as it is.
            this.loadingIcon.setVisibility(loadingIconVisibility);
        }
        if ((dirtyFlags & 0x5feL) != 0) {
            // the overlay takes touches while a load cannot be cancelled
            this.mboundView1.setClickable(overlayClickable);
            this.mboundView1.setFocusable(overlayClickable);
            this.mboundView1.setFocusableInTouchMode(overlayClickable);
            // Visibility and clickability come from separate chains, so the overlay can be visible
            // yet not clickable, as when only a cancelable Loading is in progress.
            this.mboundView1.setVisibility(overlayVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveChatViewModel.loadingState
        flag 1 (0x2L): infoViewModel.loadingState
        flag 2 (0x4L): viewModel.loadingState
        flag 3 (0x8L): downloadViewModel.loadingState
        flag 4 (0x10L): newLiveViewModel.loadingState
        flag 5 (0x20L): newLiveViewModel
        flag 6 (0x40L): downloadViewModel
        flag 7 (0x80L): infoViewModel
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): liveChatViewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
