/*
 * Fills one row of nineteen copies of the same team-rank-info item layout, all nested under a root
 * LinearLayout, from one ranking data object and one view model. Setting either input marks a
 * dirty bit and asks for a rebind. executeBindings then reads the model from the data once and
 * gives each child a fixed info type, the matching statistic from the model and the shared view
 * model, before running each child's own bindings. One long of dirty bits, guarded by
 * synchronizing on this binding, is shared by the setters, the child-change callbacks,
 * invalidateAll, hasPendingBindings and executeBindings. Lifecycle owners and invalidation are
 * passed down to every child.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import jp.co.valvilio.video.showtimeplayer.R;

/**
 * Binds layout/item_pl_ranking_team_rank_info_row.xml: slot 0 is the root; included layouts and views follow.
 */
public class ItemPlRankingTeamRankInfoRowBindingImpl extends ItemPlRankingTeamRankInfoRowBinding {

    /**
     * Include table handed to mapBindings, holding one entry per binding slot, twenty in all.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Table of plain views that need their own field; this row has none, so it stays null.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty slots: index 0 is the root LinearLayout and indices 1 to 19 are the included
        // children. The size must match the 20 passed to mapBindings in the public constructor, or
        // the bindings array will not line up with the fields.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // All nineteen includes sit directly under slot 0 and use the same layout, so the three
        // arrays must stay the same length and in step: the n-th tag name, target index and layout
        // id describe one child. Adding a child means extending all three arrays, the slot count,
        // the fields, the observer count and every per-child list in this class.
        sIncludes.setIncludes(0, 
            new String[] {"view_team_rank_info_item", "view_team_rank_info_item", "view_team_rank_info_item", "view_team_rank_info_item", "view_team_rank_info_item", "view_team_rank_info_item", "view_team_rank_info_item", "view_team_rank_info_item", "view_team_rank_info_item", "view_team_rank_info_item", "view_team_rank_info_item", "view_team_rank_info_item", "view_team_rank_info_item", "view_team_rank_info_item", "view_team_rank_info_item", "view_team_rank_info_item", "view_team_rank_info_item", "view_team_rank_info_item", "view_team_rank_info_item"},
            new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19},
            new int[] {R.layout.view_team_rank_info_item, R.layout.view_team_rank_info_item, R.layout.view_team_rank_info_item, R.layout.view_team_rank_info_item, R.layout.view_team_rank_info_item, R.layout.view_team_rank_info_item, R.layout.view_team_rank_info_item, R.layout.view_team_rank_info_item, R.layout.view_team_rank_info_item, R.layout.view_team_rank_info_item, R.layout.view_team_rank_info_item, R.layout.view_team_rank_info_item, R.layout.view_team_rank_info_item, R.layout.view_team_rank_info_item, R.layout.view_team_rank_info_item, R.layout.view_team_rank_info_item, R.layout.view_team_rank_info_item, R.layout.view_team_rank_info_item, R.layout.view_team_rank_info_item});
        // With no id table, mapBindings fills only the root and the include slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * One child binding per include slot, mboundView1 to mboundView19. Each shows one statistic of
     * the row, chosen by the type it is given in executeBindings.
     */
    @NonNull
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding mboundView1;
    @NonNull
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding mboundView2;
    @NonNull
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding mboundView3;
    @NonNull
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding mboundView4;
    @NonNull
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding mboundView5;
    @NonNull
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding mboundView6;
    @NonNull
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding mboundView7;
    @NonNull
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding mboundView8;
    @NonNull
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding mboundView9;
    @NonNull
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding mboundView10;
    @NonNull
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding mboundView11;
    @NonNull
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding mboundView12;
    @NonNull
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding mboundView13;
    @NonNull
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding mboundView14;
    @NonNull
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding mboundView15;
    @NonNull
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding mboundView16;
    @NonNull
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding mboundView17;
    @NonNull
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding mboundView18;
    @NonNull
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding mboundView19;

