/*
 * Binds the header row of a ranking table: a root LinearLayout holds an inner LinearLayout with
 * seven included header-item bindings, whose texts come from the view model. Setting the view
 * model marks a dirty bit and requests a rebind. executeBindings then clears the flags, asks the
 * view model for a short name for each of six team codes, passes those names and the view model to
 * the child bindings, and runs each child's own pending bindings. Invalidation, pending-binding
 * checks and the lifecycle owner are all passed on to the seven children, so the row and its cells
 * refresh together.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfo;

public class ItemPlRankingTeamRecordInfoHeaderRowBindingImpl extends ItemPlRankingTeamRecordInfoHeaderRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are nine binding slots: 0 is the root, 1 is the inner container, and 2 to 8 are
        // the included cells. setIncludes(1, ...) places all seven includes, each from the same
        // header-item layout, under the view in slot 1 and maps them to slots 2 to 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"view_team_record_info_header_item", "view_team_record_info_header_item", "view_team_record_info_header_item", "view_team_record_info_header_item", "view_team_record_info_header_item", "view_team_record_info_header_item", "view_team_record_info_header_item"},
            new int[] {2, 3, 4, 5, 6, 7, 8},
            new int[] {R.layout.view_team_record_info_header_item, R.layout.view_team_record_info_header_item, R.layout.view_team_record_info_header_item, R.layout.view_team_record_info_header_item, R.layout.view_team_record_info_header_item, R.layout.view_team_record_info_header_item, R.layout.view_team_record_info_header_item});
        // No views are looked up by id, so only the root, the container and the includes are
        // mapped.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoHeaderItemBinding mboundView11;
    @Nullable
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoHeaderItemBinding mboundView12;
    @Nullable
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoHeaderItemBinding mboundView13;
    @Nullable
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoHeaderItemBinding mboundView14;
    @Nullable
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoHeaderItemBinding mboundView15;
    @Nullable
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoHeaderItemBinding mboundView16;
    @Nullable
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoHeaderItemBinding mboundView17;

    public ItemPlRankingTeamRecordInfoHeaderRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills a 9-element array using sIncludes.
        // The private constructor casts each slot to its expected type, so the layout must match
        // these slots or the casts fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemPlRankingTeamRecordInfoHeaderRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing zero observed local fields is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings found this view by its tag, and the tag is cleared once the view is mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoHeaderItemBinding) bindings[2];
        // Registers the cell as a child of this binding; each of the seven cells is registered the
        // same way.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoHeaderItemBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoHeaderItemBinding) bindings[4];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoHeaderItemBinding) bindings[5];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoHeaderItemBinding) bindings[6];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoHeaderItemBinding) bindings[7];
        setContainedBinding(this.mboundView16);
        this.mboundView17 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoHeaderItemBinding) bindings[8];
        setContainedBinding(this.mboundView17);
        // Ties the root view to this binding, and invalidateAll then requests the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending viewModel bit is dropped. Nothing is
                // lost, because 0x2 alone still passes the 0x3 test: for example, flags 0x1 become
                // 0x2, and 0x2 & 0x3 = 0x2, so every cell is rebound.
                mDirtyFlags = 0x2L;
        }
        // The children are invalidated as well, because their own texts and view models must be
        // reapplied and this row only passes values to them.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView16.invalidateAll();
        mboundView17.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first under the lock, then the cells in order, stopping at the
            // first cell with work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, which tells the caller the variable does not belong to this
        // layout. A value of the wrong type for id 43 throws ClassCastException at the cast.
        boolean variableSet = true;
        // 43: binding variable id of viewModel
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel ViewModel) {
        // Stores the model, marks bit 0x1, notifies observers of property 43 and schedules a
        // rebind; the model is read only later, in executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every cell gets the same lifecycle owner as this row.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
        mboundView16.setLifecycleOwner(lifecycleOwner);
        mboundView17.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change, because no local fields are observed.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setter called during this
            // pass marks new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All texts start as null and stay null when the view model is null; in that case the
        // cells receive null text.
        java.lang.String javaLangStringVarMViewModelGetTeamHeaderTextChibaLottemarinesTeamCode = null;
        java.lang.String javaLangStringVarMViewModelGetTeamHeaderTextFukuokaSoftbankHawksTeamCode = null;
        java.lang.String javaLangStringVarMViewModelGetTeamHeaderTextHokkaidoNipponHamFightersTeamCode = null;
        java.lang.String javaLangStringVarMViewModelGetTeamHeaderTextOrixBuffaloesTeamCode = null;
        java.lang.String javaLangStringVarMViewModelGetTeamHeaderTextSaitamaSeibuLionsTeamCode = null;
        java.lang.String javaLangStringVarMViewModelGetTeamHeaderTextTohokuRakutenGoldenEaglesTeamCode = null;
        jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel viewModel = mViewModel;
        java.lang.String chibaLottemarinesTeamCode = null;
        java.lang.String fukuokaSoftbankHawksTeamCode = null;
        java.lang.String hokkaidoNipponHamFightersTeamCode = null;
        java.lang.String orixBuffaloesTeamCode = null;
        java.lang.String saitamaSeibuLionsTeamCode = null;
        java.lang.String tohokuRakutenGoldenEaglesTeamCode = null;

        // Runs when the view model was set (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                // The six team codes come from PLRankingTeamInfo constants, not from the view
                // model, so they are read even when it is null.
                chibaLottemarinesTeamCode = PLRankingTeamInfo.CHIBA_LOTTE_MARINES.getTeamCode();
                tohokuRakutenGoldenEaglesTeamCode = PLRankingTeamInfo.TOHOKU_RAKUTEN_GOLDEN_EAGLES.getTeamCode();
                orixBuffaloesTeamCode = PLRankingTeamInfo.ORIX_BUFFALOES.getTeamCode();
                fukuokaSoftbankHawksTeamCode = PLRankingTeamInfo.FUKUOKA_SOFTBANK_HAWKS.getTeamCode();
                saitamaSeibuLionsTeamCode = PLRankingTeamInfo.SAITAMA_SEIBU_LIONS.getTeamCode();
                hokkaidoNipponHamFightersTeamCode = PLRankingTeamInfo.HOKKAIDO_NIPPON_HAM_FIGHTERS.getTeamCode();

                if (viewModel != null) {
                    // getShortTeamName turns each code into the label shown in that team's header
                    // cell.
                    javaLangStringVarMViewModelGetTeamHeaderTextChibaLottemarinesTeamCode = viewModel.getShortTeamName(chibaLottemarinesTeamCode);
                    javaLangStringVarMViewModelGetTeamHeaderTextFukuokaSoftbankHawksTeamCode = viewModel.getShortTeamName(fukuokaSoftbankHawksTeamCode);
                    javaLangStringVarMViewModelGetTeamHeaderTextHokkaidoNipponHamFightersTeamCode = viewModel.getShortTeamName(hokkaidoNipponHamFightersTeamCode);
                    javaLangStringVarMViewModelGetTeamHeaderTextOrixBuffaloesTeamCode = viewModel.getShortTeamName(orixBuffaloesTeamCode);
                    javaLangStringVarMViewModelGetTeamHeaderTextSaitamaSeibuLionsTeamCode = viewModel.getShortTeamName(saitamaSeibuLionsTeamCode);
                    javaLangStringVarMViewModelGetTeamHeaderTextTohokuRakutenGoldenEaglesTeamCode = viewModel.getShortTeamName(tohokuRakutenGoldenEaglesTeamCode);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The first cell gets only the view model and no text.
            this.mboundView11.setViewModel(viewModel);
            // Cells 12 to 17 get the teams in a fixed column order. The record row binding gives
            // the same codes to the same cell positions, so header and record columns line up and
            // must be changed together.
            this.mboundView12.setText(javaLangStringVarMViewModelGetTeamHeaderTextHokkaidoNipponHamFightersTeamCode);
            this.mboundView12.setViewModel(viewModel);
            this.mboundView13.setText(javaLangStringVarMViewModelGetTeamHeaderTextTohokuRakutenGoldenEaglesTeamCode);
            this.mboundView13.setViewModel(viewModel);
            this.mboundView14.setText(javaLangStringVarMViewModelGetTeamHeaderTextSaitamaSeibuLionsTeamCode);
            this.mboundView14.setViewModel(viewModel);
            this.mboundView15.setText(javaLangStringVarMViewModelGetTeamHeaderTextChibaLottemarinesTeamCode);
            this.mboundView15.setViewModel(viewModel);
            this.mboundView16.setText(javaLangStringVarMViewModelGetTeamHeaderTextOrixBuffaloesTeamCode);
            this.mboundView16.setViewModel(viewModel);
            this.mboundView17.setText(javaLangStringVarMViewModelGetTeamHeaderTextFukuokaSoftbankHawksTeamCode);
            this.mboundView17.setViewModel(viewModel);
        }
        // Each cell's pending bindings run inside this pass, so its new text and view model appear
        // at the same time as the row's.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView16);
        executeBindingsOn(mboundView17);
    }
    // dirty flag bits: 0x1 viewModel, 0x2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
