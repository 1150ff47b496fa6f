/*
 * Binds one team ranking info row. The text view shows the data string, and the root layout's
 * background switches between a selected and a normal row color, depending on whether the view
 * model's currently selected info type equals this row's type. Each setter and the LiveData
 * callback set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose inputs changed. Because the selection lives in
 * LiveData, the binding re-registers its observer on every background pass, so a new selection in
 * the view model recolors the row.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.video.showtimeplayer.R;

public class ViewTeamRankInfoItemBindingImpl extends ViewTeamRankInfoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    /**
     * mapBindings collects the layout's two bound views into an array, with index 0 the root
     * layout and index 1 the text view; there are no included layouts or id-only views, hence the
     * null tables.
     */
    public ViewTeamRankInfoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewTeamRankInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved: slot 0 holds the selected-data LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts from the invalidate-all state so the first pending bind fills both views even if
        // no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit; both masks in executeBindings (0x17 and 0x18)
                // include it, so every view is rewritten.
                mDirtyFlags = 0x10L;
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
        // The ids are the same ones each setter passes to notifyPropertyChanged. An unknown id
        // changes nothing and returns false, while a value of the wrong type for a known id fails
        // at the cast.
        if (40 == variableId) {
            setType((jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType) variable);
        }
        else if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel) variable);
        }
        else if (5 == variableId) {
            setData((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType Type) {
        // Bit 0x2 lies only in the 0x17 mask, so a new row type recomputes the background color
        // but leaves the text alone.
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel ViewModel) {
        // Bit 0x4 makes the next bind read the selected data from this model and move the LiveData
        // observer in slot 0 to it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable java.lang.String Data) {
        // Bit 0x8 lies only in the 0x18 mask, so a new string rewrites the text without
        // recomputing the color.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed source in a local field slot changes; slot 0 is the
        // selected-data LiveData, and returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelected((androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoSelectedData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoSelectedData> ViewModelSelected, int fieldId) {
        // Field id 0 means the LiveData value itself changed; bit 0x1 makes the next pass
        // recompute the row color.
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
            // Flags are copied and cleared under the lock, so a setter that runs during this bind
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType type = mType;
        jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel viewModel = mViewModel;
        java.lang.String data = mData;
        boolean viewModelSelectedGetValueGetTypeType = false;
        int viewModelSelectedGetValueGetTypeTypeColor = 0;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoSelectedData> viewModelSelected = null;
        jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoSelectedData viewModelSelectedGetValue = null;
        jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType viewModelSelectedGetValueGetType = null;

        // Mask 0x17 is selected data, type, view model and invalidate all, which are every input
        // of the background color.
        if ((dirtyFlags & 0x17L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSelected()
                    viewModelSelected = viewModel.getTeamInfoSelectedData();
                }

                // Registering even a null LiveData replaces whatever slot 0 watched before, so a
                // removed view model no longer drives this row.
                updateLiveDataRegistration(0, viewModelSelected);


                if (viewModelSelected != null) {
                    // read viewModel.getSelected().getValue()
                    viewModelSelectedGetValue = viewModelSelected.getValue();
                }


                // Any missing link (no view model, no LiveData or no current value) leaves the
                // selected type null. The comparison below uses ==, so a row whose type is also
                // null counts as selected. Example: the model selects type A; a row bound with A
                // gets the selected color, and a row bound with B gets the normal color.
                if (viewModelSelectedGetValue != null) {
                    // read viewModel.getSelected().getValue().getType()
                    viewModelSelectedGetValueGetType = viewModelSelectedGetValue.getType();
                }


                // read viewModel.getSelected().getValue().getType() == type
                viewModelSelectedGetValueGetTypeType = (viewModelSelectedGetValueGetType) == (type);
            if((dirtyFlags & 0x17L) != 0) {
                if(viewModelSelectedGetValueGetTypeType) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read viewModel.getSelected().getValue().getType() == type ? @color/pl_ranking_team_ranking_row_item_selected : @color/pl_ranking_team_ranking_row_item
                viewModelSelectedGetValueGetTypeTypeColor = ((viewModelSelectedGetValueGetTypeType) ? (getColorFromResource(mboundView0, R.color.pl_ranking_team_ranking_row_item_selected)) : (getColorFromResource(mboundView0, R.color.pl_ranking_team_ranking_row_item)));
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // The chosen color int is wrapped in a color drawable and set as the root layout's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelSelectedGetValueGetTypeTypeColor));
        }
        // Mask 0x18 is the data bit or the invalidate-all bit.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getSelected()
        flag 1 (0x2L): type
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): data
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): row color, not selected
        flag 6 (0x40L): row color, selected
    flag mapping end*/
}
