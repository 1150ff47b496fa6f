/*
 * Colours and labels one header of the team-ranking table. The background takes a selected colour
 * when the view model's selected team info has the same type as this header, and the text view
 * shows the text variable. The three setters and the observed selection LiveData each set one
 * dirty bit and request a rebind. executeBindings recomputes the background only for the bits that
 * affect it and rewrites the text only for its own bit.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;

public class ViewTeamRankInfoHeaderItemBindingImpl extends ViewTeamRankInfoHeaderItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views are found by their binding tags, not by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public ViewTeamRankInfoHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewTeamRankInfoHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, slot 0, for the selected-team-info LiveData handled in onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 (0x10) sits inside both the 0x17 and 0x18 masks, so the first pass sets
                // both the background and the text.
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
        if (38 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (40 == variableId) {
            setType((jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType) variable);
        }
        else if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel ViewModel) {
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
                return onChangeViewModelSelectedTeamInfo((androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoSelectedData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedTeamInfo(androidx.lifecycle.MutableLiveData<jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoSelectedData> ViewModelSelectedTeamInfo, int fieldId) {
        // fieldId 0 means a new selection value was set; bit 0 recomputes just the background.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSelectedTeamInfoGetValueGetTypeEqualsTypeColor = 0;
        jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoSelectedData viewModelSelectedTeamInfoGetValue = null;
        jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoSelectedData> viewModelSelectedTeamInfo = null;
        jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType viewModelSelectedTeamInfoGetValueGetType = null;
        jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType type = mType;
        boolean viewModelSelectedTeamInfoGetValueGetTypeEqualsType = false;
        java.lang.String text = mText;

        // Runs when the selection, the type, the model or everything changed; each step falls back
        // to null when its source is null.
        if ((dirtyFlags & 0x17L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedTeamInfo
                        viewModelSelectedTeamInfo = viewModel.getTeamInfoSelectedData();
                    }
                    updateLiveDataRegistration(0, viewModelSelectedTeamInfo);


                    if (viewModelSelectedTeamInfo != null) {
                        // read viewModel.selectedTeamInfo.getValue()
                        viewModelSelectedTeamInfoGetValue = viewModelSelectedTeamInfo.getValue();
                    }


                    // A missing model, LiveData or value leaves the type null, and the comparison
                    // below is by reference, so with mType also null the header counts as
                    // selected.
                    if (viewModelSelectedTeamInfoGetValue != null) {
                        // read viewModel.selectedTeamInfo.getValue().type
                        viewModelSelectedTeamInfoGetValueGetType = viewModelSelectedTeamInfoGetValue.getType();
                    }


                    // read viewModel.selectedTeamInfo.getValue().type == type
                    viewModelSelectedTeamInfoGetValueGetTypeEqualsType = (viewModelSelectedTeamInfoGetValueGetType == type);
                if((dirtyFlags & 0x17L) != 0) {
                    if(viewModelSelectedTeamInfoGetValueGetTypeEqualsType) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


        // read viewModel.selectedTeamInfo.getValue().type == type ? selected header color : header color
        viewModelSelectedTeamInfoGetValueGetTypeEqualsTypeColor = getColorFromResource(mboundView0, viewModelSelectedTeamInfoGetValueGetTypeEqualsType ? R.color.pl_ranking_team_ranking_header_item_selected : R.color.pl_ranking_team_ranking_header_item);
        }
        // getColorFromResource resolves the chosen colour through the root view's context, and
        // convertColorToDrawable wraps the int so setBackground receives a drawable.
        if ((dirtyFlags & 0x17L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelSelectedTeamInfoGetValueGetTypeEqualsTypeColor));
        }
        // Only a text change or a full rebind rewrites the label; a null text is passed to setText
        // as it is.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, text);
        }
    }
    /**
     * Bits 5 and 6 appear only in executeBindings' local copy; the setters and callbacks set bits
     * 0 to 3, and invalidateAll assigns bit 4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedTeamInfo
        flag 1 (0x2L): type
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): text
        flag 4 (0x10L): null
    flag mapping end*/
}
