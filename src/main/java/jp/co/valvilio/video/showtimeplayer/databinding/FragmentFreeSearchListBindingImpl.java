/*
 * Binds the free-search list layout to a FreeSearchListViewModel by observing its load-state and
 * error-event LiveData. These drive a progress overlay, an error block with title and message, and
 * the refresh button's label. Changes set bits in mDirtyFlags under the lock, and executeBindings
 * snapshots and clears them, recomputing only the groups whose inputs changed. The refresh
 * button's single listener calls back through _internalCallbackOnClick, which reads the current
 * error event to choose the argument for onClickReloadData.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.view.SubGenreListLayout;
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListErrorEvent;
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListViewModel;

/**
 * Implements the callback Listener so the refresh listener created in the constructor can call
 * back into this object.
 */
public class FragmentFreeSearchListBindingImpl extends FragmentFreeSearchListBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no bindings take slots 6 to 9 of the mapped array; slots 0 to 5 are
        // the tagged views.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 6);
        sViewsWithIds.put(R.id.sub_genre_list_area, 7);
        sViewsWithIds.put(R.id.sub_genre_list, 8);
        sViewsWithIds.put(R.id.search_list, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout errorLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView messageText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener refreshClickListener;

    public FragmentFreeSearchListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 10 slots, one more than the highest index used (9).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFreeSearchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed LiveData fields: local id 0 is the load state and 1 the error event.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (SubGenreListLayout) bindings[8]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            );
        this.errorCodeRefreshButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorLayout = (android.widget.LinearLayout) bindings[1];
        this.errorLayout.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        this.messageText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.messageText.setTag(null);
        this.progressLayout.setTag(null);
        setRootTag(root);
        // listeners
        refreshClickListener = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // Sets invalidateAll bit 0x8, which lies in both group masks, so the first pass fills
        // every view and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 43 maps to the view model; other ids return false.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new model rereads and re-registers both LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration slots in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
            case 1 :
                return onChangeViewModelErrorEvent((androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListErrorEvent>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelState, int fieldId) {
        // 0x1 is in the load-state mask 0xd only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorEvent(androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListErrorEvent> ViewModelErrorEvent, int fieldId) {
        // 0x2 is in the error mask 0xe only.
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
        // Snapshot and clear under the lock, so changes made during the pass schedule another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FreeSearchListViewModel viewModel = mViewModel;
        int progressLayoutVisibility;
        boolean viewModelErrorEventTitleEmpty;
        String errorCodeRefreshButtonText;
        String viewModelErrorEventMessage;
        String viewModelErrorEventTitle;

        // 0xf is the union of the four input bits; with none set every local keeps its default and
        // no setter runs.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers state, view model and invalidateAll. Example: a state change alone leaves
            // 0x1, so only the progress layout is updated.
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.state
                LiveData<BaseViewModel.LoadState> viewModelState = null;
                if (viewModel != null) {
                    viewModelState = viewModel.getLoadingState();
                }
                // Registers the state LiveData under local id 0; null is passed when there is no
                // view model.
                updateLiveDataRegistration(0, viewModelState);
                BaseViewModel.LoadState viewModelStateValue = null;
                if (viewModelState != null) {
                    viewModelStateValue = viewModelState.getValue();
                }
                // read viewModel.state.getValue() instanceof LoadState.Loading
                boolean viewModelStateLoading = viewModelStateValue instanceof BaseViewModel.LoadState.Loading;
                if (viewModelStateLoading) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // A null or non-Loading state hides the overlay.
                progressLayoutVisibility = viewModelStateLoading ? View.VISIBLE : View.GONE;
            }
            else {
                // Placeholder, never applied, because the progress setter uses the same 0xd mask.
                progressLayoutVisibility = 0;
            }

            // 0xe covers error event, view model and invalidateAll.
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.errorEvent
                LiveData viewModelErrorEvent = null;
                if (viewModel != null) {
                    viewModelErrorEvent = viewModel.getErrorEvent();
                }
                // Registers the error LiveData under local id 1.
                updateLiveDataRegistration(1, viewModelErrorEvent);
                FreeSearchListErrorEvent viewModelErrorEventValue = null;
                if (viewModelErrorEvent != null) {
                    viewModelErrorEventValue = (FreeSearchListErrorEvent) viewModelErrorEvent.getValue();
                }
                boolean viewModelErrorEventListReload;
                if (viewModelErrorEventValue != null) {
                    // isEmptyData picks the button label and is also the value the click handler
                    // passes on.
                    viewModelErrorEventListReload = viewModelErrorEventValue.isEmptyData();
                    viewModelErrorEventTitle = viewModelErrorEventValue.getTitle();
                    viewModelErrorEventMessage = viewModelErrorEventValue.getMessage();
                }
                else {
                    // With no event the label falls back to the reload-error string and both texts
                    // are null.
                    viewModelErrorEventListReload = false;
                    viewModelErrorEventMessage = null;
                    viewModelErrorEventTitle = null;
                }
                // true selects free_search_list_reload_button_text, false
                // free_search_reload_error_button; the string is resolved through the button's
                // resources.
                if (viewModelErrorEventListReload) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // read viewModel.errorEvent.isListReload() ? @string/free_search_list_reload_button_text : @string/free_search_reload_error_button
                errorCodeRefreshButtonText = errorCodeRefreshButton.getResources().getString(viewModelErrorEventListReload ? R.string.free_search_list_reload_button_text : R.string.free_search_reload_error_button);
                // read viewModel.errorEvent.getTitle().isEmpty()
                viewModelErrorEventTitleEmpty = false;
                // A null title counts as not empty.
                if (viewModelErrorEventTitle != null) {
                    viewModelErrorEventTitleEmpty = viewModelErrorEventTitle.isEmpty();
                }
                if (viewModelErrorEventTitleEmpty) {
                        // 0x800 marks an empty title and is read below before the message is
                        // examined.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            else {
                viewModelErrorEventTitleEmpty = false;
                viewModelErrorEventTitle = null;
                viewModelErrorEventMessage = null;
                errorCodeRefreshButtonText = null;
            }
        }
        else {
            progressLayoutVisibility = 0;
            viewModelErrorEventTitleEmpty = false;
            viewModelErrorEventTitle = null;
            viewModelErrorEventMessage = null;
            errorCodeRefreshButtonText = null;
        }

        // the message is only checked once the title turned out empty
        boolean viewModelErrorEventEmpty = false;
        // A null message counts as not empty, so the error block stays visible.
        if ((dirtyFlags & 0x800L) != 0 && viewModelErrorEventMessage != null) {
            viewModelErrorEventEmpty = viewModelErrorEventMessage.isEmpty();
        }
        int errorLayoutVisibility;
        if ((dirtyFlags & 0xeL) != 0) {
            // Only an empty title together with an empty message hides the error block.
            if (!viewModelErrorEventTitleEmpty) {
                viewModelErrorEventEmpty = false;
            }
            if (viewModelErrorEventEmpty) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            // Examples: title "" with message "" gives GONE; title "Error" gives VISIBLE; no event
            // at all also gives VISIBLE, with null texts.
            errorLayoutVisibility = viewModelErrorEventEmpty ? View.GONE : View.VISIBLE;
        }
        else {
            // Placeholder, never applied, because the visibility setter uses the same 0xe mask.
            errorLayoutVisibility = 0;
        }

        // Only invalidateAll sets 0x8, so the listener is attached on the first pass and after
        // later invalidateAll calls.
        if ((dirtyFlags & 0x8L) != 0) {
            this.errorCodeRefreshButton.setOnClickListener(this.refreshClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Label, block visibility and texts all depend on the error event, so they share mask
            // 0xe.
            TextViewBindingAdapter.setText(this.errorCodeRefreshButton, errorCodeRefreshButtonText);
            this.errorLayout.setVisibility(errorLayoutVisibility);
            TextViewBindingAdapter.setText(this.titleText, viewModelErrorEventTitle);
            TextViewBindingAdapter.setText(this.messageText, viewModelErrorEventMessage);
        }
        // The overlay depends only on the state, view model and invalidateAll bits.
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressLayout.setVisibility(progressLayoutVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchListViewModel viewModel = mViewModel;
        // viewModel != null
        if (viewModel != null) {
            // viewModel.errorEvent
            LiveData viewModelErrorEvent = viewModel.getErrorEvent();
            // viewModel.errorEvent != null
            if (viewModelErrorEvent != null) {
                // viewModel.errorEvent.getValue()
                FreeSearchListErrorEvent viewModelErrorEventValue = (FreeSearchListErrorEvent) viewModelErrorEvent.getValue();
                // The event is read at click time rather than taken from the last bind, so the
                // argument follows the current event; a missing view model, LiveData or value
                // makes the click do nothing.
                if (viewModelErrorEventValue != null) {
                    // viewModel.onClickRefresh(viewModel.errorEvent.getValue().isListReload())
                    viewModel.onClickReloadData(viewModelErrorEventValue.isEmptyData());
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.errorEvent
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
        higher flags record the branches taken while evaluating
    flag mapping end*/
}
