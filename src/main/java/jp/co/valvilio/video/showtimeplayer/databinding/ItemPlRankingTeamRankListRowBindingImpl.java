/*
 * Binds one team rank list row: the rank string from the row item's ranking data is written to the
 * row's text view, and the team logo is exposed as a named view. Setting the row item sets dirty
 * bit 0x2, notifies property 5 and requests a rebind. executeBindings then reads the item, its
 * data and its rank, and writes the text. The view model is only stored and never marks the row
 * dirty, so changing it alone redraws nothing.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import jp.co.valvilio.video.showtimeplayer.R;
import jp.co.valvilio.video.showtimeplayer.data.model.plranking.PLRankingRankInfoModel;
import jp.co.valvilio.video.showtimeplayer.ui.plranking.adapter.PLRankingTeamListItemData;
import jp.co.valvilio.video.showtimeplayer.ui.plranking.viewmodel.PLRankingViewModel;

/**
 * チームランキング関連Binding
 */
public class ItemPlRankingTeamRankListRowBindingImpl extends ItemPlRankingTeamRankListRowBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the logo is looked up by id, landing in slot 2 of the three-slot array after root 0
        // and text view 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.team_logo, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final AppCompatTextView mboundView1;
    /**
     * Starts at -1, then the constructor's invalidateAll replaces it with 0x4; setData adds 0x2.
     */
    private long mDirtyFlags = -1;
    public ItemPlRankingTeamRankListRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPlRankingTeamRankListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids 43 and 5 select the view model and the row item; any other id yields false, so the
        // caller knows it was not handled.
        if (43 == variableId) {
            setViewModel((PLRankingViewModel) variable);
        }
        else if (5 == variableId) {
            setData((PLRankingTeamListItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable PLRankingTeamListItemData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PLRankingViewModel ViewModel) {
        // Stored without dirtying or notifying, since the row's text depends only on the item.
        this.mViewModel = ViewModel;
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
        PLRankingTeamListItemData Data = mData;
        PLRankingRankInfoModel dataData = null;
        java.lang.String dataDataRank = null;

        // Mask 0x6 covers the item bit and the invalidate bit. Example: after only setData,
        // dirtyFlags is 0x2, and 0x2 & 0x6 is nonzero, so the rank is read again.
        if ((dirtyFlags & 0x6L) != 0) {



                // read data != null ? data.getData() : null
                dataData = ((Data) != (null)) ? Data.getData() : null;


                // A null item or null ranking data leaves the rank null, and that null is still
                // passed to setText.
                if (dataData != null) {
                    // read data.getData().getRank()
                    dataDataRank = dataData.getRank();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataDataRank);
        }
    }
}
