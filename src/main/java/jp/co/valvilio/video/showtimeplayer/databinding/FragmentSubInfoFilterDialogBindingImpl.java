/*
 * Binds the filter dialog layout by mapping its views and two included layouts into numbered slots
 * and tracking changes as bits in mDirtyFlags. Setters and LiveData callbacks only set bits and
 * request a rebind. executeBindings takes and clears the bits under the lock, then acts on the
 * ones that are set. On each pass it forwards both view models to the included genre and subgenre
 * bindings, and shows the view in slot 2 only while the loading state is Loading. The included
 * bindings share this binding's lifecycle owner, invalidation and pending check, and their own
 * bindings run at the end of each pass.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import jp.co.valvilio.video.showtimeplayer.R;

public class FragmentSubInfoFilterDialogBindingImpl extends FragmentSubInfoFilterDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in all; the view in slot 1 holds the two included layouts, whose
        // bindings land in slots 3 and 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"sub_info_filter_genre_layout", "sub_info_filter_subgenre_layout"},
            new int[] {3, 4},
            new int[] {R.layout.sub_info_filter_genre_layout,
                R.layout.sub_info_filter_subgenre_layout});
        // Views that have ids but no binding expressions get fixed slots 5 to 7, matching the
        // casts by position in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.separator_line, 6);
        sViewsWithIds.put(R.id.complete_button, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public FragmentSubInfoFilterDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 8 entries indexed by slot,
        // which the private constructor reads by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSubInfoFilterDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 and 1 for the included bindings and 2 for the loading LiveData,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (jp.co.valvilio.video.showtimeplayer.databinding.SubInfoFilterGenreLayoutBinding) bindings[3]
            , (android.view.View) bindings[6]
            , (jp.co.valvilio.video.showtimeplayer.databinding.SubInfoFilterSubgenreLayoutBinding) bindings[4]
            );
        // Registers the included binding as a child of this one, so that field changes in it reach
        // onFieldChange.
        setContainedBinding(this.genreListLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view in slot 0.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.subgenreListLayout);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the single bit 0x20, so the first
        // pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing is enough, because 0x20 is inside every mask that
                // executeBindings tests (0x34, 0x30 and 0x28).
                mDirtyFlags = 0x20L;
        }
        // The children are invalidated as well, so that their next pass rebinds everything and not
        // only the values this binding forwards.
        genreListLayout.invalidateAll();
        subgenreListLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the same lock the setters use; then each child is asked in
            // turn, so work pending only in an included layout still counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (genreListLayout.hasPendingBindings()) {
            return true;
        }
        if (subgenreListLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by variable id. An unknown id returns false and changes nothing. The ids match
        // the ones passed to notifyPropertyChanged in the setters: 13 for the info view model and
        // 43 for the view model.
        boolean variableSet = true;
        if (13 == variableId) {
            setInfoViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
        }
        else if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel InfoViewModel) {
        this.mInfoViewModel = InfoViewModel;
        synchronized(this) {
            // Bit 0x8 falls only under mask 0x28, so a new info view model is forwarded to both
            // included layouts and nothing else is recomputed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 falls under 0x34 and 0x30, so a new view model also re-reads the loading
            // LiveData and updates the slot-2 visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so that LiveData used in the included layouts is observed
        // against the same lifecycle as this one.
        genreListLayout.setLifecycleOwner(lifecycleOwner);
        subgenreListLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a watched object was registered in. Each handler sets its bit
        // only for field id 0; any other id returns false and leaves the flags alone.
        switch (localFieldId) {
            case 2 :
                return onChangeLoadingLiveData((androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState>) object, fieldId);
            case 0 :
                return onChangeGenreListLayout((jp.co.valvilio.video.showtimeplayer.databinding.SubInfoFilterGenreLayoutBinding) object, fieldId);
            case 1 :
                return onChangeSubgenreListLayout((jp.co.valvilio.video.showtimeplayer.databinding.SubInfoFilterSubgenreLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGenreListLayout(jp.co.valvilio.video.showtimeplayer.databinding.SubInfoFilterGenreLayoutBinding GenreListLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubgenreListLayout(jp.co.valvilio.video.showtimeplayer.databinding.SubInfoFilterSubgenreLayoutBinding SubgenreListLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingLiveData(androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> LoadingLiveData, int fieldId) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogViewModel viewModel = mViewModel;
        int viewModelLoadingLiveDataGetValueInstanceOfFormattedIsLoadingVISIBLEGONE = 0;
        jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState viewModelLoadingLiveDataGetValue = null;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState> viewModelLoadingLiveData = null;
        boolean viewModelLoadingLiveDataGetValueInstanceOfFormattedIsLoading = false;

        // 0x34 = invalidate (0x20) | view model (0x10) | loading LiveData (0x4); any of these
        // re-reads the loading state.
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingLiveData
                    viewModelLoadingLiveData = viewModel.getLoadingState();
                }
                // Re-registering on every pass keeps slot 2 pointed at the current view model's
                // LiveData. A change to it comes back through onFieldChange case 2 as bit 0x4.
                updateLiveDataRegistration(2, viewModelLoadingLiveData);


                if (viewModelLoadingLiveData != null) {
                    // read viewModel.loadingLiveData.getValue()
                    viewModelLoadingLiveDataGetValue = viewModelLoadingLiveData.getValue();
                }
            if((dirtyFlags & 0x34L) != 0) {
                // A null view model, null LiveData or null value all leave the flag false, so the
                // result is GONE. Only an instance of LoadState.Loading gives VISIBLE.
                if(viewModelLoadingLiveDataGetValue != null) {
                    viewModelLoadingLiveDataGetValueInstanceOfFormattedIsLoading = viewModelLoadingLiveDataGetValue instanceof jp.co.valvilio.video.showtimeplayer.ui.BaseViewModel.LoadState.Loading;
                }
                if(viewModelLoadingLiveDataGetValueInstanceOfFormattedIsLoading) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                viewModelLoadingLiveDataGetValueInstanceOfFormattedIsLoadingVISIBLEGONE = ((viewModelLoadingLiveDataGetValueInstanceOfFormattedIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0x30 = invalidate | view model: forward the dialog view model to both included layouts.
        if ((dirtyFlags & 0x30L) != 0) {

            this.genreListLayout.setViewModel(viewModel);
            this.subgenreListLayout.setViewModel(viewModel);
        }
        // 0x28 = invalidate | info view model: forward the info view model to both included
        // layouts.
        if ((dirtyFlags & 0x28L) != 0) {

            this.genreListLayout.setInfoViewModel(infoViewModel);
            this.subgenreListLayout.setInfoViewModel(infoViewModel);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Only the frame in slot 2 is toggled; the frames in slots 0 and 1 keep their layout
            // visibility.
            this.mboundView2.setVisibility(viewModelLoadingLiveDataGetValueInstanceOfFormattedIsLoadingVISIBLEGONE);
        }
        // The children run after they have received the models set above, so their own pass binds
        // the current values.
        executeBindingsOn(genreListLayout);
        executeBindingsOn(subgenreListLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): genreListLayout
        flag 1 (0x2L): subgenreListLayout
        flag 2 (0x4L): viewModel.loadingLiveData
        flag 3 (0x8L): infoViewModel
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): loading state is not Loading
        flag 7 (0x80L): loading state is Loading
    flag mapping end*/
}
