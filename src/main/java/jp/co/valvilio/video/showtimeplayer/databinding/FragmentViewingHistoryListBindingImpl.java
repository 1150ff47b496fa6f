/*
 * Binds a viewing-history list screen to a ViewingHistoryListViewModel. The view model's
 * loading-state LiveData drives the progress layout's visibility. Its error-event LiveData drives
 * an error panel's visibility and its title and message texts. A click on the refresh button calls
 * onClickReloadData. Setters and LiveData callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose inputs changed.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentViewingHistoryListBindingImpl extends FragmentViewingHistoryListBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the swipe refresh layout and the list to slots 6 and 7, so mapBindings places them
        // where the private constructor casts bindings[6] and bindings[7].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 6);
        sViewsWithIds.put(R.id.viewing_history_list, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback120;

    public FragmentViewingHistoryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering slots 0 through 7 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentViewingHistoryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: slot 0 is the loading state and slot 1 the
        // error event, matching the cases in onFieldChange. Slots 4 to 7 become the named view
        // fields of the base class.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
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
        // The 1 is the sourceId handed back to _internalCallbackOnClick. The listener is created
        // once, so every rebind passes the same instance to the button.
        mCallback120 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // invalidateAll sets only flag 0x8. executeBindings uses that flag to attach the click
        // listener. Because 0x8 also lies inside the 0xd and 0xe masks, the first pass reads both
        // LiveData values too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 falls inside every input mask executeBindings tests
                // (0xf, 0xd, 0xe and 0x8), so this single bit rebinds the whole layout.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit still waits for executeBindings. Only this binding's own flags
        // are checked.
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
        // Only id 43 is accepted. Any other id leaves the binding untouched and returns false,
        // telling the caller the variable does not belong to this layout.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x4 lies in both 0xd and 0xe, so the next pass re-reads both LiveData fields from the
     * new view model and re-registers slots 0 and 1 on them. requestRebind schedules
     * executeBindings rather than running it here.
     */
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration (0 for loading state, 1 for
     * error event). A true result tells the base class a rebind is needed; an unknown slot returns
     * false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
            case 1 :
                return onChangeViewModelErrorEvent((androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListErrorEvent>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with fieldId 0 sets flag 0x1; any other fieldId returns false and
     * causes no rebind.
     */
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorEvent(androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListErrorEvent> ViewModelErrorEvent, int fieldId) {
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
            // Copying and clearing the flags inside the lock means changes that arrive while
            // binding runs set fresh bits for another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingStateViewGONEViewVISIBLE = 0;
        boolean viewModelErrorEventTitleIsEmpty = false;
        boolean viewModelErrorEventMessageIsEmpty = false;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> viewModelLoadingState = null;
        boolean viewModelLoadingStateIsLoadingJavaLangObjectNull = false;
        jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListErrorEvent> viewModelErrorEvent = null;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState viewModelLoadingStateJavaLangObject = null;
        jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListErrorEvent viewModelErrorEventGetValue = null;
        java.lang.String viewModelErrorEventTitleJavaLangObjectNull = null;
        java.lang.String viewModelErrorEventMessageJavaLangObjectNull = null;
        boolean viewModelErrorEventTitleAndMessageIsEmpty = false;
        int viewModelErrorEventTitleAndMessageIsEmptyViewGONEViewVISIBLE = 0;

        // 0xf covers the input flags 0 to 3. The branch flags from 0x10 upward are only ever set
        // in the local copy below.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means the loading state (0x1), the view model (0x4) or a full rebind (0x8)
            // changed. A change to the error event alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelLoadingState = viewModel.getLoadingState();
                    }
                    // The registration is updated on every pass with whatever LiveData was just
                    // read, null included. Slot 0 therefore follows the current view model's
                    // loading state.
                    updateLiveDataRegistration(0, viewModelLoadingState);


                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.getValue()
                    viewModelLoadingStateJavaLangObject = viewModelLoadingState.getValue();
                }


                // instanceof is false for null, so a missing view model, LiveData or value all
                // count as not loading. In each of those cases progressLayout becomes GONE.
                viewModelLoadingStateIsLoadingJavaLangObjectNull = (viewModelLoadingStateJavaLangObject) instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading;
                // The branch bits 0x40 and 0x80 go only into the local copy and are not tested
                // again later in this method.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelLoadingStateIsLoadingJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading ? VISIBLE : GONE
                    viewModelLoadingStateViewGONEViewVISIBLE = ((viewModelLoadingStateIsLoadingJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe means the error event (0x2), the view model (0x4) or a full rebind (0x8)
            // changed.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorEvent
                        viewModelErrorEvent = viewModel.getErrorEvent();
                    }
                    updateLiveDataRegistration(1, viewModelErrorEvent);


                if (viewModelErrorEvent != null) {
                    // read viewModel.errorEvent.getValue()
                    viewModelErrorEventGetValue = viewModelErrorEvent.getValue();
                }


                if (viewModelErrorEventGetValue != null) {
                    // read viewModel.errorEvent.getValue().title
                    viewModelErrorEventTitleJavaLangObjectNull = viewModelErrorEventGetValue.getTitle();
                    // read viewModel.errorEvent.getValue().message
                    viewModelErrorEventMessageJavaLangObjectNull = viewModelErrorEventGetValue.getMessage();
                }


                // A null title (no view model, no event value, or getTitle returning null) leaves
                // the title-empty flag false. The panel then stays VISIBLE while showing null
                // texts.
                if (viewModelErrorEventTitleJavaLangObjectNull != null) {
                    // read viewModel.errorEvent.getValue().title.isEmpty()
                    viewModelErrorEventTitleIsEmpty = viewModelErrorEventTitleJavaLangObjectNull.isEmpty();
                }


                // Bit 0x200 is set only when the title is empty, and it gates the message check
                // below.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelErrorEventTitleIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }

        }
        // The message is checked only when the title is empty, because a non-empty title already
        // keeps the panel visible. Example: title "" and message "x" gives title empty and message
        // not empty, so the panel is VISIBLE.
        if ((dirtyFlags & 0x200L) != 0) {

                if (viewModelErrorEventMessageJavaLangObjectNull != null) {
                    // read viewModel.errorEvent.getValue().message.isEmpty()
                    viewModelErrorEventMessageIsEmpty = viewModelErrorEventMessageJavaLangObjectNull.isEmpty();
                }
        }

        // The panel goes GONE only when the title is non-null and empty and the message is also
        // non-null and empty. For example, title "" with message null leaves the message flag
        // false, so the panel is VISIBLE.
        if ((dirtyFlags & 0xeL) != 0) {

                // read viewModel.errorEvent.getValue().title.isEmpty() ? viewModel.errorEvent.getValue().message.isEmpty() : false
                viewModelErrorEventTitleAndMessageIsEmpty = ((viewModelErrorEventTitleIsEmpty) ? (viewModelErrorEventMessageIsEmpty) : (false));
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelErrorEventTitleAndMessageIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // the error texts are hidden only when both title and message are empty
                viewModelErrorEventTitleAndMessageIsEmptyViewGONEViewVISIBLE = ((viewModelErrorEventTitleAndMessageIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Flag 0x8 comes only from invalidateAll, so the same listener instance is attached on
        // full rebinds only.
        if ((dirtyFlags & 0x8L) != 0) {

            this.errorCodeRefreshButton.setOnClickListener(mCallback120);
        }
        // Visibility and both texts are set in one pass from the same event value, so the panel
        // never shows an older title with a newer visibility.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView1.setVisibility(viewModelErrorEventTitleAndMessageIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelErrorEventTitleJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelErrorEventMessageJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // progressLayout is VISIBLE only while the loading state value is a LoadState.Loading.
            this.progressLayout.setVisibility(viewModelLoadingStateViewGONEViewVISIBLE);
        }
    }
    /**
     * sourceId is not checked, since 1 is the only callback id created in this binding. mViewModel
     * is read at click time, so a view model set after binding still receives the click; while it
     * is null the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        jp.co.valvilio.video.showtimeplayer.ui.viewinghistorylist.viewmodel.ViewingHistoryListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onClickReloadData();
        }
    }
    /**
     * The all-ones start value is replaced by 0x8 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingState
        flag 1 (0x2L): viewModel.errorEvent
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): title and message not both empty ? VISIBLE
        flag 5 (0x20L): title and message both empty ? GONE
        flag 6 (0x40L): viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading ? GONE
        flag 7 (0x80L): viewModel.loadingState.getValue() instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading ? VISIBLE
        flag 8 (0x100L): viewModel.errorEvent.getValue().title.isEmpty() == false
        flag 9 (0x200L): viewModel.errorEvent.getValue().title.isEmpty() == true
    flag mapping end*/
}
