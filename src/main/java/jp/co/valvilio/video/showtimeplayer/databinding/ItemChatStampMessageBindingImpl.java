/*
 * Implements the stamp chat row binding. Setting data marks it dirty and requests a rebind, and
 * executeBindings later copies the user name and stamp URL into the text view and image view. The
 * view model is stored but never read during a pass. Dirty flags are a bitmask guarded by
 * synchronizing on the binding: 0x2 for data, 0x4 for a full invalidation.
 */
package jp.co.valvilio.video.showtimeplayer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampMessageData;
import jp.co.valvilio.video.showtimeplayer.ui.livechat.viewmodel.LiveChatViewModel;

public class ItemChatStampMessageBindingImpl extends ItemChatStampMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public ItemChatStampMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed, so the three slots come only from the layout's bound views; the
        // private constructor casts slot 0 to the row layout, 1 to the user name and 2 to the
        // stamp image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemChatStampMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.chatStampImage.setTag(null);
        this.chatTextUsername.setTag(null);
        this.liveChatStampLayout.setTag(null);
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
        // Variable id 43 goes to the view model and 5 to the data; any other id returns false so
        // the caller knows it was not accepted.
        if (43 == variableId) {
            setViewModel((LiveChatViewModel) variable);
        }
        else if (5 == variableId) {
            setData((StampMessageData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LiveChatViewModel ViewModel) {
        // Only stores the value: no flag is set and no rebind is requested, because
        // executeBindings never reads the view model.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setData(@Nullable StampMessageData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on id 5, the same id setVariable routes to setData.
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
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setData arriving mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataUserName = null;
        java.lang.String dataStampUrl = null;
        jp.co.valvilio.video.showtimeplayer.ui.livechat.adapter.StampMessageData data = mData;

        // Mask 0x6 covers data (0x2) and full invalidation (0x4): after construction the flags are
        // 0x4 and after setData alone 0x2, both nonzero here, while a lone 0x1 bit would skip the
        // pass.
        if ((dirtyFlags & 0x6L) != 0) {



                if (data != null) {
                    // read data.userName
                    dataUserName = data.getUserName();
                    // read data.stampUrl
                    dataStampUrl = data.getStampUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            jp.co.valvilio.video.showtimeplayer.util.extension.ImageViewExtensionKt.loadImageUrl(this.chatStampImage, dataStampUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatTextUsername, dataUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
