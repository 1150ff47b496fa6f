/*
 * Drives the home screen's empty message from its view model: the binding observes the view
 * model's isEmptyVisible LiveData and shows or hides emptyMessageLayout to match. Changes arrive
 * through setViewModel, or through onFieldChange when the LiveData emits; both only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and applies them. The list, pull-to-refresh and progress views are only exposed as fields
 * and are never bound here.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

/**
 * Binds layout/fragment_home.xml: slot 0 is the root; included layouts and views follow.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the array that mapBindings fills, and the constructor casts
        // bindings[1] to bindings[4] in this same order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_message_layout, 1);
        sViewsWithIds.put(R.id.home_list, 2);
        sViewsWithIds.put(R.id.home_pull_to_refresh, 3);
        sViewsWithIds.put(R.id.progress_layout, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 covers slot 0 for the root plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observable fields; executeBindings uses slot 0 for
        // isEmptyVisible.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (jp.co.valvilio.video.showtimeplayer.ui.home.views.HomeRecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first binding pass covers every expression; it also replaces the
        // all-ones starting value of mDirtyFlags with the single 0x4 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are dropped; 0x4 alone is enough
                // because executeBindings tests against 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after any setViewModel, LiveData change or invalidateAll until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model's variable id, 43, is accepted; any other id returns false and
        // leaves the binding unchanged.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model itself as changed, so the next executeBindings re-reads
            // isEmptyVisible from the new model and registers its LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
                // executeBindings, and it is the only local field there is.
                return onChangeViewModelIsEmptyVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEmptyVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEmptyVisible, int fieldId) {
        // Only a whole-object change counts; any other fieldId returns false and sets no bit.
        if (fieldId == jp.co.valvilio.video.showtimeplayer.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock means a change that lands
            // during binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.home.viewmodel.HomeViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEmptyVisible = null;
        int viewModelIsEmptyVisibleViewVISIBLEViewGONE = 0;

        // 0x7 covers all three bits, so a view model swap, a LiveData emission or invalidateAll
        // each re-evaluate visibility. For example, setViewModel alone leaves 0x2, and 0x2 & 0x7 =
        // 0x2 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isEmptyVisible
                    viewModelIsEmptyVisible = viewModel.getIsEmptyVisible();
                }
                // This runs even when viewModel is null, so slot 0 then holds no LiveData and a
                // cleared view model no longer drives the view; with a model present, it observes
                // that model's LiveData.
                updateLiveDataRegistration(0, viewModelIsEmptyVisible);
                // A null isEmptyVisible unboxes to false, which hides the empty message.
                viewModelIsEmptyVisibleViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(
                    viewModelIsEmptyVisible != null ? viewModelIsEmptyVisible.getValue() : null) ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null view model the value read is null, which unboxes to false, so the empty
            // message is set to GONE.
            this.emptyMessageLayout.setVisibility(viewModelIsEmptyVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isEmptyVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
