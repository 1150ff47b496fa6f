/*
 * Applies five variables to the single FixedContentsView held in a ConstraintLayout root. Setters
 * record a value, set one bit in mDirtyFlags, notify under the number setVariable matches, and ask
 * for a rebind. executeBindings later takes and clears the bits under the lock and calls only the
 * view setters whose bits were set. Bit 0x20 belongs to no variable and serves as the "redo
 * everything" marker set by invalidateAll.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentContentDetailSvodViewBindingImpl extends FragmentContentDetailSvodViewBinding  {

    /**
     * mapBindings gets no included layouts and no extra id-to-index table, so it returns just the
     * two tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * The array from mapBindings has length 2; the private constructor reads slot 0 as container
     * and slot 1 as fixedContentsView.
     */
    public FragmentContentDetailSvodViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentContentDetailSvodViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView) bindings[1]
            );
        // Removes the tags that marked these views for mapBindings, then records this binding on
        // the root view.
        this.container.setTag(null);
        this.fixedContentsView.setTag(null);
        setRootTag(root);
        // Forces one full pass so the view gets every current value, nulls included, even before
        // any setter is called.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the bits, leaving only 0x20; since each mask in executeBindings
     * contains 0x20, all five view calls follow on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including the all-ones start value before the constructor
     * narrows it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids return false with nothing stored. A known id with a value of the wrong type
     * throws ClassCastException at the cast, before its field changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setDownloadViewModel((jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel) variable);
        }
        else if (13 == variableId) {
            setInfoViewModel((jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel) variable);
        }
        else if (4 == variableId) {
            setContentDetailViewModel((jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel) variable);
        }
        else if (33 == variableId) {
            setPlayerType((jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType) variable);
        }
        else if (37 == variableId) {
            setSubInfoAdapter((jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores first, then sets bit 0x1 under the lock, notifies, and requests a rebind; the other
     * setters repeat this with their own bit.
     */
    @Override
    public void setDownloadViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel DownloadViewModel) {
        this.mDownloadViewModel = DownloadViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel PlayerInfoViewModel) {
        this.mInfoViewModel = PlayerInfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setContentDetailViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel ContentDetailViewModel) {
        this.mContentDetailViewModel = ContentDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPlayerType(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType playerType) {
        this.mPlayerType = playerType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setSubInfoAdapter(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter SubInfoAdapter) {
        this.mSubInfoAdapter = SubInfoAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * No observed fields exist here, so this never reports a change; only setters and
     * invalidateAll trigger passes.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshotting and zeroing the bits under one lock means a setter call during this pass sets a
     * new bit rather than being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field refs
        jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel downloadViewModel = mDownloadViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel contentDetailViewModel = mContentDetailViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType playerType = mPlayerType;
        jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter subInfoAdapter = mSubInfoAdapter;

        // Each mask is one variable bit plus 0x20. After setContentDetailViewModel alone the flags
        // are 0x04, so only 0x24 matches; after invalidateAll they are 0x20, so all five match.
        if ((dirtyFlags & 0x28L) != 0) {
            this.fixedContentsView.setPlayerType(playerType);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.fixedContentsView.setInfoViewModel(infoViewModel);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.fixedContentsView.setContentDetailViewModel(contentDetailViewModel);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.fixedContentsView.setDownloadViewModel(downloadViewModel);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.fixedContentsView.setSubInfoAdapter(subInfoAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): downloadViewModel
        flag 1 (0x2L): infoViewModel
        flag 2 (0x4L): contentDetailViewModel
        flag 3 (0x8L): playerType
        flag 4 (0x10L): subInfoAdapter
        flag 5 (0x20L): null
    flag mapping end*/
}