    /**
     * Inflation entry point: mapBindings walks the root view and returns a 20-element array whose
     * slots follow the include table, and the private constructor unpacks that array.
     */
    public ItemPlRankingTeamRankInfoRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the already mapped array so every field can be assigned from the same walk of the view
     * tree.
     */
    private ItemPlRankingTeamRankInfoRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 19 is the number of local observers this binding keeps, one per child; onFieldChange
        // receives them as localFieldId 0 to 18.
        super(bindingComponent, root, 19
            );
        // Each cast assumes mapBindings placed a ViewTeamRankInfoItemBinding in slots 1 to 19, as
        // the include table declares; a layout whose includes no longer match fails here with
        // ClassCastException.
        this.mboundView1 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) bindings[1];
        this.mboundView2 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) bindings[2];
        this.mboundView3 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) bindings[3];
        this.mboundView4 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) bindings[4];
        this.mboundView5 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) bindings[5];
        this.mboundView6 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) bindings[6];
        this.mboundView7 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) bindings[7];
        this.mboundView8 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) bindings[8];
        this.mboundView9 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) bindings[9];
        this.mboundView10 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) bindings[10];
        this.mboundView11 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) bindings[11];
        this.mboundView12 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) bindings[12];
        this.mboundView13 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) bindings[13];
        this.mboundView14 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) bindings[14];
        this.mboundView15 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) bindings[15];
        this.mboundView16 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) bindings[16];
        this.mboundView17 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) bindings[17];
        this.mboundView18 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) bindings[18];
        this.mboundView19 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) bindings[19];
        // Attaches every child to this binding as its container, so the child's rebind requests
        // are routed through this binding and its views are bound by the executeBindingsOn calls
        // at the end of executeBindings.
        setContainedBinding(this.mboundView1);
        setContainedBinding(this.mboundView2);
        setContainedBinding(this.mboundView3);
        setContainedBinding(this.mboundView4);
        setContainedBinding(this.mboundView5);
        setContainedBinding(this.mboundView6);
        setContainedBinding(this.mboundView7);
        setContainedBinding(this.mboundView8);
        setContainedBinding(this.mboundView9);
        setContainedBinding(this.mboundView10);
        setContainedBinding(this.mboundView11);
        setContainedBinding(this.mboundView12);
        setContainedBinding(this.mboundView13);
        setContainedBinding(this.mboundView14);
        setContainedBinding(this.mboundView15);
        setContainedBinding(this.mboundView16);
        setContainedBinding(this.mboundView17);
        setContainedBinding(this.mboundView18);
        setContainedBinding(this.mboundView19);
        // The root comes from slot 0, and its tag is cleared once mapBindings has located it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the view can later be mapped back to it.
        setRootTag(root);
        // Called last, after every field is assigned, because invalidateAll touches all nineteen
        // children. It also replaces the all-ones initial flag value with the single full-rebind
        // bit.
        invalidateAll();
    }

    /**
     * Forces a complete refresh of the row and every child on the next binding pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, so any pending child or variable bits are
                // dropped. Bit 0x200000 alone falls inside the 0x380000 mask in executeBindings
                // and refills every child anyway.
                mDirtyFlags = 0x200000L;
        }
        // Each child is marked fully dirty as well, so its own views refresh even when the values
        // passed down to it have not changed.
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        mboundView10.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView16.invalidateAll();
        mboundView17.invalidateAll();
        mboundView18.invalidateAll();
        mboundView19.invalidateAll();
        // One request covers the whole tree, because the children are contained and run from
        // executeBindings.
        requestRebind();
    }

    /**
     * Reports whether the row or any child still has work to bind.
     */
    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked first, read under the same lock the writers use. Any bit counts as
        // pending, including a child's change bit and the full-rebind bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked in slot order and the first pending one ends the search. The result
        // is false only when this binding and all nineteen children are clean.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        if (mboundView18.hasPendingBindings()) {
            return true;
        }
        if (mboundView19.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its numeric id to the typed setter and reports whether this layout
     * accepts that id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the data variable and 43 the view model, the same ids the setters report through
        // notifyPropertyChanged. A value of the wrong type throws ClassCastException at the cast,
        // while null passes through and clears the input.
        if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTeamListItemData) variable);
        }
        else if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel) variable);
        }
        else {
            // Any other id changes nothing and returns false, so the caller can tell this layout
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the row's data and schedules a pass that refills all nineteen children from it.
     */
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTeamListItemData Data) {
        // The reference is stored before the bit is set and outside the lock. executeBindings
        // reads it only after taking and clearing the flags, so a pass that clears this bit still
        // sees the new value.
        this.mData = Data;
        synchronized(this) {
            // Bit 19 (0x80000) lies inside the 0x380000 mask, so the next pass refills all
            // nineteen children, not only those whose value changed.
            mDirtyFlags |= 0x80000L;
        }
        // Observers of this binding learn that variable 5 changed before the rebind is requested.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Replaces the view model shared by every child and schedules a rebind.
     */
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 20 (0x100000), also inside the 0x380000 mask: a new view model is passed to
            // every child together with a fresh read of the data.
            mDirtyFlags |= 0x100000L;
        }
        // Observers are told variable 43 changed, matching the id setVariable uses for this
        // setter.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    /**
     * Hands the same lifecycle owner to this binding and then to all nineteen children.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner, null included, is passed to each child after this binding takes it, so every
        // child observes with the same owner as the row.
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
        mboundView16.setLifecycleOwner(lifecycleOwner);
        mboundView17.setLifecycleOwner(lifecycleOwner);
        mboundView18.setLifecycleOwner(lifecycleOwner);
        mboundView19.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when one of the nineteen observed children reports a change; marks that child's bit
     * and says whether anything was marked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are one below the child number: id 0 is mboundView1 and id 18 is mboundView19,
        // matching the 19 observers declared in the constructor. Unknown ids fall through and
        // return false, which tells the caller nothing was marked.
        switch (localFieldId) {
            case 0 :
                return onChangeMboundView1((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) object, fieldId);
            case 1 :
                return onChangeMboundView2((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) object, fieldId);
            case 2 :
                return onChangeMboundView3((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) object, fieldId);
            case 3 :
                return onChangeMboundView4((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) object, fieldId);
            case 4 :
                return onChangeMboundView5((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) object, fieldId);
            case 5 :
                return onChangeMboundView6((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) object, fieldId);
            case 6 :
                return onChangeMboundView7((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) object, fieldId);
            case 7 :
                return onChangeMboundView8((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) object, fieldId);
            case 8 :
                return onChangeMboundView9((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) object, fieldId);
            case 9 :
                return onChangeMboundView10((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) object, fieldId);
            case 10 :
                return onChangeMboundView11((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) object, fieldId);
            case 11 :
                return onChangeMboundView12((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) object, fieldId);
            case 12 :
                return onChangeMboundView13((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) object, fieldId);
            case 13 :
                return onChangeMboundView14((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) object, fieldId);
            case 14 :
                return onChangeMboundView15((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) object, fieldId);
            case 15 :
                return onChangeMboundView16((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) object, fieldId);
            case 16 :
                return onChangeMboundView17((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) object, fieldId);
            case 17 :
                return onChangeMboundView18((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) object, fieldId);
            case 18 :
                return onChangeMboundView19((jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 from the child counts as a change; it sets bit 0 (0x1) and returns true. Any
     * other field id is ignored and returns false.
     */
    private boolean onChangeMboundView1(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding MboundView1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the second child, whose bit is 1 << 1 = 0x2.
     */
    private boolean onChangeMboundView2(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding MboundView2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMboundView3(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding MboundView3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fourth child: bit 3, 1 << 3 = 0x8. The n-th child always uses bit n - 1.
     */
    private boolean onChangeMboundView4(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding MboundView4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMboundView5(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding MboundView5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMboundView6(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding MboundView6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMboundView7(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding MboundView7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMboundView8(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding MboundView8, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMboundView9(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding MboundView9, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Tenth child: bit 9, 1 << 9 = 0x200.
     */
    private boolean onChangeMboundView10(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding MboundView10, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMboundView11(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding MboundView11, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMboundView12(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding MboundView12, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMboundView13(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding MboundView13, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMboundView14(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding MboundView14, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMboundView15(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding MboundView15, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMboundView16(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding MboundView16, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMboundView17(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding MboundView17, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMboundView18(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding MboundView18, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Last child: bit 18 (0x40000), the highest child bit. Bits 19 to 21 belong to the data, the
     * view model and full invalidation, and none of the child bits fall inside the 0x380000 mask.
     */
    private boolean onChangeMboundView19(jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRankInfoItemBinding MboundView19, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Pushes the current inputs into the children when needed, then binds every child.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A setter or child change that runs
        // during this pass sets its bit again and leads to a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The inputs are read once into locals, so all nineteen children get the same data and
        // view model within one pass.
        jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTeamListItemData data = mData;
        jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel viewModel = mViewModel;

        // 0x380000 is bits 19, 20 and 21, that is data, view model and full invalidation (0x80000
        // + 0x100000 + 0x200000). Child bits 0 to 18 lie outside it, so a change reported by one
        // child alone, for example 0x4 from mboundView3, skips this block and only reruns the
        // children below.
        if ((dirtyFlags & 0x380000L) != 0) {
            // Null data gives a null model. Every child then gets null as its value while still
            // receiving its type and the view model.
            jp.co.valvilio.video.showtimeplayer.data.model.plranking.PLRankingRankInfoModel model = data != null ? data.getData() : null;
            // Each child's type is fixed by its slot: slot 1 is GAME, slot 2 WIN, and so on
            // through slot 19 HIT_BY_PITCH. The type and the model getter in each triple must stay
            // paired, or a child would show one statistic's value under another's type.
            this.mboundView1.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.GAME);
            this.mboundView1.setData(model != null ? model.getGame() : null);
            this.mboundView1.setViewModel(viewModel);
            this.mboundView2.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.WIN);
            this.mboundView2.setData(model != null ? model.getWin() : null);
            this.mboundView2.setViewModel(viewModel);
            this.mboundView3.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.LOSE);
            this.mboundView3.setData(model != null ? model.getLose() : null);
            this.mboundView3.setViewModel(viewModel);
            this.mboundView4.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.DRAW);
            this.mboundView4.setData(model != null ? model.getDraw() : null);
            this.mboundView4.setViewModel(viewModel);
            this.mboundView5.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.WINNING_PERCENTAGE);
            this.mboundView5.setData(model != null ? model.getWinningPercentage() : null);
            this.mboundView5.setViewModel(viewModel);
            this.mboundView6.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.SHORTLY_GAMES_BEHIND);
            this.mboundView6.setData(model != null ? model.getShortlyGameBehind() : null);
            this.mboundView6.setViewModel(viewModel);
            this.mboundView7.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.TOP_GAMES_BEHIND);
            this.mboundView7.setData(model != null ? model.getTopGameBehind() : null);
            this.mboundView7.setViewModel(viewModel);
            this.mboundView8.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.REMAINING_GAME);
            this.mboundView8.setData(model != null ? model.getRemainingGame() : null);
            this.mboundView8.setViewModel(viewModel);
            this.mboundView9.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.RUN);
            this.mboundView9.setData(model != null ? model.getRun() : null);
            this.mboundView9.setViewModel(viewModel);
            this.mboundView10.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.RUNS_ALLOWED);
            this.mboundView10.setData(model != null ? model.getRunsAllowed() : null);
            this.mboundView10.setViewModel(viewModel);
            this.mboundView11.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.HIT);
            this.mboundView11.setData(model != null ? model.getHit() : null);
            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.HOME_RUN);
            this.mboundView12.setData(model != null ? model.getHomeRun() : null);
            this.mboundView12.setViewModel(viewModel);
            this.mboundView13.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.STOLEN_BASE);
            this.mboundView13.setData(model != null ? model.getStolenBase() : null);
            this.mboundView13.setViewModel(viewModel);
            this.mboundView14.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.BATTING_AVERAGE);
            this.mboundView14.setData(model != null ? model.getBattingAverage() : null);
            this.mboundView14.setViewModel(viewModel);
            this.mboundView15.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.EARNED_RUN_AVERAGE);
            this.mboundView15.setData(model != null ? model.getEarnedRunAverage() : null);
            this.mboundView15.setViewModel(viewModel);
            this.mboundView16.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.ERROR);
            this.mboundView16.setData(model != null ? model.getError() : null);
            this.mboundView16.setViewModel(viewModel);
            this.mboundView17.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.STRIKEOUT);
            this.mboundView17.setData(model != null ? model.getStrikeout() : null);
            this.mboundView17.setViewModel(viewModel);
            this.mboundView18.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.WALK);
            this.mboundView18.setData(model != null ? model.getWalk() : null);
            this.mboundView18.setViewModel(viewModel);
            // The last triple closes the fixed order, so slot 19 must remain the last include in
            // the table.
            this.mboundView19.setType(jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfoType.HIT_BY_PITCH);
            this.mboundView19.setData(model != null ? model.getHitByPitch() : null);
            this.mboundView19.setViewModel(viewModel);
        }
        // Runs whether or not the mask block ran, so every child executes its pending bindings on
        // every pass, whether it was refilled here or only flagged its own change.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView16);
        executeBindingsOn(mboundView17);
        executeBindingsOn(mboundView18);
        executeBindingsOn(mboundView19);
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mboundView1
        flag 1 (0x2L): mboundView2
        flag 2 (0x4L): mboundView3
        flag 3 (0x8L): mboundView4
        flag 4 (0x10L): mboundView5
        flag 5 (0x20L): mboundView6
        flag 6 (0x40L): mboundView7
        flag 7 (0x80L): mboundView8
        flag 8 (0x100L): mboundView9
        flag 9 (0x200L): mboundView10
        flag 10 (0x400L): mboundView11
        flag 11 (0x800L): mboundView12
        flag 12 (0x1000L): mboundView13
        flag 13 (0x2000L): mboundView14
        flag 14 (0x4000L): mboundView15
        flag 15 (0x8000L): mboundView16
        flag 16 (0x10000L): mboundView17
        flag 17 (0x20000L): mboundView18
        flag 18 (0x40000L): mboundView19
        flag 19 (0x80000L): data
        flag 20 (0x100000L): viewModel
        flag 21 (0x200000L): null
    flag mapping end*/
}
