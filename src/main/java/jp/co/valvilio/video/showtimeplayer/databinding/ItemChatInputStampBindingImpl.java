/*
 * Binds a chat stamp cell by loading the StampData's icon URL into the stamp image. setData marks
 * flag 0x2 and requests a rebind. setVariable also accepts the LiveChatViewModel but only stores
 * it, so changing the view model alone never triggers a rebind. executeBindings does work only
 * after new data or invalidateAll.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemChatInputStampBindingImpl extends ItemChatInputStampBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // flag mapping
    // (0x2L): data
    // (0x4L): null
    private long mDirtyFlags = -1L;

    public ItemChatInputStampBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Two slots: slot 0 is the stamp layout (the root) and slot 1 is the icon.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemChatInputStampBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // No observed fields, and the slots are passed in the order icon then layout to match the
        // base constructor's parameters.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.stampIcon.setTag(null);
        this.stampLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (43 == variableId) {
            // No flag is set and no rebind is requested, because executeBindings never reads the
            // view model.
            this.mViewModel = (jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel) variable;
        } else if (5 == variableId) {
            setData((jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampData Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataIconUrl = null;
        jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampData data = mData;

        // 0x6 means new data (0x2) or a full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {


            // A null data item passes a null URL on to loadImageUrl.
            if (data != null) {
                // read data.iconUrl
                dataIconUrl = data.getIconUrl();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The image is reloaded on every pass that passes the mask, even if the URL has not
            // changed.
            jp.co.valvilio.video.showtimeplayer.util.extension.ImageViewExtensionKt.loadImageUrl(this.stampIcon, dataIconUrl);
        }
    }
}
