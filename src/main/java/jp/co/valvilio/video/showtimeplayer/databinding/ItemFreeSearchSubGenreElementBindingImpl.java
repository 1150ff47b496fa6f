/*
 * Binds the sub-genre section to a FreeSearchViewModel: the progress overlay shows while
 * loadingStateSubGenre holds true and is gone otherwise. Setting the view model, or a change in
 * that LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then consumes
 * the bits under the lock, re-points the observer and applies visibility. Title, list and empty
 * layout are only passed to the base class and are not driven by any expression here.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ItemFreeSearchSubGenreElementBindingImpl extends ItemFreeSearchSubGenreElementBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Three views are located by id into slots 2 to 4. The progress overlay in slot 1 and the
        // root in slot 0 are found by their layout tags, giving an array of 5.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.sub_genre_list, 3);
        sViewsWithIds.put(R.id.empty_layout, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemFreeSearchSubGenreElementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFreeSearchSubGenreElementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 observed field is the loadingStateSubGenre LiveData, kept in slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the progress overlay has its tag cleared besides the root, since it is the one view
        // bound to an expression.
        this.progressLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4, the full-invalidation bit, so the next pass redoes every binding in
                // the 0x7 mask.
                mDirtyFlags = 0x4L;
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
        // 43 is the id of the viewModel variable
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel) variable);
        }
        else {
            // Only id 43 is accepted. Any other id returns false and leaves mViewModel unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the view model as replaced. The next pass reads loadingStateSubGenre from
            // the new instance and moves the observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingStateSubGenre((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingStateSubGenre(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingStateSubGenre, int fieldId) {
        // 0 stands for a change of all fields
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
        synchronized(this) {
            // The copy-and-clear happens atomically, so a value change during the pass sets new
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoadingStateSubGenre = null;
        int viewModelViewVisibility = 0;
        boolean viewModelLoadingStateSubGenreGetValue = false;
        jp.co.valvilio.video.showtimeplayer.ui.freesearch.viewmodel.FreeSearchViewModel viewModel = mViewModel;

        // 0x7 combines the LiveData (0x1), viewModel (0x2) and full invalidation (0x4) bits.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingStateSubGenre
                    viewModelLoadingStateSubGenre = viewModel.getLoadingStateSubGenre();
                }
                // With a null view model this registers null and drops any earlier observer in
                // slot 0.
                updateLiveDataRegistration(0, viewModelLoadingStateSubGenre);


                if (viewModelLoadingStateSubGenre != null) {
                    // read viewModel.loadingStateSubGenre.getValue()
                    viewModelLoadingStateSubGenreGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingStateSubGenre.getValue());
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoadingStateSubGenreGetValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.loadingStateSubGenre.getValue() ? View.VISIBLE : View.GONE
                viewModelViewVisibility = ((viewModelLoadingStateSubGenreGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Only the overlay's visibility is updated; the list and empty layout are left as they
            // are.
            this.progressLayout.setVisibility(viewModelViewVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingStateSubGenre
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.loadingStateSubGenre.getValue() is false
        flag 4 (0x10L): viewModel.loadingStateSubGenre.getValue() is true
    flag mapping end*/
}
