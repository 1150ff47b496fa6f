/*
 * Pushes five variables (download, info and content-detail view models, player type and sub-info
 * adapter) onto the single FixedContentsView of a container layout. Each setter stores its value,
 * ORs one bit into mDirtyFlags and requests a rebind. executeBindings later snapshots and clears
 * those bits, then forwards only the variables whose own bit or the invalidate-all bit 0x20 is
 * set. Every read and write of mDirtyFlags happens under the object's monitor. No LiveData or
 * Observable is tracked, so values change only through the setters or setVariable.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentNewLiveContentDetailPackViewBindingImpl extends FragmentNewLiveContentDetailPackViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null tables mean mapBindings looks up no ids and expands no included layouts, so both
        // views come from binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentNewLiveContentDetailPackViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the root's view tree before the private
        // constructor casts the slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentNewLiveContentDetailPackViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange returns false.
        // Slot 0 is the root ConstraintLayout and slot 1 the FixedContentsView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView) bindings[1]
            );
        // Clearing the lookup tags leaves the views' tags free for other use, and setRootTag ties
        // the root view to this binding.
        this.container.setTag(null);
        this.fixedContentsView.setTag(null);
        setRootTag(root);
        // Sets 0x20 so the first pass pushes every variable, including ones still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops the single-variable bits. 0x20 is part of
                // every mask in executeBindings, so all five FixedContentsView setters run.
                mDirtyFlags = 0x20L;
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
        // Each id routes to the setter that passes the same id to notifyPropertyChanged. An
        // unknown id returns false, and a value of the wrong type throws ClassCastException at the
        // cast.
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

    @Override
    public void setDownloadViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel DownloadViewModel) {
        this.mDownloadViewModel = DownloadViewModel;
        synchronized(this) {
            // Example: calling this and setPlayerType before a frame leaves 0x9. The next pass
            // then forwards only those two values, because 0x9 & 0x21 and 0x9 & 0x28 are non-zero
            // while the other masks give 0.
            mDirtyFlags |= 0x1L;
        }
        // Bits are only OR-ed in, so several setter calls before the next frame merge into one
        // pass.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setInfoViewModel(@Nullable jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel InfoViewModel) {
        this.mInfoViewModel = InfoViewModel;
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
    public void setPlayerType(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType PlayerType) {
        this.mPlayerType = PlayerType;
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing happen in one locked step. A setter that runs mid-pass therefore
        // leaves its bit for a later pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        jp.co.valvilio.video.showtimeplayer.ui.download.viewmodel.DownloadViewModel downloadViewModel = mDownloadViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.PlayerInfoViewModel infoViewModel = mInfoViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.contentdetail.viewmodel.ContentDetailViewModel contentDetailViewModel = mContentDetailViewModel;
        jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity.PlayerType playerType = mPlayerType;
        jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter subInfoAdapter = mSubInfoAdapter;
        // A null variable is still forwarded whenever its bit is set.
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
