/*
 * Binds the free-content fragment layout to a FreeContentViewModel. The progress overlay follows
 * the view model's loading state, the error area and its text follow errorText, and the refresh
 * button calls onClickRetry. Each change is recorded as a bit in mDirtyFlags: 0x1 and 0x2 come
 * from the two observed LiveData fields through onFieldChange, 0x4 from setViewModel and 0x8 from
 * invalidateAll. executeBindings later takes and clears those bits and updates only the views
 * whose inputs changed. It re-registers the LiveData observers each time it reads them, so the
 * observers follow whichever view model is current.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentFreeContentBindingImpl extends FragmentFreeContentBinding implements jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.free_content_pull_to_refresh, 5);
        sViewsWithIds.put(R.id.free_content_scroll_view, 6);
        sViewsWithIds.put(R.id.free_content_list, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback111;

    public FragmentFreeContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills eight slots: 0 to 4 from the layout's
        // tagged views and 5 to 7 from the ids in sViewsWithIds. The private constructor casts by
        // these slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFreeContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed slots: 0 for the loading state and 1 for the error text, the
        // same ids passed to updateLiveDataRegistration and handled in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (jp.co.valvilio.video.showtimeplayer.ui.common.FlexibleListView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            );
        // Binding tags are cleared once each view is captured, and the root gets the tag linking
        // it to this binding.
        this.errorCodeRefreshButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.progressLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback111 = new jp.co.valvilio.video.showtimeplayer.generated.callback.OnClickListener(this, 1);
        // Runs last so the first pass sees 0x8 and sets every view, the click listener included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; no pending change is lost because 0x8 lies inside
                // both the 0xd and 0xe masks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 43 returns false and leaves the view model unchanged.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel ViewModel) {
        // Stored before the flag so the scheduled pass reads the new view model. With dirtyFlags
        // 0x4, both 0x4 & 0xd and 0x4 & 0xe are non-zero but 0x4 & 0x8 is zero, so both sections
        // rerun while the click listener is left alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
            case 1 :
                return onChangeViewModelErrorText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelGetLoadingState, int fieldId) {
        // fieldId 0 is a change of the LiveData's value; returning true lets the base class
        // schedule a rebind, and false schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelErrorText, int fieldId) {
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
        // Taking and zeroing the flags under the lock lets a change made during this pass set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0 is View.VISIBLE, so the error area stays shown unless the text is known to be empty.
        int viewModelErrorTextEmptyVisibility = 0;
        androidx.lifecycle.LiveData viewModelErrorText = null;
        int viewModelGetLoadingStateUiLoadingVisibility = 0;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> viewModelGetLoadingState = null;
        boolean viewModelErrorTextEmpty = false;
        java.lang.String viewModelErrorTextValue = null;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState viewModelGetLoadingStateValue = null;
        boolean viewModelGetLoadingStateValueIsLoading = false;
        jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x1 | 0x4 | 0x8. Example: a loading change alone gives 0x1, which passes this
            // mask but not 0xe, so only progressLayout is updated.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLoadingState()
                    viewModelGetLoadingState = viewModel.getLoadingState();
                }
                // Called even with null, which drops the observer on the previous view model's
                // LiveData.
                updateLiveDataRegistration(0, viewModelGetLoadingState);

                if (viewModelGetLoadingState != null) {
                    // read viewModel.getLoadingState().getValue()
                    viewModelGetLoadingStateValue = viewModelGetLoadingState.getValue();
                }
                if (viewModelGetLoadingStateValue != null) {
                    // A null LiveData, a null value or any state other than LoadState.Loading
                    // leaves the overlay GONE.
                    viewModelGetLoadingStateValueIsLoading = viewModelGetLoadingStateValue instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading;
                }
                dirtyFlags |= (viewModelGetLoadingStateValueIsLoading) ? 0x80L : 0x40L;
                viewModelGetLoadingStateUiLoadingVisibility = (viewModelGetLoadingStateValueIsLoading) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0xe = 0x2 | 0x4 | 0x8, so a change of the error text, a new view model or a full
            // invalidation reruns this section.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorText
                    viewModelErrorText = viewModel.getErrorText();
                }
                updateLiveDataRegistration(1, viewModelErrorText);

                if (viewModelErrorText != null) {
                    // read viewModel.errorText.getValue()
                    viewModelErrorTextValue = (java.lang.String) viewModelErrorText.getValue();
                }
                // A null text leaves the empty flag false, so the area stays visible with a null
                // text.
                if (viewModelErrorTextValue != null) {
                    viewModelErrorTextEmpty = viewModelErrorTextValue.isEmpty();
                }
                dirtyFlags |= (viewModelErrorTextEmpty) ? 0x20L : 0x10L;
                // an empty error text hides the error area
                if (viewModelErrorTextEmpty) {
                    viewModelErrorTextEmptyVisibility = android.view.View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener does not depend on the view model, so it is set only on a full
            // invalidation.
            this.errorCodeRefreshButton.setOnClickListener(mCallback111);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView1.setVisibility(viewModelErrorTextEmptyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelErrorTextValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressLayout.setVisibility(viewModelGetLoadingStateUiLoadingVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time; before setViewModel, or once the view model is null, the click does
        // nothing.
        jp.co.valvilio.video.showtimeplayer.ui.freecontent.viewmodel.FreeContentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClickRetry();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
