/*
 * Binds five variables onto the one FixedContentsView held under a ConstraintLayout root: a
 * download view model, an info view model, a content-detail view model, a player type and a
 * sub-info adapter. Each setter stores its value, sets one bit in mDirtyFlags, sends a
 * property-change notice under the same number that setVariable matches, and asks for a rebind.
 * executeBindings later copies and clears those bits and passes only the changed values into the
 * view. Every read and write of the bits happens inside synchronized(this), so a setter and a
 * binding pass never see a half-updated mask.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentContentDetailPackViewBindingImpl extends FragmentContentDetailPackViewBinding  {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no extra id-to-index
     * entries to collect; the two array slots it returns are the only views this class uses.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * mapBindings walks root and returns an array sized 2, which the private constructor casts by
     * position: index 0 becomes container and index 1 becomes fixedContentsView.
     */
    public FragmentContentDetailPackViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentContentDetailPackViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView) bindings[1]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, and
        // setRootTag then links the root view back to this binding.
        this.container.setTag(null);
        this.fixedContentsView.setTag(null);
        setRootTag(root);
        // Schedules the first pass so every view setter runs once, even if no variable is ever
        // set; the view then starts with nulls.
        invalidateAll();
    }

    /**
     * Assigns only bit 0x20, which no setter uses; every mask in executeBindings contains 0x20, so
     * this one bit makes all five view calls run. Plain assignment drops any pending single bits,
     * which 0x20 already covers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True whenever any bit is set, including the all-ones start value before the constructor
     * replaces it.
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
     * Maps a numeric id to its typed setter and returns false for any other id without storing
     * anything. A value of the wrong type fails at the cast with ClassCastException before the
     * field changes.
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
     * The setters share one order: store the field, set their bit under the lock, notify, then
     * request a rebind. A direct write to the public field skips the bit, so it reaches the view
     * only when some later change or invalidateAll triggers a pass.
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
     * The local field count is 0, so no observed fields exist and only the setters or
     * invalidateAll can mark this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and clearing the bits in one locked step means a setter called during this pass sets
     * a fresh bit and gets its own later pass instead of being lost.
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

        // Each mask is one variable's bit plus 0x20. After setPlayerType alone the flags are 0x08,
        // 0x08 & 0x28 is nonzero, and only this call runs; after invalidateAll the flags are 0x20
        // and all five checks pass.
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
