/*
 * Binds the team ranking section, which includes two header rows: the list header in slot 3, held
 * privately, and the info header in slot 4, exposed. The only variable is the view model, which
 * executeBindings passes down to the info header. Both included bindings then run their own
 * pending work in the same pass. Invalidation, pending-binding checks and lifecycle owner changes
 * are forwarded to both children so they stay in step with this parent.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.common.FlexibleListView;
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel;
import jp.co.valvilio.video.showtimeplayer.util.views.CustomHorizontalScrollView;

/**
 * チームランキング一覧画面関連Binding
 */
public class ItemPlRankingTeamRankingBindingImpl extends ItemPlRankingTeamRankingBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: root 0, two inner LinearLayouts at 1 and 2, includes at 3 and 4, and the
        // id-mapped views at 5 to 7.
        sIncludes = new IncludedLayouts(8);
        // The list header is included inside the LinearLayout at slot 1, and its binding is stored
        // at slot 3.
        sIncludes.setIncludes(1,
            new String[] {"item_pl_ranking_team_rank_list_header_row"},
            new int[] {3},
            new int[] {R.layout.item_pl_ranking_team_rank_list_header_row});
        // Likewise, the info header sits inside slot 2 and its binding goes to slot 4.
        sIncludes.setIncludes(2,
            new String[] {"item_pl_ranking_team_rank_info_header_row"},
            new int[] {4},
            new int[] {R.layout.item_pl_ranking_team_rank_info_header_row});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.team_rank_list, 5);
        sViewsWithIds.put(R.id.detail_horizontal_scrollview, 6);
        sViewsWithIds.put(R.id.team_info_list, 7);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final ItemPlRankingTeamRankListHeaderRowBinding mboundView11;
    @NonNull
    private final LinearLayout mboundView2;

    /**
     * Bits: 0x1 means the info header changed, 0x2 means the view model was set, and 0x4 means a
     * full invalidate.
     */
    private long mDirtyFlags = -1;
    public ItemPlRankingTeamRankingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemPlRankingTeamRankingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is one local observed field, the info header binding, which reports through
        // onFieldChange as local id 0.
        super(bindingComponent, root, 1
            , (CustomHorizontalScrollView) bindings[6]
            , (FlexibleListView) bindings[7]
            , (ItemPlRankingTeamRankInfoHeaderRowBinding) bindings[4]
            , (FlexibleListView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ItemPlRankingTeamRankListHeaderRowBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.teamRankInfoHeaderRowLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full refresh redraws the headers and not only
        // this binding.
        mboundView11.invalidateAll();
        teamRankInfoHeaderRowLayout.invalidateAll();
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
        if (teamRankInfoHeaderRowLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // 0x2 lies in the 0x6 mask, so the next pass pushes the new view model to the info
            // header.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        teamRankInfoHeaderRowLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTeamRankInfoHeaderRowLayout((ItemPlRankingTeamRankInfoHeaderRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTeamRankInfoHeaderRowLayout(ItemPlRankingTeamRankInfoHeaderRowBinding TeamRankInfoHeaderRowLayout, int fieldId) {
        // Field id 0 counts as a change to the whole header and sets 0x1; other ids return false
        // and leave the flags alone.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PLRankingViewModel viewModel = mViewModel;
        // Mask 0x6 skips bit 0x1, so a change reported by the info header alone does not reapply
        // the view model. Example: dirtyFlags of 0x1 gives 0x1 & 0x6 = 0, so only the children's
        // own bindings run.
        if ((dirtyFlags & 0x6L) != 0) {

            this.teamRankInfoHeaderRowLayout.setViewModel(viewModel);
        }
        // Called on every pass regardless of dirtyFlags, so each child gets a chance to apply its
        // own pending changes.
        executeBindingsOn(mboundView11);
        executeBindingsOn(teamRankInfoHeaderRowLayout);
    }
}
