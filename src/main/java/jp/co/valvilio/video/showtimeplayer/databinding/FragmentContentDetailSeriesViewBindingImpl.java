/*
 * Applies six variables to the single FixedContentsView in a ConstraintLayout root. Each setter
 * stores its value, sets its own bit in mDirtyFlags, notifies under the number setVariable
 * matches, and requests a rebind. executeBindings then copies and clears the bits and calls only
 * the view setters whose bits are set. isFromMonthlyPack is the one value converted on the way:
 * the view receives a primitive boolean. All bit reads and writes are locked on this.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentContentDetailSeriesViewBindingImpl extends FragmentContentDetailSeriesViewBinding  {

    /**
     * No included layouts or extra id-mapped views are passed to mapBindings, so it fills only the
     * two tagged slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * mapBindings returns an array sized 2; index 0 is cast to the ConstraintLayout and index 1 to
     * the FixedContentsView, so the layout's tagged views must match that order.
     */
    public FragmentContentDetailSeriesViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentContentDetailSeriesViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView) bindings[1]
            );
        // Clears the tags mapBindings used to locate the views, then ties the root view back to
        // this binding before the first invalidate.
        this.container.setTag(null);
        this.fixedContentsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x40 is the seventh bit, one past the six variable bits, and every mask below includes it,
     * so this alone forces all six view calls. Any added variable needs a bit below it, and each
     * new mask must keep 0x40.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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

    /**
     * Id 16 reaches setIsFromMonthlyPack; any unknown id returns false and stores nothing. The
     * cast runs before the setter, so a value of the wrong type throws and leaves the field
     * unchanged.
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
        else if (16 == variableId) {
            setIsFromMonthlyPack((java.lang.Boolean) variable);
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
    /**
     * Uses bit 0x10, which in this class sits between playerType and subInfoAdapter, so masks here
     * must be read against this class's own mapping.
     */
    @Override
    public void setIsFromMonthlyPack(@Nullable java.lang.Boolean isFromMonthlyPack) {
        this.mIsFromMonthlyPack = isFromMonthlyPack;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    /**
     * Uses 0x20 here, so its mask in executeBindings is 0x60, not the 0x30 a five-variable layout
     * would use.
     */
    @Override
    public void setSubInfoAdapter(@Nullable jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter SubInfoAdapter) {
        this.mSubInfoAdapter = SubInfoAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * With no observed local fields, nothing outside the setters can mark this binding dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and zeroing the bits in one locked step means a setter that runs mid-pass sets a new
     * bit and gets its own later pass.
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
        java.lang.Boolean isFromMonthlyPack = mIsFromMonthlyPack;
        jp.co.valvilio.video.showtimeplayer.ui.player.view.FixedContentsView.SubInfoAdapter subInfoAdapter = mSubInfoAdapter;
        // Stays false unless its bit or 0x40 is set, and it is read only under that same
        // condition, so this default never reaches the view.
        boolean isFromMonthlyPackValue = false;

        // Same mask as the final check, so computing the value and using it stay paired. After
        // setIsFromMonthlyPack(null) alone the flags are 0x10, 0x10 & 0x50 is nonzero, and false
        // is computed and passed on.
        if ((dirtyFlags & 0x50L) != 0) {
            // null counts as false
            isFromMonthlyPackValue = ViewDataBinding.safeUnbox(isFromMonthlyPack);
        }
        // Other masks pair one variable bit with 0x40. After setSubInfoAdapter alone the flags are
        // 0x20, so only the 0x60 check passes and nothing else is reapplied.
        if ((dirtyFlags & 0x48L) != 0) {
            this.fixedContentsView.setPlayerType(playerType);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.fixedContentsView.setInfoViewModel(infoViewModel);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.fixedContentsView.setContentDetailViewModel(contentDetailViewModel);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.fixedContentsView.setDownloadViewModel(downloadViewModel);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.fixedContentsView.setSubInfoAdapter(subInfoAdapter);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.fixedContentsView.setIsFromMonthlyPack(isFromMonthlyPackValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): downloadViewModel
        flag 1 (0x2L): infoViewModel
        flag 2 (0x4L): contentDetailViewModel
        flag 3 (0x8L): playerType
        flag 4 (0x10L): isFromMonthlyPack
        flag 5 (0x20L): subInfoAdapter
        flag 6 (0x40L): null
    flag mapping end*/
}
