/*
 * Keeps the ranking fragment's loading overlay in step with the view model's load state.
 * setViewModel, or a change in the observed LoadState LiveData, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock, re-reads the
 * model and re-registers the LiveData in observer slot 0. It shows emptyProgressBar only while the
 * state is Loading. The bits are 0x1 for a LiveData change, 0x2 for a new view model and 0x4 for a
 * full refresh.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentPlRankingBindingImpl extends FragmentPlRankingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their indices in the bindings array. Index 0 is the root and index 1,
        // the progress bar, is found through its view tag, which is why neither appears here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.empty_message_layout, 4);
        sViewsWithIds.put(R.id.empty_message, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPlRankingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a six-entry array, indices 0 to 5,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPlRankingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observer slot, which executeBindings uses for the loadingState
        // LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (jp.co.valvilio.video.showtimeplayer.ui.common.FlexibleListView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // Clears the tag that let mapping locate this view, and the same is done for the root just
        // below.
        this.emptyProgressBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only the full-refresh bit set, so the overlay gets a
        // visibility even before any view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the field's all-ones start value with 0x4. This is enough because 0x4
                // falls inside the 0x7 mask, so every bound value is recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit means executeBindings still has work to do. The flags are read under
        // the same lock the writers hold.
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
        // 43 is the id of the viewModel binding variable
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel ViewModel) {
        // The model is stored before bit 0x2 is set and the rebind is requested, so the next pass
        // reads the new model. notifyPropertyChanged(43) informs property listeners on this
        // binding that viewModel changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the loadingState LiveData registered in executeBindings. Any other
                // slot returns false.
                return onChangeViewModelLoadingState((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> ViewModelLoadingState, int fieldId) {
        // LiveData updates arrive with fieldId 0. Any other id is ignored and returns false, so no
        // rebind is requested.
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
        // The flags are copied and zeroed under the lock. A change that lands during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel viewModel = mViewModel;
        int boundFieldViewModelLoadingStateLoadStateLoadingVisibilityViewGoneViewVisibleViewGone = 0;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> viewModelLoadingState = null;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState viewModelLoadingStateValue = null;
        boolean viewModelLoadingStateLoadStateLoadingJavaInstanceOf = false;

        // 0x7 covers all three bits, so a model swap, a state change and a full refresh all
        // recompute the visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                // Ties slot 0 to the current LiveData, replacing any earlier one, so its later
                // changes come back through onFieldChange with localFieldId 0. A null model leaves
                // nothing to observe.
                updateLiveDataRegistration(0, viewModelLoadingState);


                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.getValue()
                    viewModelLoadingStateValue = viewModelLoadingState.getValue();
                }


                // Worked cases: a Loading value gives VISIBLE, and any other LoadState gives GONE.
                // With no model or no value the instanceof stays false, which also gives GONE.
                if (viewModelLoadingStateValue != null) {
                    // read viewModel.loadingState.value instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading
                    viewModelLoadingStateLoadStateLoadingJavaInstanceOf = viewModelLoadingStateValue instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading;
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if(viewModelLoadingStateLoadStateLoadingJavaInstanceOf) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            // read (viewModel.loadingState.value instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading) ? View.VISIBLE : View.GONE
            boundFieldViewModelLoadingStateLoadStateLoadingVisibilityViewGoneViewVisibleViewGone = (viewModelLoadingStateLoadStateLoadingJavaInstanceOf) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Applies the visibility only when some dirty bit was set. An empty pass leaves the
            // view untouched.
            this.emptyProgressBar.setVisibility(boundFieldViewModelLoadingStateLoadStateLoadingVisibilityViewGoneViewVisibleViewGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
