/*
 * Binds one record row of the ranking table. It uses the same nine-slot layout as the header row,
 * but with seven included record-item cells and two inputs: a PLRankingTeamRecordItemData and the
 * view model. setData and setViewModel each mark their own dirty bit and request a rebind.
 * executeBindings then refreshes the cell texts only when the data changed, and the cells' view
 * models only when the view model changed, unless everything was invalidated. The first cell shows
 * the row's team name, and the other six show the record text the data returns for each team code.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingTeamInfo;

public class ItemPlRankingTeamRecordInfoRowBindingImpl extends ItemPlRankingTeamRecordInfoRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 8 hold the seven record-item includes nested in the container at slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"view_team_record_info_item", "view_team_record_info_item", "view_team_record_info_item", "view_team_record_info_item", "view_team_record_info_item", "view_team_record_info_item", "view_team_record_info_item"},
            new int[] {2, 3, 4, 5, 6, 7, 8},
            new int[] {R.layout.view_team_record_info_item, R.layout.view_team_record_info_item, R.layout.view_team_record_info_item, R.layout.view_team_record_info_item, R.layout.view_team_record_info_item, R.layout.view_team_record_info_item, R.layout.view_team_record_info_item});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoItemBinding mboundView11;
    @Nullable
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoItemBinding mboundView12;
    @Nullable
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoItemBinding mboundView13;
    @Nullable
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoItemBinding mboundView14;
    @Nullable
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoItemBinding mboundView15;
    @Nullable
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoItemBinding mboundView16;
    @Nullable
    private final jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoItemBinding mboundView17;

    public ItemPlRankingTeamRecordInfoRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The inflated view must yield these nine slots in the expected types, or the casts in the
        // private constructor fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemPlRankingTeamRecordInfoRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings found this view by its tag, and the tag is cleared once the view is mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each cell is a child binding registered with this row, so invalidation, the lifecycle
        // owner and pending work can be passed on to it.
        this.mboundView11 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoItemBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoItemBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoItemBinding) bindings[4];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoItemBinding) bindings[5];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoItemBinding) bindings[6];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoItemBinding) bindings[7];
        setContainedBinding(this.mboundView16);
        this.mboundView17 = (jp.co.valvilio.video.showtimeplayer.databinding.ViewTeamRecordInfoItemBinding) bindings[8];
        setContainedBinding(this.mboundView17);
        // Ties the root view to this binding, and invalidateAll then requests the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x4 is the invalidate-all bit, because 0x1 and 0x2 belong to the two
                // inputs. It passes both the 0x6 and the 0x5 tests, so all texts and view models
                // are reapplied.
                mDirtyFlags = 0x4L;
        }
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
            // Returns true while this row or any cell still has work; the cells are checked in
            // order, and the first pending one ends the search.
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
        // Dispatches by id to the matching setter; any other id returns false and leaves both
        // inputs as they were.
        boolean variableSet = true;
        // 43: binding variable id of viewModel, 5: binding variable id of data
        if (43 == variableId) {
            setViewModel((jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel) variable);
        }
        else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTeamRecordItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel ViewModel) {
        // Only bit 0x1 is set, so the next pass reassigns the cells' view models but does not
        // recompute the texts.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTeamRecordItemData Data) {
        // Bit 0x2 triggers only the text block. For example, flags 0x2 give 0x2 & 0x6 = 0x2, so
        // the texts update, and 0x2 & 0x5 = 0, so the cells keep their current view model.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The cells share this row's lifecycle owner.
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
        // No local fields are observed, as the zero passed to the superclass constructor shows, so
        // this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives mid-pass sets bits
            // for a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both inputs are read once into locals, and only the locals are used below.
        jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel viewModel = mViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTeamRecordItemData data = mData;
        // The defaults are null, so with null data every cell's text is cleared.
        java.lang.String dataGetRecordTextFukuokaSoftbankHawksTeamCode = null;
        java.lang.String dataGetTeamName = null;
        java.lang.String dataGetRecordTextHokkaidoNipponHamFightersTeamCode = null;
        java.lang.String dataGetRecordTextChibaLottemarinesTeamCode = null;
        java.lang.String dataGetRecordTextTohokuRakutenGoldenEaglesTeamCode = null;
        java.lang.String dataGetRecordTextOrixBuffaloesTeamCode = null;
        java.lang.String dataGetRecordTextSaitamaSeibuLionsTeamCode = null;

        // Runs when the data changed (0x2) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
                // The team codes are fixed enum values, looked up only to ask the data for each
                // team's record text.
                java.lang.String chibaLottemarinesTeamCode = PLRankingTeamInfo.CHIBA_LOTTE_MARINES.getTeamCode();
                java.lang.String tohokuRakutenGoldenEaglesTeamCode = PLRankingTeamInfo.TOHOKU_RAKUTEN_GOLDEN_EAGLES.getTeamCode();
                java.lang.String orixBuffaloesTeamCode = PLRankingTeamInfo.ORIX_BUFFALOES.getTeamCode();
                java.lang.String fukuokaSoftbankHawksTeamCode = PLRankingTeamInfo.FUKUOKA_SOFTBANK_HAWKS.getTeamCode();
                java.lang.String saitamaSeibuLionsTeamCode = PLRankingTeamInfo.SAITAMA_SEIBU_LIONS.getTeamCode();
                java.lang.String hokkaidoNipponHamFightersTeamCode = PLRankingTeamInfo.HOKKAIDO_NIPPON_HAM_FIGHTERS.getTeamCode();

                if (data != null) {
                    // getTeamName labels the row, and getRecordText is called once for each
                    // column's team code.
                    dataGetTeamName = data.getTeamName();
                    dataGetRecordTextFukuokaSoftbankHawksTeamCode = data.getRecordText(fukuokaSoftbankHawksTeamCode);
                    dataGetRecordTextHokkaidoNipponHamFightersTeamCode = data.getRecordText(hokkaidoNipponHamFightersTeamCode);
                    dataGetRecordTextChibaLottemarinesTeamCode = data.getRecordText(chibaLottemarinesTeamCode);
                    dataGetRecordTextTohokuRakutenGoldenEaglesTeamCode = data.getRecordText(tohokuRakutenGoldenEaglesTeamCode);
                    dataGetRecordTextOrixBuffaloesTeamCode = data.getRecordText(orixBuffaloesTeamCode);
                    dataGetRecordTextSaitamaSeibuLionsTeamCode = data.getRecordText(saitamaSeibuLionsTeamCode);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The cell order matches the header row binding: the team name first, then the six
            // teams in the same column order as the header labels.
            this.mboundView11.setText(dataGetTeamName);
            this.mboundView12.setText(dataGetRecordTextHokkaidoNipponHamFightersTeamCode);
            this.mboundView13.setText(dataGetRecordTextTohokuRakutenGoldenEaglesTeamCode);
            this.mboundView14.setText(dataGetRecordTextSaitamaSeibuLionsTeamCode);
            this.mboundView15.setText(dataGetRecordTextChibaLottemarinesTeamCode);
            this.mboundView16.setText(dataGetRecordTextOrixBuffaloesTeamCode);
            this.mboundView17.setText(dataGetRecordTextFukuokaSoftbankHawksTeamCode);
        }
        // Runs when the view model changed (0x1) or everything was invalidated (0x4). The same
        // view model, or null, is passed to every cell.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
            this.mboundView13.setViewModel(viewModel);
            this.mboundView14.setViewModel(viewModel);
            this.mboundView15.setViewModel(viewModel);
            this.mboundView16.setViewModel(viewModel);
            this.mboundView17.setViewModel(viewModel);
        }
        // Runs the cells' own bindings in this pass, so the new texts and view models appear
        // together.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView16);
        executeBindingsOn(mboundView17);
    }
    // dirty flag bits: 0x1 viewModel, 0x2 data, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
