/*
 * Binds the team record section: a FrameLayout root holding a LinearLayout with an included info
 * header row, plus the record list view. The only variable, the view model, is handed down to the
 * included header in executeBindings. Invalidation, pending checks and the lifecycle owner are all
 * forwarded to that header, so parent and child rebind together.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.common.FlexibleListView;
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel;

/**
 * チーム成績一覧View関連Binding
 */
public class ItemPlRankingTeamRecordBindingImpl extends ItemPlRankingTeamRecordBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: root 0, LinearLayout 1, the included header binding 2 and the record list 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(1,
            new String[] {"item_pl_ranking_team_record_info_header_row"},
            new int[] {2},
            new int[] {R.layout.item_pl_ranking_team_record_info_header_row});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.team_record_list, 3);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final ItemPlRankingTeamRecordInfoHeaderRowBinding mboundView11;

    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidate; both fall in the 0x3 mask that
     * executeBindings reads.
     */
    private long mDirtyFlags = -1;
    public ItemPlRankingTeamRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPlRankingTeamRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (FlexibleListView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ItemPlRankingTeamRecordInfoHeaderRowBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated alongside this binding so both refresh on a full rebind.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 43, the view model, is accepted; other ids return false.
        if (43 == variableId) {
            setViewModel((PLRankingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PLRankingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets 0x1 before requesting the rebind, so the pending pass forwards the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PLRankingViewModel viewModel = mViewModel;
        // Example: after only setViewModel, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
        // header gets the model. With no bits set, the header keeps its previous one.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView11.setViewModel(viewModel);
        }
        // Runs on every pass so the header applies changes from its own setter, even when this
        // binding had no dirty bits.
        executeBindingsOn(mboundView11);
    }
}
