/*
 * Keeps a subgenre filter header in step with a dialog view model: the title view's text and
 * visibility follow the string held in the view model's selected-genre LiveData. Two things set a
 * bit in mDirtyFlags and request a rebind: setting the view model, and a change in that LiveData.
 * executeBindings then takes and clears the bits, moves the observer to the current LiveData and
 * writes the title's text and visibility. The info view model is stored but not read here. Every
 * flag read and write happens inside synchronized(this), so setters and observers cannot
 * interleave with the snapshot taken at the start of a bind.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class SubInfoFilterSubgenreLayoutBindingImpl extends SubInfoFilterSubgenreLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // View ids map to binding slots 2 to 4. Slot 0 is the root and slot 1 is the
        // selected-genre title, which has no id entry, so mapBindings needs 5 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subgenre_title, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.subgenre_list, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SubInfoFilterSubgenreLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SubInfoFilterSubgenreLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: slot 0 holds the selected-genre LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (jp.co.valvilio.video.showtimeplayer.util.views.MaxHeightRecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Both views were picked out by their binding tags during mapping; those tags are cleared
        // once the views are held in fields.
        this.mboundView0.setTag(null);
        this.selectedGenreTitle.setTag(null);
        setRootTag(root);
        // The first bind runs even if no view model is ever supplied; the title then gets null
        // text and stays visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and lies inside the 0xd mask, so on its own it
                // forces the title to be recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag word means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 43 route to the two typed setters. Any other id returns false, so the caller
        // knows this binding has no such variable.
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
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the view model as replaced, so the next bind re-reads its LiveData and
            // moves the observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedGenreLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedGenreLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSelectedGenreLiveData, int fieldId) {
        // Field id 0 reports a new value of the observed LiveData; returning true asks the base
        // class for a rebind. Other field ids are ignored.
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
        // Snapshot and clear under the lock, so a change arriving after this point sets fresh bits
        // and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.common.dialog.subinfofilter.SubInfoFilterDialogViewModel viewModel = mViewModel;
        int viewModelSelectedGenreLiveDataIsEmptyViewModelSelectedGenreLiveDataSelectedGenreTitleViewVISIBLEViewModelSelectedGenreLiveDataIsEmptyViewModelSelectedGenreLiveDataSelectedGenreTitleViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSelectedGenreLiveData = null;
        java.lang.String viewModelSelectedGenreLiveDataValueString = null;
        boolean viewModelSelectedGenreLiveDataIsEmptyViewModelSelectedGenreLiveData = false;

        // 0xd is 0x1 | 0x4 | 0x8: a new LiveData value, a new view model or a full refresh each
        // recompute the title.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectedGenreLiveData
                    viewModelSelectedGenreLiveData = viewModel.getSelectedGenreLiveData();
                }
                // Registers the current LiveData in observed slot 0, replacing any earlier one.
                // With a null view model the LiveData is null, so nothing stays observed.
                updateLiveDataRegistration(0, viewModelSelectedGenreLiveData);


                if (viewModelSelectedGenreLiveData != null) {
                    // read viewModel.selectedGenreLiveData.getValue()
                    viewModelSelectedGenreLiveDataValueString = viewModelSelectedGenreLiveData.getValue();
                }


                // A null value leaves the empty test false, so null shows as visible and only the
                // empty string hides the title. For example, "" gives GONE, while "Drama" gives
                // VISIBLE with that text.
                if (viewModelSelectedGenreLiveDataValueString != null) {
                    // read viewModel.selectedGenreLiveData.getValue().isEmpty()
                    viewModelSelectedGenreLiveDataIsEmptyViewModelSelectedGenreLiveData = viewModelSelectedGenreLiveDataValueString.isEmpty();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSelectedGenreLiveDataIsEmptyViewModelSelectedGenreLiveData) {
                        // Records which branch of the visibility choice was taken, in the local
                        // copy only; nothing later in this method reads 0x10 or 0x20.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read viewModel.selectedGenreLiveData.isEmpty() ? View.GONE : View.VISIBLE
                viewModelSelectedGenreLiveDataIsEmptyViewModelSelectedGenreLiveDataSelectedGenreTitleViewVISIBLEViewModelSelectedGenreLiveDataIsEmptyViewModelSelectedGenreLiveDataSelectedGenreTitleViewGONE = ((viewModelSelectedGenreLiveDataIsEmptyViewModelSelectedGenreLiveData) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Text and visibility are written under the same mask, so both come from one read of
            // the value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedGenreTitle, viewModelSelectedGenreLiveDataValueString);
            this.selectedGenreTitle.setVisibility(viewModelSelectedGenreLiveDataIsEmptyViewModelSelectedGenreLiveDataSelectedGenreTitleViewVISIBLEViewModelSelectedGenreLiveDataIsEmptyViewModelSelectedGenreLiveDataSelectedGenreTitleViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedGenreLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.selectedGenreLiveData.isEmpty() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.selectedGenreLiveData.isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
