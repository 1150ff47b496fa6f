/*
 * Binds the free-search screen's layout to a FreeSearchViewModel by observing three of its
 * LiveData values: the count result, the load state and the error event. It shows them through an
 * action button, an error message block and a progress overlay. Each LiveData change or view-model
 * swap sets a bit in mDirtyFlags under the object's lock and schedules a rebind. executeBindings
 * then takes and clears those bits and recomputes and applies only the view groups whose inputs
 * changed. Two click listeners send taps back into the view model through
 * _internalCallbackOnClick, keyed by source ids 1 and 2.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchErrorEvent;
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel;
import jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.SearchCountResult;

/**
 * Implements the callback Listener so that both click listeners created in the constructor call
 * back into this object with their own source id.
 */
public class FragmentFreeSearchBindingImpl extends FragmentFreeSearchBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The free_search_list view has an id but no binding expression, so it is put at slot 8 of
        // the array that mapBindings fills; slots 0 to 7 hold the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.free_search_list, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout actionLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView actionButton;
    @NonNull
    private final android.widget.LinearLayout messageLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView messageText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener actionClickListener;
    @Nullable
    private final android.view.View.OnClickListener refreshClickListener;

    public FragmentFreeSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 9 slots, one more than the highest index used (8).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFreeSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData fields, local ids 0 to 2, which onFieldChange
        // dispatches on; slots 6, 8 and 7 fill the base class's refresh button, list and progress
        // layout.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            );
        // Each setTag(null) clears the tag the view carried in the layout once the view has been
        // taken out of bindings.
        this.errorCodeRefreshButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.actionLayout.setTag(null);
        this.actionButton = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.actionButton.setTag(null);
        this.messageLayout = (android.widget.LinearLayout) bindings[3];
        this.messageLayout.setTag(null);
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.titleText.setTag(null);
        this.messageText = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.messageText.setTag(null);
        this.progressLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        actionClickListener = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        refreshClickListener = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 2);
        // Overwrites the all-ones initial value of mDirtyFlags with the invalidateAll bit 0x10, so
        // the first pass refreshes every view group and also attaches the refresh listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x10 is in every mask executeBindings tests, so any other
        // pending bits would add nothing.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; executeBindings zeroes the field, so this turns false
            // once a pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 43 maps to the view model; any other id returns false so the caller knows this
        // binding has no such variable.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three group masks, so the next pass rereads every LiveData from
            // the new model and moves the observer registrations to it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the slots used with updateLiveDataRegistration in executeBindings: 0
        // count, 1 load state, 2 error event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCount((MutableLiveData<SearchCountResult>) object, fieldId);
            case 1 :
                return onChangeViewModelStateLoadState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorEvent((androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchErrorEvent>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCount(MutableLiveData<SearchCountResult> ViewModelCount, int fieldId) {
        // Field id 0 means the LiveData value itself changed; only then is bit 0x1 set and true
        // returned, which leads to a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateLoadState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelStateLoadState, int fieldId) {
        // Sets 0x2, which among the group masks only the load-state mask 0x1a contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorEvent(androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchErrorEvent> ViewModelErrorEvent, int fieldId) {
        // Sets 0x4, which among the group masks only the error mask 0x1c contains.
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
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FreeSearchViewModel viewModel = mViewModel;
        String viewModelErrorEventTitle = null;
        String viewModelCountLabel;
        int actionButtonBackgroundColor;
        boolean actionButtonClickable;
        int progressLayoutVisibility;
        String viewModelErrorEventMessage;
        boolean viewModelErrorEventTitleEmpty;

        // 0x1f is the union of the five input bits; when none is set all locals keep defaults and
        // no setter below runs, since each setter is gated by the same masks.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 covers count, view model and invalidateAll. Example: a new count emission
            // leaves dirtyFlags at 0x1, which passes this test but not 0x1a or 0x1c, so only the
            // action button is updated.
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.count
                LiveData viewModelCount = null;
                if (viewModel != null) {
                    viewModelCount = viewModel.getSearchCountResult();
                }
                // Registers the count LiveData under local id 0 so its changes reach
                // onChangeViewModelCount; without a view model null is passed here.
                updateLiveDataRegistration(0, viewModelCount);
                // read viewModel.count.getValue()
                SearchCountResult viewModelCountValue = null;
                if (viewModelCount != null) {
                    viewModelCountValue = (SearchCountResult) viewModelCount.getValue();
                }
                String viewModelCountText = null;
                viewModelCountLabel = null;
                if (viewModelCountValue != null) {
                    viewModelCountText = viewModelCountValue.getCount();
                    viewModelCountLabel = viewModelCountValue.getText();
                }
                // read viewModel.count.getValue().getCount().isEmpty()
                boolean viewModelCountEmpty = false;
                // A null result or null count text leaves viewModelCountEmpty false, so the button
                // keeps its normal color and stays clickable.
                if (viewModelCountText != null) {
                    viewModelCountEmpty = viewModelCountText.isEmpty();
                }
                if (viewModelCountEmpty) {
                        // These higher bits only record the branch taken; none of 0x200 to 0x4000
                        // is read later in this method.
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                }
                // Example: count text "" gives the dim color and actionButtonClickable false,
                // while count text "12" gives the normal color and true.
                actionButtonBackgroundColor = getColorFromResource(actionButton, viewModelCountEmpty ? R.color.free_search_action_button_dim_color : R.color.free_search_action_button_color);
                actionButtonClickable = !viewModelCountEmpty;
            }
            else {
                // Placeholders that are never applied, because the action button's setters use the
                // same 0x19 mask.
                viewModelCountLabel = null;
                actionButtonBackgroundColor = 0;
                actionButtonClickable = false;
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.state
                LiveData<BaseViewModel.LoadState> viewModelState = null;
                if (viewModel != null) {
                    // The load state comes from getLoadingState and is observed under local id 1.
                    viewModelState = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(1, viewModelState);
                BaseViewModel.LoadState viewModelStateValue = null;
                if (viewModelState != null) {
                    viewModelStateValue = viewModelState.getValue();
                }
                // read viewModel.state.getValue() instanceof LoadState.Loading
                boolean viewModelStateLoading = viewModelStateValue instanceof BaseViewModel.LoadState.Loading;
                if (viewModelStateLoading) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                progressLayoutVisibility = viewModelStateLoading ? View.VISIBLE : View.GONE;
            }
            else {
                // 0 equals View.VISIBLE but is never applied, since the progress setter is gated
                // by 0x1a just like this branch.
                progressLayoutVisibility = 0;
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.errorEvent
                LiveData viewModelErrorEvent = null;
                if (viewModel != null) {
                    viewModelErrorEvent = viewModel.getErrorEvent();
                }
                updateLiveDataRegistration(2, viewModelErrorEvent);
                FreeSearchErrorEvent viewModelErrorEventValue = null;
                if (viewModelErrorEvent != null) {
                    viewModelErrorEventValue = (FreeSearchErrorEvent) viewModelErrorEvent.getValue();
                }
                // With no event value the title keeps its null from the declaration and the
                // message is set to null here.
                if (viewModelErrorEventValue != null) {
                    viewModelErrorEventTitle = viewModelErrorEventValue.getTitle();
                    viewModelErrorEventMessage = viewModelErrorEventValue.getMessage();
                }
                else {
                    viewModelErrorEventMessage = null;
                }
                // read viewModel.errorEvent.getTitle().isEmpty()
                viewModelErrorEventTitleEmpty = false;
                if (viewModelErrorEventTitle != null) {
                    viewModelErrorEventTitleEmpty = viewModelErrorEventTitle.isEmpty();
                }
                if (viewModelErrorEventTitleEmpty) {
                        // 0x10000 marks an empty title for this pass and is read below before the
                        // message is examined.
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            else {
                viewModelErrorEventMessage = null;
                viewModelErrorEventTitle = null;
                viewModelErrorEventTitleEmpty = false;
            }
        }
        else {
            viewModelErrorEventMessage = null;
            viewModelErrorEventTitle = null;
            viewModelCountLabel = null;
            actionButtonBackgroundColor = 0;
            progressLayoutVisibility = 0;
            viewModelErrorEventTitleEmpty = false;
            actionButtonClickable = false;
        }

        // the message is only checked once the title turned out empty
        boolean viewModelErrorEventEmpty = false;
        // A null message counts as not empty, so an empty title with a null message still shows
        // the message block.
        if ((dirtyFlags & 0x10000L) != 0 && viewModelErrorEventMessage != null) {
            viewModelErrorEventEmpty = viewModelErrorEventMessage.isEmpty();
        }
        int actionLayoutVisibility;
        int messageLayoutVisibility;
        if ((dirtyFlags & 0x1cL) != 0) {
            // Only an empty title together with an empty message counts as an empty error event.
            if (!viewModelErrorEventTitleEmpty) {
                viewModelErrorEventEmpty = false;
            }
            if (viewModelErrorEventEmpty) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            // Worked cases: title "" with message "" shows the action layout and hides the message
            // block; title "Error" shows the message block and hides the action layout; no event
            // value also shows the message block, with null texts.
            actionLayoutVisibility = viewModelErrorEventEmpty ? View.VISIBLE : View.GONE;
            messageLayoutVisibility = viewModelErrorEventEmpty ? View.GONE : View.VISIBLE;
        }
        else {
            // Placeholders, never applied, because the visibility setters use the same 0x1c mask.
            actionLayoutVisibility = 0;
            messageLayoutVisibility = 0;
        }

        // Only invalidateAll sets 0x10, so the refresh listener is attached on the first pass and
        // after later invalidateAll calls, not on data changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.errorCodeRefreshButton.setOnClickListener(this.refreshClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.actionLayout.setVisibility(actionLayoutVisibility);
            this.messageLayout.setVisibility(messageLayoutVisibility);
            TextViewBindingAdapter.setText(this.titleText, viewModelErrorEventTitle);
            TextViewBindingAdapter.setText(this.messageText, viewModelErrorEventMessage);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Wraps the resolved color in a drawable for the background; the label comes from the
            // result's getText rather than its count.
            ViewBindingAdapter.setBackground(this.actionButton, Converters.convertColorToDrawable(actionButtonBackgroundColor));
            TextViewBindingAdapter.setText(this.actionButton, viewModelCountLabel);
            // Attaches the action listener and sets the view's clickable flag from
            // actionButtonClickable, so an empty count makes the button ignore taps.
            ViewBindingAdapter.setOnClick(this.actionButton, this.actionClickListener, actionButtonClickable);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.progressLayout.setVisibility(progressLayoutVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel viewModel = mViewModel;
        // Both cases use the single local copy of mViewModel read above; a null view model turns
        // any click into a no-op.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickSearchButton()
                    viewModel.onClickSearch();
                }
                break;
            }
            // Source 2 is the refresh button in the error block.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickReloadData()
                    viewModel.onClickReloadData();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.count
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel.errorEvent
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
        higher flags record the branches taken while evaluating
    flag mapping end*/
}
