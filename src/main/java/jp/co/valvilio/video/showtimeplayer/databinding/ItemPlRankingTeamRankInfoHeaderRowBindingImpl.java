/*
 * Binds a header row made of 19 copies of the same included header-item layout. Each copy gets a
 * PLRankingTeamInfoType, a label string and the shared PLRankingViewModel. In mDirtyFlags, bits
 * 0–18 follow the included bindings in alphabetical field order, bit 19 (0x80000) is the view
 * model and bit 20 (0x100000) is a full refresh. setViewModel and invalidateAll set their bit and
 * request a rebind. executeBindings then takes and clears the flags, resends type, text and view
 * model to every item when bit 19 or 20 is set, and always runs each child's pending work.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to all 19 children, so the
 * row behaves as one unit.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import jp.co.valvilio.video.showtimeplayer.R;

/**
 * Binds layout/item_pl_ranking_team_rank_info_header_row.xml: slot 0 is the root; included layouts and views follow.
 */
public class ItemPlRankingTeamRankInfoHeaderRowBindingImpl extends ItemPlRankingTeamRankInfoHeaderRowBinding {

    /**
     * Describes the 19 includes under the root at slot 0.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 20 slots: the root at 0, and one for each included item at 1 to 19.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // All 19 entries name the same layout, so only the slot index, 1 to 19 in layout order,
        // tells the items apart.
        sIncludes.setIncludes(0, 
            new String[] {"view_team_rank_info_header_item", "view_team_rank_info_header_item", "view_team_rank_info_header_item", "view_team_rank_info_header_item", "view_team_rank_info_header_item", "view_team_rank_info_header_item", "view_team_rank_info_header_item", "view_team_rank_info_header_item", "view_team_rank_info_header_item", "view_team_rank_info_header_item", "view_team_rank_info_header_item", "view_team_rank_info_header_item", "view_team_rank_info_header_item", "view_team_rank_info_header_item", "view_team_rank_info_header_item", "view_team_rank_info_header_item", "view_team_rank_info_header_item", "view_team_rank_info_header_item", "view_team_rank_info_header_item"},
            new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19},
            new int[] {R.layout.view_team_rank_info_header_item, R.layout.view_team_rank_info_header_item, R.layout.view_team_rank_info_header_item, R.layout.view_team_rank_info_header_item, R.layout.view_team_rank_info_header_item, R.layout.view_team_rank_info_header_item, R.layout.view_team_rank_info_header_item, R.layout.view_team_rank_info_header_item, R.layout.view_team_rank_info_header_item, R.layout.view_team_rank_info_header_item, R.layout.view_team_rank_info_header_item, R.layout.view_team_rank_info_header_item, R.layout.view_team_rank_info_header_item, R.layout.view_team_rank_info_header_item, R.layout.view_team_rank_info_header_item, R.layout.view_team_rank_info_header_item, R.layout.view_team_rank_info_header_item, R.layout.view_team_rank_info_header_item, R.layout.view_team_rank_info_header_item});
        // Null: every child is reached through the include table, none by a bare id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPlRankingTeamRankInfoHeaderRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 20-element array that the private constructor then casts into the
        // typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemPlRankingTeamRankInfoHeaderRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 local fields, one per included binding, numbered 0 to 18 as used by onFieldChange and
        // the flag mapping. The arguments are not in slot order: the first comes from slot 14 and
        // the fifth from slot 1. A change in the layout's include order must therefore be matched
        // in these indices.
        super(bindingComponent, root, 19
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) bindings[14]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) bindings[4]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) bindings[15]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) bindings[16]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) bindings[1]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) bindings[19]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) bindings[11]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) bindings[12]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) bindings[3]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) bindings[8]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) bindings[9]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) bindings[10]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) bindings[6]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) bindings[13]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) bindings[17]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) bindings[7]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) bindings[18]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) bindings[2]
            , (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) bindings[5]
            );
        // Makes this binding the parent of each included binding, so executeBindingsOn in this
        // row's pass drives their bindings.
        setContainedBinding(this.headerBattingAverageItem);
        setContainedBinding(this.headerDrawItem);
        setContainedBinding(this.headerEarnedRunAverageItem);
        setContainedBinding(this.headerErrorItem);
        setContainedBinding(this.headerGameItem);
        setContainedBinding(this.headerHitByPitchItem);
        setContainedBinding(this.headerHitItem);
        setContainedBinding(this.headerHomeRunItem);
        setContainedBinding(this.headerLoseItem);
        setContainedBinding(this.headerRemainingGamesItem);
        setContainedBinding(this.headerRunItem);
        setContainedBinding(this.headerRunsAllowedItem);
        setContainedBinding(this.headerShortlyGamesBehindItem);
        setContainedBinding(this.headerStolenBaseItem);
        setContainedBinding(this.headerStrikeoutItem);
        setContainedBinding(this.headerTopGamesBehindItem);
        setContainedBinding(this.headerWalkItem);
        setContainedBinding(this.headerWinItem);
        setContainedBinding(this.headerWinningPercentageItem);
        // The root LinearLayout is the only view held directly; every header cell is reached
        // through its included binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full refresh of this row and of every child, so the first pass fills all
        // 19 labels even before setViewModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100000 is bit 20. Assigning it drops any other pending bit and loses nothing:
                // bit 20 passes the same mask as bit 19, and the children are run on every pass
                // anyway.
                mDirtyFlags = 0x100000L;
        }
        // Each child is invalidated as well, so it has pending work when executeBindingsOn reaches
        // it in the next pass.
        headerBattingAverageItem.invalidateAll();
        headerDrawItem.invalidateAll();
        headerEarnedRunAverageItem.invalidateAll();
        headerErrorItem.invalidateAll();
        headerGameItem.invalidateAll();
        headerHitByPitchItem.invalidateAll();
        headerHitItem.invalidateAll();
        headerHomeRunItem.invalidateAll();
        headerLoseItem.invalidateAll();
        headerRemainingGamesItem.invalidateAll();
        headerRunItem.invalidateAll();
        headerRunsAllowedItem.invalidateAll();
        headerShortlyGamesBehindItem.invalidateAll();
        headerStolenBaseItem.invalidateAll();
        headerStrikeoutItem.invalidateAll();
        headerTopGamesBehindItem.invalidateAll();
        headerWalkItem.invalidateAll();
        headerWinItem.invalidateAll();
        headerWinningPercentageItem.invalidateAll();
        // One rebind request covers the row and its children, since the children are run from this
        // row's pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The row's own flags are checked first, under the lock; the children are checked
        // afterwards, outside it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Stops at the first child with pending work, so one dirty cell is enough for the whole
        // row to report true.
        if (headerBattingAverageItem.hasPendingBindings()) {
            return true;
        }
        if (headerDrawItem.hasPendingBindings()) {
            return true;
        }
        if (headerEarnedRunAverageItem.hasPendingBindings()) {
            return true;
        }
        if (headerErrorItem.hasPendingBindings()) {
            return true;
        }
        if (headerGameItem.hasPendingBindings()) {
            return true;
        }
        if (headerHitByPitchItem.hasPendingBindings()) {
            return true;
        }
        if (headerHitItem.hasPendingBindings()) {
            return true;
        }
        if (headerHomeRunItem.hasPendingBindings()) {
            return true;
        }
        if (headerLoseItem.hasPendingBindings()) {
            return true;
        }
        if (headerRemainingGamesItem.hasPendingBindings()) {
            return true;
        }
        if (headerRunItem.hasPendingBindings()) {
            return true;
        }
        if (headerRunsAllowedItem.hasPendingBindings()) {
            return true;
        }
        if (headerShortlyGamesBehindItem.hasPendingBindings()) {
            return true;
        }
        if (headerStolenBaseItem.hasPendingBindings()) {
            return true;
        }
        if (headerStrikeoutItem.hasPendingBindings()) {
            return true;
        }
        if (headerTopGamesBehindItem.hasPendingBindings()) {
            return true;
        }
        if (headerWalkItem.hasPendingBindings()) {
            return true;
        }
        if (headerWinItem.hasPendingBindings()) {
            return true;
        }
        if (headerWinningPercentageItem.hasPendingBindings()) {
            return true;
        }
        // Reached only when this row and all 19 children have nothing pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the variable id of viewModel; any other id returns false and leaves the row
        // unchanged.
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model that executeBindings hands to all 19 items; null is stored and passed on as
     * well.
     */
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 19. OR keeps a pending full refresh: 0x100000 | 0x80000 = 0x180000, and both
            // bits pass the mask in executeBindings.
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // After the base call, the same owner, including null when it is cleared, is passed to
        // each of the 19 children so every item matches the row.
        super.setLifecycleOwner(lifecycleOwner);
        headerBattingAverageItem.setLifecycleOwner(lifecycleOwner);
        headerDrawItem.setLifecycleOwner(lifecycleOwner);
        headerEarnedRunAverageItem.setLifecycleOwner(lifecycleOwner);
        headerErrorItem.setLifecycleOwner(lifecycleOwner);
        headerGameItem.setLifecycleOwner(lifecycleOwner);
        headerHitByPitchItem.setLifecycleOwner(lifecycleOwner);
        headerHitItem.setLifecycleOwner(lifecycleOwner);
        headerHomeRunItem.setLifecycleOwner(lifecycleOwner);
        headerLoseItem.setLifecycleOwner(lifecycleOwner);
        headerRemainingGamesItem.setLifecycleOwner(lifecycleOwner);
        headerRunItem.setLifecycleOwner(lifecycleOwner);
        headerRunsAllowedItem.setLifecycleOwner(lifecycleOwner);
        headerShortlyGamesBehindItem.setLifecycleOwner(lifecycleOwner);
        headerStolenBaseItem.setLifecycleOwner(lifecycleOwner);
        headerStrikeoutItem.setLifecycleOwner(lifecycleOwner);
        headerTopGamesBehindItem.setLifecycleOwner(lifecycleOwner);
        headerWalkItem.setLifecycleOwner(lifecycleOwner);
        headerWinItem.setLifecycleOwner(lifecycleOwner);
        headerWinningPercentageItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given at construction, 0 to 18 in alphabetical field order.
        // For example, id 4 goes to headerGameItem, whose handler sets bit 0x10. Ids outside 0 to
        // 18 fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBattingAverageItem((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) object, fieldId);
            case 1 :
                return onChangeHeaderDrawItem((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) object, fieldId);
            case 2 :
                return onChangeHeaderEarnedRunAverageItem((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) object, fieldId);
            case 3 :
                return onChangeHeaderErrorItem((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) object, fieldId);
            case 4 :
                return onChangeHeaderGameItem((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) object, fieldId);
            case 5 :
                return onChangeHeaderHitByPitchItem((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) object, fieldId);
            case 6 :
                return onChangeHeaderHitItem((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) object, fieldId);
            case 7 :
                return onChangeHeaderHomeRunItem((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) object, fieldId);
            case 8 :
                return onChangeHeaderLoseItem((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) object, fieldId);
            case 9 :
                return onChangeHeaderRemainingGamesItem((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) object, fieldId);
            case 10 :
                return onChangeHeaderRunItem((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) object, fieldId);
            case 11 :
                return onChangeHeaderRunsAllowedItem((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) object, fieldId);
            case 12 :
                return onChangeHeaderShortlyGamesBehindItem((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) object, fieldId);
            case 13 :
                return onChangeHeaderStolenBaseItem((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) object, fieldId);
            case 14 :
                return onChangeHeaderStrikeoutItem((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) object, fieldId);
            case 15 :
                return onChangeHeaderTopGamesBehindItem((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) object, fieldId);
            case 16 :
                return onChangeHeaderWalkItem((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) object, fieldId);
            case 17 :
                return onChangeHeaderWinItem((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) object, fieldId);
            case 18 :
                return onChangeHeaderWinningPercentageItem((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the row dirty, setting the bit whose position equals this child's local
     * field id (0, so 0x1). Returning true lets the base class schedule a rebind; other field ids
     * return false and trigger nothing.
     */
    private boolean onChangeHeaderBattingAverageItem(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding HeaderBattingAverageItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 maps to bit 0x2.
     */
    private boolean onChangeHeaderDrawItem(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding HeaderDrawItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderEarnedRunAverageItem(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding HeaderEarnedRunAverageItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3 maps to bit 0x8.
     */
    private boolean onChangeHeaderErrorItem(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding HeaderErrorItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 4 maps to bit 0x10; the same id-to-bit rule holds for all 19 handlers.
     */
    private boolean onChangeHeaderGameItem(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding HeaderGameItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderHitByPitchItem(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding HeaderHitByPitchItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderHitItem(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding HeaderHitItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderHomeRunItem(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding HeaderHomeRunItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 8 maps to bit 0x100.
     */
    private boolean onChangeHeaderLoseItem(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding HeaderLoseItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderRemainingGamesItem(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding HeaderRemainingGamesItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderRunItem(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding HeaderRunItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderRunsAllowedItem(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding HeaderRunsAllowedItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 12 maps to bit 0x1000.
     */
    private boolean onChangeHeaderShortlyGamesBehindItem(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding HeaderShortlyGamesBehindItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderStolenBaseItem(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding HeaderStolenBaseItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderStrikeoutItem(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding HeaderStrikeoutItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 15 maps to bit 0x8000.
     */
    private boolean onChangeHeaderTopGamesBehindItem(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding HeaderTopGamesBehindItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderWalkItem(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding HeaderWalkItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderWinItem(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding HeaderWinItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The last child, local field 18, maps to bit 0x40000; bit 19 just above it belongs to the
     * view model.
     */
    private boolean onChangeHeaderWinningPercentageItem(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoHeaderItemBinding HeaderWinningPercentageItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setViewModel that arrives during this
        // pass sets a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all 19 items receive the same instance during this pass.
        jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel viewModel = mViewModel;

        // 0x180000 is bits 19 and 20. A child-only change such as 0x10 gives 0x10 & 0x180000 = 0,
        // so the setters are skipped but the children still run below. After setViewModel, 0x80000
        // passes and every item is refilled.
        if ((dirtyFlags & 0x180000L) != 0) {
            // Each item gets three values in the same order: its info type, its label from
            // resources, and the shared view model, which may be null.
            this.headerGameItem.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.GAME);
            // The label string is looked up from the root view's resources each time this block
            // runs; it is not cached.
            this.headerGameItem.setText(getRoot().getResources().getString(R.string.pl_ranking_header_game));
            this.headerGameItem.setViewModel(viewModel);
            this.headerWinItem.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.WIN);
            this.headerWinItem.setText(getRoot().getResources().getString(R.string.pl_ranking_header_win));
            this.headerWinItem.setViewModel(viewModel);
            this.headerLoseItem.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.LOSE);
            this.headerLoseItem.setText(getRoot().getResources().getString(R.string.pl_ranking_header_lose));
            this.headerLoseItem.setViewModel(viewModel);
            this.headerDrawItem.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.DRAW);
            this.headerDrawItem.setText(getRoot().getResources().getString(R.string.pl_ranking_header_draw));
            this.headerDrawItem.setViewModel(viewModel);
            this.headerWinningPercentageItem.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.WINNING_PERCENTAGE);
            this.headerWinningPercentageItem.setText(getRoot().getResources().getString(R.string.pl_ranking_header_winning_percentage));
            this.headerWinningPercentageItem.setViewModel(viewModel);
            this.headerShortlyGamesBehindItem.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.SHORTLY_GAMES_BEHIND);
            this.headerShortlyGamesBehindItem.setText(getRoot().getResources().getString(R.string.pl_ranking_header_shortly_games_behind));
            this.headerShortlyGamesBehindItem.setViewModel(viewModel);
            this.headerTopGamesBehindItem.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.TOP_GAMES_BEHIND);
            this.headerTopGamesBehindItem.setText(getRoot().getResources().getString(R.string.pl_ranking_header_top_games_behind));
            this.headerTopGamesBehindItem.setViewModel(viewModel);
            this.headerRunItem.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.RUN);
            this.headerRunItem.setText(getRoot().getResources().getString(R.string.pl_ranking_header_run));
            this.headerRunItem.setViewModel(viewModel);
            this.headerRunsAllowedItem.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.RUNS_ALLOWED);
            this.headerRunsAllowedItem.setText(getRoot().getResources().getString(R.string.pl_ranking_header_runs_allowed));
            this.headerRunsAllowedItem.setViewModel(viewModel);
            this.headerHitItem.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.HIT);
            this.headerHitItem.setText(getRoot().getResources().getString(R.string.pl_ranking_header_hit));
            this.headerHitItem.setViewModel(viewModel);
            this.headerHomeRunItem.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.HOME_RUN);
            this.headerHomeRunItem.setText(getRoot().getResources().getString(R.string.pl_ranking_header_home_run));
            this.headerHomeRunItem.setViewModel(viewModel);
            this.headerStolenBaseItem.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.STOLEN_BASE);
            this.headerStolenBaseItem.setText(getRoot().getResources().getString(R.string.pl_ranking_header_stolen_base));
            this.headerStolenBaseItem.setViewModel(viewModel);
            // The items are filled in a fixed order that differs from their flag order; each
            // setter pair only touches its own child, so the order does not change the result.
            this.headerBattingAverageItem.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.BATTING_AVERAGE);
            this.headerBattingAverageItem.setText(getRoot().getResources().getString(R.string.pl_ranking_header_batting_average));
            this.headerBattingAverageItem.setViewModel(viewModel);
            this.headerEarnedRunAverageItem.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.EARNED_RUN_AVERAGE);
            this.headerEarnedRunAverageItem.setText(getRoot().getResources().getString(R.string.pl_ranking_header_earned_run_average));
            this.headerEarnedRunAverageItem.setViewModel(viewModel);
            this.headerErrorItem.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.ERROR);
            this.headerErrorItem.setText(getRoot().getResources().getString(R.string.pl_ranking_header_error));
            this.headerErrorItem.setViewModel(viewModel);
            this.headerStrikeoutItem.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.STRIKEOUT);
            this.headerStrikeoutItem.setText(getRoot().getResources().getString(R.string.pl_ranking_header_strikeout));
            this.headerStrikeoutItem.setViewModel(viewModel);
            this.headerWalkItem.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.WALK);
            this.headerWalkItem.setText(getRoot().getResources().getString(R.string.pl_ranking_header_walk));
            this.headerWalkItem.setViewModel(viewModel);
            this.headerHitByPitchItem.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.HIT_BY_PITCH);
            this.headerHitByPitchItem.setText(getRoot().getResources().getString(R.string.pl_ranking_header_hit_by_pitch));
            this.headerHitByPitchItem.setViewModel(viewModel);
            this.headerRemainingGamesItem.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.REMAINING_GAME);
            this.headerRemainingGamesItem.setText(getRoot().getResources().getString(R.string.pl_ranking_header_remaining_games));
            this.headerRemainingGamesItem.setViewModel(viewModel);
        }
        // Runs after all setters above, so each child binds with the type, text and view model
        // just given. It is called on every pass, whatever bits were set.
        executeBindingsOn(headerBattingAverageItem);
        executeBindingsOn(headerDrawItem);
        executeBindingsOn(headerEarnedRunAverageItem);
        executeBindingsOn(headerErrorItem);
        executeBindingsOn(headerGameItem);
        executeBindingsOn(headerHitByPitchItem);
        executeBindingsOn(headerHitItem);
        executeBindingsOn(headerHomeRunItem);
        executeBindingsOn(headerLoseItem);
        executeBindingsOn(headerRemainingGamesItem);
        executeBindingsOn(headerRunItem);
        executeBindingsOn(headerRunsAllowedItem);
        executeBindingsOn(headerShortlyGamesBehindItem);
        executeBindingsOn(headerStolenBaseItem);
        executeBindingsOn(headerStrikeoutItem);
        executeBindingsOn(headerTopGamesBehindItem);
        executeBindingsOn(headerWalkItem);
        executeBindingsOn(headerWinItem);
        executeBindingsOn(headerWinningPercentageItem);
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerBattingAverageItem
        flag 1 (0x2L): headerDrawItem
        flag 2 (0x4L): headerEarnedRunAverageItem
        flag 3 (0x8L): headerErrorItem
        flag 4 (0x10L): headerGameItem
        flag 5 (0x20L): headerHitByPitchItem
        flag 6 (0x40L): headerHitItem
        flag 7 (0x80L): headerHomeRunItem
        flag 8 (0x100L): headerLoseItem
        flag 9 (0x200L): headerRemainingGamesItem
        flag 10 (0x400L): headerRunItem
        flag 11 (0x800L): headerRunsAllowedItem
        flag 12 (0x1000L): headerShortlyGamesBehindItem
        flag 13 (0x2000L): headerStolenBaseItem
        flag 14 (0x4000L): headerStrikeoutItem
        flag 15 (0x8000L): headerTopGamesBehindItem
        flag 16 (0x10000L): headerWalkItem
        flag 17 (0x20000L): headerWinItem
        flag 18 (0x40000L): headerWinningPercentageItem
        flag 19 (0x80000L): viewModel
        flag 20 (0x100000L): null
    flag mapping end*/
}
